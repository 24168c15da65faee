package com.telrelix.huiservers.ui.scan;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The QR-code scanner screen that the scanning screens hand to zxing's IntentIntegrator; it scans as zxing's own
 * capture screen does and returns the code's contents.
 */
public class CustomCaptureActivity extends CaptureActivity {
}
