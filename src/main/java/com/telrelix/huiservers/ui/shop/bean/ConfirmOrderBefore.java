/*
 * Holds the order preview that the checkout screen shows and edits before the order is placed.
 * Server values are read through getters and stay strings or ints as received. The two choices
 * made per merchant, deliverType and remark, are the only fields with setters, and
 * ConfirmShopListAdapter shows them for each ProDataBean.
 */
package com.telrelix.huiservers.ui.shop.bean;

import java.util.List;

/**
 * Order preview before checkout: the address, one entry per merchant, coupons, points and amounts.
 */
public class ConfirmOrderBefore {
    private String contact;
    private String mobile;
    private String address;
    private String address_id;
    private String pro_amount;
    private String shop_id_str;
    /**
     * One entry per merchant. ConfirmShopListAdapter shows one row per element in list order, and
     * its callbacks pass back the index into this list.
     */
    private List<ProDataBean> pro_data;
    /**
     * is_coupon and is_points are ints, while every other field here is a string.
     */
    private int is_coupon;
    private int is_points;
    private String points;
    private String amount;
    private String coupon_amount;
    private String cou_id;

    public String getContact() {
        return contact;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getPro_amount() {
        return pro_amount;
    }

    public String getShop_id_str() {
        return shop_id_str;
    }

    public List<ProDataBean> getPro_data() {
        return pro_data;
    }

    public int getIs_coupon() {
        return is_coupon;
    }

    public int getIs_points() {
        return is_points;
    }

    public String getPoints() {
        return points;
    }

    public String getAmount() {
        return amount;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getCou_id() {
        return cou_id;
    }

    /**
     * One merchant of the order; the delivery type and remark are chosen on the checkout screen.
     */
    public static class ProDataBean {
        private String merchant_id;
        private String merchant_name;
        private String half_amount;
        private String weight;
        /**
         * Stays null until a delivery type is set for this merchant; ConfirmShopListAdapter shows
         * 请选择 (please choose) while it is null.
         */
        private DeliverType deliverType;
        /**
         * A null or empty remark shows 选填 (optional) in the checkout row.
         */
        private String remark;
        /**
         * Must be non-null. The checkout row reads the first entry's title and number and the list
         * size.
         */
        private List<ImgBean> img;

        public String getMerchant_id() {
            return merchant_id;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public String getHalf_amount() {
            return half_amount;
        }

        public String getWeight() {
            return weight;
        }

        public DeliverType getDeliverType() {
            return deliverType;
        }

        /**
         * Replaces any earlier choice. The row shows it only after the list is bound again.
         */
        public void setDeliverType(DeliverType deliverType) {
            this.deliverType = deliverType;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * Like setDeliverType, this takes effect on screen only after the row is rebound.
         */
        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<ImgBean> getImg() {
            return img;
        }

        /**
         * One product line of a merchant: p_id and tagid name the product and its spec. The
         * checkout row shows p_title with " ×" and number.
         */
        public static class ImgBean {
            private String p_id;
            private String tagid;
            private String p_title;
            private String tagname;
            private String price;
            private String number;
            private String one_img;

            public String getP_id() {
                return p_id;
            }

            public String getTagid() {
                return tagid;
            }

            public String getP_title() {
                return p_title;
            }

            public String getTagname() {
                return tagname;
            }

            public String getPrice() {
                return price;
            }

            public String getNumber() {
                return number;
            }

            public String getOne_img() {
                return one_img;
            }
        }
    }
}
