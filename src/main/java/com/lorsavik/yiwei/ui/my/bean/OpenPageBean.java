/*
 * Holds the data for a user's opened profile page: identity and display strings, integer fields
 * such as showTraffic and releaseArtShow, visit, fan and follow counters, and the user's
 * organizations, each as a MyOrganizationBean. It only stores values. Each getter returns the
 * field as last set, and no member derives, checks or clamps anything. So unset numbers read 0,
 * unset flags read false, and unset strings and the list read null.
 */
package com.lorsavik.yiwei.ui.my.bean;

import java.util.List;

/**
 * 打开页面的数据
 */

public class OpenPageBean {
    /**
     * countries 机构国家
     * provinces 机构省份
     * owner : 是否本人
     */
    private String personalityUrl;
    private String nickName;
    private String headPortrait;
    /**
     * The user id is a long, while MyOrganizationBean.organizationUserid is an int, so comparing
     * them widens the int; an id beyond the int range can never equal an organizationUserid.
     */
    private long id;
    private String introduce;
    private String city;
    /**
     * showTraffic, traffic, todayTraffic and todayTrafficOpenPage are four separate ints; setting
     * one never updates another, so a screen that shows several of them must fill each one itself.
     */
    private int showTraffic;
    private String userDescribe;
    private int traffic;
    /**
     * type is a bare int with no named constants in this class, so whoever sets it decides which
     * values it may hold.
     */
    private int type;
    private String countries;
    private String provinces;
    /**
     * releaseArtShow, giveLikeArtShow and collectionArtShow are ints, not booleans, so callers
     * compare them against a number; an unset one reads 0.
     */
    private int releaseArtShow;
    private int giveLikeArtShow;
    private int collectionArtShow;
    private String background;
    private String label;
    /**
     * Reads false until setOwner is called with true, because that is the default for an unset
     * boolean field.
     */
    private boolean owner;
    /**
     * organizationCount is stored on its own and is never checked against myOrganization.size(),
     * so the two can disagree, for example a count of 3 next to a null or empty list.
     */
    private int organizationCount;
    private boolean focusType;
    private int todayTraffic;
    private int fans;
    private int focus;
    private int todayTrafficOpenPage;
    /**
     * Stays null until setMyOrganization runs, so code that iterates it must check for null first.
     */
    private List<MyOrganizationBean> myOrganization;

    public int getTodayTraffic() {
        return todayTraffic;
    }

    public void setTodayTraffic(int todayTraffic) {
        this.todayTraffic = todayTraffic;
    }

    public String getProvinces() {
        return provinces;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public boolean isFocusType() {
        return focusType;
    }

    public void setFocusType(boolean focusType) {
        this.focusType = focusType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrganizationCount() {
        return organizationCount;
    }

    public void setOrganizationCount(int organizationCount) {
        this.organizationCount = organizationCount;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getGiveLikeArtShow() {
        return giveLikeArtShow;
    }

    public void setGiveLikeArtShow(int giveLikeArtShow) {
        this.giveLikeArtShow = giveLikeArtShow;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCollectionArtShow() {
        return collectionArtShow;
    }

    public void setCollectionArtShow(int collectionArtShow) {
        this.collectionArtShow = collectionArtShow;
    }

    public boolean isOwner() {
        return owner;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public String getPersonalityUrl() {
        return personalityUrl;
    }

    public void setPersonalityUrl(String personalityUrl) {
        this.personalityUrl = personalityUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getReleaseArtShow() {
        return releaseArtShow;
    }

    public void setReleaseArtShow(int releaseArtShow) {
        this.releaseArtShow = releaseArtShow;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getShowTraffic() {
        return showTraffic;
    }

    public void setShowTraffic(int showTraffic) {
        this.showTraffic = showTraffic;
    }

    public String getUserDescribe() {
        return userDescribe;
    }

    public void setUserDescribe(String userDescribe) {
        this.userDescribe = userDescribe;
    }

    public String getCountries() {
        return countries;
    }

    public void setCountries(String countries) {
        this.countries = countries;
    }

    public int getTraffic() {
        return traffic;
    }

    public void setTraffic(int traffic) {
        this.traffic = traffic;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public int getTodayTrafficOpenPage() {
        return todayTrafficOpenPage;
    }

    public void setTodayTrafficOpenPage(int todayTrafficOpenPage) {
        this.todayTrafficOpenPage = todayTrafficOpenPage;
    }

    public List<MyOrganizationBean> getMyOrganization() {
        return myOrganization;
    }

    /**
     * Keeps the caller's list reference as given, so later changes the caller makes to that list
     * show through getMyOrganization.
     */
    public void setMyOrganization(List<MyOrganizationBean> myOrganization) {
        this.myOrganization = myOrganization;
    }

    /**
     * Static nested, so an instance holds no link to an OpenPageBean and can be created and kept
     * on its own.
     */
    public static class MyOrganizationBean {
        private String headPortrait;
        private String nickName;
        private int organizationUserid;
        private int showViewSum;
        /**
         * id is a long while organizationUserid is an int; the two are stored separately and
         * nothing here relates one to the other.
         */
        private long id;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getOrganizationUserid() {
            return organizationUserid;
        }

        public void setOrganizationUserid(int organizationUserid) {
            this.organizationUserid = organizationUserid;
        }

        public int getShowViewSum() {
            return showViewSum;
        }

        public void setShowViewSum(int showViewSum) {
            this.showViewSum = showViewSum;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }
    }
}
