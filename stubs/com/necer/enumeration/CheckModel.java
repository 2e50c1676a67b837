// Stand-in for ncalendar's CheckModel (com.necer.enumeration): whether today starts checked.
package com.necer.enumeration;

public enum CheckModel {
    SINGLE_DEFAULT_CHECKED
}
