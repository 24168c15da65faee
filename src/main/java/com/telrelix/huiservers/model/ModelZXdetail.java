/*
 * Holds the filled-in renovation form as read-only strings. These cover the people and phones, the
 * contractor, four document fields, the period and the work text, plus a list of image entries.
 * Only getters exist, so the form cannot be edited through this class.
 */
package com.telrelix.huiservers.model;

import java.util.List;

/**
 * A renovation application's form.
 */
public class ModelZXdetail {
    private String communityname;
    private String code;
    private String userName;
    private String phone;
    private String fitType;
    private String fitCompany;
    private String fitUserName;
    private String fitPhone;
    /**
     * idCardFront, idCardBack, businessLicense and credentials are plain strings; this class does
     * not check their form.
     */
    private String idCardFront;
    private String idCardBack;
    private String businessLicense;
    private String credentials;
    /**
     * Named the same as in ModelZXBanner.FitTimeBean, so the period reads alike in both beans.
     */
    private String fitStartTime;
    private String fitEndTime;
    private String renoContent;
    /**
     * Each entry wraps one img_url, so callers map the list to strings themselves. The list is
     * null when unset.
     */
    private List<ImgArrBean> img_arr;

    public String getCommunityname() {
        return communityname;
    }

    public String getCode() {
        return code;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getFitType() {
        return fitType;
    }

    public String getFitCompany() {
        return fitCompany;
    }

    public String getFitUserName() {
        return fitUserName;
    }

    public String getFitPhone() {
        return fitPhone;
    }

    public String getIdCardFront() {
        return idCardFront;
    }

    public String getIdCardBack() {
        return idCardBack;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public String getCredentials() {
        return credentials;
    }

    public String getFitStartTime() {
        return fitStartTime;
    }

    public String getFitEndTime() {
        return fitEndTime;
    }

    public String getRenoContent() {
        return renoContent;
    }

    public List<ImgArrBean> getImg_arr() {
        return img_arr;
    }

    /**
     * A plan image.
     */
    public static class ImgArrBean {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
}
