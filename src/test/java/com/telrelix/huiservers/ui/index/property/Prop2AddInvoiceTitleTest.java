/*
 * Fills the add-title form opened with type 1 and switches the title type to unit through the
 * dialog list. Commit is refused until the tax number is filled. After that, the GET carries each
 * field and the form finishes.
 */
package com.telrelix.huiservers.ui.index.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.telrelix.huiservers.R;

import org.junit.Test;

/** PROP-2: a unit title needs its tax number; filled in, it is sent and the form closes. */
public class Prop2AddInvoiceTitleTest extends PropertyTest {

    @Test
    public void prop2_aUnitTitleNeedsItsTaxNumber() {
        AddInvoiceActivity screen = start(AddInvoiceActivity.class, new Intent().putExtra("type", 1));
        screen.findViewById(R.id.taitou_type_name).performClick();
        ListView choices = dialog().findViewById(R.id.list);
        // Position 1 in the choice list is the unit type, which is sent as heading_type=2.
        choices.performItemClick(null, 1, 1);
        assertEquals("单位", text(screen, R.id.taitou_type_name));
        ((EditText) screen.findViewById(R.id.taitou_name)).setText("某某公司");
        ((EditText) screen.findViewById(R.id.et_email)).setText("a@b.cn");
        screen.findViewById(R.id.tv_commit).performClick();
        // A unit title needs a tax number, so the commit stops here before any request.
        assertEquals("单位税号不能为空", toast());

        ((EditText) screen.findViewById(R.id.unit_shuihao)).setText("TAX1");
        ((EditText) screen.findViewById(R.id.kh_yinhang)).setText("工行");
        screen.findViewById(R.id.tv_commit).performClick();
        waitUntil(screen::isFinishing);
        // The whole line is compared, so each field the form sends must appear with exactly these
        // values and no others.
        assertEquals("GET propertyInvoicing/add_rise {email=a@b.cn, heading_type=2, invoice_header=某某公司, opening_bank=工行, token=t1, tokenSecret=s1, unit_tax_number=TAX1}",
                request("GET propertyInvoicing/add_rise"));
    }
}
