/*
 * Builds numerals from one lookup string: units alone, teens as 十 plus a unit, and higher values
 * as tens digit, 十 and an optional unit; n must stay within 0..99 for the lookup to hold.
 */
package com.quamedex.niuqbembf.wswv.util;

/** Chinese numerals for 0..99 (15 -> 十五, 21 -> 二十一). */
public class NumberUtils {
    private static final String DIGITS = "零一二三四五六七八九";

    public static String format(int n) {
        if (n < 10) {
            return digit(n);
        }
        // 20 gives 二十 and 10 gives 十, since a zero unit adds nothing.
        return (n < 20 ? "" : digit(n / 10)) + "十" + (n % 10 == 0 ? "" : digit(n % 10));
    }

    private static String digit(int i) {
        return DIGITS.substring(i, i + 1);
    }
}
