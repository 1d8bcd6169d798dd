package com.calnovex.jydycs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 文章列表: the hot articles, and the user's collection.
 */
public class hotArtList_result extends BaseResult<List<hotArtList_result.Data>> {

    public static class Data implements Serializable {
        public int id;
        public String title;
        public int readNum;
        public String[] thumbnail;
    }
}
