package com.lanravan.mjkdoctorapp.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date (and time) picker between two bounds given as "yyyy-MM-dd HH:mm": a bottom sheet with
 * year, month, day, hour and minute wheels. 确定 hands the choice, moved inside the bounds, to the
 * ResultHandler as "yyyy-MM-dd HH:mm".
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private Context context;
    private ResultHandler handler;
    private Calendar startCalendar;
    private Calendar endCalendar;
    private boolean showSpecificTime = true;
    private boolean isLoop = true;
    private NumberPicker year, month, day, hour, minute;

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        startCalendar = parse(startDate);
        endCalendar = parse(endDate);
    }

    /** Whether the hour and minute wheels are shown. */
    public void showSpecificTime(boolean show) {
        showSpecificTime = show;
    }

    /** Whether the wheels scroll round from their last value to their first. */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /** Opens the sheet on the given time, "yyyy-MM-dd" or "yyyy-MM-dd HH:mm". */
    public void show(String time) {
        Calendar selected = parse(time.trim().length() > 10 ? time : time.trim() + " 00:00");
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        year = wheel(wheels, true, startCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.YEAR), selected.get(Calendar.YEAR));
        month = wheel(wheels, true, 1, 12, selected.get(Calendar.MONTH) + 1);
        day = wheel(wheels, true, 1, 31, selected.get(Calendar.DAY_OF_MONTH));
        hour = wheel(wheels, showSpecificTime, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        minute = wheel(wheels, showSpecificTime, 0, 59, selected.get(Calendar.MINUTE));
        selected();
        SingBeanPicker.sheet(context, wheels, new Runnable() {
            @Override
            public void run() {
                handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(selected().getTime()));
            }
        });
    }

    private NumberPicker wheel(LinearLayout wheels, boolean shown, int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setWrapSelectorWheel(isLoop);
        wheel.setValue(value);
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selected();
            }
        });
        wheels.addView(wheel);
        return wheel;
    }

    /**
     * The time on the wheels, the day wheel cut to the days of the chosen month, and a time
     * outside the bounds moved to the nearest bound.
     */
    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1, hour.getValue(), minute.getValue());
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        c.set(Calendar.DAY_OF_MONTH, day.getValue());
        if (c.before(startCalendar)) {
            return (Calendar) startCalendar.clone();
        }
        return c.after(endCalendar) ? (Calendar) endCalendar.clone() : c;
    }

    private static Calendar parse(String time) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time));
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
        return c;
    }
}
