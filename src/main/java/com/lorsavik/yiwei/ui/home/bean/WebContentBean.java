/*
 * Holds a nested, mutable record of an exhibition-style item with no behaviour of its own. A
 * top-level object carries author fields, a user block, a list of hall entries and one detail
 * block, which itself carries two lists of state entries. Every method reads or writes exactly one
 * field, with no validation, copying or derived values, so data goes in through setters and comes
 * out of getters unchanged. Values with the same name, such as authorName or userType, exist
 * separately at several levels and are never kept in step. Calls may come in any order.
 */
package com.lorsavik.yiwei.ui.home.bean;

import java.util.List;

/**
 * Fields start at Java defaults until set. References are null and primitives are 0 or false, so a
 * new or partly filled instance returns null from getDetail, getUsermassage and getExhibitionHall,
 * and callers must check before dereferencing. No equals or hashCode override exists here, so two
 * instances with identical field values still compare unequal with equals.
 */
public class WebContentBean {

    private DetailBean detail;
    /**
     * Stored apart from DetailBean.focusState. Changing one never updates the other, so code that
     * toggles a follow state has to choose which copy it reads and writes.
     */
    private boolean focusType;
    private int authorType;
    /**
     * setExhibitionHall stores the caller's list reference and getExhibitionHall returns that same
     * object without copying, so adding or removing entries on either side changes what this bean
     * reports. A null list is kept as null, not replaced by an empty list.
     */
    private List<ExhibitionHallBean> exhibitionHall;
    private String authorAvatar;
    private String authorName;
    /**
     * The field name already starts with "is", so its accessors are isIsHelpExhibition and
     * setIsHelpExhibition; no isHelpExhibition() method exists.
     */
    private boolean isHelpExhibition;
    /**
     * Kept independently of DetailBean.userType and UserMassageBean.userTyep. Nothing here copies
     * one into another, so each must be set on its own.
     */
    private int userType;
    /**
     * The field is userMassage, but its accessors are spelled getUsermassage and setUsermassage
     * with a lower-case m. Accessor-based property lookup, which lower-cases the first letter
     * after "get", yields "usermassage", while field-based lookup sees "userMassage". Renaming
     * either side changes which name a name-matching tool finds.
     */
    private UserMassageBean userMassage;
    /**
     * Returns the stored reference, not a copy, so setters called on the result change this bean's
     * user block directly.
     */
    public UserMassageBean getUsermassage() {
        return userMassage;
    }

    public void setUsermassage(UserMassageBean usermassage) {
        this.userMassage = usermassage;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public boolean isFocusType() {
        return focusType;
    }

    public void setFocusType(boolean focusType) {
        this.focusType = focusType;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public int getAuthorType() {
        return authorType;
    }

    public void setAuthorType(int authorType) {
        this.authorType = authorType;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean isIsHelpExhibition() {
        return isHelpExhibition;
    }

    public void setIsHelpExhibition(boolean isHelpExhibition) {
        this.isHelpExhibition = isHelpExhibition;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public List<ExhibitionHallBean> getExhibitionHall() {
        return exhibitionHall;
    }

    public void setExhibitionHall(List<ExhibitionHallBean> exhibitionHall) {
        this.exhibitionHall = exhibitionHall;
    }

    /**
     * Static nested, so it can be created without an outer WebContentBean and holds no reference
     * to one. artistId and owner are long while id, exhibitionId and hallId are int, so a value
     * such as 3000000000 fits in the first pair but cannot be held by the second.
     */
    public static class DetailBean {

        private long artistId;
        private String artistName;
        private String artworkAuthor;
        /**
         * artworkCount, collectionNumber, commentsCountNumber, giveLike and viewNumber are plain
         * ints with no bounds check. Setters accept negative numbers, and adding 1 to 2147483647
         * wraps to -2147483648.
         */
        private int artworkCount;
        private String authorName;
        private int collectionNumber;
        /**
         * collectionType and giveLikeType are flags kept apart from the counts collectionNumber
         * and giveLike. Toggling a flag does not change its count, so code that likes or collects
         * must update both.
         */
        private boolean collectionType;
        private int commentsCountNumber;
        private String cover;
        /**
         * creationTime, releaseTime, endTime, showStartTime and showEndTime are longs with no
         * ordering check. Nothing stops an end before a start, so a duration computed as
         * showEndTime - showStartTime can be negative: 1000 - 5000 gives -4000.
         */
        private long creationTime;
        private String curators;
        private int custom;
        private String director;
        private long endTime;
        private int exhibitionId;
        private int giveLike;
        private boolean giveLikeType;
        private int hallId;
        private String host;
        private int id;
        private String introduce;
        /**
         * isAuthor and isShare are ints rather than booleans, so any int is stored as given.
         * Readers comparing against a specific value decide for themselves what counts as true.
         */
        private int isAuthor;
        private int isShare;
        private String name;
        private long owner;
        private String personalityUrl;
        private String productCode;
        private long releaseTime;
        private String showAddress;
        private long showEndTime;
        private long showStartTime;
        private int sort;
        private String speechUrl;
        /**
         * Typed Object, unlike the long time fields around it and the String startTime in
         * ExhibitionHallBean. It holds whatever the filling code supplies, possibly null, so
         * readers must test its runtime type with instanceof before casting.
         */
        private Object startTime;
        private int state;
        private String userHeadPortrait;
        private String userName;
        private int userType;
        private int viewNumber;
        private boolean focusState;

        /**
         * Both state lists stay null until set and are stored and returned by reference. Their
         * element types differ only in the type of number.
         */
        private List<ArtShowStateListBean> artShowStateList;

        private List<ArtShowStateStartListBean> artShowStateStartList;

        public int getGiveLike() {
            return giveLike;
        }

        public void setGiveLike(int giveLike) {
            this.giveLike = giveLike;
        }

        public int getViewNumber() {
            return viewNumber;
        }

        public void setViewNumber(int viewNumber) {
            this.viewNumber = viewNumber;
        }

        public int getIsShare() {
            return isShare;
        }

        public void setIsShare(int isShare) {
            this.isShare = isShare;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public long getArtistId() {
            return artistId;
        }

        public void setArtistId(long artistId) {
            this.artistId = artistId;
        }

        public int getHallId() {
            return hallId;
        }

        public void setHallId(int hallId) {
            this.hallId = hallId;
        }

        public int getCustom() {
            return custom;
        }

        public void setCustom(int custom) {
            this.custom = custom;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getCurators() {
            return curators;
        }

        public void setCurators(String curators) {
            this.curators = curators;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getArtworkCount() {
            return artworkCount;
        }

        public void setArtworkCount(int artworkCount) {
            this.artworkCount = artworkCount;
        }

        /**
         * Returns the raw Object. Casting it without a type check throws ClassCastException when
         * the stored value has another type.
         */
        public Object getStartTime() {
            return startTime;
        }

        public void setStartTime(Object startTime) {
            this.startTime = startTime;
        }

        public int getIsAuthor() {
            return isAuthor;
        }

        public void setIsAuthor(int isAuthor) {
            this.isAuthor = isAuthor;
        }

        public long getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(long creationTime) {
            this.creationTime = creationTime;
        }

        public long getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(long releaseTime) {
            this.releaseTime = releaseTime;
        }

        public long getShowEndTime() {
            return showEndTime;
        }

        public void setShowEndTime(long showEndTime) {
            this.showEndTime = showEndTime;
        }

        public String getPersonalityUrl() {
            return personalityUrl;
        }

        public void setPersonalityUrl(String personalityUrl) {
            this.personalityUrl = personalityUrl;
        }

        public int getExhibitionId() {
            return exhibitionId;
        }

        public void setExhibitionId(int exhibitionId) {
            this.exhibitionId = exhibitionId;
        }

        public boolean isGiveLikeType() {
            return giveLikeType;
        }

        public void setGiveLikeType(boolean giveLikeType) {
            this.giveLikeType = giveLikeType;
        }

        public int getCommentsCountNumber() {
            return commentsCountNumber;
        }

        public void setCommentsCountNumber(int commentsCountNumber) {
            this.commentsCountNumber = commentsCountNumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isFocusState() {
            return focusState;
        }

        public void setFocusState(boolean focusState) {
            this.focusState = focusState;
        }


        public int getCollectionNumber() {
            return collectionNumber;
        }

        public void setCollectionNumber(int collectionNumber) {
            this.collectionNumber = collectionNumber;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getUserHeadPortrait() {
            return userHeadPortrait;
        }

        public void setUserHeadPortrait(String userHeadPortrait) {
            this.userHeadPortrait = userHeadPortrait;
        }

        public long getOwner() {
            return owner;
        }

        public void setOwner(long owner) {
            this.owner = owner;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getSpeechUrl() {
            return speechUrl;
        }

        public void setSpeechUrl(String speechUrl) {
            this.speechUrl = speechUrl;
        }

        public String getArtistName() {
            return artistName;
        }

        public void setArtistName(String artistName) {
            this.artistName = artistName;
        }

        public boolean isCollectionType() {
            return collectionType;
        }

        public void setCollectionType(boolean collectionType) {
            this.collectionType = collectionType;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public long getShowStartTime() {
            return showStartTime;
        }

        public void setShowStartTime(long showStartTime) {
            this.showStartTime = showStartTime;
        }

        public String getArtworkAuthor() {
            return artworkAuthor;
        }

        public void setArtworkAuthor(String artworkAuthor) {
            this.artworkAuthor = artworkAuthor;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getDirector() {
            return director;
        }

        public void setDirector(String director) {
            this.director = director;
        }

        public String getShowAddress() {
            return showAddress;
        }

        public void setShowAddress(String showAddress) {
            this.showAddress = showAddress;
        }

        /**
         * Returns the live list. Sorting or filtering it in place reorders the data seen by every
         * other holder of this bean.
         */
        public List<ArtShowStateListBean> getArtShowStateList() {
            return artShowStateList;
        }

        public void setArtShowStateList(List<ArtShowStateListBean> artShowStateList) {
            this.artShowStateList = artShowStateList;
        }


        public List<ArtShowStateStartListBean> getArtShowStateStartList() {
            return artShowStateStartList;
        }

        public void setArtShowStateStartList(List<ArtShowStateStartListBean> artShowStateStartList) {
            this.artShowStateStartList = artShowStateStartList;
        }

        /**
         * Its fields are declared below the first accessors. Java resolves field names across the
         * whole class body, so this order is legal and changes nothing.
         */
        public static class ArtShowStateListBean {

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            private String name;
            private int state;
            private int id;
            private int modelId;
            /**
             * Typed Object here but int in ArtShowStateStartListBean. It therefore starts as null
             * instead of 0, and casting a null value to Integer and unboxing it throws
             * NullPointerException when copying between the two types.
             */
            private Object number;
            private int exhibitionId;

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getModelId() {
                return modelId;
            }

            public void setModelId(int modelId) {
                this.modelId = modelId;
            }

            /**
             * Returns whatever object was stored. Callers needing a number must check instanceof
             * Number before calling intValue.
             */
            public Object getNumber() {
                return number;
            }

            public void setNumber(Object number) {
                this.number = number;
            }

            public int getExhibitionId() {
                return exhibitionId;
            }

            public void setExhibitionId(int exhibitionId) {
                this.exhibitionId = exhibitionId;
            }
        }

        /**
         * Has the same fields as ArtShowStateListBean except that number is a primitive int. That
         * int defaults to 0 when never set, so a 0 cannot be told apart from an unset value.
         */
        public static class ArtShowStateStartListBean {

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            private String name;
            private int state;
            private int id;
            private int modelId;
            private int number;
            private int exhibitionId;

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getModelId() {
                return modelId;
            }

            public void setModelId(int modelId) {
                this.modelId = modelId;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public int getExhibitionId() {
                return exhibitionId;
            }

            public void setExhibitionId(int exhibitionId) {
                this.exhibitionId = exhibitionId;
            }
        }
    }

    /**
     * Holds userId as a long and the user type under the spelling userTyep. getUserTyep and
     * setUserTyep are the only accessors for the type value, so any name-based mapping has to use
     * that spelling.
     */
    public static class UserMassageBean {

        private long userId;
        private int userTyep;

        public int getUserTyep() {
            return userTyep;
        }

        public void setUserTyep(int userTyep) {
            this.userTyep = userTyep;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public long getUserId() {
            return userId;
        }
    }

    /**
     * Static nested and independent of DetailBean, so values are never shared between a hall entry
     * and the detail block. It repeats many of DetailBean's fields but types startTime as a
     * String. It adds collectionCount and select, and has no focus flag, like or collection flags,
     * comment count or state lists.
     */
    public static class ExhibitionHallBean {
        private String authorName;
        private int collectionCount;
        private String artistName;
        private String cover;
        private int artworkCount;
        private long endTime;
        private int exhibitionId;
        private String name;
        private long releaseTime;
        private String director;
        private String host;
        /**
         * collectionCount and collectionNumber are two separate ints. Setting one leaves the other
         * unchanged, so readers must pick one consistently.
         */
        private int collectionNumber;
        private int id;
        private String introduce;
        private String showAddress;
        private long showEndTime;
        private long showStartTime;
        /**
         * owner is long while id, exhibitionId and hallId are int, matching the widths used in
         * DetailBean. Values copied between the two classes keep their range.
         */
        private long owner;
        private int sort;
        private String speechUrl;
        private long creationTime;
        private int isAuthor;
        private int custom;
        private String curators;
        private int state;
        /**
         * A String here, while DetailBean keeps startTime as an Object. Converting that Object
         * with String.valueOf turns a null into the four-character text "null" rather than a null
         * reference.
         */
        private String startTime;
        private int hallId;
        private int isShare;
        /**
         * An int with no range check, never changed by the bean itself. Setting it on one entry of
         * the exhibitionHall list leaves every other entry's value as it was.
         */
        private int select;

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }

        public int getGiveLike() {
            return giveLike;
        }

        public void setGiveLike(int giveLike) {
            this.giveLike = giveLike;
        }

        public int getViewNumber() {
            return viewNumber;
        }

        public void setViewNumber(int viewNumber) {
            this.viewNumber = viewNumber;
        }

        /**
         * Declared after their accessors, which Java allows. Moving these lines has no effect on
         * behaviour.
         */
        private int giveLike;
        private int viewNumber;

        public int getIsShare() {
            return isShare;
        }

        public void setIsShare(int isShare) {
            this.isShare = isShare;
        }

        public int getHallId() {
            return hallId;
        }

        public void setHallId(int hallId) {
            this.hallId = hallId;
        }

        public int getCustom() {
            return custom;
        }

        public void setCustom(int custom) {
            this.custom = custom;
        }

        public String getCurators() {
            return curators;
        }

        public void setCurators(String curators) {
            this.curators = curators;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getArtworkCount() {
            return artworkCount;
        }

        public void setArtworkCount(int artworkCount) {
            this.artworkCount = artworkCount;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getIsAuthor() {
            return isAuthor;
        }

        public void setIsAuthor(int isAuthor) {
            this.isAuthor = isAuthor;
        }

        public long getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(long creationTime) {
            this.creationTime = creationTime;
        }

        public long getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(long releaseTime) {
            this.releaseTime = releaseTime;
        }

        public long getShowEndTime() {
            return showEndTime;
        }

        public void setShowEndTime(long showEndTime) {
            this.showEndTime = showEndTime;
        }

        public int getExhibitionId() {
            return exhibitionId;
        }

        public void setExhibitionId(int exhibitionId) {
            this.exhibitionId = exhibitionId;
        }

        public String getArtistName() {
            return artistName;
        }

        public void setArtistName(String artistName) {
            this.artistName = artistName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCollectionCount() {
            return collectionCount;
        }

        public void setCollectionCount(int collectionCount) {
            this.collectionCount = collectionCount;
        }

        public int getCollectionNumber() {
            return collectionNumber;
        }

        public void setCollectionNumber(int collectionNumber) {
            this.collectionNumber = collectionNumber;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public long getOwner() {
            return owner;
        }

        public void setOwner(long owner) {
            this.owner = owner;
        }

        public String getSpeechUrl() {
            return speechUrl;
        }

        public void setSpeechUrl(String speechUrl) {
            this.speechUrl = speechUrl;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public long getShowStartTime() {
            return showStartTime;
        }

        public void setShowStartTime(long showStartTime) {
            this.showStartTime = showStartTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getDirector() {
            return director;
        }

        public void setDirector(String director) {
            this.director = director;
        }

        public String getShowAddress() {
            return showAddress;
        }

        public void setShowAddress(String showAddress) {
            this.showAddress = showAddress;
        }
    }
}
