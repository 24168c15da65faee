/*
 * Checks the shared base classes through small screens: the title and back button of two app
 * screens, how MyListActivity turns refresh and load-more into page numbers and hides its loading
 * dialog, and that MyListFragment runs initView once its view exists. It uses the plain
 * Robolectric runner with no test base, so no answer data or sign-in takes part.
 */
package com.telrelix.huiservers.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.dang.DangMoneyHistoryActivity;
import com.telrelix.huiservers.ui.shop.RemarkEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The base classes' title bar, paging and loading-dialog rules, through first-commit screens where one fits. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    /**
     * isFinishing is checked before the click, so the second check proves that back caused the
     * finish.
     */
    private static void assertTitleAndBack(Activity activity, String title) {
        assertEquals(title, ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myActivityScreenHasTitleAndBack() {
        assertTitleAndBack(Robolectric.setupActivity(RemarkEditActivity.class), "留言");
    }

    @Test
    public void commonActivityScreenHasTitleAndBack() {
        assertTitleAndBack(Robolectric.setupActivity(DangMoneyHistoryActivity.class), "缴费记录");
    }

    /** A list screen that records the pages it is asked for. */
    public static class PagedList extends MyListActivity {
        /**
         * Each page number asked for, in order, so the test can see which page refresh and
         * load-more chose.
         */
        List<Integer> pages = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            return R.layout.activity_list;
        }

        @Override
        public void getData(int page) {
            // Only records the page; nothing is loaded.
            pages.add(page);
        }
    }

    @Test
    public void listRefreshLoadsPageOneAndLoadMoreTheNextAndLoadCompleteHidesTheDialog() {
        PagedList list = Robolectric.setupActivity(PagedList.class);
        // With mPage at 3, the check shows that refresh asks for page 1 while load-more counts on
        // from mPage, asking for 4.
        list.mPage = 3;
        list.refreshLayout.autoRefresh(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.smallDialog.show();
        // The dialog is shown by hand just before loadComplete, so only loadComplete can have
        // hidden it.
        list.loadComplete();
        // Two seconds pass so the refresh has ended before load-more is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.refreshLayout.autoLoadMore(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Page 4 after refresh means refresh asked for page 1 without resetting mPage to it.
        assertEquals("[1, 4]", list.pages.toString());
        assertFalse(list.smallDialog.isShowing());
    }

    /** A page whose initView, like the shop and points lists, shows the empty view at once. */
    public static class EmptyPage extends MyListFragment {
        @Override
        public void initView(View view) {
            super.initView(view);
            // An adapter that stays empty is enough, since only the empty view setEmpty puts up is
            // checked.
            setEmpty(new MyAdapter<String>() {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    return null;
                }
            });
        }

        @Override
        public void getData(int page) {
        }
    }

    @Test
    public void listPageRunsInitViewOnceItsViewExists() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        EmptyPage page = new EmptyPage();
        // commitNow attaches the fragment synchronously, so its view exists and initView has run
        // when the checks follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.empty).getVisibility());
        assertEquals("暂无数据", ((TextView) page.getView().findViewById(R.id.txt_empty)).getText().toString());
    }
}
