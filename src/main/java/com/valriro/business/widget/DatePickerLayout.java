/*
 * Year/month/day picker that keeps the selection from going past the date at construction. That
 * date, stored in mYear, mMonth and mDay, sets the upper limits, and the chosen date lives in
 * mCalendar, which getDate formats. A change on any picker runs down yearChange, monthChange and
 * dayChange in turn. Each step writes its field into mCalendar and clamps the next picker's value
 * and maximum. The pickers use 1-based months, while Calendar months are 0-based.
 */
package com.valriro.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.valriro.business.R;
import com.valriro.business.widget.numberpicker.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DatePickerLayout extends FrameLayout {

    /**
     * Lower limit of the year picker; the upper limit is the current year.
     */
    private static final int MIN_YEAR = 1900;

    private final NumberPicker.OnValueChangeListener mYearListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            yearChange(newVal);
        }
    };

    private final NumberPicker.OnValueChangeListener mMonthListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            monthChange(newVal);
        }
    };

    private final NumberPicker.OnValueChangeListener mDayListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            dayChange(newVal);
        }
    };

    private NumberPicker mYearPicker;
    private NumberPicker mMonthPicker;
    private NumberPicker mDayPicker;

    /**
     * Selected date; getCalendar returns this same instance, so changing it from outside bypasses
     * the pickers.
     */
    private Calendar mCalendar;

    /**
     * Date at construction with a 1-based month; these values cap the current year and month and
     * are never refreshed.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    public DatePickerLayout(Context context) {
        this(context, null);
    }

    public DatePickerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePickerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_date_picker, this);
        mYearPicker = findViewById(R.id.year_picker);
        mMonthPicker = findViewById(R.id.month_picker);
        mDayPicker = findViewById(R.id.day_picker);
        mCalendar = Calendar.getInstance();
        {
            mYear = mCalendar.get(Calendar.YEAR);

            mMonth = mCalendar.get(Calendar.MONTH) + 1;

            mDay = mCalendar.get(Calendar.DAY_OF_MONTH);

            // 年----
            mYearPicker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + "年";
                }
            });
            mYearPicker.setMinValue(MIN_YEAR);
            // The initial maxima are today's values, the same caps the change handlers apply when
            // today's year and month are selected.
            mYearPicker.setMaxValue(mYear);
            mYearPicker.setValue(mYear);
            mYearPicker.setFocusable(true);
            mYearPicker.setFocusableInTouchMode(true);
            mYearPicker.setOnValueChangedListener(mYearListener);
            mYearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // With wrapping off, scrolling stops at the minimum and maximum instead of cycling
            // round.
            mYearPicker.setWrapSelectorWheel(false);
            // 月----
            mMonthPicker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + "月";
                }
            });
            mMonthPicker.setMinValue(1);
            mMonthPicker.setMaxValue(mMonth);
            mMonthPicker.setValue(mMonth);
            mMonthPicker.setFocusable(true);
            mMonthPicker.setFocusableInTouchMode(true);
            mMonthPicker.setOnValueChangedListener(mMonthListener);
            mMonthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            mMonthPicker.setWrapSelectorWheel(false);
            // 日----
            mDayPicker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + "日";
                }
            });
            mDayPicker.setMinValue(1);
            mDayPicker.setMaxValue(mDay);
            mDayPicker.setValue(mDay);
            mDayPicker.setFocusable(true);
            mDayPicker.setFocusableInTouchMode(true);
            mDayPicker.setOnValueChangedListener(mDayListener);
            mDayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            mDayPicker.setWrapSelectorWheel(false);
        }
    }

    /**
     * Sets each picker and then calls its handler directly, in year, month, day order, so the
     * month and day pickers get the limits for the new year and month.
     */
    public void setDate(int year, int month, int day) {
        mYearPicker.setValue(year);
        yearChange(year);
        mMonthPicker.setValue(month);
        monthChange(month);
        mDayPicker.setValue(day);
        dayChange(day);
    }

    public void setDate(Calendar calendar) {
        setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    private void yearChange(int year) {
        mCalendar.set(Calendar.YEAR, year);

        int curMonth = mMonthPicker.getValue();

        // In the current year, a month past mMonth is pulled back to mMonth before the maximum
        // drops to it; other years allow all 12 months.
        if (year == mYear) {

            if (curMonth > mMonth) {
                mMonthPicker.setValue(mMonth);
                monthChange(mMonth);
            } else {
                monthChange(curMonth);
            }

            mMonthPicker.setMaxValue(mMonth);
        } else {
            mMonthPicker.setMaxValue(12);
            mMonthPicker.setValue(curMonth);
            monthChange(curMonth);
        }
    }

    private void monthChange(int month) {
        // Set to the first of the target month so getActualMaximum returns that month's length,
        // e.g. 29 for February 2020 and 28 for February 2019.
        Calendar temp = Calendar.getInstance();
        temp.set(mCalendar.get(Calendar.YEAR), month - 1, 1);
        int maxDays = temp.getActualMaximum(Calendar.DAY_OF_MONTH);

        int curDays = mDayPicker.getValue();

        // Shortening the day before changing the month stops a lenient Calendar from rolling over.
        // Going from January 31, 2020 to February sets day 29 first, so the month change gives
        // February 29 and not a day in March.
        if (curDays > maxDays) {
            mCalendar.set(Calendar.DAY_OF_MONTH, maxDays);
        }

        mCalendar.set(Calendar.MONTH, month - 1);

        // For today's year and month the day is capped at mDay; otherwise the cap is the month's
        // real length and a longer day is pulled down to it.
        if (mCalendar.get(Calendar.YEAR) == mYear && month == mMonth) {
            if (curDays > mDay) {
                mDayPicker.setValue(mDay);
                dayChange(mDay);
            } else {
                dayChange(curDays);
            }
            mDayPicker.setMaxValue(mDay);
        } else {
            mDayPicker.setMaxValue(maxDays);

            if (curDays > maxDays) {
                mDayPicker.setValue(maxDays);
                dayChange(maxDays);
            } else {
                mDayPicker.setValue(curDays);
                dayChange(curDays);
            }
        }
    }

    private void dayChange(int day) {
        mCalendar.set(Calendar.DAY_OF_MONTH, day);
    }

    public String getDate() {
        return getDate("yyyy-MM-dd");
    }

    /**
     * Formats mCalendar with the pattern in the default locale; the no-argument form gives
     * year-month-day with a zero-padded month and day.
     */
    public String getDate(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(mCalendar.getTime());
    }

    public Calendar getCalendar() {
        return mCalendar;
    }

    public NumberPicker getYearPicker() {
        return mYearPicker;
    }

    public NumberPicker getMonthPicker() {
        return mMonthPicker;
    }

    public NumberPicker getDayPicker() {
        return mDayPicker;
    }
}
