/*
 * One election with its details and option list. It is Serializable, like its nested option type,
 * so it can be put into an Intent or Bundle. Any field added to either class must also be
 * serializable.
 */
package com.telrelix.huiservers.ui.index.dang.model;

import java.io.Serializable;
import java.util.List;

/** One election with its options (Party/electionInfo). */
public class ModelXuanjuDetail implements Serializable {
    private int id;
    private String title;
    private String start_at;
    private String end_at;
    private String created_at;
    private String content;
    private String status_cn;
    /**
     * voteLog is a string as received. No parsing or check is done here.
     */
    private String voteLog;
    private List<OptionListBean> optionList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getContent() {
        return content;
    }

    public String getStatus_cn() {
        return status_cn;
    }

    public String getVoteLog() {
        return voteLog;
    }

    public List<OptionListBean> getOptionList() {
        return optionList;
    }

    /**
     * Serializable too; otherwise serialising the outer object would fail on optionList.
     */
    public static class OptionListBean implements Serializable {
        private int id;
        private String name;
        /**
         * selected is the only field in the class with a setter, so it is where the screen marks
         * the options the user picks before voting.
         */
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
