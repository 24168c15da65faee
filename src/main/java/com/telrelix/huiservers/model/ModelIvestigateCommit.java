package com.telrelix.huiservers.model;

/**
 * The answer to one question of the elder questionnaire; form_val is the chosen option ids or the text.
 */
public class ModelIvestigateCommit {

    private String id;
    private String form_type;
    private String form_val;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setForm_type(String form_type) {
        this.form_type = form_type;
    }

    public String getForm_val() {
        return form_val;
    }

    public void setForm_val(String form_val) {
        this.form_val = form_val;
    }

    /** One answer per question: lists of answers find a question by its id. */
    @Override
    public boolean equals(Object o) {
        return o instanceof ModelIvestigateCommit && java.util.Objects.equals(((ModelIvestigateCommit) o).id, id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(id);
    }

}
