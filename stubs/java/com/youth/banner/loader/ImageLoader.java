/* Replacement for the unserved youth Banner 1.x (com.youth.banner): puts one banner item (a url,
 * path or resource, as the app gives it) into a page's ImageView; the app's subclass does the loading. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** The view of one banner page. */
    public ImageView createImageView(Context context) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
