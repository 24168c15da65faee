/*
 * Evaluation plans, with the item fields exactly as the response gives them. The class has only
 * getters, so its values come from the parsed response.
 */
package com.telrelix.huiservers.ui.index.government.model;

import java.util.List;

/**
 * Evaluation plans (evaluate/evaluationTask); plan_status 1 evaluated, 2 not started, 3 closed, 4 open.
 */
public class ModelPjList {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {

        private int id;
        /**
         * This is an int, so a response without plan_status reads as 0, which matches none of the
         * documented states.
         */
        private int plan_status;
        private String quality_plan_name;
        private String filings_company_cn;
        private String filing_region_cn;
        /**
         * The start and end of the evaluation are strings with no date parsing here.
         */
        private String quality_evaluate_start_at;
        private String quality_evaluate_end_at;

        public int getId() {
            return id;
        }

        public int getPlan_status() {
            return plan_status;
        }

        public String getQuality_plan_name() {
            return quality_plan_name;
        }

        public String getFilings_company_cn() {
            return filings_company_cn;
        }

        public String getFiling_region_cn() {
            return filing_region_cn;
        }

        public String getQuality_evaluate_start_at() {
            return quality_evaluate_start_at;
        }

        public String getQuality_evaluate_end_at() {
            return quality_evaluate_end_at;
        }

    }
}
