/*
 * Returns the ten palette colour resource ids in index order 0 to 9; callers must resolve them to
 * actual colours.
 */
package com.quamedex.niuqbembf.wswv.util;

import java.util.Arrays;
import java.util.List;

import shige.ijayu.gmoc.R;

/** The marquee colour palette (colour resource ids). */
public class Util {
    public static List<Integer> getColors() {
        // Arrays.asList gives a fixed-size list, so add or remove throws.
        return Arrays.asList(R.color.palette_0, R.color.palette_1, R.color.palette_2, R.color.palette_3,
                R.color.palette_4, R.color.palette_5, R.color.palette_6, R.color.palette_7,
                R.color.palette_8, R.color.palette_9);
    }
}
