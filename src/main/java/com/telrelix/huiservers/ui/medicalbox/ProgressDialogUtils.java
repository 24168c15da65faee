/*
 * Static helpers that build and show two blocking dialogs, a horizontal progress bar with a Cancel
 * button for network setup and a plain loading message for connecting to the device WiFi, plus
 * null-tolerant helpers that close them. Callers keep the returned dialog and pass it back to hide
 * it.
 */
package com.telrelix.huiservers.ui.medicalbox;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressDialogUtils {

    //显示进度条，参数为监听（一般在activity中用，里面类必须要有取消dialog的方法，实现dialogInterface）
    public static ProgressDialog showDialog(Context context, DialogInterface.OnClickListener listener) {
        ProgressDialog myDialog = new ProgressDialog(context);
        // The horizontal style shows a bar that the countdown timers move one step per tick.
        myDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        myDialog.setMessage("正在配网...");
        myDialog.setIndeterminate(false);//设置进度条是否为明确显示
        myDialog.setMax(100);//设置进度最大值,记住!

        myDialog.setCancelable(false);//设置ProgressDialog是否可以按退回按键取消
        // With back disabled, this negative button is the user's way out; the caller's listener
        // decides what cancelling does.
        myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", listener);
        myDialog.show();
        return myDialog;
    }

    //隐藏进度条
    public static void hideDialog(ProgressDialog myDialog) {
        // The null check lets callers hide a dialog that was never created.
        if (myDialog != null) {
            myDialog.dismiss();
        }
    }

    //显示loading
    public static ProgressDialog showLoadingDialog(Context context) {
        // No progress style is set, so this dialog uses the default spinner and never shows a
        // value.
        ProgressDialog loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage("正在连接设备WiFi，请稍等...");
        loadingDialog.setIndeterminate(false);//设置进度条是否为明确显示
        loadingDialog.setCancelable(false);//设置ProgressDialog是否可以按退回按键取消
        loadingDialog.show();
        return loadingDialog;
    }

    //隐藏loading
    public static void hideLoadingDialog(ProgressDialog loadingDialog) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
