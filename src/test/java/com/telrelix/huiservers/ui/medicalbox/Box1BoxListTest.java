/*
 * Waits until the box list holds two rows, then checks that the empty view is hidden and reads the
 * second row's name and dose fields. Tapping row 0 sends an intent carrying that box's dn and name
 * to the detail screen, and the title's right button opens the binding screen.
 */
package com.telrelix.huiservers.ui.medicalbox;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.huiservers.BoxTest;
import com.telrelix.huiservers.R;

import org.junit.Test;

/** BOX-1: the box list shows each bound box with its next dose, opens a box and the binding. */
public class Box1BoxListTest extends BoxTest {

    @Test
    public void box1_listsTheBoxesAndOpensOne() {
        BoxListActivity screen = start(BoxListActivity.class);
        ListView list = screen.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals(View.GONE, screen.findViewById(R.id.empty).getVisibility());
        // A fresh row from getView is read, whatever rows the list has laid out.
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("妈妈的药盒", ((TextView) second.findViewById(R.id.box_name)).getText().toString());
        assertEquals("暂无", ((TextView) second.findViewById(R.id.medical_time)).getText().toString());

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = started(screen);
        assertEquals(BoxDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("XMJY0001", detail.getStringExtra("dn"));
        assertEquals("爸爸的药盒", detail.getStringExtra("name"));

        click(screen, R.id.right);
        assertEquals(BoxBindActivity.class.getName(), started(screen).getComponent().getClassName());
    }
}
