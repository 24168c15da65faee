/*
 * Draws a grid of photo cells from a list the caller owns, plus an optional trailing add cell.
 * getCount decides whether the add cell exists, isAdd recognises it by position, and getView
 * renders either kind and routes taps to the listener. The two setters change a display flag and
 * redraw at once.
 */
package com.telrelix.huiservers.ui.index.workorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.model.ModelPhoto;

import java.util.ArrayList;

/**
 * Photo cells of a form: each photo (its local file, else its server path) with a delete mark when
 * deleting is on, then an add cell while adding is on and fewer than MAX photos are chosen.
 */
public class SelectImgAdapter extends BaseAdapter {

    /** The most photos a form takes (the image selector is asked for at most four). */
    private static final int MAX = 4;
    private final Context mContext;
    /**
     * Held by reference: the caller adds and removes photos in this list and then asks for a
     * redraw.
     */
    private final ArrayList<ModelPhoto> mList;
    private boolean showDelete;
    /**
     * Starts true, so the add cell shows until it is switched off or MAX photos are reached.
     */
    private boolean showAdd = true;
    /**
     * Must be set before any cell is tapped, because the click handlers call it without a null
     * check.
     */
    private OnClickItemIconListener listener;

    public SelectImgAdapter(Context context, ArrayList<ModelPhoto> list) {
        mContext = context;
        mList = list;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        notifyDataSetChanged();
    }

    public void setShowAdd(boolean showAdd) {
        this.showAdd = showAdd;
        notifyDataSetChanged();
    }

    public void setListener(OnClickItemIconListener listener) {
        this.listener = listener;
    }

    private boolean isAdd(int position) {
        // The add cell is the one right after the last photo; this only matches a real cell when
        // getCount counted it.
        return position == mList.size();
    }

    @Override
    public int getCount() {
        // With 3 photos and adding on there are 4 cells, the last being the add cell; with 4
        // photos there are 4 cells and no add cell.
        return mList.size() + (showAdd && mList.size() < MAX ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no photo, so it yields null.
        return isAdd(position) ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_addimg, parent, false);
        }
        ImageView img = convertView.findViewById(R.id.img);
        View del = convertView.findViewById(R.id.img_del);
        // Visibility and listeners are set on every call, so a recycled cell never keeps the state
        // of its previous position.
        if (isAdd(position)) {
            img.setImageResource(R.drawable.ic_add_img);
            del.setVisibility(View.GONE);
            img.setOnClickListener(v -> listener.onClickAdd(position));
        } else {
            ModelPhoto photo = mList.get(position);
            // A local file wins when present; otherwise the server path is joined to the image
            // base URL.
            Object source = photo.getLocal_path() != null ? photo.getLocal_path() : ApiHttpClient.IMG_URL + photo.getPath();
            Glide.with(mContext).load(source).into(img);
            del.setVisibility(showDelete ? View.VISIBLE : View.GONE);
            del.setOnClickListener(v -> listener.onClickDelete(position));
            img.setOnClickListener(v -> listener.onClickImage(position));
        }
        return convertView;
    }

    public interface OnClickItemIconListener {
        void onClickAdd(int pos);

        void onClickDelete(int pos);

        void onClickImage(int pos);
    }
}
