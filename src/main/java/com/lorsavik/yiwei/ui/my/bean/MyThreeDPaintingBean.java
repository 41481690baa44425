/*
 * Holds the user's own 3D exhibitions. Each item carries a name, introduction, cover, like and
 * view counts, publishing and state codes, and a list of halls. Each hall repeats the name, cover,
 * counts and custom code, and has a list of its own. Everything is read-only to callers.
 */
package com.lorsavik.yiwei.ui.my.bean;

import java.util.List;

/**
 * 我的3D画展
 */

public class MyThreeDPaintingBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** custom : 1 多展厅  isShare : 0 未发布  state : 0 已删除 */
    public static class ListBean {
        private int id;
        private String name;
        private String introduce;
        private String cover;
        private int giveLike;
        private int viewNumber;
        private int custom;
        private int isShare;
        /**
         * Separate from isShare; the two codes are independent fields.
         */
        private int state;
        private List<ExhibitionHallListBean> exhibitionHallList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getCover() {
            return cover;
        }

        public int getGiveLike() {
            return giveLike;
        }

        public int getViewNumber() {
            return viewNumber;
        }

        public int getCustom() {
            return custom;
        }

        public int getIsShare() {
            return isShare;
        }

        public int getState() {
            return state;
        }

        public List<ExhibitionHallListBean> getExhibitionHallList() {
            return exhibitionHallList;
        }

        /** 展厅 */
        public static class ExhibitionHallListBean {
            private int id;
            private String name;
            private String cover;
            private int giveLike;
            private int viewNumber;
            /**
             * The hall's own custom field, separate from the exhibition's; nothing keeps the two
             * in step.
             */
            private int custom;
            /**
             * Typed List<?>, so its elements arrive untyped and callers must check or cast them.
             * Nothing here nests a further ExhibitionHallListBean.
             */
            private List<?> exhibitionHallList;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public int getGiveLike() {
                return giveLike;
            }

            public int getViewNumber() {
                return viewNumber;
            }

            public int getCustom() {
                return custom;
            }

            public List<?> getExhibitionHallList() {
                return exhibitionHallList;
            }
        }
    }
}
