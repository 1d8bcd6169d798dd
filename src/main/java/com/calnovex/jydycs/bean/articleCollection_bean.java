package com.calnovex.jydycs.bean;

/**
 * 文章收藏: is_del is 0 when the article was just taken out of the collection.
 */
public class articleCollection_bean extends BaseResult<articleCollection_bean.Data> {

    public static class Data {
        private int is_del;

        public int getIs_del() {
            return is_del;
        }
    }
}
