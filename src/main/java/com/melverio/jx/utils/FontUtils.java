/*
 * Converts full-width characters to their half-width forms in a copy of the string's characters.
 */
package com.melverio.jx.utils;

/**
 * 文字工具
 */
public class FontUtils {

    /**
     * 转为半角(DBC): 全角空格和全角ASCII字符(！到～)换成对应的半角字符, 其它字符(汉字、中文标点)不变.
     * null 原样返回.
     */
    public static String ToDBC(String input) {
        if (input == null) {
            return null;
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = ' ';
            } else if (c[i] > 65280 && c[i] < 65375) {
                // Full-width forms sit exactly 65248 above ASCII, so 'Ａ' (65313) becomes 'A' (65).
                // The strict bounds mean only 65281 to 65374 change.
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }
}
