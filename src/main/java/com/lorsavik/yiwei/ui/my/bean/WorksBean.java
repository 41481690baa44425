/*
 * Holds a works page: one ArtworkListBean page of artworks plus a list of folders, where each
 * folder carries its own artworks, and lets the whole object move between Android components
 * through a Parcel. writeToParcel writes artworkList first and foldersList second, and the Parcel
 * constructor reads them back in that same order, so the two must always change together. The
 * artwork page crosses as a nested Parcelable that carries only pageNum and total, while folders
 * and their artworks cross as Java-serialized values. Every other member is a plain getter or
 * setter with no checks.
 */
package com.lorsavik.yiwei.ui.my.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 作品
 */

public class WorksBean implements Parcelable {

    /**
     * Written and read first. It may be null: writeParcelable records a null marker, and the
     * reader then gets null back.
     */
    private ArtworkListBean artworkList;
    /**
     * Written second with writeList, so each element must be a type Parcel.writeValue can marshal;
     * FoldersListBean qualifies as a Serializable.
     */
    private List<FoldersListBean> foldersList;

    public ArtworkListBean getArtworkList() {
        return artworkList;
    }

    public void setArtworkList(ArtworkListBean artworkList) {
        this.artworkList = artworkList;
    }

    public List<FoldersListBean> getFoldersList() {
        return foldersList;
    }

    /**
     * Stores the caller's list as is; writeToParcel writes whatever the list holds at the moment
     * of parceling.
     */
    public void setFoldersList(List<FoldersListBean> foldersList) {
        this.foldersList = foldersList;
    }

    /**
     * Returns 0 because no field holds a file descriptor; ArtworkListBean does the same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is part of the format: artworkList first, then foldersList, mirroring the
        // Parcel constructor. Changing one side alone makes the reader interpret the bytes as the
        // wrong field.
        dest.writeParcelable(this.artworkList, flags);
        // Each folder goes through Java serialization of its whole object graph, including
        // artworkShareList and every ArtworkShareListBean in it.
        dest.writeList(this.foldersList);
    }

    /**
     * No-arg constructor for code that fills the bean through setters; both fields start null.
     */
    public WorksBean() {
    }

    /**
     * Rebuilds a WorksBean from bytes written by writeToParcel. It is protected, so code outside
     * this package and its subclasses reaches it through CREATOR.
     */
    protected WorksBean(Parcel in) {
        // The class loader of ArtworkListBean lets the Parcel resolve the nested class by name
        // when it rebuilds the page.
        this.artworkList = in.readParcelable(ArtworkListBean.class.getClassLoader());
        // A fresh ArrayList is created first because readList adds into an existing list rather
        // than returning one, so foldersList is never null after this constructor.
        this.foldersList = new ArrayList<FoldersListBean>();
        in.readList(this.foldersList, FoldersListBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field named CREATOR by reflection when unparceling a
     * WorksBean; renaming or removing it makes reading fail.
     */
    public static final Parcelable.Creator<WorksBean> CREATOR = new Parcelable.Creator<WorksBean>() {
        @Override
        public WorksBean createFromParcel(Parcel source) {
            return new WorksBean(source);
        }

        @Override
        public WorksBean[] newArray(int size) {
            // Allocates an array of the requested size with every slot null, for Parcel code that
            // reads arrays of WorksBean.
            return new WorksBean[size];
        }
    };

    /**
     * One page of artworks: pageNum and total describe the paging, and list holds the items. Its
     * only constructor takes a Parcel, so code outside this package gets instances from CREATOR.
     */
    public static class ArtworkListBean implements Parcelable {

        private int pageNum;
        private int total;
        private List<ListBean> list;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }


        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * list is not written by writeToParcel, so a list set here does not cross a Parcel and
         * reads null on the receiving side.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes pageNum and then total, the same two ints the Parcel constructor reads in that
         * order. ListBean is neither Parcelable nor Serializable, and list is not written.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.pageNum);
            dest.writeInt(this.total);
        }

        /**
         * Reads pageNum first and total second. Any field added to writeToParcel must also be read
         * here, at the same position.
         */
        protected ArtworkListBean(Parcel in) {
            this.pageNum = in.readInt();
            this.total = in.readInt();
        }

        /**
         * WorksBean's Parcel constructor reaches this through readParcelable to build the nested
         * page.
         */
        public static final Parcelable.Creator<ArtworkListBean> CREATOR = new Parcelable.Creator<ArtworkListBean>() {
            @Override
            public ArtworkListBean createFromParcel(Parcel source) {
                return new ArtworkListBean(source);
            }

            @Override
            public ArtworkListBean[] newArray(int size) {
                return new ArtworkListBean[size];
            }
        };

        /**
         * One artwork entry on the page. It has no parcel or serialization support, so instances
         * exist only on the side that built them.
         */
        public static class ListBean {
                private String authorName;
                private long copyright;
                private int imageWidth;
                private long publishTime;
                private int share;
                private int viewNumber;
                private String url;
                private long userId;
                private int workGiveLike;
                private String workYear;
                private String speechUrl;
                private String introduce;
                private String material;
                private String workTags;
                private int videoTime;
                private int imageHeight;
                /**
                 * workWidth and workHeight are doubles here but ints in ArtworkShareListBean, so
                 * copying across needs a cast that drops the fraction; for example, 12.7 becomes
                 * 12.
                 */
                private double workWidth;
                private double workHeight;
                /**
                 * isAuthor is an int, not a boolean; an unset value reads 0.
                 */
                private int isAuthor;
                private String cover;
                private int id;
                private int type;
                private String name;
                /**
                 * organizationUserid is a String here, whereas OpenPageBean.MyOrganizationBean
                 * stores a field of that name as an int.
                 */
                private String organizationUserid;
                private boolean inShow;//是否在展览中
                private int foldersId;
                private String foldersName;
                /**
                 * This per-item total is separate from ArtworkListBean.total, and nothing keeps
                 * the two equal.
                 */
                private int total;
                private int floadorworks;
                private List<ShowExhibitionBean> showExhibition;
                /**
                 * shareList holds Long here but Integer in ArtworkShareListBean, so one list
                 * cannot be assigned to the other without converting each element.
                 */
                private List<Long> shareList;

                public int getFloadorworks() {
                    return floadorworks;
                }

                public void setFloadorworks(int floadorworks) {
                    this.floadorworks = floadorworks;
                }

                public int getTotal() {
                    return total;
                }

                public void setTotal(int total) {
                    this.total = total;
                }

                public String getFoldersName() {
                    return foldersName;
                }

                public void setFoldersName(String foldersName) {
                    this.foldersName = foldersName;
                }

                public boolean isInShow() {
                    return inShow;
                }

                public void setInShow(boolean inShow) {
                    this.inShow = inShow;
                }

                public int getFoldersId() {
                    return foldersId;
                }

                public void setFoldersId(int foldersId) {
                    this.foldersId = foldersId;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getWorkTags() {
                    return workTags;
                }

                public void setWorkTags(String workTags) {
                    this.workTags = workTags;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getImageWidth() {
                    return imageWidth;
                }

                public void setImageWidth(int imageWidth) {
                    this.imageWidth = imageWidth;
                }

                public long getPublishTime() {
                    return publishTime;
                }

                public void setPublishTime(long publishTime) {
                    this.publishTime = publishTime;
                }

                public long getUserId() {
                    return userId;
                }

                public void setUserId(long userId) {
                    this.userId = userId;
                }

                public String getOrganizationUserid() {
                    return organizationUserid;
                }

                public void setOrganizationUserid(String organizationUserid) {
                    this.organizationUserid = organizationUserid;
                }

                public long getCopyright() {
                    return copyright;
                }

                public void setCopyright(long copyright) {
                    this.copyright = copyright;
                }

                public String getMaterial() {
                    return material;
                }

                public void setMaterial(String material) {
                    this.material = material;
                }

                public String getWorkYear() {
                    return workYear;
                }

                public void setWorkYear(String workYear) {
                    this.workYear = workYear;
                }

                public String getIntroduce() {
                    return introduce;
                }

                public void setIntroduce(String introduce) {
                    this.introduce = introduce;
                }

                public double getWorkWidth() {
                    return workWidth;
                }

                public void setWorkWidth(double workWidth) {
                    this.workWidth = workWidth;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public double getWorkHeight() {
                    return workHeight;
                }

                public void setWorkHeight(double workHeight) {
                    this.workHeight = workHeight;
                }

                public int getIsAuthor() {
                    return isAuthor;
                }

                public void setIsAuthor(int isAuthor) {
                    this.isAuthor = isAuthor;
                }

                public int getImageHeight() {
                    return imageHeight;
                }

                public void setImageHeight(int imageHeight) {
                    this.imageHeight = imageHeight;
                }

                public int getWorkGiveLike() {
                    return workGiveLike;
                }

                public void setWorkGiveLike(int workGiveLike) {
                    this.workGiveLike = workGiveLike;
                }

                public String getCover() {
                    return cover;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public String getSpeechUrl() {
                    return speechUrl;
                }

                public void setSpeechUrl(String speechUrl) {
                    this.speechUrl = speechUrl;
                }

                public int getVideoTime() {
                    return videoTime;
                }

                public void setVideoTime(int videoTime) {
                    this.videoTime = videoTime;
                }

                public int getShare() {
                    return share;
                }

                public void setShare(int share) {
                    this.share = share;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getAuthorName() {
                    return authorName;
                }

                public void setAuthorName(String authorName) {
                    this.authorName = authorName;
                }

                public int getViewNumber() {
                    return viewNumber;
                }

                public void setViewNumber(int viewNumber) {
                    this.viewNumber = viewNumber;
                }

                public List<ShowExhibitionBean> getShowExhibition() {
                    return showExhibition;
                }

                public void setShowExhibition(List<ShowExhibitionBean> showExhibition) {
                    this.showExhibition = showExhibition;
                }

                public List<Long> getShareList() {
                    return shareList;
                }

                public void setShareList(List<Long> shareList) {
                    this.shareList = shareList;
                }

            /**
             * Exhibition record under ListBean with only cover, id and name; like ListBean, it has
             * no parcel support.
             */
            public static class ShowExhibitionBean {

                private String cover;
                private int id;
                private String name;

                public String getCover() {
                    return cover;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }


        }
  }

    /**
     * One folder in foldersList. Its fields are plain values and a nested list, and the parent
     * writes it with Parcel.writeList, as a Serializable.
     */
    public static class FoldersListBean implements Serializable {

        /**
         * No serialVersionUID is declared, so the JVM derives one from this class's shape; that
         * matters only if a serialized copy outlives a change to these fields.
         */
        private String foldersName;
        private String cover;
        private long userId;
        private int type;
        private int total;
        private boolean inShow;
        private int foldersId;
        /**
         * Serialized along with the folder, so both the list implementation and each element must
         * be Serializable. An ArrayList of ArtworkShareListBean meets this; a list type that is
         * not Serializable makes writeToParcel fail at runtime.
         */
        private List<ArtworkShareListBean> artworkShareList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getFoldersName() {
            return foldersName;
        }

        public void setFoldersName(String foldersName) {
            this.foldersName = foldersName;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public boolean isInShow() {
            return inShow;
        }

        public void setInShow(boolean inShow) {
            this.inShow = inShow;
        }




        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getFoldersId() {
            return foldersId;
        }

        public void setFoldersId(int foldersId) {
            this.foldersId = foldersId;
        }

        public List<ArtworkShareListBean> getArtworkShareList() {
            return artworkShareList;
        }

        public void setArtworkShareList(List<ArtworkShareListBean> artworkShareList) {
            this.artworkShareList = artworkShareList;
        }

        /**
         * Implements Serializable because it sits inside FoldersListBean.artworkShareList, which
         * Java serialization walks when a folder is parceled; without it, writing a folder fails
         * at runtime.
         */
        public static class ArtworkShareListBean implements Serializable {

            private String authorName;
            private int copyright;
            private int imageWidth;
            private long publishTime;
            private int share;
            private int viewNumber;
            private String url;
            private String speechUrl;
            private long userId;
            private int workGiveLike;
            private String workYear;
            private String introduce;
            private String material;
            private String workTags;
            private int videoTime;
            private int imageHeight;
            private int isAuthor;
            private String cover;
            private int id;
            private String organizationUserid;
            private int type;
            private String name;
            private int workWidth;
            private int workHeight;
            private List<Integer> shareList;
            /**
             * Declared as List<?>, so the compiler checks nothing about the elements; each element
             * still has to be Serializable for the folder to be written.
             */
            private List<?> showExhibition;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getWorkTags() {
                return workTags;
            }

            public void setWorkTags(String workTags) {
                this.workTags = workTags;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getImageWidth() {
                return imageWidth;
            }

            public void setImageWidth(int imageWidth) {
                this.imageWidth = imageWidth;
            }

            public long getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(long publishTime) {
                this.publishTime = publishTime;
            }

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public String getOrganizationUserid() {
                return organizationUserid;
            }

            public void setOrganizationUserid(String organizationUserid) {
                this.organizationUserid = organizationUserid;
            }

            public int getCopyright() {
                return copyright;
            }

            public void setCopyright(int copyright) {
                this.copyright = copyright;
            }

            public String getMaterial() {
                return material;
            }

            public void setMaterial(String material) {
                this.material = material;
            }

            public String getWorkYear() {
                return workYear;
            }

            public void setWorkYear(String workYear) {
                this.workYear = workYear;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public int getWorkWidth() {
                return workWidth;
            }

            public void setWorkWidth(int workWidth) {
                this.workWidth = workWidth;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getWorkHeight() {
                return workHeight;
            }

            public void setWorkHeight(int workHeight) {
                this.workHeight = workHeight;
            }

            public int getIsAuthor() {
                return isAuthor;
            }

            public void setIsAuthor(int isAuthor) {
                this.isAuthor = isAuthor;
            }

            public int getImageHeight() {
                return imageHeight;
            }

            public void setImageHeight(int imageHeight) {
                this.imageHeight = imageHeight;
            }

            public int getWorkGiveLike() {
                return workGiveLike;
            }

            public void setWorkGiveLike(int workGiveLike) {
                this.workGiveLike = workGiveLike;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getSpeechUrl() {
                return speechUrl;
            }

            public void setSpeechUrl(String speechUrl) {
                this.speechUrl = speechUrl;
            }

            public int getVideoTime() {
                return videoTime;
            }

            public void setVideoTime(int videoTime) {
                this.videoTime = videoTime;
            }

            public int getShare() {
                return share;
            }

            public void setShare(int share) {
                this.share = share;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getAuthorName() {
                return authorName;
            }

            public void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            public int getViewNumber() {
                return viewNumber;
            }

            public void setViewNumber(int viewNumber) {
                this.viewNumber = viewNumber;
            }

            public List<?> getShowExhibition() {
                return showExhibition;
            }

            /**
             * Accepts a list of any element type; whether it can be serialized is only tested when
             * the enclosing WorksBean is parceled.
             */
            public void setShowExhibition(List<?> showExhibition) {
                this.showExhibition = showExhibition;
            }

            public List<Integer> getShareList() {
                return shareList;
            }

            /**
             * Stores the caller's reference, so later edits to that list show up here and in any
             * later serialization.
             */
            public void setShareList(List<Integer> shareList) {
                this.shareList = shareList;
            }
        }
    }
}
