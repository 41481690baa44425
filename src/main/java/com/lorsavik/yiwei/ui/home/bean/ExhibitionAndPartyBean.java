/*
 * Holds one response for exhibitions and parties: two counts plus one mixed list of items. Each
 * item has a cover, label, name, address and a start and end time. There are no setters, so
 * callers can only read it.
 */
package com.lorsavik.yiwei.ui.home.bean;

import java.util.List;

/**
 * 展会和派对
 */

public class ExhibitionAndPartyBean {

    /**
     * Both counts are stored fields, not computed from the list, so nothing here makes them match
     * its size.
     */
    private int countActivities;
    private int countExhibition;
    private List<ActivitiesExhibitionListBean> activitiesExhibitionList;

    public int getCountActivities() {
        return countActivities;
    }

    public int getCountExhibition() {
        return countExhibition;
    }

    public List<ActivitiesExhibitionListBean> getActivitiesExhibitionList() {
        return activitiesExhibitionList;
    }

    public static class ActivitiesExhibitionListBean {
        private int id;
        private String cover;
        private String label;
        private String name;
        /**
         * Start and end times are longs; this class does not fix their unit or time zone.
         */
        private long startTime;
        private long endTime;
        private String address;

        public int getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getLabel() {
            return label;
        }

        public String getName() {
            return name;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getAddress() {
            return address;
        }
    }
}
