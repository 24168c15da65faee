/*
 * Groups the three parts of the renovation home into nested beans: the banner (image, title and
 * encoded notice), one state per step, and the start and end of the period. Callers go through
 * getBanner(), getMenuStatus() or getFitTime() and then the inner getter. Any part left unset
 * comes back null. Only FitTimeBean is Serializable, so it alone can be passed on through Java
 * serialization.
 */
package com.telrelix.huiservers.model;

import java.io.Serializable;

/**
 * The renovation home: the banner, the state of each step and the renovation period.
 */
public class ModelZXBanner {
    private BannerBean banner;
    private MenuStatusBean menuStatus;
    private FitTimeBean fitTime;

    public BannerBean getBanner() {
        return banner;
    }

    public MenuStatusBean getMenuStatus() {
        return menuStatus;
    }

    public FitTimeBean getFitTime() {
        return fitTime;
    }

    /**
     * The banner image and its notice (content is Base64 HTML).
     */
    public static class BannerBean {
        private String headImg;
        private String title;
        /**
         * Decode it from Base64 before showing it as HTML.
         */
        private String content;

        public String getHeadImg() {
            return headImg;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Step states: notice read (1), application 0..3, fee unpaid (1), structure and completion 0..4.
     */
    public static class MenuStatusBean {
        /**
         * fix_do and fee_pay are ints, while the other three states are strings. Compare the ints
         * with == and the strings with equals, e.g. "3".equals(getApply_status()).
         */
        private int fix_do;
        private String apply_status;
        private int fee_pay;
        private String structure_status;
        private String completed_status;

        public int getFix_do() {
            return fix_do;
        }

        public String getApply_status() {
            return apply_status;
        }

        public int getFee_pay() {
            return fee_pay;
        }

        public String getStructure_status() {
            return structure_status;
        }

        public String getCompleted_status() {
            return completed_status;
        }
    }

    /**
     * The renovation period.
     */
    public static class FitTimeBean implements Serializable {
        /**
         * Both ends are plain strings; this class fixes no format for them.
         */
        private String fitStartTime;
        private String fitEndTime;

        public String getFitStartTime() {
            return fitStartTime;
        }

        public String getFitEndTime() {
            return fitEndTime;
        }
    }
}
