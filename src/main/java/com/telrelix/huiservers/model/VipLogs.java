/*
 * Only nests types. VipLogs has no fields and neither does DataBean. The log rows are RankLogBean,
 * reached as VipLogs.DataBean.RankLogBean.
 */
package com.telrelix.huiservers.model;

/**
 * Growth-value log of a VIP member.
 */
public class VipLogs {

    public static class DataBean {

        public static class RankLogBean {
            private String rule_type_cn;
            private String addtime;
            private String operation;
            /**
             * rank and orderNum are strings, so any sum of growth values needs parsing first, e.g.
             * "20" to 20.
             */
            private String rank;
            private String orderNum;

            public String getRule_type_cn() {
                return rule_type_cn;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getOperation() {
                return operation;
            }

            public String getRank() {
                return rank;
            }

            public String getOrderNum() {
                return orderNum;
            }
        }
    }
}
