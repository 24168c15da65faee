package com.telrelix.huiservers.ui.shop.bean;

import java.util.List;

/**
 * An unpaid order: its merchants with their products, address and amounts.
 */
public class OrderDetailDfk {
    private List<MerListBean> mer_list;
    private String contact;
    private String mobile;
    private String address;
    private String order_number;
    private String addtime;
    private String amount;
    private String send_amount;
    private String m_c_amount;
    private String points_amount;
    private List<CartPointModel.pointBean> rule_list;
    private String pay_amount;
    private String status;
    private String shop_cancel;
    private String id;

    public List<MerListBean> getMer_list() {
        return mer_list;
    }

    public String getContact() {
        return contact;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getAmount() {
        return amount;
    }

    public String getSend_amount() {
        return send_amount;
    }

    public String getM_c_amount() {
        return m_c_amount;
    }

    public String getPoints_amount() {
        return points_amount;
    }

    public List<CartPointModel.pointBean> getRule_list() {
        return rule_list;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getStatus() {
        return status;
    }

    public String getShop_cancel() {
        return shop_cancel;
    }

    public String getId() {
        return id;
    }

    public static class MerListBean {
        private String p_m_name;
        private String p_m_id;
        private List<ProListBean> img;
        private String send_type;
        private String note;

        public String getP_m_name() {
            return p_m_name;
        }

        public String getP_m_id() {
            return p_m_id;
        }

        public List<ProListBean> getImg() {
            return img;
        }

        public String getSend_type() {
            return send_type;
        }

        public String getNote() {
            return note;
        }
    }
}
