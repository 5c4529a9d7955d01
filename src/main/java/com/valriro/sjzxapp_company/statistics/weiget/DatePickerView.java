/*
 * Shows a month in a TextView and lets the user pick another through a dialog. The constructor
 * inflates the layout, binds the TextView and shows the current month in the display pattern. A
 * tap creates the dialog on first use and shows it. The dialog calls back into onDateSelected,
 * which updates the text and passes the month, in the yyyy-MM value pattern, to the registered
 * listener.
 */
package com.valriro.sjzxapp_company.statistics.weiget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valriro.sjzxapp_company.R;
import com.valriro.sjzxapp_company.dialog.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DatePickerView extends FrameLayout implements DatePickerDialog.OnDateSelectListener {
    @BindView(R.id.date_view)
    public TextView mDateView;
    private String mPattern = "yyyy年MM月";
    private String mValuePattern = "yyyy-MM";
    /**
     * Field initializers run before the constructor body, so both formats already exist when the
     * constructor calls onDateSelected.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat(this.mPattern);
    private SimpleDateFormat mValueFormat = new SimpleDateFormat(this.mValuePattern);
    private DatePickerDialog mDatePickerDialog;
    private OnDateSelectedListener mOnDateSelectedListener;

    public DatePickerView(@NonNull Context context) {
        this(context, null);
    }

    public DatePickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePickerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating into this view must come before ButterKnife.bind, which looks up
        // R.id.date_view, and binding must come before onDateSelected, which writes to mDateView.
        LayoutInflater.from(context).inflate(R.layout.layout_statistics_date_picker, this);
        ButterKnife.bind(this);
        // No listener can be set yet, so this call only sets the text; a listener added later does
        // not receive this initial month.
        onDateSelected(Calendar.getInstance());
        mDateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built on the first tap and kept, so later taps reuse the same
                // instance.
                if (mDatePickerDialog == null) {
                    mDatePickerDialog = new DatePickerDialog(getContext());
                    mDatePickerDialog.setOnDateSelectListener(DatePickerView.this);
                }
                mDatePickerDialog.show();
            }
        });

    }

    @Override
    public void onDateSelected(Calendar calendar) {
        mDateView.setText(mFormat.format(calendar.getTime()));
        if (mOnDateSelectedListener != null) {
            String format = mValueFormat.format(calendar.getTime());
            mOnDateSelectedListener.onDateSelected(format);
        }
    }

    /**
     * Reads the current clock time on each call and formats it in the value pattern.
     */
    public String getDate() {
        return mValueFormat.format(Calendar.getInstance().getTime());
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        mOnDateSelectedListener = onDateSelectedListener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(String s);
    }
}
