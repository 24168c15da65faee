/*
 * Shows whether the app currently holds each of six permissions, labelling each row 已开启 or 已关闭 and
 * making the label a shortcut to a system settings screen. updateAllPermissionsStatus runs in
 * onCreate and again in onResume, so a change made in settings shows when the user comes back to
 * this screen.
 */
package com.telrelix.huiservers.ui.center;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

public class QuanXianguanliListActivity extends MyActivity {

    private TextView tvLocationServiceTip;
    private TextView tvCameraPermissionTip;
    private TextView tvStoragePermissionTip;
    private TextView tvCallPhonePermissionTip;
    private TextView tvBluetoothPermissionTip;
    private TextView tvRecordAudioPermissionTip;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qxguanli_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back();
        title("个人信息授权管理");

        tvLocationServiceTip = findViewById(R.id.tv_location_service_tip);
        tvCameraPermissionTip = findViewById(R.id.tv_camera_permission_tip);
        tvStoragePermissionTip = findViewById(R.id.tv_storage_permission_tip);
        tvCallPhonePermissionTip = findViewById(R.id.tv_call_phone_permission_tip);
        tvBluetoothPermissionTip = findViewById(R.id.tv_bluetooth_permission_tip);
        tvRecordAudioPermissionTip = findViewById(R.id.tv_record_audio_permission_tip);

        updateAllPermissionsStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Update permissions status when returning from settings
        updateAllPermissionsStatus();
    }

    /**
     * Each permission is paired with its own label; READ_EXTERNAL_STORAGE alone decides the
     * storage row.
     */
    private void updateAllPermissionsStatus() {
        updatePermissionStatus(Manifest.permission.ACCESS_FINE_LOCATION, tvLocationServiceTip);
        updatePermissionStatus(Manifest.permission.CAMERA, tvCameraPermissionTip);
        updatePermissionStatus(Manifest.permission.READ_EXTERNAL_STORAGE, tvStoragePermissionTip);
        updatePermissionStatus(Manifest.permission.CALL_PHONE, tvCallPhonePermissionTip);
        updatePermissionStatus(Manifest.permission.BLUETOOTH, tvBluetoothPermissionTip);
        updatePermissionStatus(Manifest.permission.RECORD_AUDIO, tvRecordAudioPermissionTip);
    }

    /**
     * Checks one permission with ContextCompat.checkSelfPermission, then rewrites the label's
     * text, colour and click action. setOnClickListener replaces any earlier listener, so
     * refreshing on every resume leaves one action per label. Example: CAMERA granted gives 已开启 in
     * title_sub_color and a tap opens the app details page. CAMERA denied gives 已关闭 in blue_zw and
     * a tap opens the same page.
     */
    private void updatePermissionStatus(String permission, TextView targetTextView) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            targetTextView.setText("已开启");
            targetTextView.setTextColor(getResources().getColor(R.color.title_sub_color));

            // Set specific click listener for Bluetooth
            if (permission.equals(Manifest.permission.BLUETOOTH)) {
                targetTextView.setOnClickListener(v -> {
                    startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                });
            } else {
                // For other permissions, clicking opens app settings
                targetTextView.setOnClickListener(v -> openAppSettings());
            }
        } else {
            targetTextView.setText("已关闭");
            targetTextView.setTextColor(getResources().getColor(R.color.blue_zw));

            // For denied permissions, clicking opens app settings
            targetTextView.setOnClickListener(v -> openAppSettings());
        }
    }

    private void openAppSettings() {
        // The package URI built from getPackageName points the details screen at this app's own
        // entry.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }
}
