// Stand-in for ncalendar's InnerPainter (com.necer.painter): the text, colour and point of a day cell.
package com.necer.painter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.necer.calendar.BaseCalendar;
import com.necer.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public class InnerPainter {
    private final BaseCalendar calendar;
    private List<String> pointList = new ArrayList<>();
    private Map<String, String> replaceLunarStrMap = new HashMap<>();
    private Map<String, Integer> replaceLunarColorMap = new HashMap<>();
    private final Map<String, String> lunarDays = new HashMap<>();

    public InnerPainter(BaseCalendar calendar) {
        this.calendar = calendar;
    }

    public void setPointList(List<String> list) {
        pointList = list;
        calendar.notifyCalendar();
    }

    public void setReplaceLunarStrMap(Map<String, String> map) {
        replaceLunarStrMap = map;
        calendar.notifyCalendar();
    }

    public void setReplaceLunarColorMap(Map<String, Integer> map) {
        replaceLunarColorMap = map;
        calendar.notifyCalendar();
    }

    /** Fills a day cell: day number, lunar day (or its replacement), and a point when listed. */
    public void paint(TextView cell, LocalDate date, boolean checked) {
        String key = date.toString("yyyy-MM-dd");
        String lunar = replaceLunarStrMap.get(key);
        Integer color = replaceLunarColorMap.get(key);
        SpannableStringBuilder text = new SpannableStringBuilder(date.getDayOfMonth() + "\n");
        int start = text.length();
        text.append(lunar != null ? lunar
                : lunarDays.computeIfAbsent(key, k -> CalendarUtil.getCalendarDate(date).lunar.lunarDayStr));
        text.setSpan(new ForegroundColorSpan(color != null ? color : Color.GRAY), start, text.length(), 0);
        if (pointList.contains(key)) {
            text.append("\n•");
        }
        cell.setText(text);
        // This stub writes the day into a TextView and marks a checked day with a pale background;
        // the library's painter draws days onto the calendar's canvas.
        cell.setBackgroundColor(checked ? 0xFFFFD6D6 : Color.TRANSPARENT);
    }
}
