/*
 * Carries one page of the vote list: the votes in items and the paging total in pageInfo. There
 * are no setters, so every value is what was parsed from the response.
 */
package com.telrelix.huiservers.ui.index.government.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of votes (voting/list).
 */
public class ModelTpList {

    private List<ItemsBean> items;
    private PageInfoBean pageInfo;

    public List<ItemsBean> getItems() {
        return items;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    /**
     * Keeps only totalPage, which tells a caller when to stop asking for pages; with totalPage 3,
     * no page is requested after page 3.
     */
    public static class PageInfoBean {

        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }

    }

    /**
     * One vote; voting_status is "投票中" or "已截止", voting_status1 "未投票" or "已投票".
     */
    public static class ItemsBean implements Serializable {

        /**
         * ItemsBean is Serializable, so one vote can travel in an Intent or Bundle; its fields are
         * all String or int, and these serialize with no extra work.
         */
        private int id;
        private String subject;
        private String community_name;
        private String voting_start_at;
        private String voting_end_at;
        private String voting_status;
        private String voting_status1;

        public int getId() {
            return id;
        }

        public String getSubject() {
            return subject;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public String getVoting_start_at() {
            return voting_start_at;
        }

        public String getVoting_end_at() {
            return voting_end_at;
        }

        public String getVoting_status() {
            return voting_status;
        }

        public String getVoting_status1() {
            return voting_status1;
        }

    }
}
