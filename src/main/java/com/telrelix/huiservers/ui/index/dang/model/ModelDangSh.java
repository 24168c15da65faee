/*
 * One bean type serves both the list of party activities and the detail of one activity. A list
 * item and a detail use the same ItemsBean, so fields a response leaves out stay null. The times
 * are kept as strings with no parsing here.
 */
package com.telrelix.huiservers.ui.index.dang.model;

import java.util.List;

/** Party activities (Party/LifeList, Party/LifeInfo). */
public class ModelDangSh {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int id;
        private String title;
        /**
         * created_by_name and status_cn are display text, not ids or codes.
         */
        private String created_by_name;
        private String activity_start_at;
        private String activity_end_at;
        private String status_cn;
        private String created_at;
        private String content;
        /**
         * The apply window is separate from the activity window: each has its own start and end
         * string.
         */
        private String apply_start_at;
        private String apply_end_at;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreated_by_name() {
            return created_by_name;
        }

        public String getActivity_start_at() {
            return activity_start_at;
        }

        public String getActivity_end_at() {
            return activity_end_at;
        }

        public String getStatus_cn() {
            return status_cn;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getContent() {
            return content;
        }

        public String getApply_start_at() {
            return apply_start_at;
        }

        public String getApply_end_at() {
            return apply_end_at;
        }
    }
}
