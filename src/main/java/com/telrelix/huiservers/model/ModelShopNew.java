package com.telrelix.huiservers.model;

import java.util.List;

/**
 * The mall home: categories, hot categories for the tabs, banner ads and the discount row.
 */
public class ModelShopNew {
    private List<ModelShopIndex> hot_cate_list;
    private List<ModelShopIndex> cate_list;
    private List<ModelAds> ad_hc_shopindex;
    private ModelShopIndex pro_discount_list;

    public List<ModelShopIndex> getHot_cate_list() {
        return hot_cate_list;
    }

    public List<ModelShopIndex> getCate_list() {
        return cate_list;
    }

    public List<ModelAds> getAd_hc_shopindex() {
        return ad_hc_shopindex;
    }

    public ModelShopIndex getPro_discount_list() {
        return pro_discount_list;
    }
}
