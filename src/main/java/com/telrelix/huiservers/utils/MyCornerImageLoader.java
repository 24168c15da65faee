package com.telrelix.huiservers.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telrelix.huiservers.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads a banner page's picture with rounded corners.
 */
public class MyCornerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).placeholder(R.drawable.default_imgbg_round)
                .transform(new CenterCrop(), new RoundedCorners(10)).into(imageView);
    }
}
