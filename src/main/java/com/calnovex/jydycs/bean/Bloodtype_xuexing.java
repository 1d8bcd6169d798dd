/*
 * Parses a reply whose data is a single DataBean whose title and content are read only through
 * getters, since there are no setters.
 */
package com.calnovex.jydycs.bean;

import java.io.Serializable;

/**
 * 血型配对
 */
public class Bloodtype_xuexing extends BaseResult<Bloodtype_xuexing.DataBean> {

    public static class DataBean implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
