// Stand-in for ncalendar's DateChangeBehavior (com.necer.enumeration): why the checked date changed.
package com.necer.enumeration;

public enum DateChangeBehavior {
    INITIALIZE, CLICK, PAGE
}
