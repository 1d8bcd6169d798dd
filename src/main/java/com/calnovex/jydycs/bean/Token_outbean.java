package com.calnovex.jydycs.bean;

/**
 * A reply whose data nobody reads.
 */
public class Token_outbean extends BaseResult<Object> {
}
