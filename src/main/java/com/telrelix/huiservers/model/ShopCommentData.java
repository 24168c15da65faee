package com.telrelix.huiservers.model;

import java.util.List;

/**
 * A page of one product's reviews, in its own envelope: status 1 means data holds the reviews.
 */
public class ShopCommentData {
    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One review; each carries the number of pages.
     */
    public static class DataBean {
        private int total_Pages;
        private String nickname;
        private String score;
        private String description;
        private String score_time;

        public int getTotal_Pages() {
            return total_Pages;
        }

        public String getNickname() {
            return nickname;
        }

        public String getScore() {
            return score;
        }

        public String getDescription() {
            return description;
        }

        public String getScore_time() {
            return score_time;
        }
    }
}
