/*
 * A date picker dialog anchored to the bottom of the screen. The title and starting date are
 * stored by setters and applied once in onCreate. On confirm, the picked date is formatted with
 * dateFormat and handed to the listener. Cancel only closes the dialog.
 */
package com.valriro.business.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.valriro.business.R;
import com.valriro.business.widget.DatePickerLayout;
import com.valriro.library.dialog.ScreenWidthDialog;
import com.valriro.library.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerDialog extends ScreenWidthDialog {

    private String title;
    /**
     * Date text to preselect, parsed with dateFormat in onCreate; if it is null or cannot be
     * parsed, the picker keeps its own default.
     */
    private String date;
    /**
     * The same pattern parses the preset date and formats the confirmed one: four-digit year, then
     * two-digit month and day, joined by hyphens.
     */
    private String dateFormat = "yyyy-MM-dd";
    private DatePickerLayout datePicker;

    public DatePickerDialog(Context context) {
        super(context, R.style.FullScreenDialogTheme);
    }

    public DatePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DatePickerDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_picker);

        setCancelable(false);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Dims what lies behind the dialog by 0.3 on the 0 to 1 scale.
            lp.dimAmount = 0.3F;
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            window.setGravity(Gravity.BOTTOM);
        }

        datePicker = findViewById(R.id.date_picker);
        Button confirm = findViewById(R.id.confirm);
        Button cancel = findViewById(R.id.cancel);
        TextView tvTitle = findViewById(R.id.title);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs; the picker view is still held,
                // so its value can be read afterwards.
                dismiss();
                if (listener != null) {
                    listener.onDateSelected(datePicker.getDate(dateFormat));
                }
            }
        });

        // With no title set, the text from the layout stays.
        if (title != null) {
            tvTitle.setText(title);
        }

        // Any failure here, including parsing a date that was never set, is only logged, and the
        // picker keeps its default.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(this.dateFormat);
            Date date = dateFormat.parse(this.date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            datePicker.setDate(calendar);
        } catch (Exception e) {
            LogUtils.log(Log.getStackTraceString(e));
        }
    }

    /**
     * This is read only in onCreate, so it must be called before the dialog is first shown.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Must match dateFormat and be set before the first show; later calls have no effect on the
     * picker.
     */
    public void setDate(String date) {
        this.date = date;
    }

    private OnDateSelectListener listener;

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the confirmed date as text in the dialog's date pattern.
     */
    public interface OnDateSelectListener {
        void onDateSelected(String date);
    }
}
