package com.telrelix.huiservers.model;

import java.util.List;

/**
 * The result of an acceptance: owner and status, the structure categories with their images and notes, the completion form and problem images.
 */
public class ModelJIdegouDetail {
    private OwnerInfoBean owner_info;
    private String jgnote;
    private String dgnote;
    private List<ListBean> list;
    private List<ListBean.ImgBean> bd_data;
    private List<ListBean.ImgBean> problem_img;

    public OwnerInfoBean getOwner_info() {
        return owner_info;
    }

    public String getJgnote() {
        return jgnote;
    }

    public String getDgnote() {
        return dgnote;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<ListBean.ImgBean> getBd_data() {
        return bd_data;
    }

    public List<ListBean.ImgBean> getProblem_img() {
        return problem_img;
    }

    /**
     * The owner, the acceptance time and its status.
     */
    public static class OwnerInfoBean {
        private String userName;
        private String phone;
        private String inspectionTime;
        private String status;

        public String getUserName() {
            return userName;
        }

        public String getPhone() {
            return phone;
        }

        public String getInspectionTime() {
            return inspectionTime;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * One structure category: its name, note and images.
     */
    public static class ListBean {
        private String category_name;
        private String note;
        private List<ImgBean> img;

        public String getCategory_name() {
            return category_name;
        }

        public String getNote() {
            return note;
        }

        public List<ImgBean> getImg() {
            return img;
        }

        /**
         * An image path.
         */
        public static class ImgBean {
            private String img_path;

            public String getImg_path() {
                return img_path;
            }
        }
    }
}
