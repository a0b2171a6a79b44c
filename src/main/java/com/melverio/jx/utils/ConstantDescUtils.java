package com.melverio.jx.utils;

/**
 * 常量
 */
public class ConstantDescUtils {
    /** 请求超时时间(毫秒) */
    public static final int TIME_OUT = 10 * 1000;
}
