/*
 * Serializable holder of twelve strings grouped as six pairs, each with a selected and a
 * not-selected field: dibu_color, index, shop, service, social and my. Each accessor passes its
 * field through unchanged with no parsing or checking. A colour such as #16CC9F from the sample
 * stays a plain string, and any field never set reads null.
 */
package com.telrelix.huiservers.model;

import java.io.Serializable;

public class ModelIndexBottomUI implements Serializable {

    /**
     * app_dibu_color_not_selected : #16CC9F
     * app_dibu_color_selected : #12BA92
     */

    private String app_dibu_color_not_selected;
    /**
     * The sample gives #12BA92 here against #16CC9F for the not-selected field, so the two states
     * hold separate values.
     */
    private String app_dibu_color_selected;
    /**
     * From here each pair follows the same naming, app_<name>_not_selected followed by
     * app_<name>_selected.
     */
    private String app_index_not_selected;
    private String app_index_selected;
    private String app_shop_not_selected;
    private String app_shop_selected;
    private String app_service_not_selected;
    private String app_service_selected;
    private String app_social_not_selected;
    private String app_social_selected;
    private String app_my_not_selected;
    private String app_my_selected;


    public String getApp_dibu_color_not_selected() {
        return app_dibu_color_not_selected;
    }

    public void setApp_dibu_color_not_selected(String app_dibu_color_not_selected) {
        this.app_dibu_color_not_selected = app_dibu_color_not_selected;
    }

    public String getApp_dibu_color_selected() {
        return app_dibu_color_selected;
    }

    public void setApp_dibu_color_selected(String app_dibu_color_selected) {
        this.app_dibu_color_selected = app_dibu_color_selected;
    }

    /**
     * Like every getter here, this returns null when the field was never set, so check it before
     * parsing or displaying.
     */
    public String getApp_index_not_selected() {
        return app_index_not_selected;
    }

    public void setApp_index_not_selected(String app_index_not_selected) {
        this.app_index_not_selected = app_index_not_selected;
    }

    public String getApp_index_selected() {
        return app_index_selected;
    }

    public void setApp_index_selected(String app_index_selected) {
        this.app_index_selected = app_index_selected;
    }

    public String getApp_shop_not_selected() {
        return app_shop_not_selected;
    }

    /**
     * Setting one state of a pair never touches the other, so updating a pair fully takes both
     * setters.
     */
    public void setApp_shop_not_selected(String app_shop_not_selected) {
        this.app_shop_not_selected = app_shop_not_selected;
    }

    public String getApp_shop_selected() {
        return app_shop_selected;
    }

    public void setApp_shop_selected(String app_shop_selected) {
        this.app_shop_selected = app_shop_selected;
    }

    public String getApp_service_not_selected() {
        return app_service_not_selected;
    }

    public void setApp_service_not_selected(String app_service_not_selected) {
        this.app_service_not_selected = app_service_not_selected;
    }

    public String getApp_service_selected() {
        return app_service_selected;
    }

    public void setApp_service_selected(String app_service_selected) {
        this.app_service_selected = app_service_selected;
    }

    public String getApp_social_not_selected() {
        return app_social_not_selected;
    }

    public void setApp_social_not_selected(String app_social_not_selected) {
        this.app_social_not_selected = app_social_not_selected;
    }

    public String getApp_social_selected() {
        return app_social_selected;
    }

    public void setApp_social_selected(String app_social_selected) {
        this.app_social_selected = app_social_selected;
    }

    public String getApp_my_not_selected() {
        return app_my_not_selected;
    }

    public void setApp_my_not_selected(String app_my_not_selected) {
        this.app_my_not_selected = app_my_not_selected;
    }

    public String getApp_my_selected() {
        return app_my_selected;
    }

    /**
     * Last pair. A caller filling the model must set all twelve fields one by one, since there is
     * no constructor or bulk setter.
     */
    public void setApp_my_selected(String app_my_selected) {
        this.app_my_selected = app_my_selected;
    }
}
