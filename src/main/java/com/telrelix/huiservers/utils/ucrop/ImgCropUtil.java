/*
 * The cache folder where picked photos are cropped and compressed before upload, and its clean-up.
 */
package com.telrelix.huiservers.utils.ucrop;

import android.content.Context;

import java.io.File;

public class ImgCropUtil {

    /**
     * 图片裁剪、压缩的缓存目录（不存在时创建）
     */
    public static String getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "crop");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * 删除文件；目录则清空其中的文件
     */
    public static void deleteCacheFile(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            file.delete();
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteCacheFile(child);
            }
            child.delete();
        }
    }
}
