/*
 * Parses a reply whose data is one DataBean of nine readings, each read through its own getter.
 */
package com.calnovex.jydycs.bean;

import java.io.Serializable;

/**
 * 生日密码
 */
public class Shengrimima_bean extends BaseResult<Shengrimima_bean.DataBean> {

    /**
     * The class never assigns these fields and has no setters, so a reading the reply leaves out
     * stays null; code that shows them should expect null.
     */
    public static class DataBean implements Serializable {
        private String content;
        private String xingyun;
        private String jiankang;
        private String jianyi;
        private String mingren;
        private String taluo;
        private String jingsi;
        private String youdian;
        private String quedian;

        public String getContent() {
            return content;
        }

        public String getXingyun() {
            return xingyun;
        }

        public String getJiankang() {
            return jiankang;
        }

        public String getJianyi() {
            return jianyi;
        }

        public String getMingren() {
            return mingren;
        }

        public String getTaluo() {
            return taluo;
        }

        public String getJingsi() {
            return jingsi;
        }

        public String getYoudian() {
            return youdian;
        }

        public String getQuedian() {
            return quedian;
        }
    }
}
