// Stand-in for ncalendar's Lunar (com.necer.entity): a date of the Chinese lunar calendar.
package com.necer.entity;

public class Lunar {
    public String lunarMonthStr;
    public String lunarDayStr;
}
