/*
 * Adapts a caller-owned list of reply beans for a `ListView`, showing each reply's owner name,
 * time and text. The list is read directly on every call, so the owner changes it in place and
 * then calls `notifyDataSetChanged`, as the vote notice detail screen does. Photo and delete areas
 * in the shared item layout are always hidden.
 */
package com.telrelix.huiservers.ui.index.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrelix.huiservers.R;

import java.util.List;

public class AdapterReply extends BaseAdapter {

    /**
     * The constructor stores the caller's reference, so `getCount` and `getView` see whatever the
     * caller puts into this list.
     */
    private List<ModelTpNotice.ReplaysBean> mList;
    private onItemDeleteListener mOnItemDeleteListener;
    private Context mContext;

    public AdapterReply(Context mContext, List<ModelTpNotice.ReplaysBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so item callbacks cannot tell rows apart by id.
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the root's layout_ attributes from XML are ignored.
            view = LayoutInflater.from(mContext).inflate(R.layout.cricle_detail_list_item, null, false);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            holder.iv_photo = (SimpleDraweeView) view.findViewById(R.id.iv_photo);
            holder.ly_delete = (LinearLayout) view.findViewById(R.id.ly_delete);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Forced to GONE on every bind, so neither a new nor a recycled row ever shows the photo
        // or the delete area.
        holder.iv_photo.setVisibility(View.GONE);
        holder.ly_delete.setVisibility(View.GONE);
        holder.tv_name.setText(mList.get(i).getOwner_name());
        holder.tv_time.setText(mList.get(i).getOwner_reply_at());
        holder.tv_content.setText(mList.get(i).getOwner_reply());
        return view;
    }

    public void setmOnItemDeleteListener(onItemDeleteListener onItemDeleteListener) {
        mOnItemDeleteListener = onItemDeleteListener;
    }

    public interface onItemDeleteListener {
        /**
         * Receives the row position.
         */
        void onDeleteClick(int i);
    }

    private class ViewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_content;
        SimpleDraweeView iv_photo;
        LinearLayout ly_delete;
    }
}
