/*
 * Sorts matters by target date ascending, with matters that have no date after all dated ones.
 */
package com.quamedex.niuqbembf.wswv.util;

import com.quamedex.niuqbembf.wswv.entity.Matter;

import java.util.Comparator;
import java.util.Date;

/** Earliest target date first; matters without a date last. */
public class MatterDateComparator implements Comparator<Matter> {
    @Override
    public int compare(Matter a, Matter b) {
        Date x = a.getTargetDate();
        Date y = b.getTargetDate();
        if (x == null || y == null) {
            // Two nulls compare equal; a null only in a gives 1, so a sorts after b.
            return x == y ? 0 : (x == null ? 1 : -1);
        }
        return x.compareTo(y);
    }
}
