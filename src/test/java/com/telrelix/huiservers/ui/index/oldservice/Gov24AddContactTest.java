/*
 * Tests adding a contact. The add button's intent starts AddPhoneActivity, which refuses an empty
 * name and a number already on the list, then finishes with RESULT_OK. The test hands that result
 * back to the list by hand, and the list then shows three rows.
 */
package com.telrelix.huiservers.ui.index.oldservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.GovTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class Gov24AddContactTest extends GovTest {

    @Test
    public void gov24_addsAContactToTheList() {
        PhoneListActivity list = Gov23ContactsTest.open();
        list.findViewById(R.id.tv_add).performClick();
        Intent request = started(list);
        // new Intent(request) copies the launch intent, so the form gets the same extras the list
        // sent.
        AddPhoneActivity form = start(AddPhoneActivity.class, new Intent(request));
        form.findViewById(R.id.tv_right).performClick();
        assertEquals("联系人不能为空", toast());
        ((EditText) form.findViewById(R.id.et_name)).setText("孙子");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900000012");
        form.findViewById(R.id.tv_right).performClick();
        // 13900000012 already belongs to a loaded contact, so the form refuses it as a duplicate.
        assertEquals("手机号码已添加", toast());
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900000013");
        form.findViewById(R.id.tv_right).performClick();

        ShadowActivity shadow = shadowOf(form);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The two activities were started separately, so the form's result is delivered to the
        // list by hand through receiveResult.
        shadowOf(list).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        ListView rows = list.findViewById(R.id.list);
        // Two loaded contacts plus the new one make three rows, with the new contact last.
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("孙子", text(rows.getAdapter().getView(2, null, rows), R.id.tv_name));
    }
}
