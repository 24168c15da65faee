/*
 * Holds the parsed detail of one vote as a tree: the vote's own fields, then its topics, then each
 * topic's options. Only OptionsBean can change after parsing, through its select flag; every other
 * value stays as it was read.
 */
package com.telrelix.huiservers.ui.index.government.model;

import java.util.List;

/**
 * A vote with its topics (voting/detail); voting_mode 1 is single choice, 2 multiple choice up to at_most.
 */
public class ModelTpDetail {

    private int id;
    private String subject;
    private String voting_start_at;
    private String voting_end_at;
    private int ownerCount;
    private int votingOwnerCount;
    /**
     * Null if the response has no topics key, so code that loops over the topics should check for
     * null first.
     */
    private List<TopicsBean> topics;

    public int getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getVoting_start_at() {
        return voting_start_at;
    }

    public String getVoting_end_at() {
        return voting_end_at;
    }

    public int getOwnerCount() {
        return ownerCount;
    }

    public int getVotingOwnerCount() {
        return votingOwnerCount;
    }

    public List<TopicsBean> getTopics() {
        return topics;
    }

    public static class TopicsBean {

        private int id;
        private int voting_mode;
        private String topic;
        private int at_most;
        private List<OptionsBean> options;

        public int getId() {
            return id;
        }

        public int getVoting_mode() {
            return voting_mode;
        }

        public String getTopic() {
            return topic;
        }

        public int getAt_most() {
            return at_most;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        /**
         * An option; select is the screen's own mark.
         */
        public static class OptionsBean {

            private int id;
            private String option_name;
            private boolean select;

            public int getId() {
                return id;
            }

            public String getOption_name() {
                return option_name;
            }

            public boolean isSelect() {
                return select;
            }

            /**
             * The only setter in this tree, so option selection is the one state a screen keeps in
             * these objects; to reset a topic, clear select on each of its options.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }

        }
    }
}
