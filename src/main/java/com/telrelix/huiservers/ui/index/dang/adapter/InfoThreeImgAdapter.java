/*
 * Shows image paths in a grid. In editable mode an extra add cell is appended after the images,
 * drawn with an add icon. Every delete button carries its position in the view tag and shares one
 * click listener set by setOnClickListener, so that listener can tell which image was tapped from
 * the tag.
 */
package com.telrelix.huiservers.ui.index.dang.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyAdapter;

/**
 * 图片最多三张的图片适配类
 */
public class InfoThreeImgAdapter extends MyAdapter<String> {
    /**
     * Read only when deciding delete-button visibility. The cap in getCount is the fixed value 3
     * and does not use this field.
     */
    int max = 3;
    View.OnClickListener onClickListener;
    boolean editable;

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_addimg, viewGroup, false);
        }
        if (editable) {
            View del = convertView.findViewById(R.id.img_del);
            del.setTag(position);
            del.setOnClickListener(onClickListener);
            // Example with editable on and max 3: two images give a count of 3, so position 2 is
            // the add cell and its delete is hidden. Three images give min(4,3)=3 cells, all of
            // them images, and because size equals max every delete shows. When not editable,
            // delete visibility is left as it was.
            if (position >= getCount() - 1 && dataList.size() != max) {
                del.setVisibility(View.GONE);
            } else {
                del.setVisibility(View.VISIBLE);
            }
        }
        ImageView img = convertView.findViewById(R.id.img);
        // Positions past the data are the add cell, which exists only in editable mode.
        if (position < dataList.size()) {
            Glide.with(viewGroup.getContext()).load(getItem(position)).centerCrop().placeholder(R.drawable.default_imgbg_round).into(img);
        } else {
            Glide.with(viewGroup.getContext()).load(R.drawable.ic_add_img).into(img);
        }

        return convertView;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setMax(int max) {
        this.max = max;
    }

    @Override
    public int getCount() {
        if (!editable) {
            return super.getCount();
        }
        if (dataList == null) {
            return 1;
        } else {
            // One image gives 2 cells, the image and the add cell. Three or more images give 3,
            // which drops the add cell.
            return Math.min(dataList.size() + 1, 3);
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
