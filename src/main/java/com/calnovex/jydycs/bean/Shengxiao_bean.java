/*
 * Parses a reply whose data is one DataBean of four strings read through getters; the class never
 * assigns them, so any the reply omits stay null.
 */
package com.calnovex.jydycs.bean;

import java.io.Serializable;

/**
 * 生肖配对: the two signs and their match
 */
public class Shengxiao_bean extends BaseResult<Shengxiao_bean.DataBean> {

    public static class DataBean implements Serializable {
        private String t1;
        private String t2;
        private String shorttxt;
        private String content;

        public String getT1() {
            return t1;
        }

        public String getT2() {
            return t2;
        }

        public String getShorttxt() {
            return shorttxt;
        }

        public String getContent() {
            return content;
        }
    }
}
