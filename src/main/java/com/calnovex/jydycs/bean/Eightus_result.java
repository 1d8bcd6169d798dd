/*
 * Parses a reply whose data is one DataBean of strings, string lists and ints, all read through
 * getters with no setters. The class itself never assigns a field, so whatever the reply leaves
 * out stays null for strings and lists and 0 for ints.
 */
package com.calnovex.jydycs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 八字合婚: both people's charts and the match scores
 */
public class Eightus_result extends BaseResult<Eightus_result.DataBean> {

    /**
     * Most fields come in parallel pairs for the two people: the first person's names are bare or
     * end in 1, the second's end in 2 or _a.
     */
    public static class DataBean implements Serializable {
        /**
         * name pairs with name_a, m_n with m_v, and erzi with erzi_a; a new per-person field
         * should follow the same pattern.
         */
        private String name;
        private String gongli1;
        private String shengxiao1;
        private String m_n;
        private String erzi;
        private String m_nfw;
        private String shishen1;
        private String shishen2;
        private String rizhu1;
        /**
         * The list getters hand back the parsed list itself, so a caller that changes it changes
         * the bean's contents.
         */
        private List<String> zhishishen1;
        private List<String> qianzao1;
        private List<String> shishen_for1;
        private String name_a;
        private String gongli2;
        private String shengxiao2;
        private String m_v;
        private String erzi_a;
        private String m_vfw;
        private List<String> zhishishen2;
        private List<String> qianzao2;
        private List<String> shishen_for2;
        /**
         * The ints have no bounds checked here; any range comes only from the reply.
         */
        private int zongfen;
        private int bb;
        private int c;
        private int yh;
        private int rrh;
        private int rh;
        private int ez;

        public String getName() {
            return name;
        }

        public String getGongli1() {
            return gongli1;
        }

        public String getShengxiao1() {
            return shengxiao1;
        }

        public String getM_n() {
            return m_n;
        }

        public String getErzi() {
            return erzi;
        }

        public String getM_nfw() {
            return m_nfw;
        }

        public String getShishen1() {
            return shishen1;
        }

        public String getShishen2() {
            return shishen2;
        }

        public String getRizhu1() {
            return rizhu1;
        }

        public List<String> getZhishishen1() {
            return zhishishen1;
        }

        public List<String> getQianzao1() {
            return qianzao1;
        }

        public List<String> getShishen_for1() {
            return shishen_for1;
        }

        public String getName_a() {
            return name_a;
        }

        public String getGongli2() {
            return gongli2;
        }

        public String getShengxiao2() {
            return shengxiao2;
        }

        public String getM_v() {
            return m_v;
        }

        public String getErzi_a() {
            return erzi_a;
        }

        public String getM_vfw() {
            return m_vfw;
        }

        public List<String> getZhishishen2() {
            return zhishishen2;
        }

        public List<String> getQianzao2() {
            return qianzao2;
        }

        public List<String> getShishen_for2() {
            return shishen_for2;
        }

        public int getZongfen() {
            return zongfen;
        }

        public int getBb() {
            return bb;
        }

        public int getC() {
            return c;
        }

        public int getYh() {
            return yh;
        }

        public int getRrh() {
            return rrh;
        }

        public int getRh() {
            return rh;
        }

        public int getEz() {
            return ez;
        }
    }
}
