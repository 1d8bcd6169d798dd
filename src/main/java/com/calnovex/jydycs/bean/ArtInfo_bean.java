package com.calnovex.jydycs.bean;

import java.io.Serializable;

/**
 * 文章详情
 */
public class ArtInfo_bean extends BaseResult<ArtInfo_bean.Data> {

    public static class Data implements Serializable {
        public int id;
        public String title;
        public String content_url;
        /**
         * "1" when the user has collected the article.
         */
        public String is_col;
    }
}
