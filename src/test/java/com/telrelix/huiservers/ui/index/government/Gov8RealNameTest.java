/*
 * Fills the real-name form and is refused until a certificate type is picked. It then picks row 1
 * of that picker and row 0 of the identity picker, sends owner/auth with codes ZJ2 and SF1, and
 * checks that the form closes with a success toast.
 */
package com.telrelix.huiservers.ui.index.government;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.GovTest;

import org.junit.Test;

public class Gov8RealNameTest extends GovTest {

    @Test
    public void gov8_authenticatesTheOwner() {
        ZwCommitUserActivity form = start(ZwCommitUserActivity.class, new Intent().putExtra("modelhouse", house()));
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_number)).setText("110101199001010011");
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择证件类型", toast());

        form.findViewById(R.id.tv_select_zj).performClick();
        Gov9DictionaryPickerTest.pick(form, 1);
        form.findViewById(R.id.tv_select_sf).performClick();
        Gov9DictionaryPickerTest.pick(form, 0);
        assertEquals("业主", text(form, R.id.tv_select_sf));
        form.findViewById(R.id.tv_commit).performClick();

        String line = awaitRequest("GET owner/auth");
        assertTrue(line, line.contains("ZD_ZJLB=ZJ2"));
        assertTrue(line, line.contains("ZD_SFXZ=SF1"));
        // The mobile is never typed in the form, so 13800000001 comes from the test's data rather
        // than the form's fields.
        assertTrue(line, line.contains("mobile=13800000001"));
        waitUntil(form::isFinishing);
        // The toast is read after the form closes, so it must outlive the form.
        assertEquals("认证成功", toast());
    }
}
