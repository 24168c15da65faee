/*
 * The data of a goods merchant's store page: logo, certificates, name, description, address parts
 * and follow state. Most fields are read-only strings. is_collection and collectionNum are the
 * only fields with setters, so they are the only ones a caller can change on an instance it holds.
 */
package com.telrelix.huiservers.ui.shop.bean;

/**
 * A goods merchant's store page.
 */
public class MerchantDetail {
    private String logo;
    /**
     * certificate and other_certificates_img are kept as single strings and are not split here.
     */
    private String certificate;
    private String merchant_name;
    private String seven_day_refund;
    private String content;
    /**
     * A string, while the count next to it is an int.
     */
    private String is_collection;
    /**
     * Separate from is_collection. Setting one never changes the other, so a caller that updates
     * the follow state must also adjust the count itself.
     */
    private int collectionNum;
    private String addtime;
    /**
     * The location comes in four parts: province_cn, city_cn, region_cn and address. Joining them
     * for display is left to the caller.
     */
    private String province_cn;
    private String city_cn;
    private String region_cn;
    private String address;
    private String other_certificates_img;

    public String getLogo() {
        return logo;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getSeven_day_refund() {
        return seven_day_refund;
    }

    public String getContent() {
        return content;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getProvince_cn() {
        return province_cn;
    }

    public String getCity_cn() {
        return city_cn;
    }

    public String getRegion_cn() {
        return region_cn;
    }

    public String getAddress() {
        return address;
    }

    public String getOther_certificates_img() {
        return other_certificates_img;
    }
}
