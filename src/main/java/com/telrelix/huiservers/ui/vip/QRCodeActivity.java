package com.telrelix.huiservers.ui.vip;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

/**
 * The pickup code that the shop scans, opened with "type", "code" and the order "id": the code as a QR image and
 * as text. Its callers reload the order when the user comes back.
 */
public class QRCodeActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void initView() {
        back();
        title("自提码");
        String code = getIntent().getStringExtra("code");
        ((TextView) findViewById(R.id.tv_code)).setText(code);
        try {
            ((ImageView) findViewById(R.id.iv_code)).setImageBitmap(
                    new BarcodeEncoder().encodeBitmap(code, BarcodeFormat.QR_CODE, 600, 600));
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
