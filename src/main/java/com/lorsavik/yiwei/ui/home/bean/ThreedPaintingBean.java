/*
 * Carries a list of 3D painting exhibitions, each with an id, name, author name, view and like
 * counts, a like flag, a cover and a placeholder marker. Only the like count, like flag and
 * placeholder marker have setters, so a caller can change those three on an item it already holds.
 * Everything else is read-only to callers.
 */
package com.lorsavik.yiwei.ui.home.bean;

import java.util.List;

/**
 * 3D画展
 */

public class ThreedPaintingBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** falsedata : 1 占位数据 */
    public static class ListBean {
        private int id;
        private String name;
        private String userName;
        private int viewNumber;
        private int giveLike;
        /**
         * Independent of giveLike: setting one never updates the other, so a caller that changes
         * one must keep the other in step.
         */
        private boolean giveLikeType;
        private String cover;
        private int falsedata;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUserName() {
            return userName;
        }

        public int getViewNumber() {
            return viewNumber;
        }

        public int getGiveLike() {
            return giveLike;
        }

        public void setGiveLike(int giveLike) {
            this.giveLike = giveLike;
        }

        public boolean isGiveLikeType() {
            return giveLikeType;
        }

        public void setGiveLikeType(boolean giveLikeType) {
            this.giveLikeType = giveLikeType;
        }

        public String getCover() {
            return cover;
        }

        public int getFalsedata() {
            return falsedata;
        }

        public void setFalsedata(int falsedata) {
            this.falsedata = falsedata;
        }
    }
}
