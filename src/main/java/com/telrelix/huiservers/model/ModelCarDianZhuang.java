/*
 * Model of one record made of string identifiers and values plus three lists: glzt of the nested
 * DlztListBean, and set_list and price_list, whose element types come from ModelCarDianZhanDetail
 * and ModelChargeDetail. Every accessor passes its field through unchanged. A getter therefore
 * returns the very list object that was set, and a field stays null until set. Numeric-looking
 * values from the sample above are held as strings.
 */
package com.telrelix.huiservers.model;

import java.util.List;

public class ModelCarDianZhuang {


    /**
     * agent_id : 25
     * id : 80
     * site_id : 4d4772e428354654ae12320a95e28c1d
     * number : 431800100110005473002
     * charge_name : 黄龙公园桩251001-15
     * ele_type : 1
     * gls : 1.1000
     * set_list : [{"bms":0.5011,"bcs":0,"bmc":0.5011,"zcds":0.5011,"btci":0,"ztci":0,"dyxx":1.1,"dyzb":1.1,"dyscz":8.7561,"dlph":128.2218,"wdscz":8.7561,"bzcx":0,"qdzt1":0,"qdzt2":0,"qdzt3":0,"qdzt4":-1,"stat":1},{"bms":0,"bcs":0,"bmc":2.446,"zcds":2.446,"btci":0,"ztci":0,"dyxx":1.1,"dyzb":1.1,"dyscz":11.5135,"dlph":226.5946,"wdscz":11.5135,"bzcx":0,"qdzt1":0,"qdzt2":0,"qdzt3":0,"qdzt4":-1,"stat":1},{"bms":0,"bcs":0,"bmc":0.1789,"zcds":0.1789,"btci":0,"ztci":0,"dyxx":1.1,"dyzb":1.1,"dyscz":16.634,"dlph":106.0202,"wdscz":16.634,"bzcx":0,"qdzt1":1,"qdzt2":0,"qdzt3":0,"qdzt4":-1,"stat":1},{"bms":0,"bcs":0,"bmc":1.2371,"zcds":1.2371,"btci":0,"ztci":0,"dyxx":1.1,"dyzb":1.1,"dyscz":8.8117,"dlph":229.8171,"wdscz":8.8117,"bzcx":0,"qdzt1":1,"qdzt2":0,"qdzt3":0,"qdzt4":-1,"stat":1}]
     * price_list : [{"type":1,"ztsj":"00:00-23:00","jg_s":1.5},{"type":2,"ztsj":"00:00-06:00","jg_s":1}]
     */

    private String agent_id;
    private String id;
    private String site_id;
    private String number;
    private String charge_name;
    private String ele_type;
    /**
     * Kept as a String, so a value such as 1.1000 from the sample keeps its trailing zeros instead
     * of becoming 1.1.
     */
    private String gls;
    /**
     * The sample keys have no glzt entry, so this list can stay null; check it before iterating.
     */
    private List<DlztListBean> glzt;
    /**
     * Element type comes from ModelCarDianZhanDetail, so changes to SetListBean there change what
     * this list holds.
     */
    private List<ModelCarDianZhanDetail.SetListBean> set_list;
    /**
     * Element type is ModelChargeDetail.PriceListBean; the sample shows two entries keyed type,
     * ztsj and jg_s.
     */
    private List<ModelChargeDetail.PriceListBean> price_list;

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCharge_name() {
        return charge_name;
    }

    public void setCharge_name(String charge_name) {
        this.charge_name = charge_name;
    }

    public String getEle_type() {
        return ele_type;
    }

    public void setEle_type(String ele_type) {
        this.ele_type = ele_type;
    }

    public String getGls() {
        return gls;
    }

    public void setGls(String gls) {
        this.gls = gls;
    }

    public List<DlztListBean> getGlzt() {
        return glzt;
    }

    public void setGlzt(List<DlztListBean> glzt) {
        this.glzt = glzt;
    }

    public List<ModelCarDianZhanDetail.SetListBean> getSet_list() {
        return set_list;
    }

    public void setSet_list(List<ModelCarDianZhanDetail.SetListBean> set_list) {
        this.set_list = set_list;
    }

    public List<ModelChargeDetail.PriceListBean> getPrice_list() {
        return price_list;
    }

    public void setPrice_list(List<ModelChargeDetail.PriceListBean> price_list) {
        this.price_list = price_list;
    }

    /**
     * Element of glzt: two string values plus a boolean select flag. The sample keys give only way
     * and stauts, so select starts false until setSelect is called.
     */
    public static class DlztListBean {
        /**
         * way : 1
         * stauts : 0
         */

        private String way;
        private String stauts;
        private boolean select;

        public String getWay() {
            return way;
        }

        public void setWay(String way) {
            this.way = way;
        }

        public String getStauts() {
            return stauts;
        }

        public void setStauts(String stauts) {
            this.stauts = stauts;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }


}
