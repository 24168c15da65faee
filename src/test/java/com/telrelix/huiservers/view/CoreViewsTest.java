/*
 * Exercises shared widgets and helpers on a plain Activity: PagingListView's page requests,
 * FlowTagLayout's single choice, both double-tap guards, CountDownTimer and TextCheckUtils. The
 * main looper is idled by hand after each step, because layout passes, posted callbacks and timer
 * ticks run only then. JUnit makes a new instance for each test, so each test gets its own
 * activity from the field.
 */
package com.telrelix.huiservers.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.telrelix.huiservers.utils.NoDoubleClickListener;
import com.telrelix.huiservers.utils.TextCheckUtils;
import com.telrelix.huiservers.view.widget.FlowTag.FlowTagLayout;
import com.telrelix.huiservers.view.widget.FlowTag.OnInitSelectedPosition;
import com.telrelix.huiservers.view.widget.loadmorelistview.PagingListView;
import com.telrelix.libraryservice.utils.ButtonUtils;
import com.telrelix.libraryservice.utils.timer.CountDownTimer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules of the shared views and helpers that the lists, pickers and forms rest on. */
@RunWith(RobolectricTestRunner.class)
public class CoreViewsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void pagingListAsksForOnePageAtATimeWhileMoreAreAnnounced() {
        // The listener is called on a layout pass only while more items are announced and no load
        // is in progress. After a call the list counts as loading until setIsLoading(false), which
        // is how the test asks for the next page.
        PagingListView list = new PagingListView(activity, null);
        int[] asked = {0};
        list.setPagingableListener(() -> asked[0]++);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        activity.setContentView(list);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, asked[0]);
        // Announcing more items is enough to trigger the first request once the looper runs.
        list.setHasMoreItems(true);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, asked[0]);
        // A second layout pass while the first page is still loading must not ask again.
        list.requestLayout();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, asked[0]);
        list.setIsLoading(false);
        list.requestLayout();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, asked[0]);
        // With loading cleared but no more items announced, no further request is made, so the
        // count stays at 2.
        list.setIsLoading(false);
        list.setHasMoreItems(false);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, asked[0]);
    }

    /**
     * An adapter that also reports the initial selection: only position 1 starts selected.
     */
    static class Tags extends ArrayAdapter<String> implements OnInitSelectedPosition {
        Tags(Activity activity) {
            super(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        }

        @Override
        public boolean isSelectedPosition(int position) {
            return position == 1;
        }
    }

    @Test
    public void flowTagSingleChoiceSelectsOneTagOrNone() {
        Tags tags = new Tags(activity);
        FlowTagLayout flow = new FlowTagLayout(activity, null);
        flow.setAdapter(tags);
        // Mode 1 is used here as single choice: a click replaces the selection, and a second click
        // on the same tag clears it.
        flow.setTagCheckedMode(1);
        List<List<Integer>> selections = new ArrayList<>();
        flow.setOnTagSelectListener((parent, selected) -> selections.add(selected));
        // Items are added after the adapter is set, so the layout must rebuild its children when
        // the adapter changes and apply isSelectedPosition then.
        tags.addAll("红色", "蓝色", "绿色");
        assertTrue(flow.getChildAt(1).isSelected());
        flow.getChildAt(2).performClick();
        flow.getChildAt(2).performClick();
        // The initial selection of tag 1 is not reported to the listener; only the two clicks are:
        // first [2], then an empty list.
        assertEquals(Arrays.asList(Collections.singletonList(2), Collections.emptyList()), selections);
        assertFalse(flow.getChildAt(1).isSelected());
    }

    @Test
    public void doubleTapsAreDropped() {
        // NoDoubleClickListener drops the second of two clicks made at the same clock time.
        int[] clicks = {0};
        View button = new View(activity);
        button.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                clicks[0]++;
            }
        });
        button.performClick();
        button.performClick();
        assertEquals(1, clicks[0]);
        // Repeating the same id at once counts as a double tap; a different id right after does
        // not.
        assertFalse(ButtonUtils.isFastDoubleClick(7));
        assertTrue(ButtonUtils.isFastDoubleClick(7));
        assertFalse(ButtonUtils.isFastDoubleClick(8));
        // Moving the clock on by one second lets the next click through and means id 8 is no
        // longer a double tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();
        assertEquals(2, clicks[0]);
        assertFalse(ButtonUtils.isFastDoubleClick(8));
    }

    @Test
    public void countDownTicksThenFinishesAndAnExpiredOneFinishesAtOnce() {
        // With 2500 ms and a 1000 ms interval, the ticks report whole seconds by integer division
        // of the millis left: 2500 gives 2, 1500 gives 1 and 500 gives 0, and onFinish follows.
        List<String> events = new ArrayList<>();
        class Timer extends CountDownTimer {
            Timer(long millis) {
                super(millis, 1000);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                events.add(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish(String value) {
                events.add("已过期");
            }
        }
        new Timer(2500).start();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("2秒", "1秒", "0秒", "已过期"), events);
        events.clear();
        // A negative duration finishes at once without a tick. The timer cancelled right after
        // start is expected to still deliver one tick of 5 seconds and no finish.
        new Timer(-1).start();
        new Timer(5000).start().cancel();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(Arrays.asList("已过期", "5秒"), events);
    }

    @Test
    public void formIsCompleteOnlyWhenEveryFieldHoldsText() {
        EditText name = new EditText(activity);
        EditText id = new EditText(activity);
        // The flag starts as true, so the assertion below shows the listener is called on
        // registration with false while the fields are empty.
        boolean[] complete = {true};
        new TextCheckUtils(name, id).setOnCompleteListener(c -> complete[0] = c);
        assertFalse(complete[0]);
        name.setText("张三");
        id.setText("110101");
        assertTrue(complete[0]);
        // Whitespace alone does not count as text, so the form becomes incomplete again.
        name.setText("  ");
        assertFalse(complete[0]);
    }
}
