/*
 * User info with two nested parts: userMessage holds the profile fields and type, and fansData
 * holds the fan count. All fields have getters only.
 */
package com.lorsavik.yiwei.login.bean;

/**
 * 用户信息
 */

public class UserInfoBean {

    private UserMessageBean userMessage;
    private FansDataBean fansData;

    public UserMessageBean getUserMessage() {
        return userMessage;
    }

    public FansDataBean getFansData() {
        return fansData;
    }

    /** 用户资料 type : 0 未选择身份 */
    public static class UserMessageBean {
        private String nickname;
        private String headPortrait;
        private String label;
        /**
         * A long; callers turn it into a string with String.valueOf before storing it.
         */
        private long userId;
        private int type;
        /**
         * Typed as Object, so its structure is not fixed by this class.
         */
        private Object organization;

        public String getNickname() {
            return nickname;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getLabel() {
            return label;
        }

        public long getUserId() {
            return userId;
        }

        public int getType() {
            return type;
        }

        public Object getOrganization() {
            return organization;
        }
    }

    /** 粉丝 */
    public static class FansDataBean {
        private int fans;

        public int getFans() {
            return fans;
        }
    }
}
