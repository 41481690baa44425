/*
 * Holds two user lists in one object: the users followed and the fans. Both entry types have the
 * same fields (focus id, nickname, avatar, user type, mutual flag, follow flag and covers). They
 * are still separate classes, as are their cover types, so code written for one list cannot take
 * entries of the other without conversion. Only the follow flag is settable, so a follow change
 * can be recorded on the entry in place.
 */
package com.lorsavik.yiwei.ui.my.bean;

import java.util.List;

/**
 * 关注和粉丝
 */

public class FocusOrFansBean {

    /**
     * Either list stays null if the source leaves it out; nothing here initialises them.
     */
    private List<FocusListBean> focusList;
    private List<FansListBean> fansList;

    public List<FocusListBean> getFocusList() {
        return focusList;
    }

    public List<FansListBean> getFansList() {
        return fansList;
    }

    public static class FocusListBean {
        private long focusId;
        private String nickName;
        private String headPortrait;
        private int userType;
        private boolean eachFocus;
        /**
         * Changed through setFocusType. eachFocus has no setter, so the mutual flag keeps its
         * loaded value even after focusType changes.
         */
        private boolean focusType;
        private List<ShowListBean> showList;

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

        public static class ShowListBean {
            private String cover;

            public String getCover() {
                return cover;
            }
        }
    }

    public static class FansListBean {
        private long focusId;
        private String nickName;
        private String headPortrait;
        private int userType;
        private boolean eachFocus;
        /**
         * Same rule as in FocusListBean: changing focusType leaves eachFocus untouched.
         */
        private boolean focusType;
        private List<ShowListBeanX> showList;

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

        public List<ShowListBeanX> getShowList() {
            return showList;
        }

        public static class ShowListBeanX {
            private String cover;

            public String getCover() {
                return cover;
            }
        }
    }
}
