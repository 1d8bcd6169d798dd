/*
 * Parses a reply whose data is a list of DataBean, each holding one text read back through
 * getJiexi.
 */
package com.calnovex.jydycs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 指纹算命: one reading per line
 */
public class Bloodtype_bean extends BaseResult<List<Bloodtype_bean.DataBean>> {

    public static class DataBean implements Serializable {
        private String jiexi;

        public String getJiexi() {
            return jiexi;
        }
    }
}
