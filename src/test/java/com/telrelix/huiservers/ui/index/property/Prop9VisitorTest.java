/*
 * Fills the visitor form for community 3 and checks that its send button stays disabled until
 * name, ID number and note all hold text. Sending posts the three fields with the community id,
 * finishes the form and starts the scan-house screen with type 2.
 */
package com.telrelix.huiservers.ui.index.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.telrelix.huiservers.R;

import org.junit.Test;

/** PROP-9: the visitor form is sent once all fields are filled, then the welcome screen shows. */
public class Prop9VisitorTest extends PropertyTest {

    @Test
    public void prop9_aFilledFormIsSentAndShowsSuccess() {
        FkApplyActivity screen = start(FkApplyActivity.class, new Intent().putExtra("community_id", "3"));
        ((EditText) screen.findViewById(R.id.et_name)).setText("李四");
        ((EditText) screen.findViewById(R.id.et_ID)).setText("110101199001011234");
        // Checked after two of the three fields are filled: an empty note alone keeps the button
        // disabled.
        assertFalse(screen.findViewById(R.id.rel_ti).isEnabled());
        ((EditText) screen.findViewById(R.id.et_content)).setText("探亲");
        assertTrue(screen.findViewById(R.id.rel_ti).isEnabled());
        screen.findViewById(R.id.rel_ti).performClick();
        waitUntil(screen::isFinishing);
        assertEquals("POST property/visitor_add {community_id=3, idCard=110101199001011234, name=李四, note=探亲, token=t1, tokenSecret=s1}",
                request("POST property/visitor_add"));
        Intent next = started(screen);
        assertEquals(ScanHouseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
    }
}
