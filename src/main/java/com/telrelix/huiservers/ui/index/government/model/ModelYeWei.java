/*
 * Holds the committee as parsed: its leader and contact number, and a list of members, each with a
 * post, a name and a number.
 */
package com.telrelix.huiservers.ui.index.government.model;

import java.util.List;

/**
 * The owners' committee of a community (yeweihui/detail).
 */
public class ModelYeWei {

    private String leader;
    private String mobile;
    private List<OrganizationBean> organization;

    public String getLeader() {
        return leader;
    }

    public String getMobile() {
        return mobile;
    }

    public List<OrganizationBean> getOrganization() {
        return organization;
    }

    /**
     * One member row; its mobile is the member's own number, separate from the leader's mobile in
     * the outer class.
     */
    public static class OrganizationBean {

        private String post_name;
        private String name;
        private String mobile;

        public String getPost_name() {
            return post_name;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

    }
}
