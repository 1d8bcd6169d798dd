package com.calnovex.jydycs.bean;

import java.io.Serializable;

/**
 * 号码吉凶: phone, ID card, QQ and licence plate readings
 */
public class Phone_bean extends BaseResult<Phone_bean.Data> {

    public static class Data implements Serializable {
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
