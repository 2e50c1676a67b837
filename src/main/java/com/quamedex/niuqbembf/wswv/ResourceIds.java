/*
 * Holds three fixed arrays of attribute resource ids as public static constants, grouped only by
 * name. The numbers must match the generated resource table of the built app.
 */
package com.quamedex.niuqbembf.wswv;

/** Attribute resource id arrays. */
public final class ResourceIds {
  public static final int[] firstIdGroup = new int[]{
    2130903181, 2130903182, 2130903183, 2130903184, 2130903185, 2130903463, 2130903590,
    2130903591, 2130903592,
  };

  public static final int[] secondIdGroup = new int[]{
    2130903239, 2130903485, 2130904138, 2130904226, 2130904227, 2130904257,
  };

  public static final int[] thirdIdGroup = new int[]{
    2130903162, 2130903248, 2130903249, 2130903293, 2130903464, 2130903465, 2130903641,
    2130903674, 2130904143, 2130904179, 2130904281, 2130904287, 2130904291, 2130904341, 2130904344,
  };
}
