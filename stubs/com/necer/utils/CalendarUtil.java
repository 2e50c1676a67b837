// Stand-in for ncalendar's CalendarUtil (com.necer.utils): lunar dates from android.icu's ChineseCalendar.
package com.necer.utils;

import android.icu.util.Calendar;
import android.icu.util.ChineseCalendar;

import com.necer.entity.CalendarDate;
import com.necer.entity.Lunar;

import org.joda.time.LocalDate;

public class CalendarUtil {

    public static CalendarDate getCalendarDate(LocalDate localDate) {
        ChineseCalendar chinese = new ChineseCalendar(localDate.toDate());
        int day = chinese.get(Calendar.DAY_OF_MONTH);
        Lunar lunar = new Lunar();
        lunar.lunarMonthStr = (chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "")
                + "正二三四五六七八九十冬腊".charAt(chinese.get(Calendar.MONTH)) + "月";
        lunar.lunarDayStr = day == 20 ? "二十" : day == 30 ? "三十"
                : "" + "初十廿".charAt((day - 1) / 10) + "一二三四五六七八九十".charAt((day - 1) % 10);
        // Only the lunar part is filled in here; the library's CalendarDate also carries holidays
        // and solar terms.
        CalendarDate calendarDate = new CalendarDate();
        calendarDate.lunar = lunar;
        return calendarDate;
    }
}
