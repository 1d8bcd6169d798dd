/*
 * Parses a reply whose data wraps the rows one level down, so callers reach them through
 * getData().getList().
 */
package com.calnovex.jydycs.bean;

import java.util.List;

/**
 * One page of a category's articles.
 */
public class cateArtList_bean extends BaseResult<cateArtList_bean.DataBean> {

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String title;
            private int readNum;
            /**
             * thumbnail is a List of strings here, while hotArtList_result.Data declares the same
             * field as an array.
             */
            private List<String> thumbnail;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getReadNum() {
                return readNum;
            }

            public List<String> getThumbnail() {
                return thumbnail;
            }
        }
    }
}
