/*
 * Holds a user's profile introduction: user type, an HTML description, a contact string, and lists
 * of publications, awards and organisations, each a small nested record. All fields are read-only
 * to callers.
 */
package com.lorsavik.yiwei.ui.my.bean;

import java.util.List;

/**
 * 个人简介
 */

public class MyIntroductionBean {
    /**
     * describe : 简介 html
     * contact : 联系方式 json 字符串 {phone, address, landline}
     */
    private int userType;
    private String describe;
    /**
     * Stays a raw string. Callers must parse the JSON themselves, and nothing here checks that it
     * is valid.
     */
    private String contact;
    /**
     * The three lists are independent of each other, and each stays null if the source omits it.
     */
    private List<PublicationsListBean> publicationsList;
    private List<AwardListBean> awardList;
    private List<OrganizationListBean> organizationList;

    public int getUserType() {
        return userType;
    }

    public String getDescribe() {
        return describe;
    }

    public String getContact() {
        return contact;
    }

    public List<PublicationsListBean> getPublicationsList() {
        return publicationsList;
    }

    public List<AwardListBean> getAwardList() {
        return awardList;
    }

    public List<OrganizationListBean> getOrganizationList() {
        return organizationList;
    }

    /** 出版物 */
    public static class PublicationsListBean {
        private String name;
        private String cover;
        private String introduction;

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getIntroduction() {
            return introduction;
        }
    }

    /** 获奖 */
    public static class AwardListBean {
        /**
         * A string, not a number, so no numeric range or sort order is enforced here.
         */
        private String awardYear;
        private String content;

        public String getAwardYear() {
            return awardYear;
        }

        public String getContent() {
            return content;
        }
    }

    /** 所属机构 */
    public static class OrganizationListBean {
        private long id;
        private int type;
        private String nickName;
        private String headPortrait;

        public long getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }
    }
}
