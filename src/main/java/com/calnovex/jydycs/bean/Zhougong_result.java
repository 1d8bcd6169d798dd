package com.calnovex.jydycs.bean;

import java.util.List;

/**
 * 解梦搜索: the dreams that match a keyword, without their readings.
 */
public class Zhougong_result extends BaseResult<List<Jiemeng_result.Data>> {
}
