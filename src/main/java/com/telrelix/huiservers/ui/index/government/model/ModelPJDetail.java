/*
 * Holds one quality-evaluation detail record in three nested levels: the record, its list of
 * template sections, and each section's list of indicators. Every member is a plain field with a
 * getter and setter. The indicator adds a boolean view over its numeric is_selected field, so code
 * that toggles a choice and code that reads or sends the raw number share the same state.
 */
package com.telrelix.huiservers.ui.index.government.model;

import java.util.List;

public class ModelPJDetail {

    private int id;
    private int credit_report_id;
    private int filings_company_id;
    private String filings_company_cn;
    private String quality_plan_name;
    private String quality_evaluate_start_at;
    private String quality_evaluate_end_at;
    private int quality_template_id;
    private String quality_template_cn;
    private int filing_region_id;
    private String filing_region_cn;
    private int community_id;
    private int quality_score_way;
    private int created_by;
    private String created_by_name;
    private int audit;
    private String created_at;
    private String updated_at;
    /**
     * Stays null until set. The getter returns this same list, so changing an indicator reached
     * through it changes this record.
     */
    private List<TemplateDetailBean> templateDetail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCredit_report_id() {
        return credit_report_id;
    }

    public void setCredit_report_id(int credit_report_id) {
        this.credit_report_id = credit_report_id;
    }

    public int getFilings_company_id() {
        return filings_company_id;
    }

    public void setFilings_company_id(int filings_company_id) {
        this.filings_company_id = filings_company_id;
    }

    public String getFilings_company_cn() {
        return filings_company_cn;
    }

    public void setFilings_company_cn(String filings_company_cn) {
        this.filings_company_cn = filings_company_cn;
    }

    public String getQuality_plan_name() {
        return quality_plan_name;
    }

    public void setQuality_plan_name(String quality_plan_name) {
        this.quality_plan_name = quality_plan_name;
    }

    public String getQuality_evaluate_start_at() {
        return quality_evaluate_start_at;
    }

    public void setQuality_evaluate_start_at(String quality_evaluate_start_at) {
        this.quality_evaluate_start_at = quality_evaluate_start_at;
    }

    public String getQuality_evaluate_end_at() {
        return quality_evaluate_end_at;
    }

    public void setQuality_evaluate_end_at(String quality_evaluate_end_at) {
        this.quality_evaluate_end_at = quality_evaluate_end_at;
    }

    public int getQuality_template_id() {
        return quality_template_id;
    }

    public void setQuality_template_id(int quality_template_id) {
        this.quality_template_id = quality_template_id;
    }

    public String getQuality_template_cn() {
        return quality_template_cn;
    }

    public void setQuality_template_cn(String quality_template_cn) {
        this.quality_template_cn = quality_template_cn;
    }

    public int getFiling_region_id() {
        return filing_region_id;
    }

    public void setFiling_region_id(int filing_region_id) {
        this.filing_region_id = filing_region_id;
    }

    public String getFiling_region_cn() {
        return filing_region_cn;
    }

    public void setFiling_region_cn(String filing_region_cn) {
        this.filing_region_cn = filing_region_cn;
    }

    public int getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(int community_id) {
        this.community_id = community_id;
    }

    public int getQuality_score_way() {
        return quality_score_way;
    }

    public void setQuality_score_way(int quality_score_way) {
        this.quality_score_way = quality_score_way;
    }

    public int getCreated_by() {
        return created_by;
    }

    public void setCreated_by(int created_by) {
        this.created_by = created_by;
    }

    public String getCreated_by_name() {
        return created_by_name;
    }

    public void setCreated_by_name(String created_by_name) {
        this.created_by_name = created_by_name;
    }

    public int getAudit() {
        return audit;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public List<TemplateDetailBean> getTemplateDetail() {
        return templateDetail;
    }

    public void setTemplateDetail(List<TemplateDetailBean> templateDetail) {
        this.templateDetail = templateDetail;
    }

    /**
     * Static, so a section can be built or deserialized without an enclosing ModelPJDetail.
     */
    public static class TemplateDetailBean {

        private int id;
        private String evaluate_title;
        /**
         * Nothing in this class sums indicator scores into this value; the two are set
         * independently.
         */
        private int evaluate_score;
        private List<IndicatorBean> indicator;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getEvaluate_title() {
            return evaluate_title;
        }

        public void setEvaluate_title(String evaluate_title) {
            this.evaluate_title = evaluate_title;
        }

        public int getEvaluate_score() {
            return evaluate_score;
        }

        public void setEvaluate_score(int evaluate_score) {
            this.evaluate_score = evaluate_score;
        }

        public List<IndicatorBean> getIndicator() {
            return indicator;
        }

        public void setIndicator(List<IndicatorBean> indicator) {
            this.indicator = indicator;
        }

        /**
         * One selectable indicator within a section, with an id, a label text, a score and a
         * selection flag.
         */
        public static class IndicatorBean {

            private int indicator_id;
            private String indicator_cn;
            private int indicator_score;
            // 2 = selected, 1 = not selected
            private int is_selected;

            /**
             * Only exactly 2 counts as selected. The default 0 before any set, 1, or any other
             * number all read as false, for example is_selected 3 gives false.
             */
            public boolean isSelected() {
                return is_selected == 2;
            }

            /**
             * Writes only 1 or 2, so a fresh indicator whose field is still 0 becomes 1 after
             * setSelected(false).
             */
            public void setSelected(boolean isSelect) {
                if (isSelect) {
                    is_selected = 2;
                } else {
                    is_selected = 1;
                }
            }

            public int getIndicator_id() {
                return indicator_id;
            }

            public void setIndicator_id(int indicator_id) {
                this.indicator_id = indicator_id;
            }

            public String getIndicator_cn() {
                return indicator_cn;
            }

            public void setIndicator_cn(String indicator_cn) {
                this.indicator_cn = indicator_cn;
            }

            public int getIndicator_score() {
                return indicator_score;
            }

            public void setIndicator_score(int indicator_score) {
                this.indicator_score = indicator_score;
            }

            /**
             * The raw accessors bypass the boolean mapping. setIs_selected(5) is stored as given,
             * and isSelected then returns false.
             */
            public int getIs_selected() {
                return is_selected;
            }

            public void setIs_selected(int is_selected) {
                this.is_selected = is_selected;
            }
        }
    }
}
