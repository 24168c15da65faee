/*
 * Tries to verify as a member with no name and then with no number; each attempt is refused by a
 * toast and sends no bind request. With both fields filled, the screen finishes, toasts success
 * and starts the dues screen with the member record. The started intent is then opened to show
 * that the dues screen displays the name.
 */
package com.telrelix.huiservers.ui.index.dang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.charge.ChargeTest;
import com.telrelix.huiservers.ui.index.dang.model.ModelDangAuth;

import org.junit.Test;

/** CHG-14: verifying as a party member (both fields needed), then the dues tile it came from opens. */
public class Chg14VerifyMemberTest extends ChargeTest {

    @Test
    public void chg14_theMemberIsVerifiedAndTheDuesOpen() {
        DangCommitUserActivity screen = start(DangCommitUserActivity.class, new Intent().putExtra("type", 3));
        screen.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入姓名", toast());
        ((EditText) screen.findViewById(R.id.et_name)).setText("张三");
        // Without this pause the next commit tap would fall inside the double-tap window and be
        // ignored.
        aSecondLater();
        screen.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入党员编号", toast());
        assertNull(request("GET Party/PartyPensionBind"));

        ((EditText) screen.findViewById(R.id.et_number)).setText("D001");
        aSecondLater();
        screen.findViewById(R.id.tv_commit).performClick();
        waitUntil(screen::isFinishing);
        // Both typed fields go into the bind request, the name as XM and the member number as
        // number.
        assertEquals("GET Party/PartyPensionBind {XM=张三, number=D001, token=t1, tokenSecret=s1, uid=1, url=Party/PartyPensionBind}",
                request("GET Party/PartyPensionBind"));
        assertEquals("认证成功", toast());
        Intent dues = started(screen);
        assertEquals("张三", ((ModelDangAuth.PensionINfoBean) dues.getSerializableExtra("info")).getXM());
        assertTrue(start(DangMoneyActivity.class, dues).findViewById(R.id.tv_name).isShown());
    }
}
