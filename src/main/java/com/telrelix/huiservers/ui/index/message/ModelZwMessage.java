/*
 * Holds one page of vote notices or vote results, using one item shape. Because one ItemsBean
 * serves both lists, it carries the fields of both. Any field that a given response lacks stays
 * null after parsing.
 */
package com.telrelix.huiservers.ui.index.message;

import java.util.List;

/**
 * A page of vote notices or results (voting/votingNoticeList, voting/votingResultList).
 */
public class ModelZwMessage {

    /**
     * Unlike ModelTpList, this keeps no paging info, so a page gives no total.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {

        private int id;
        private String title;
        private String content;
        private String topic_name;
        private String option_name;
        private String promulgate_start_at;
        private String promulgate_end_at;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public String getOption_name() {
            return option_name;
        }

        public String getPromulgate_start_at() {
            return promulgate_start_at;
        }

        public String getPromulgate_end_at() {
            return promulgate_end_at;
        }

    }
}
