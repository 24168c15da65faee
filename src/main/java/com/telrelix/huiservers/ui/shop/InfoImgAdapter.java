/*
 * Shows a grid of image URLs. In editable mode it adds a trailing "add image" slot and delete
 * buttons. getCount adds one slot past the images, capped at max. For example, with max 6, three
 * images give 4 cells: cell 3 shows the add icon and its delete button is hidden. Six images give
 * 6 cells with no add slot, and every delete button is visible. Each delete button carries its
 * position as a tag, so one shared listener can tell which image to remove.
 */
package com.telrelix.huiservers.ui.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyAdapter;

public class InfoImgAdapter extends MyAdapter<String> {
    boolean editable;
    View.OnClickListener onClickListener;
    int max = 6;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addimg, parent, false);
        }
        if (editable) {
            View imgDel = convertView.findViewById(R.id.img_del);
            imgDel.setTag(position);
            imgDel.setOnClickListener(onClickListener);
            // Hides delete only on the last cell when that cell is the add slot, which is when the
            // list has not reached max.
            imgDel.setVisibility(position >= getCount() - 1 && dataList.size() != max ? View.GONE : View.VISIBLE);
        }
        ImageView imgReceipt = convertView.findViewById(R.id.img);
        if (position < dataList.size()) {
            Glide.with(parent.getContext()).load(getItem(position)).centerCrop()
                    .placeholder(R.drawable.default_imgbg_round)
                    .into(imgReceipt);
        } else {
            Glide.with(parent.getContext()).load(R.drawable.ic_add_img)
                    .into(imgReceipt);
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
        // Read-only mode shows exactly the images, with no add slot.
        if (!this.editable) return super.getCount();
        return dataList == null ? 1 : Math.min(dataList.size() + 1, max);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
