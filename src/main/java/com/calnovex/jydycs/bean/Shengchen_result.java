/*
 * Parses a reply whose data is a tree of public-field classes: Data holds four sections, and the
 * Info section holds a nayin list plus three more nested objects.
 */
package com.calnovex.jydycs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 八字算命 and 姓名分析
 */
public class Shengchen_result extends BaseResult<Shengchen_result.Data> {

    public static class Data implements Serializable {
        public Info info;
        public Sjrs sjrs;
        public Qtbj qtbj;
        public Rgxx rgxx;
    }

    /**
     * Every nested class implements Serializable, so a whole Data tree can go through Java
     * serialization; a new nested type must implement it too, or writing the tree fails with
     * NotSerializableException.
     */
    public static class Info implements Serializable {
        public List<Nayin> nayin;
        //五行个数
        public Jmsh jmsh;
        public Sxgx sxgx;
        public Tywh tywh;
    }

    public static class Nayin implements Serializable {
        public String jiazi;
        public String layin;
    }

    /**
     * The five counts are plain ints and stay 0 when the reply omits one.
     */
    public static class Jmsh implements Serializable {
        public int jin;
        public int mu;
        public int shui;
        public int huo;
        public int tu;
    }

    public static class Sxgx implements Serializable {
        public String sx;
        public String sxgx;
    }

    public static class Tywh implements Serializable {
        public String skzhyj;
        public String whzx;
        public String szwh;
        public String hyhw;
    }

    public static class Sjrs implements Serializable {
        public String sjrs;
    }

    public static class Qtbj implements Serializable {
        public String content;
    }

    public static class Rgxx implements Serializable {
        public String rgxx;
        public String rgcz;
        public String rgzfx;
    }
}
