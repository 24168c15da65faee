/* Stand-in for the UnionPay UPPay SDK (com.unionpay), a billing service that is not rebuilt: takes the
 * place of the UnionPay pay screen and hands the answer it was given back as the result, at once. */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UPPayStandInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", getIntent().getStringExtra("pay_result")));
        finish();
    }
}
