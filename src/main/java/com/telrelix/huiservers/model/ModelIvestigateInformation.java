/*
 * Uses one type for two levels. The top object fills plan and data, and each element of data is a
 * question that fills id, form_type, form_title and form_val. The other level's fields stay null:
 * a question has no plan or data, and the top object has no form fields. Options are CheckBean
 * entries, whose selected flag is the only mutable state.
 */
package com.telrelix.huiservers.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The elder questionnaire (pension/investigation_question): its plan and its questions, which are of this type too; form_type 1 single choice, 2 multiple choice, 3 text, 4 images.
 */
public class ModelIvestigateInformation {

    private PlanBean plan;
    private List<ModelIvestigateInformation> data;
    private String id;
    /**
     * form_type is a string, so callers compare the values 1 to 4 as text.
     */
    private String form_type;
    private String form_title;
    private List<CheckBean> form_val;

    public PlanBean getPlan() {
        return plan;
    }

    public List<ModelIvestigateInformation> getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getForm_type() {
        return form_type;
    }

    public String getForm_title() {
        return form_title;
    }

    public List<CheckBean> getForm_val() {
        return form_val;
    }

    public static class PlanBean {

        private String img;
        private String title;
        private String introduce;
        private String addtime;
        private String question_id;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getQuestion_id() {
            return question_id;
        }

        /**
         * Gson fills idX from the JSON key id through this annotation. Renaming the field keeps
         * the mapping, but changing the annotation value breaks it.
         */
        @SerializedName("id")
        private String idX;

        public String getIdX() {
            return idX;
        }

    }

    /**
     * An option; status 2 marks an abnormal answer; selected is the screen's own mark.
     */
    public static class CheckBean {

        private String id;
        private String val;
        /**
         * status is an int, so an option without it reads as 0, never as 2.
         */
        private int status;
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getVal() {
            return val;
        }

        public int getStatus() {
            return status;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

    }
}
