package com.telrelix.huiservers.utils;

import com.telrelix.huiservers.BaseApplication;

public class LoginUtils {

    /** Whether a user is signed in. */
    public static boolean hasLoginUser() {
        return BaseApplication.getUser_2() != null;
    }
}
