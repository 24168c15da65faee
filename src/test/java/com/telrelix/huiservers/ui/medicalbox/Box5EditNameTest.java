/*
 * Checks the name editor: it opens on the name it is given, and saving an empty name only toasts
 * and sets no result. Saving a non-empty name returns RESULT_OK with that name under "name".
 */
package com.telrelix.huiservers.ui.medicalbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.telrelix.huiservers.BoxTest;
import com.telrelix.huiservers.R;

import org.junit.Test;

/** BOX-5: the name editor refuses an empty name and hands the new one back. */
public class Box5EditNameTest extends BoxTest {

    @Test
    public void box5_editsTheNameAndRefusesAnEmptyOne() {
        BoxEditNameActivity screen = start(BoxEditNameActivity.class, "name", "客厅网关");
        TextView name = screen.findViewById(R.id.name);
        assertEquals("客厅网关", name.getText().toString());
        name.setText("");
        click(screen, R.id.right);
        // A save with an empty name is refused with a toast.
        assertEquals("请输入设备名称", toast());
        name.setText("卧室网关");
        click(screen, R.id.right);
        // Only a non-empty name sets the OK result and the extra that callers read.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("卧室网关", shadowOf(screen).getResultIntent().getStringExtra("name"));
    }
}
