package com.telrelix.huiservers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.telrelix.huiservers.ui.shop.ShopDetailActivityNew;
import com.telrelix.huiservers.ui.shop.StoreIndexActivity;

/**
 * Opens the page that an ad points at: a web address, or an in-app page named by its type with
 * the id of what it shows.
 */
public class Jump {

    /** An in-app page: "shop" is a goods item, "store" a store; the id is the ad's inside url. */
    public Jump(Activity activity, String typeName, String id) {
        Intent intent;
        if ("shop".equals(typeName)) {
            intent = new Intent(activity, ShopDetailActivityNew.class).putExtra("shop_id", id);
        } else if ("store".equals(typeName)) {
            intent = new Intent(activity, StoreIndexActivity.class).putExtra("id", id);
        } else {
            return;
        }
        activity.startActivity(intent);
    }

    /** An ad of another url type: the page its type name gives, without an id. */
    public Jump(Activity activity, String urlType, String typeName, String id, String urlTypeCn) {
        this(activity, typeName, id);
    }

    /** A web page. */
    public Jump(Activity activity, String url) {
        if (!TextUtils.isEmpty(url)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
