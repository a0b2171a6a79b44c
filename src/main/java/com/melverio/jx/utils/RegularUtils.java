/*
 * Matches whole strings against an http, https or ftp URL pattern, ignoring case.
 */
package com.melverio.jx.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegularUtils {

    private static final Pattern URL_PATTERN = Pattern.compile("^(https?|ftp)://[^\\s/$.?#].[^\\s]*$", Pattern.CASE_INSENSITIVE);

    /** 是否是网址 */
    public static boolean checkUrl(String url) {
        return url != null && URL_PATTERN.matcher(url).matches();
    }
}
