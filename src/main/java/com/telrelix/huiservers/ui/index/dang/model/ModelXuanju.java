/*
 * Election list entries, each with an id, a title, start and end time strings, an option flag and
 * a status text. The class has only getters, so its values come from the parsed response.
 */
package com.telrelix.huiservers.ui.index.dang.model;

import java.util.List;

/** Elections (Party/electionList); also the event after a vote. */
public class ModelXuanju {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int id;
        private String title;
        private String start_at;
        private String end_at;
        /**
         * The flag is a String, not a boolean, so callers compare its text.
         */
        private String is_electionOption;
        private String status_cn;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getStart_at() {
            return start_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public String getIs_electionOption() {
            return is_electionOption;
        }

        public String getStatus_cn() {
            return status_cn;
        }
    }
}
