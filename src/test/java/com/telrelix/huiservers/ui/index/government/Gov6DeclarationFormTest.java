/*
 * Walks the declaration form's checks in their order: declaration type, then certificate type,
 * then certificate number, each refused with its own toast. Then entrust/add goes out with the
 * chosen codes, the name and the member id, and the form closes. Gov9DictionaryPickerTest.pick
 * drives the picker each tap starts.
 */
package com.telrelix.huiservers.ui.index.government;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.GovTest;

import org.junit.Test;

public class Gov6DeclarationFormTest extends GovTest {

    @Test
    public void gov6_checksAndAddsADeclaration() {
        ZwCommitShenbaoActivity form = start(ZwCommitShenbaoActivity.class,
                new Intent().putExtra("modelhouse", house()).putExtra("type", "add"));
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择申报类型", toast());
        form.findViewById(R.id.et_number).performClick();
        // Tapping the number field before a certificate type is picked is refused as well.
        assertEquals("请先选择证件类型", toast());

        form.findViewById(R.id.tv_select_sb_type).performClick();
        Gov9DictionaryPickerTest.pick(form, 0);
        ((EditText) form.findViewById(R.id.et_name)).setText("李四");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900000002");
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择证件类型", toast());

        form.findViewById(R.id.tv_select_zj_type).performClick();
        Gov9DictionaryPickerTest.pick(form, 0);
        assertEquals("身份证", text(form, R.id.tv_select_zj_type));
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入证件号码", toast());
        ((EditText) form.findViewById(R.id.et_number)).setText("110101199001010011");
        form.findViewById(R.id.tv_commit).performClick();

        String line = awaitRequest("GET entrust/add");
        // SB1 is the code of row 0 in the declaration-type picker, while ZD_ZJLB_NAME carries the
        // shown name of the certificate type rather than its code.
        assertTrue(line, line.contains("ZD_SBLB=SB1"));
        assertTrue(line, line.contains("ZD_ZJLB_NAME=身份证"));
        assertTrue(line, line.contains("entrust_name=李四"));
        assertTrue(line, line.contains("huishenghuo_member_id=1"));
        waitUntil(form::isFinishing);
    }
}
