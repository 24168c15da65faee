/*
 * Wraps one points-goods item in a reply envelope: status and msg carry the outcome, and data
 * carries the item. The item's tags and images are lists of nested beans. Callers read from the
 * outside in: getData(), then getTagList() or getImgList(), then getImg() for each image.
 */
package com.telrelix.huiservers.model;

import com.telrelix.huiservers.ui.shop.GoodsTag;

import java.util.List;

/**
 * A points goods item with its specs and images.
 */
public class ModelPointDetail {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String description;
        private String title_img;
        /**
         * Both counts are strings, so any arithmetic needs parsing first, e.g. "12" to 12.
         */
        private String sale_amount;
        private String send_shop;
        /**
         * Reuses GoodsTag from the shop UI package instead of a bean of its own.
         */
        private List<GoodsTag> tagList;
        private List<ImgListBean> imgList;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getTitle_img() {
            return title_img;
        }

        public String getSale_amount() {
            return sale_amount;
        }

        public String getSend_shop() {
            return send_shop;
        }

        public List<GoodsTag> getTagList() {
            return tagList;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        /**
         * Each entry wraps a single img string, so callers unwrap the list themselves.
         */
        public static class ImgListBean {
            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
