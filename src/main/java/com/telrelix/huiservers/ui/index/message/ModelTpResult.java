/*
 * Holds the result of one topic: its name and its options. Each option has its own count, area and
 * percentages. The totals and result status also sit in option fields, so reading them from the
 * first option needs a non-empty list.
 */
package com.telrelix.huiservers.ui.index.message;

import java.util.List;

/**
 * The result of a topic (voting/votingResultDetail); the first option carries the topic's result and totals.
 */
public class ModelTpResult {

    private String topic_name;
    private List<OptionsBean> options;

    public String getTopic_name() {
        return topic_name;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public static class OptionsBean {

        private int result_status;
        private int voted_total_num;
        private int total_num;
        /**
         * Areas are doubles, so an area such as 120.5 keeps its fraction, which the int counts
         * cannot.
         */
        private double voted_total_area;
        private double total_area;
        private String option_name;
        private int num;
        private double area;
        /**
         * Percentages arrive as text, while num and area are numbers; this class does not
         * recompute one from the other.
         */
        private String num_percentage;
        private String area_percentage;

        public int getResult_status() {
            return result_status;
        }

        public int getVoted_total_num() {
            return voted_total_num;
        }

        public int getTotal_num() {
            return total_num;
        }

        public double getVoted_total_area() {
            return voted_total_area;
        }

        public double getTotal_area() {
            return total_area;
        }

        public String getOption_name() {
            return option_name;
        }

        public int getNum() {
            return num;
        }

        public double getArea() {
            return area;
        }

        public String getNum_percentage() {
            return num_percentage;
        }

        public String getArea_percentage() {
            return area_percentage;
        }

    }
}
