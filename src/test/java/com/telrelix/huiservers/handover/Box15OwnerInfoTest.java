/*
 * Walks the owner details form from prefilled data to a saved record. After the form loads, health
 * is chosen, and saving is refused while no ID card front photo exists. The chosen front.jpg is
 * then uploaded with a PUT. Its stored path must appear in the updOwner post, together with the
 * existing back photo path, the chosen statuses and the work unit.
 */
package com.telrelix.huiservers.handover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.telrelix.huiservers.BoxTest;
import com.telrelix.huiservers.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** BOX-15: the owner's details are completed, the missing ID card photo goes to OSS, and all is saved. */
public class Box15OwnerInfoTest extends BoxTest {

    @Test
    public void box15_completesTheOwnerWithAnUploadedIdCard() throws Exception {
        // Storage and camera permissions are granted before the screen starts, so the photo step
        // runs without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        OwnerInfoActivity screen = start(OwnerInfoActivity.class, "house", house());
        assertEquals("王大明", text(screen, R.id.owner_name));
        waitUntil(() -> "已婚".equals(text(screen, R.id.marriage_info)));
        assertEquals("B-12", text(screen, R.id.basement_num));
        click(screen, R.id.health_info);
        choose(0);
        click(screen, R.id.next);
        assertEquals("请提供身份证照片", toast());

        click(screen, R.id.add_id_front);
        photo(screen, "front.jpg");
        // The upload counts as done only once a PUT was logged and the latest dialog has closed;
        // saving earlier would not yet have the front photo's stored path.
        waitUntil(() -> request("PUT ") != null && !ShadowDialog.getLatestDialog().isShowing());
        click(screen, R.id.next);
        waitUntil(screen::isFinishing);
        String post = request("POST deliverHouse/updOwner");
        assertTrue(post, post.contains("ID_card_positive=telrelix_property/property/owner/IDcard/")
                && post.contains("ID_card_side=card/back.jpg") && post.contains("healthy_status=1")
                && post.contains("marriage_status=1") && post.contains("work_unit=阳光公司"));
    }
}
