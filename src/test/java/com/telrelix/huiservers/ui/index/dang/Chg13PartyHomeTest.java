/*
 * Checks the party home's grid of five tiles. For a bound member, tapping the dues tile first asks
 * isPartyPensionBind and then opens the dues screen with the member's info. The first tile opens
 * the organisation list.
 */
package com.telrelix.huiservers.ui.index.dang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.charge.ChargeTest;
import com.telrelix.huiservers.ui.index.dang.model.ModelDangAuth;

import org.junit.Test;

/** CHG-13: the party home's five tiles; a bound member goes straight to each, the dues tile with the member. */
public class Chg13PartyHomeTest extends ChargeTest {

    @Test
    public void chg13_aBoundMemberOpensTheTiles() {
        DangIndexActivity screen = start(DangIndexActivity.class, null);
        GridView grid = screen.findViewById(R.id.grid);
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("党费缴纳", text(grid.getAdapter().getView(3, null, grid), R.id.tv_name));
        // Tile 3 is the dues tile, as the label check above shows, and nothing starts until the
        // bind check has answered.
        shadowOf(grid).performItemClick(3);
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("GET Party/isPartyPensionBind {token=t1, tokenSecret=s1, uid=1, url=Party/isPartyPensionBind}",
                request("GET Party/isPartyPensionBind"));
        Intent dues = started(screen);
        assertEquals(DangMoneyActivity.class.getName(), dues.getComponent().getClassName());
        // The info extra is the serialised member record from the bind answer, with the name in
        // XM.
        assertEquals("张三", ((ModelDangAuth.PensionINfoBean) dues.getSerializableExtra("info")).getXM());
        shadowOf(grid).performItemClick(0);
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(DangZzListActivity.class.getName(), started(screen).getComponent().getClassName());
    }
}
