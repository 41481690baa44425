/*
 * Carries a list of users shown as 3D pavilions. Each user has a focus id, nickname, avatar, user
 * type, mutual and follow flags, a list of cover images and a placeholder marker. Only the follow
 * flag and the placeholder marker are settable, so a caller can update them on an item it already
 * holds.
 */
package com.lorsavik.yiwei.ui.home.bean;

import java.util.List;

/**
 * 3D展馆
 */

public class ThreedPovilionBean {

    private List<UsersBean> users;

    public List<UsersBean> getUsers() {
        return users;
    }

    /** falsedata : 1 占位数据 */
    public static class UsersBean {
        /**
         * A long, so ids beyond the int range are kept.
         */
        private long focusId;
        private String nickName;
        private String headPortrait;
        private int userType;
        private boolean eachFocus;
        private boolean focusType;
        /**
         * Each entry carries only a cover string. Nothing here initialises the list, so it stays
         * null unless it is set when the bean is filled.
         */
        private List<ShowListBean> showList;
        private int falsedata;

        public long getFocusId() {
            return focusId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public int getUserType() {
            return userType;
        }

        public boolean isEachFocus() {
            return eachFocus;
        }

        public boolean isFocusType() {
            return focusType;
        }

        public void setFocusType(boolean focusType) {
            this.focusType = focusType;
        }

        public List<ShowListBean> getShowList() {
            return showList;
        }

        public int getFalsedata() {
            return falsedata;
        }

        public void setFalsedata(int falsedata) {
            this.falsedata = falsedata;
        }

        public static class ShowListBean {
            private String cover;

            public String getCover() {
                return cover;
            }
        }
    }
}
