/*
 * Holds fixed integer codes that tag three kinds of share action.
 */
package com.telrelix.libraryservice.utils;

public class AppConstant {
    public final static int SHARE_APP = 61; //分享app
    public final static int SHARE_COMMON = 70; //通用分享（link，title，subtitle，picurl）
    public final static int SHARE_IMAGE = 71; //图片分享

}
