// Stand-in for ncalendar's Lunar (com.necer.entity): a date of the Chinese lunar calendar.
package com.necer.entity;

public class Lunar {
    public int lunarMonth;
    public String lunarDayStr;
}
