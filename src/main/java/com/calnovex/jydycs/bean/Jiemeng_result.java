/*
 * Data also serves as each row of the dream search; the list screen passes a row's id and title on
 * to JiemengActivity.
 */
package com.calnovex.jydycs.bean;

import java.io.Serializable;

/**
 * 解梦详情
 */
public class Jiemeng_result extends BaseResult<Jiemeng_result.Data> {

    public static class Data implements Serializable {
        public int id;
        public String title;
        public String content;
    }
}
