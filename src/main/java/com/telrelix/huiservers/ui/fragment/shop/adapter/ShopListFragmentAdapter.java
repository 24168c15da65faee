/*
 * RecyclerView adapter that shows the goods rows and then one footer row whose text follows
 * loadState. The position decides a row's kind: the index equal to list.size() is the footer,
 * which exists only while the list has rows. The owner changes the list it passed in and calls
 * setLoadState. That call redraws everything, so the footer text and any new rows appear together.
 * Tapping a goods row starts ShopDetailActivityNew with the goods id as "shop_id".
 */
package com.telrelix.huiservers.ui.fragment.shop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.model.ModelShopIndex;
import com.telrelix.huiservers.ui.shop.ShopDetailActivityNew;

import java.util.List;

/**
 * Paged goods list with a footer that tells the load state: 1 loading, 2 more to pull, 3 no more.
 * A tapped row opens the goods.
 */
public class ShopListFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private List<ModelShopIndex> list;
    private Activity activity;
    /**
     * Starts at 2, so before any load the footer shows the pull-for-more text.
     */
    private int loadState = 2;

    public ShopListFragmentAdapter(List<ModelShopIndex> list, int page, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // A full refresh, because only the footer changes and its position moves as rows are
        // added.
        notifyDataSetChanged();
    }

    /** The footer shows below a list that has rows. */
    public boolean isShowFooter() {
        return !list.isEmpty();
    }

    @Override
    public int getItemCount() {
        // With 10 goods the count is 11 and index 10 is the footer. With an empty list the count
        // is 0 and no footer is drawn.
        return list.size() + (isShowFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // For an empty list, position 0 would read as the footer, but getItemCount is then 0, so
        // no position is asked for.
        return position == list.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer and the goods rows use different layouts, so getItemViewType keeps recycled
        // holders of one kind apart from the other.
        int layout = viewType == TYPE_FOOTER ? R.layout.item_load_footer : R.layout.item_home_goods;
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (getItemViewType(position) == TYPE_FOOTER) {
            ((TextView) view.findViewById(R.id.tv_load)).setText(loadState == 1 ? "正在加载..." : loadState == 3 ? "没有更多了" : "上拉加载更多");
            return;
        }
        final ModelShopIndex bean = list.get(position);
        Glide.with(activity).load(ApiHttpClient.IMG_URL + bean.getTitle_img()).placeholder(R.drawable.default_imgbg_round)
                .into((ImageView) view.findViewById(R.id.img));
        ((TextView) view.findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.tv_price)).setText("¥" + bean.getPrice());
        // The shared goods layout has a cart icon. This list has no cart action, so the icon is
        // hidden on every bind.
        view.findViewById(R.id.iv_cart).setVisibility(View.GONE);
        // Set again on each bind. The final bean is the goods of this bind, so a recycled view
        // opens the right item.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ShopDetailActivityNew.class);
                intent.putExtra("shop_id", bean.getId());
                activity.startActivity(intent);
            }
        });
    }
}
