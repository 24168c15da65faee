/*
 * Answers the two questions of category 51. With only the first answered, moving on is refused.
 * The second is then marked failed, and a crack.jpg photo is uploaded with a PUT and given a note.
 * Finishing must return ok=2 and post problemDo with answers keyed by question id: 61 passed with
 * 1 and 62 failed with 2. The post must also carry one image counted for 62, its uploaded path,
 * and its note keyed by question and index.
 */
package com.telrelix.huiservers.handover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telrelix.huiservers.BoxTest;
import com.telrelix.huiservers.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** BOX-20: each question of a category is answered; a failed one gets a photo (to OSS) and a note. */
public class Box20QuestionsTest extends BoxTest {

    @Test
    public void box20_answersTheQuestionsWithAPhotoOfTheFault() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        HouseCheckProbListActivity screen = start(HouseCheckProbListActivity.class, "house", house(), "id", "51",
                "name", "门窗", "string", "chk-2025", "type", 1);
        ViewGroup group = screen.findViewById(R.id.group);
        // The question rows are built after loading, so both children must exist before either is
        // touched.
        waitUntil(() -> group.getChildCount() == 2);
        ((RadioButton) group.getChildAt(0).findViewById(R.id.on)).performClick();
        click(screen, R.id.next);
        // Only question 61 has an answer at this point, so the unanswered 62 blocks moving on.
        assertEquals("有待确认的问题", toast());

        ViewGroup fault = (ViewGroup) group.getChildAt(1);
        ((RadioButton) fault.findViewById(R.id.off)).performClick();
        ViewGroup photos = fault.findViewById(R.id.img_group);
        photos.getChildAt(0).findViewById(R.id.img).performClick();
        photo(screen, "crack.jpg");
        waitUntil(() -> request("PUT ") != null && !ShadowDialog.getLatestDialog().isShowing());
        // One upload leaves two entries in the photo group, and the note is typed into the first
        // of them.
        assertEquals(2, photos.getChildCount());
        ((TextView) photos.getChildAt(0).findViewById(R.id.descr)).setText("玻璃有裂纹");
        click(screen, R.id.next);
        waitUntil(screen::isFinishing);
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("ok", 0));
        String post = request("POST deliverHouse/problemDo");
        assertTrue(post, post.contains("answer={\"61\":1,\"62\":2}") && post.contains("imgNum={\"62\":1}")
                && post.contains("imgInfo={\"62-img-0\":\"telrelix_property/deliverHouseAnswer/")
                && post.contains("note={\"62-note-0\":\"玻璃有裂纹\"}") && post.contains("category_id=51"));
    }
}
