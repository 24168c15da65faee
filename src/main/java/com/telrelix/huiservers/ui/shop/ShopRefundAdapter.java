/*
 * Renders one row per RefundOrder, with the merchant name, a nested ListView of its products and
 * up to two action buttons. The type field picks the mode. In mode 0, merchant clicks and product
 * button clicks go to OnRefundClickListener. Modes 1 and 2 send merchant and button clicks to
 * OnOprateListener and set the status text and buttons from the order's status. The listeners must
 * be set through the setters before rows are bound: refundListener and oprateListener are called
 * without a null check, and only itemClickListener is checked.
 */
package com.telrelix.huiservers.ui.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.ui.shop.bean.ProListBean;
import com.telrelix.huiservers.ui.shop.bean.RefundOrder;
import com.telrelix.huiservers.utils.NoDoubleClickListener;

public class ShopRefundAdapter extends MyAdapter<RefundOrder> {
    /**
     * Defaults to 0. Mode 1 handles statuses "2" and "3", and mode 2 handles "4", "5" and "6" plus
     * is_cancel.
     */
    private int type;
    OnRefundClickListener refundListener;
    OnItemClickListener itemClickListener;
    OnOprateListener oprateListener;

    interface OnRefundClickListener {
        void onRefund(RefundOrder order, ProListBean product);

        void onClickMerchant(RefundOrder order);
    }

    interface OnItemClickListener {
        void onItemClick(RefundOrder refundOrder, ProListBean proListBean);
    }

    interface OnOprateListener {
        void onCancelRefund(RefundOrder refundOrder);

        void onDelRefund(RefundOrder refundOrder);

        void onRefund(RefundOrder refundOrder);

        void onClickMerchant(RefundOrder refundOrder);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // Inflates a new row only when there is no recycled view; otherwise reuses the cached
        // lookups from the Holder.
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_refund, viewGroup, false);
            holder.merNameTx = (TextView) view.findViewById(R.id.txt_mer_name);
            holder.statusTx = (TextView) view.findViewById(R.id.status);
            holder.listView = (ListView) view.findViewById(R.id.listview);
            holder.btn1 = (TextView) view.findViewById(R.id.btn1);
            holder.btn2 = (TextView) view.findViewById(R.id.btn2);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        RefundOrder refundOrder = getItem(i);
        holder.merNameTx.setText(refundOrder.getP_m_name());
        // Any type other than 0 sends merchant clicks to oprateListener.
        if (type == 0) {
            holder.merNameTx.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    refundListener.onClickMerchant(refundOrder);
                }
            });
        } else {
            holder.merNameTx.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    oprateListener.onClickMerchant(refundOrder);
                }
            });
        }
        // A new inner adapter is built on every bind. In mode 0 its click callback gets a view
        // tagged with the product position.
        final ShopProListAdatper adatper = new ShopProListAdatper();
        if (type == 0) {
            adatper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int i = (int) view.getTag();
                    ProListBean proListBean = adatper.getItem(i);
                    refundListener.onRefund(refundOrder, proListBean);
                }
            });
        }
        adatper.setDataList(refundOrder.getProduct());
        holder.listView.setAdapter(adatper);
        holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item listener is optional here, unlike the others.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(refundOrder, adatper.getItem(i));
            }
        });

        // Recycled rows keep their old state, so each branch sets btn1's visibility and, where
        // shown, replaces its listener.
        if (type == 1) {
            if (refundOrder.getStatus().equals("2")) {
                holder.statusTx.setText("审核中");
                holder.btn1.setVisibility(View.VISIBLE);
                holder.btn1.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        oprateListener.onCancelRefund(refundOrder);
                    }
                });
            } else if (refundOrder.getStatus().equals("3")) {
                holder.btn1.setVisibility(View.GONE);
                holder.statusTx.setText("退款中");
            } else {
                holder.btn1.setVisibility(View.GONE);
                holder.statusTx.setText("");
            }
        }

        // Statuses "4", "5" and "6" each show btn2 wired to onDelRefund; other statuses set
        // neither btn2 nor statusTx.
        if (type == 2) {
            if (refundOrder.getStatus().equals("4")) {
                holder.statusTx.setText("已完成");
                holder.btn2.setVisibility(View.VISIBLE);
                holder.btn2.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        oprateListener.onDelRefund(refundOrder);
                    }
                });
            } else if (refundOrder.getStatus().equals("5")) {
                //拒绝
                holder.statusTx.setText("已拒绝");
                holder.btn2.setVisibility(View.VISIBLE);
                holder.btn2.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        oprateListener.onDelRefund(refundOrder);
                    }
                });
            } else if (refundOrder.getStatus().equals("6")) {
                holder.statusTx.setText("已取消");
                holder.btn2.setVisibility(View.VISIBLE);
                holder.btn2.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        oprateListener.onDelRefund(refundOrder);
                    }
                });
            }
            // is_cancel 1 turns btn1 into a "申请退款" button calling onRefund; otherwise btn1 is
            // hidden.
            if (refundOrder.getIs_cancel() == 1) {
                holder.btn1.setVisibility(View.VISIBLE);
                holder.btn1.setText("申请退款");
                holder.btn1.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        oprateListener.onRefund(refundOrder);
                    }
                });
            } else {
                holder.btn1.setVisibility(View.GONE);
            }

        }

        return view;
    }

    public void setRefundListener(OnRefundClickListener refundListener) {
        this.refundListener = refundListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOprateListener(OnOprateListener oprateListener) {
        this.oprateListener = oprateListener;
    }

    /**
     * Caches the row's view lookups so recycled rows skip findViewById.
     */
    class Holder {
        TextView merNameTx, statusTx, btn1, btn2;
        ListView listView;
    }
}
