/*
 * Feeds two scan results that the e-bike station screen must reject into its scan callback, and
 * checks that each gives the same toast and that no scan request reaches the server.
 */
package com.telrelix.huiservers.ui.index.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Test;

/** The scan rules of the e-bike station: only an e-bike pile code goes on to the server. */
public class ChargeRulesTest extends ChargeTest {

    @Test
    public void aCodeOfAnotherKindIsRefusedAndOneWithoutTypeIgnored() {
        ChargeDZDetailActivity screen = start(ChargeDZDetailActivity.class, new Intent().putExtra("id", "1"));
        // This code has type=3 with gtel and code parameters, the form the car station accepts in
        // CHG-5, and here it must be refused.
        screen.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "https://pile.example/s?type=3&gtel=C300&code=9"));
        assertEquals("请正确扫码", toast());
        // This code has get= like the code accepted in CHG-3 but carries no type parameter.
        screen.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "https://pile.example/s?get=G100"));
        assertEquals("请正确扫码", toast());
        assertNull(request("POST charge/scan_index"));
    }
}
