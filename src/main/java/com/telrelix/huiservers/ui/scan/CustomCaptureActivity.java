package com.telrelix.huiservers.ui.scan;

import com.journeyapps.barcodescanner.CaptureActivity;

/** The scanner screen that the charging screens hand to zxing's IntentIntegrator. */
public class CustomCaptureActivity extends CaptureActivity {
}
