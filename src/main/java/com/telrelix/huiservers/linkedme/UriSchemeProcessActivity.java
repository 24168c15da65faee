/*
 * Short-lived activity. It sets the theme and shows the splash layout. It then starts the app's
 * own launch intent, copying the flags of the intent that opened it. On resume it calls LinkedME's
 * setImmediate(true) if an existing task was brought to front, then finishes.
 */
package com.telrelix.huiservers.linkedme;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telrelix.huiservers.R;
import com.microquation.linkedme.android.LinkedME;

public class UriSchemeProcessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme is applied when the window is built.
        this.setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        Intent mainIntent = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
        mainIntent.setFlags(getIntent().getFlags());
        startActivity(mainIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        int intentFlag = getIntent().getFlags();  // 获取Intent的Flag
        // 已有任务被带到前台
        if ((intentFlag & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            LinkedME.getInstance().setImmediate(true);
        }
        this.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so onResume checks its flags rather than those of the first
        // launch.
        setIntent(intent);
    }

}
