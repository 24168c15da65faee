/*
 * The constructor builds the sheet: it inflates popup_share at full width and content height,
 * makes it focusable and wires the four buttons to onClick. showBottom pins the sheet to the
 * bottom of the anchor's window. Every click then closes the sheet.
 */
package com.telrelix.huiservers.sharesdk;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mob.MobSDK;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.util.CopyUtil;

/**
 * Bottom share sheet of a page (title, text, image, url): WeChat friends and moments share through
 * MobSDK, the link can be copied.
 */
public class PopupWindowShare extends PopupWindow implements View.OnClickListener {
    private final Activity context;
    private final String title, desc, imageUrl, url;

    public PopupWindowShare(Activity context, String title, String desc, String imageUrl, String url, int shareType) {
        // The last argument, true, makes the popup focusable, so it takes input ahead of the page
        // beneath.
        super(LayoutInflater.from(context).inflate(R.layout.popup_share, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.title = title;
        this.desc = desc;
        this.imageUrl = imageUrl;
        this.url = url;
        // A background must be set for the popup to react to outside touches on older Android
        // versions.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setAnimationStyle(R.style.popUpwindow_anim);
        // Each id must exist in popup_share; otherwise findViewById returns null and setting the
        // listener throws.
        for (int id : new int[]{R.id.share_wechat, R.id.share_moments, R.id.share_copy, R.id.share_cancel}) {
            getContentView().findViewById(id).setOnClickListener(this);
        }
    }

    public void showBottom(View anchor) {
        // Offsets 0, 0 keep it flush with the bottom edge.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_wechat) {
            MobSDK.share("Wechat", title, desc, imageUrl, url);
        } else if (v.getId() == R.id.share_moments) {
            MobSDK.share("WechatMoments", title, desc, imageUrl, url);
        } else if (v.getId() == R.id.share_copy) {
            // Copies only the url; title, text and image are used only by the two share buttons.
            CopyUtil.copy(context, url);
        }
        // Runs for every button, so cancel needs no branch of its own.
        dismiss();
    }
}
