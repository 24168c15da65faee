/* Replacement for the unserved lzy ImagePicker (com.lzy.imagepicker): one picture, by its file path or url. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
