// Stand-in for ncalendar's BaseCalendar (com.necer.calendar): one month of day cells, tap to check a
// day, swipe sideways for the month before or after.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class BaseCalendar extends LinearLayout {
    private final InnerPainter painter = new InnerPainter(this);
    private LocalDate month = new LocalDate().withDayOfMonth(1);
    private final List<TextView> days = new ArrayList<>();
    private final int touchSlop;
    private float downX, downY;
    private OnCalendarChangedListener listener;
    private LocalDate checked;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        showMonth();
        setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED);
    }

    /** A weekday row, then Sunday-first weeks of the month. */
    private void showMonth() {
        removeAllViews();
        days.clear();
        int lead = month.getDayOfWeek() % 7;
        int count = month.dayOfMonth().getMaximumValue();
        LinearLayout row = null;
        for (int i = -7; i < (lead + count + 6) / 7 * 7; i++) {
            if ((i + 7) % 7 == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            if (i < 0) {
                cell.setText("日一二三四五六".substring(i + 7, i + 8));
            } else if (i >= lead && i < lead + count) {
                LocalDate date = month.plusDays(i - lead);
                days.add(cell);
                cell.setOnClickListener(v -> {
                    checked = date;
                    notifyCalendar();
                    dateChanged(DateChangeBehavior.CLICK);
                });
            }
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** True while the touch moves further sideways than up or down. */
    private boolean sideways(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        return dx > touchSlop && dx > Math.abs(event.getY() - downY);
    }

    /** Takes a sideways swipe from the day cells. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        return event.getAction() == MotionEvent.ACTION_MOVE && sideways(event);
    }

    /** A swipe to the left shows the next month, to the right the one before; the checked day keeps its number. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && sideways(event)) {
            month = month.plusMonths(event.getX() < downX ? 1 : -1);
            checked = month.withDayOfMonth(Math.min(checked.getDayOfMonth(), month.dayOfMonth().getMaximumValue()));
            showMonth();
            notifyCalendar();
            dateChanged(DateChangeBehavior.PAGE);
        }
        return true;
    }

    public void setCheckMode(CheckModel checkModel) {
        checked = new LocalDate();
        notifyCalendar();
    }

    public InnerPainter getCalendarPainter() {
        return painter;
    }

    /** The listener hears of the first checked date once the view runs its queued work. */
    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
        post(() -> dateChanged(DateChangeBehavior.INITIALIZE));
    }

    private void dateChanged(DateChangeBehavior behavior) {
        if (listener != null) listener.onCalendarChange(this, month.getYear(), month.getMonthOfYear(), checked, behavior);
    }

    /** Paints every day cell again (after a check or a painter change). */
    public void notifyCalendar() {
        for (int i = 0; i < days.size(); i++) {
            LocalDate date = month.plusDays(i);
            painter.paint(days.get(i), date, date.equals(checked));
        }
    }
}
