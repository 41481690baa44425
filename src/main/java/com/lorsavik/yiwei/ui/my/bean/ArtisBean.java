/*
 * Holds an organisation's artists. Each artist has a focus id, nickname, avatar, user type, a
 * membership record with a state code, and a list of cover images. All fields are read-only to
 * callers.
 */
package com.lorsavik.yiwei.ui.my.bean;

import java.util.List;

/**
 * 机构的艺术家
 */

public class ArtisBean {

    private List<ArtistListBean> artistList;

    public List<ArtistListBean> getArtistList() {
        return artistList;
    }

    public static class ArtistListBean {
        /**
         * A long, like the focus ids in the other user beans.
         */
        private long focusId;
        private String nickName;
        private String headPortrait;
        private int userType;
        /**
         * Null when the source omits it, since nothing here sets a default; check it before
         * calling getState.
         */
        private OrganizationBean organization;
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

        public OrganizationBean getOrganization() {
            return organization;
        }

        public List<ShowListBean> getShowList() {
            return showList;
        }

        /** state : 1 未邀请 3 已入驻 其他 待确认 */
        public static class OrganizationBean {
            private int state;

            public int getState() {
                return state;
            }
        }

        public static class ShowListBean {
            private String cover;

            public String getCover() {
                return cover;
            }
        }
    }
}
