/*
 * Checks the dictionary picker. Started with type 2 and a title, it loads entries from
 * api/v1/get_dict_type with code ZD_SBLB. A tap on a row posts a ModelSelect on the default
 * EventBus with the row's key and the same type, then finishes. pick lets form tests answer the
 * picker their form started.
 */
package com.telrelix.huiservers.ui.index.government;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.GovTest;
import com.telrelix.huiservers.ui.index.government.model.ModelSelect;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

public class Gov9DictionaryPickerTest extends GovTest {

    /**
     * Set by onEvent and stays null until an event arrives.
     */
    private ModelSelect picked;

    /** Opens the picker that the form started and taps its row n, as the user does. */
    static SelectZWCommonActivity pick(Activity form, int n) {
        SelectZWCommonActivity picker = start(SelectZWCommonActivity.class, started(form));
        ListView list = picker.findViewById(R.id.listview);
        // Waits until row n exists, so the tap never lands on a list still loading.
        waitUntil(() -> list.getAdapter().getCount() > n);
        row(list, n);
        return picker;
    }

    @Subscribe
    public void onEvent(ModelSelect select) {
        picked = select;
    }

    @Test
    public void gov9_picksADictionaryEntryByEvent() {
        // Registered before the picker starts and unregistered in finally, so a failed assertion
        // does not leave this instance on the default bus.
        EventBus.getDefault().register(this);
        try {
            SelectZWCommonActivity picker = start(SelectZWCommonActivity.class,
                    new Intent().putExtra("type", 2).putExtra("name", "选择申报类型"));
            assertEquals("选择申报类型", text(picker, R.id.title_name));
            ListView list = picker.findViewById(R.id.listview);
            waitUntil(() -> list.getAdapter().getCount() == 2);
            assertTrue(request("GET api/v1/get_dict_type").contains("code=ZD_SBLB"));
            assertEquals("委托参会", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
            row(list, 1);
            // picked is read right after the tap, so the event must already have been delivered by
            // then.
            assertEquals("SB2", picked.getKey());
            assertEquals(2, picked.getType());
            assertTrue(picker.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
