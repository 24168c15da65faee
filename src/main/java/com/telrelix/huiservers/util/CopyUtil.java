/*
 * Puts plain text on the system clipboard and confirms the copy with a short toast.
 */
package com.telrelix.huiservers.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public class CopyUtil {

    /**
     * 描述：设置剪贴板
     */
    public static void copy(Context context, String s) {
        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // This replaces any existing primary clip. The label is a fixed description, not the
        // copied text.
        clip.setPrimaryClip(ClipData.newPlainText("simple text copy",s));
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }
}
