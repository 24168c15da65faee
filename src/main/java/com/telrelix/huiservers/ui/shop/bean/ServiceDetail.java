package com.telrelix.huiservers.ui.shop.bean;

/**
 * A service institution's store page.
 */
public class ServiceDetail {
    private String logo;
    private String name;
    private String content;
    private String is_collection;
    private int collectionNum;
    private String addtime;
    private String region_cn;
    private String address;
    private String certificate;
    private String other_certificates_img;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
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

    public String getRegion_cn() {
        return region_cn;
    }

    public String getAddress() {
        return address;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getOther_certificates_img() {
        return other_certificates_img;
    }
}
