// Stand-in for ncalendar's CalendarDate (com.necer.entity): what the calendar knows of a day.
package com.necer.entity;

public class CalendarDate {
    public Lunar lunar;
}
