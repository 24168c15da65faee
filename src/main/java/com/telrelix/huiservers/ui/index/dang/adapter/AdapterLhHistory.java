/*
 * Renders one person's history records. Each row shows the name and head image given at
 * construction, the record's date and content, an optional image grid and a delete icon. Inflated
 * rows are reused through a holder stored in the view tag. Delete taps go to the listener set with
 * setListener. Tapping a grid image builds the full URL list of that record's images and opens
 * PhotoViewPagerAcitivity at the tapped index.
 */
package com.telrelix.huiservers.ui.index.dang.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.ui.index.dang.model.ModelDangLhHistory;
import com.telrelix.huiservers.utils.NoDoubleClickListener;
import com.telrelix.huiservers.view.MyGridview;
import com.telrelix.huiservers.view.PhotoViewPagerAcitivity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdapterLhHistory extends MyAdapter<ModelDangLhHistory.ItemsBean> {
    private onDeleteListener mListener;
    String lh_head, lh_name;

    /**
     * The name comes first and the head path second, in reverse of the field declaration order.
     * Both are the same for every row.
     */
    public AdapterLhHistory(String lh_name, String lh_head) {
        this.lh_head = lh_head;
        this.lh_name = lh_name;
    }

    /**
     * Call this before any delete tap can happen, because the click handler calls the listener
     * without a null check.
     */
    public void setListener(onDeleteListener listener) {
        this.mListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Holder holder;
        View view;
        // Only a new row is inflated and gets its holder. A recycled row takes its holder back
        // from the tag.
        if (convertView == null) {
            holder = new Holder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dang_hl_history, viewGroup, false);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.tv_content = view.findViewById(R.id.tv_content);
            holder.iv_head = view.findViewById(R.id.iv_head);
            holder.iv_delete = view.findViewById(R.id.iv_delete);
            holder.gridView = view.findViewById(R.id.gridView);
            view.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
            view = convertView;
        }
        // The item is final so the click handlers capture this row's record. Since both handlers
        // are replaced on every bind, a recycled row always acts on the record it currently shows.
        final ModelDangLhHistory.ItemsBean item = getItem(position);
        holder.tv_name.setText(lh_name);
        // The head path is appended to IMG_URL unchanged, so the same image loads on every row.
        Glide.with(viewGroup.getContext()).load(ApiHttpClient.IMG_URL + lh_head).into(holder.iv_head);
        // Keeps the first ten characters of created_at, so a value shaped like yyyy-MM-dd HH:mm:ss
        // shows as yyyy-MM-dd. A value shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        holder.tv_time.setText(item.getCreated_at().substring(0, 10));
        holder.tv_content.setText(item.getContent());
        holder.iv_delete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mListener.onDelClick(item);
            }
        });
        // A record with a null or empty image list hides the grid, so no image taps can reach the
        // click handler below.
        if (item.getImg_list() != null && item.getImg_list().size() > 0) {
            holder.gridView.setVisibility(View.VISIBLE);
            // A new inner adapter is built on each bind. Its convert parameters shadow the outer
            // holder, item and position. It hides the picture-count label and loads each image
            // from IMG_URL plus its path.
            CommonAdapter adapter = new CommonAdapter<ModelDangLhHistory.ItemsBean.ImgListBean>(viewGroup.getContext(), R.layout.circle_image_item, item.getImg_list()) {
                @Override
                protected void convert(ViewHolder holder, ModelDangLhHistory.ItemsBean.ImgListBean item, int position) {
                    ((TextView) holder.getView(R.id.tv_picnum)).setVisibility(View.GONE);
                    Glide.with(mContext).load(ApiHttpClient.IMG_URL + item.getImg_path())
                            .into((ImageView) holder.getView(R.id.imageView));
                }
            };
            holder.gridView.setAdapter(adapter);
        } else {
            holder.gridView.setVisibility(View.GONE);
        }
        // Set even when the grid is hidden. It can only fire from a visible grid, which needs a
        // non-empty image list.
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // URLs are rebuilt on each tap with the same IMG_URL prefix as the thumbnails, so
                // the viewer opens the same images in the same order.
                List urlList = new ArrayList();
                for (int j = 0; j < item.getImg_list().size(); j++) {
                    urlList.add(ApiHttpClient.IMG_URL + item.getImg_list().get(j).getImg_path());
                }
                Intent intent = new Intent(viewGroup.getContext(), PhotoViewPagerAcitivity.class);
                intent.putExtra("img_list", (Serializable) urlList);
                // This position is the tapped cell's index within the grid. It shadows the row
                // position, so the viewer starts at that image.
                intent.putExtra("position", position);
                viewGroup.getContext().startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Caches the row's child views in the row tag so recycled rows skip findViewById.
     */
    class Holder {
        TextView tv_name, tv_time, tv_content, tv_info;
        ImageView iv_head, iv_delete;
        MyGridview gridView;
    }

    public interface onDeleteListener {
        void onDelClick(ModelDangLhHistory.ItemsBean item);
    }
}
