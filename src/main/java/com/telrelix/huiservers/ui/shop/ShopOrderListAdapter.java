/*
 * Binds each shopping order to one list row and routes the row's taps to a listener set from
 * outside. getView reuses a row's cached views through ViewHolder, fills in the merchant name, the
 * product images, the total price and the item count, then picks the status text and up to three
 * action buttons from the order's status string. Every click handler captures the Order of the
 * current bind and forwards it to listListener, which may be null; when it is null, taps do
 * nothing.
 */
package com.telrelix.huiservers.ui.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.ui.shop.bean.Order;
import com.telrelix.huiservers.utils.NoDoubleClickListener;
import com.telrelix.libraryservice.utils.DeviceUtils;

/**
 * 购物订单列表adapter
 */

public class ShopOrderListAdapter extends MyAdapter<Order> {
    public ShopOrderListAdapter() {
    }

    /**
     * Callbacks the hosting screen implements. Each receives the Order bound to the tapped row;
     * only onClickPay also gets the row position.
     */
    public interface OnClickShopOrderListListener{
        void onClickCancle(Order info);//取消订单
        void onClickPay(Order info,int position);//付款功能
        void onClickRefund(Order info);//申请退款
        void onClickLift(Order info);//确认自提
        void onClickReceive(Order info);//确认收货
        void onClickComment(Order info);//评论
        void onClickDelete(Order info);//删除订单
        void onClickItem(Order info);//item点击事件
        void onLinkMerchant(Order info);//联系商家
        void gotoMerchant(Order info);//进入商家
    }
    /**
     * Read inside every click handler when the tap happens, not at bind time, so a listener set
     * after rows are drawn still receives their taps.
     */
    OnClickShopOrderListListener listListener;
    public void setListListener(OnClickShopOrderListListener listListener){
        this.listListener=listListener;
}

    /**
     * Builds or recycles a row. Every view that depends on the order is reset on each call,
     * because a recycled convertView still holds the state of whichever order it showed last.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        // First use of a row: inflate the layout once and cache its child views in a ViewHolder
        // stored as the tag, so later binds skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_shop_order_list_new, parent, false);
            viewHolder.merchantNameTx = (TextView) convertView.findViewById(R.id.tv_merchant_name);
            viewHolder.statuTx = (TextView) convertView.findViewById(R.id.tv_pay_status);
            viewHolder.contentView = convertView.findViewById(R.id.contentView);
            viewHolder.containerOneV = convertView.findViewById(R.id.ll_container_one);
            viewHolder.containerTwoV = (LinearLayout) convertView.findViewById(R.id.ll_container_two);
            viewHolder.titleTx = (TextView) convertView.findViewById(R.id.tv_name_one);
            viewHolder.typeTx = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.priceTx = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.numx = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.sdvOneImg = (ImageView) convertView
                    .findViewById(R.id.sdv_one);
            viewHolder.but1 = (TextView) convertView.findViewById(R.id.tv_btn_1);
            viewHolder.but2 = (TextView) convertView.findViewById(R.id.tv_btn_2);
            viewHolder.but3 = (TextView) convertView.findViewById(R.id.tv_btn_3);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Final so the anonymous click handlers below can capture it; each handler refers to the
        // order of this bind, not to the adapter's data when tapped.
        final Order item = getItem(position);

        viewHolder.merchantNameTx.setText(item.getP_m_name());
        // Recreated on every bind so a recycled row never opens the merchant of its earlier order.
        viewHolder.merchantNameTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listListener != null) {
                    listListener.gotoMerchant(item);
                }
            }
        });

        // Exactly one product shows the detailed layout with image, title and tag name. Any other
        // size, including an empty product list, falls to the strip of images below, which then
        // stays empty.
        if (item.getProduct().size() == 1) {
            viewHolder.containerOneV.setVisibility(View.VISIBLE);
            viewHolder.containerTwoV.setVisibility(View.GONE);

            //单个商品显示
            Glide.with(parent).load(ApiHttpClient.IMG_URL + item.getProduct().get(0).getP_title_img()).placeholder(R.drawable.default_imgbg_round).into(viewHolder.sdvOneImg);
            viewHolder.titleTx.setText(item.getProduct().get(0).getP_title());
            viewHolder.typeTx.setText(item.getProduct().get(0).getP_tag_name());


        } else {
            // Several products show only their title images in a horizontal strip, e.g. three
            // products give three 80dp images.
            viewHolder.containerOneV.setVisibility(View.GONE);
            viewHolder.containerTwoV.setVisibility(View.VISIBLE);
            // Clearing first is required on a recycled row: a row that showed 3 images and is
            // rebound to an order with 2 would otherwise show 5.
            viewHolder.containerTwoV.removeAllViews();
            for(int i=0;i<item.getProduct().size();i++){
                ImageView imageView=new ImageView(parent.getContext());
                // Each image is 80dp wide, matches the strip's height and has a 5dp gap on its
                // right, so n products take n × 85dp.
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(DeviceUtils.dp2px(80),ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.rightMargin=DeviceUtils.dp2px(5);
                imageView.setLayoutParams(layoutParams);
                Glide.with(parent).load(ApiHttpClient.IMG_URL + item.getProduct().get(i).getP_title_img()).placeholder(R.drawable.default_imgbg_round).into(imageView);
                viewHolder.containerTwoV.addView(imageView);
            }
        }

        // The image strip gets its own item-click handler, so a tap on it opens the order the same
        // way as a tap on the content area.
        viewHolder.containerTwoV.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View view) {
                if (listListener != null) {
                    listListener.onClickItem(item);
                }
            }
        });
        viewHolder.contentView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listListener != null) {
                    listListener.onClickItem(item);
                }
            }
        });

        // Concatenates whatever getTot_amount returns, with no formatting, e.g. 12.5 shows as
        // ¥12.5.
        viewHolder.priceTx.setText("¥" + item.getTot_amount());
        // Shows the count reported by the order, not the size of the product list; for example, 4
        // gives 共4件.
        viewHolder.numx.setText("共" + item.getProduct_num() + "件");

        // 复用的item先隐藏按钮，再按订单状态显示
        viewHolder.but1.setVisibility(View.GONE);
        viewHolder.but2.setVisibility(View.GONE);
        viewHolder.but3.setVisibility(View.GONE);
        // Together with the hidden buttons, any status matched by none of the branches below
        // leaves the row with no status text and no buttons.
        viewHolder.statuTx.setText("");

        // 根据订单状态显示状态文字和操作按钮
        if (item.getStatus().equals("1")) {
            // Awaiting payment: pay and cancel-order buttons.
            viewHolder.statuTx.setText("待付款");
            viewHolder.but1.setVisibility(View.VISIBLE);
            viewHolder.but2.setVisibility(View.VISIBLE);

            viewHolder.but1.setText("付款");
            viewHolder.but1.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if(listListener!=null){
                        // Passes the position captured at bind time; if the data changes before
                        // the tap, that index may no longer point at this order.
                        listListener.onClickPay(item,position);
                    }
                }
            });

            viewHolder.but2.setText("取消订单");
            viewHolder.but2.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if(listListener!=null){
                        listListener.onClickCancle(item);
                    }
                }
            });

        } else if (item.getStatus().equals("11") || item.getStatus().equals("21") ||  item.getStatus().equals("2")) {
            // Statuses 11, 21 and 2 all display as awaiting shipment, with contact-merchant and
            // refund buttons.
            viewHolder.statuTx.setText("待发货");
            viewHolder.but1.setVisibility(View.VISIBLE);
            viewHolder.but2.setVisibility(View.VISIBLE);

            viewHolder.but1.setText("联系商家");
            viewHolder.but1.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if(listListener!=null){
                        listListener.onLinkMerchant(item);
                    }
                }
            });

            viewHolder.but2.setText("申请退款");
            viewHolder.but2.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if(listListener!=null){
                        listListener.onClickRefund(item);
                    }
                }
            });

        } else if (item.getStatus().equals("3") || item.getStatus().equals("31")) {
            // Statuses 3 and 31 display as awaiting receipt; but1's action depends on the send
            // type, while but2 always contacts the merchant.
            viewHolder.statuTx.setText("待收货");
            viewHolder.but1.setVisibility(View.VISIBLE);
            viewHolder.but2.setVisibility(View.VISIBLE);

            if (item.getSend_type().equals("2")) {//为自提商品,则是确认自提
                viewHolder.but1.setText("确认自提");
                viewHolder.but1.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if(listListener!=null){
                            listListener.onClickLift(item);
                        }
                    }
                });
            } else {//为配送商品，则是确认收货
                viewHolder.but1.setText("确认收货");
                viewHolder.but1.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if(listListener!=null){
                            listListener.onClickReceive(item);
                        }
                    }
                });
            }

            viewHolder.but2.setText("联系商家");
            viewHolder.but2.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if(listListener!=null){
                        listListener.onLinkMerchant(item);
                    }                }
            });

        } else if (item.getStatus().equals("7")) {
            // Completed orders show all three buttons: review, refund and delete.
            viewHolder.statuTx.setText("已完成");
            viewHolder.but2.setVisibility(View.VISIBLE);
            viewHolder.but3.setVisibility(View.VISIBLE);


            // but1 was hidden by the reset above, so it is shown here as well; the order of these
            // visibility calls does not matter.
            viewHolder.but1.setVisibility(View.VISIBLE);
            viewHolder.but1.setText("立即评价");
            viewHolder.but1.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if(listListener!=null){
                        listListener.onClickComment(item);
                    }
                }
            });

            viewHolder.but2.setText("申请退款");
            viewHolder.but2.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if(listListener!=null){
                        listListener.onClickRefund(item);
                    }
                }
            });

            viewHolder.but3.setText("删除订单");
            viewHolder.but3.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if(listListener!=null){
                        listListener.onClickDelete(item);
                    }
                }
            });

        } else if (item.getStatus().equals("51")) {
            // Cancelled orders offer only deletion, on but1; but2 and but3 stay hidden from the
            // reset.
            viewHolder.statuTx.setText("已取消");
            viewHolder.but1.setVisibility(View.VISIBLE);

            viewHolder.but1.setText("删除订单");
            viewHolder.but1.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if(listListener!=null){
                        listListener.onClickDelete(item);
                    }
                }
            });
        }

        // Returns the same view instance it was given when recycling, now rebound to this
        // position's order.
        return convertView;
    }

    /**
     * Cache of the row's child views, filled once at inflation. containerOneV holds the
     * single-product layout and containerTwoV the image strip. Exactly one of them is visible
     * after each bind.
     */
    class ViewHolder {
        ImageView sdvOneImg;
        TextView merchantNameTx;
        TextView titleTx;
        TextView priceTx;
        TextView numx;
        TextView statuTx,but1,but2,but3;
        TextView typeTx;
        LinearLayout containerTwoV;

        View containerOneV;

        View contentView;
    }



}
