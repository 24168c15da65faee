/*
 * Visit logs for one household. Each log has an id, a creation time string, text content and a
 * list of image paths. The class has only getters, so its values come from the parsed response.
 */
package com.telrelix.huiservers.ui.index.dang.model;

import java.util.List;

/** Visit logs of one household (Party/lianHuLog). */
public class ModelDangLhHistory {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int id;
        private String created_at;
        private String content;
        /**
         * This list can be null, like any field the response leaves out, so callers check it
         * before use.
         */
        private List<ImgListBean> img_list;

        public int getId() {
            return id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getContent() {
            return content;
        }

        public List<ImgListBean> getImg_list() {
            return img_list;
        }

        /**
         * Each image entry holds just one path string.
         */
        public static class ImgListBean {
            private String img_path;

            public String getImg_path() {
                return img_path;
            }
        }
    }
}
