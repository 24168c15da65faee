/*
 * Closes the soft keyboard of a field, formats a second-based time, and checks a mainland mobile
 * number and an 18-digit resident ID number (with its check digit).
 */
package com.telrelix.huiservers.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ToolUtils {

    private final EditText editText;
    private final Activity activity;

    public ToolUtils(EditText editText, Activity activity) {
        this.editText = editText;
        this.activity = activity;
    }

    /**
     * 关闭软键盘
     */
    public void closeInputMethod() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 时间戳（秒） 转 yyyy-MM-dd HH:mm:ss
     */
    public static String getStandardTime(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timestamp * 1000));
    }

    /**
     * 手机号：1开头的11位数字，第二位3-9
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 18位身份证号，最后一位校验码按 GB 11643 计算
     */
    public static boolean isIdentityCode(String code) {
        if (code == null || !code.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (code.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(code.charAt(17));
    }
}
