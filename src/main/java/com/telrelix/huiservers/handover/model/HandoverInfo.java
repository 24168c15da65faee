package com.telrelix.huiservers.handover.model;

/**
 * The getBanner reply: the handover banner (content Base64-encoded) and the four step flags.
 */
public class HandoverInfo {
    private Banner banner;
    private MenuStatus menuStatus;

    public Banner getBanner() {
        return banner;
    }

    public MenuStatus getMenuStatus() {
        return menuStatus;
    }

    public static class Banner {
        private String title;
        private String content;
        private String headImg;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getHeadImg() {
            return headImg;
        }
    }

    /**
     * info_per and inst_del: 1 done; fee_pay: 0 paid, 1 unpaid; room_status: 1 awaiting check,
     * 2 passed, 3 to rectify, 4 rectified.
     */
    public static class MenuStatus {
        private int info_per;
        private int inst_del;
        private int fee_pay;
        private int room_status;

        public int getInfo_per() {
            return info_per;
        }

        public int getInst_del() {
            return inst_del;
        }

        public int getFee_pay() {
            return fee_pay;
        }

        public int getRoom_status() {
            return room_status;
        }
    }
}
