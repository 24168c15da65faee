/*
 * Shows brief on-screen messages, either as platform toasts or, for short string text, through the
 * SmartToast library, plus a centered toast built from a custom layout with an image.
 */
package com.telrelix.libraryservice.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.libraryservice.R;

public class ToastUtils {
    public static void showShort(Context context, int content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, String content) {
        // The context is ignored here; SmartToast shows the text as an info toast.
        SmartToast.showInfo(content);
    }

    public static void showLong(Context context, int content) {
        Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }

    public static void showLong(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }
    public static void showToastShare(Context context, String content) {
        // Starts with empty text because the custom view set below replaces the default one.
        final Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        View toastView = RelativeLayout.inflate(context,
                R.layout.toast_layout_with_img, null);
        TextView textView = (TextView) toastView.findViewById(R.id.toast_text_left);
        textView.setText(content);
        toast.setView(toastView);
        // Zero offsets keep the toast exactly centered on screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
