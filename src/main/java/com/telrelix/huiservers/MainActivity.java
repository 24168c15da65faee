package com.telrelix.huiservers;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.telrelix.huiservers.dialog.CommomDialog;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.fragment.ShopFragment;

/**
 * The launcher: shows the mall home tab. On the first start it asks once for consent to the user agreement and
 * privacy policy; the answer is stored (BaseApplication.CONSENT) and, when agreed, the SDKs are initialised.
 */
public class MainActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getFragmentCotainerId() {
        return R.id.fl_container;
    }

    @Override
    protected void initFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            switchFragmentNoBack(new ShopFragment());
        }
    }

    @Override
    protected void initData() {
        final SharedPreferences prefs = getSharedPreferences(BaseApplication.PREFS, Context.MODE_PRIVATE);
        if (prefs.contains(BaseApplication.CONSENT)) {
            return;
        }
        CommomDialog dialog = new CommomDialog(this, R.style.my_dialog_DimEnabled, getString(R.string.privacy_consent),
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        prefs.edit().putBoolean(BaseApplication.CONSENT, confirm).apply();
                        PrivacyAgreedInitializer.initIfAgreed(getApplicationContext(), confirm);
                        dialog.dismiss();
                    }
                });
        dialog.setCancelable(false);
        dialog.show();
    }
}
