/*
 * A mutable ballot filled through setters before it is sent. It holds the voting id, the owner id
 * and the entrust id (the same pair ModelAuth carries), one TopicBean per answered topic, and the
 * gateway route and token pair. TopicBean compares by id alone, so a list of answers holds one
 * entry per topic and an answer can be found or replaced by topic id. OptionBean keeps the default
 * identity equality.
 */
package com.telrelix.huiservers.ui.index.government.model;

import java.util.List;

/**
 * A ballot, posted as JSON to the gateway with its route and tokens (voting/voting); also the event that a vote was cast.
 */
public class ModelTpCommit {

    private int voting_id;
    private String owner_id;
    private String entrust_id;
    /**
     * One entry per topic; the options inside an entry are the choices picked for it.
     */
    private List<TopicBean> topic;
    /**
     * The route and the token pair go inside the same object as the vote, not as separate request
     * parameters.
     */
    private String url;
    private String token;
    private String tokenSecret;

    public int getVoting_id() {
        return voting_id;
    }

    public void setVoting_id(int voting_id) {
        this.voting_id = voting_id;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getEntrust_id() {
        return entrust_id;
    }

    public void setEntrust_id(String entrust_id) {
        this.entrust_id = entrust_id;
    }

    public List<TopicBean> getTopic() {
        return topic;
    }

    public void setTopic(List<TopicBean> topic) {
        this.topic = topic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTokenSecret() {
        return tokenSecret;
    }

    public void setTokenSecret(String tokenSecret) {
        this.tokenSecret = tokenSecret;
    }

    /**
     * The answer to one topic.
     */
    public static class TopicBean {

        private int id;
        private String name;
        private List<OptionBean> option;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<OptionBean> getOption() {
            return option;
        }

        public void setOption(List<OptionBean> option) {
            this.option = option;
        }

        /** One entry per topic: lists of answers find a topic by its id. */
        @Override
        public boolean equals(Object o) {
            // name and option are ignored. A new bean with the same id as an old answer is equal
            // to it, so indexOf or remove on the list finds the old answer to replace.
            return o instanceof TopicBean && ((TopicBean) o).id == id;
        }

        @Override
        public int hashCode() {
            // The hash is the id, which matches equals, so equal topics also hash alike in
            // hash-based collections.
            return id;
        }

        /**
         * There is no equals override, so two OptionBeans with the same id are still different
         * objects in list lookups.
         */
        public static class OptionBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

        }
    }
}
