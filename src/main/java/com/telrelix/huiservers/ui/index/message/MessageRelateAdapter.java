/*
 * Binds MessageRelate items to item_message_relate rows, reusing row views through a Holder stored
 * as the view's tag. Each row shows the sender's avatar, nickname, account, request text and time,
 * and shows the agree and reject buttons only while the item's status text is empty; taps on them
 * go to the listener given through setListener.
 */
package com.telrelix.huiservers.ui.index.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.util.DateUtils;

public class MessageRelateAdapter extends MyAdapter<MessageRelate> {

    /**
     * Must be set before an agree or reject tap, since both click handlers call it directly.
     */
    OnClickListener listener;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Views are inflated and looked up only for new rows; a recycled row takes its Holder back
        // from the tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_relate, parent, false);
            holder.headImg = convertView.findViewById(R.id.sdv_head);
            holder.titleTx = convertView.findViewById(R.id.tv_title);
            holder.nameTx = convertView.findViewById(R.id.tv_name);
            holder.idTx = convertView.findViewById(R.id.tv_id);
            holder.timeTx = convertView.findViewById(R.id.tv_time);
            holder.statusTx = convertView.findViewById(R.id.tv_status);
            holder.oprateV = convertView.findViewById(R.id.oprate_v);
            holder.rejectTx = convertView.findViewById(R.id.tv_reject);
            holder.agreeTx = convertView.findViewById(R.id.tv_agree);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final MessageRelate item = getItem(position);
        holder.titleTx.setText(item.getContent());
        holder.nameTx.setText(item.getFrom_nickname());
        // The avatar path is appended to IMG_URL, the default head is shown until it loads, and
        // the image is cropped to a circle.
        Glide.with(parent).load(ApiHttpClient.IMG_URL + item.getFrom_avatars()).placeholder(R.drawable.ic_default_head).circleCrop().into(holder.headImg);
        holder.idTx.setText("慧生活账号：" + item.getFrom_username());
        holder.statusTx.setText(item.getState_str());
        holder.timeTx.setText("请求时间：" + DateUtils.stampToDate(item.getAddtime()));
        // An empty status text marks a request not yet handled, so the operation bar shows; once
        // the text is "已同意" or "已拒绝" it is hidden.
        holder.oprateV.setVisibility(item.getState_str().isEmpty() ? View.VISIBLE : View.GONE);
        // Handlers are set again on every bind so a recycled row reports the item now at its
        // position rather than the one it showed before.
        holder.agreeTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAgree(item);
            }
        });
        holder.rejectTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReject(item);
            }
        });
        return convertView;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    class Holder {
        ImageView headImg;
        TextView titleTx, nameTx, statusTx, timeTx, idTx, rejectTx, agreeTx;
        View oprateV;

    }

    interface OnClickListener {
        void onAgree(MessageRelate item);

        void onReject(MessageRelate item);
    }
}
