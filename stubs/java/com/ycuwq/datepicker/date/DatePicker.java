/*
 * Stand-in for ycuwq's DatePicker (com.ycuwq.datepicker.date.DatePicker), which no registry here
 * serves: only the members the app calls, built from three android.widget.NumberPicker wheels.
 */
package com.ycuwq.datepicker.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Year, month and day wheels, starting at today. The years run over the last hundred; the day wheel
 * follows the chosen month's length. Months and days count from 1. A NumberPicker always shows one
 * row either side of the chosen one, spread over the height that the row count and spacing give.
 */
public class DatePicker extends LinearLayout {

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final Paint curtainPaint = new Paint();
    private int halfVisibleItemCount = 1;
    private int itemHeightSpace;
    private int curtainColor;
    private int curtainBorderColor;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        yearPicker = addPicker(year - 100, year, year);
        monthPicker = addPicker(1, 12, today.get(Calendar.MONTH) + 1);
        dayPicker = addPicker(1, 31, today.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener fitDays = (picker, oldVal, newVal) -> fitDays();
        yearPicker.setOnValueChangedListener(fitDays);
        monthPicker.setOnValueChangedListener(fitDays);
        fitDays();
        curtainColor = 0x11000000;
        curtainBorderColor = 0x33000000;
    }

    private NumberPicker addPicker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setSelectionDividerHeight(0);
        }
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void fitDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(getYear(), getMonth() - 1, 1);
        dayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    public int getMonth() {
        return monthPicker.getValue();
    }

    public int getDay() {
        return dayPicker.getValue();
    }

    /** Rows above and below the chosen one; with the row spacing this sets the wheels' height. */
    public void setHalfVisibleItemCount(int count) {
        halfVisibleItemCount = count;
        fitHeight();
    }

    public void setItemHeightSpace(int space) {
        itemHeightSpace = space;
        fitHeight();
    }

    private void fitHeight() {
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        int height = (2 * halfVisibleItemCount + 1) * ((int) textSize + itemHeightSpace);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getLayoutParams().height = height;
        }
        requestLayout();
    }

    public void setTextColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            NumberPicker picker = (NumberPicker) getChildAt(i);
            int selected = selectedText(picker).getCurrentTextColor();
            if (Build.VERSION.SDK_INT >= 29) {
                picker.setTextColor(color);
            }
            selectedText(picker).setTextColor(selected);
        }
    }

    public void setSelectedItemTextColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            selectedText((NumberPicker) getChildAt(i)).setTextColor(color);
        }
    }

    /** The wheel's own field that shows its chosen row. */
    private static EditText selectedText(NumberPicker picker) {
        for (int i = 0; i < picker.getChildCount(); i++) {
            View child = picker.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        throw new IllegalStateException("NumberPicker without its text field");
    }

    /** The band behind the chosen row. */
    public void setCurtainColor(int color) {
        curtainColor = color;
        invalidate();
    }

    /** The lines above and below the chosen row. */
    public void setCurtainBorderColor(int color) {
        curtainBorderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = getHeight() / 3f;
        curtainPaint.setColor(curtainColor);
        canvas.drawRect(0, row, getWidth(), 2 * row, curtainPaint);
        curtainPaint.setColor(curtainBorderColor);
        canvas.drawRect(0, row, getWidth(), row + 2, curtainPaint);
        canvas.drawRect(0, 2 * row - 2, getWidth(), 2 * row, curtainPaint);
    }
}
