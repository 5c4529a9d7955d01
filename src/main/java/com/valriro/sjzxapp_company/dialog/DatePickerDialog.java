/*
 * Shows a date picker as a dialog pinned to the bottom of the screen, with the picker's day column
 * hidden. Cancel closes it. Confirm closes it and then hands the picker's current Calendar to
 * whichever listener is registered when the button is pressed.
 */
package com.valriro.sjzxapp_company.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.valriro.business.widget.DatePickerLayout;
import com.valriro.library.dialog.ScreenWidthDialog;
import com.valriro.sjzxapp_company.R;

import java.util.Calendar;

public class DatePickerDialog extends ScreenWidthDialog {
    private DatePickerLayout datePicker;
    private OnDateSelectListener dateSelectListener;

    /**
     * Uses the full-screen dialog theme by default. The other two constructors pass their
     * arguments straight to the parent dialog.
     */
    public DatePickerDialog(Context context) {
        super(context, R.style.FullScreenDialogTheme);
    }

    public DatePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DatePickerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_picker);
        setCancelable(false);
        // A tap on the dimmed area outside the sheet dismisses the dialog.
        setCanceledOnTouchOutside(true);
        // getWindow can return null, so the dim, animation and gravity settings are skipped in
        // that case.
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.3F;
            window.setWindowAnimations(R.style.BottomDialogAnimation);//设置窗口弹出动画
            window.setGravity(Gravity.BOTTOM);
        }

        datePicker = (DatePickerLayout) findViewById(R.id.date_picker);
        Button confirmButton = (Button) findViewById(R.id.confirm);
        Button mCancel = (Button) findViewById(R.id.cancel);
        TextView mTitle = (TextView) findViewById(R.id.title);
        // Hides just the day column. The Calendar delivered on confirm is still whatever the whole
        // picker holds, including its day field.
        datePicker.getDayPicker().setVisibility(View.GONE);
        mTitle.setText(R.string.title_date_picker);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss runs before the callback, so the listener is called while the dialog is
                // already closing. The picker field is still set and can be read.
                dismiss();
                // With no listener registered, confirm simply closes the dialog.
                if (dateSelectListener != null) {
                    dateSelectListener.onDateSelected(datePicker.getCalendar());
                }
            }
        });
    }

    /**
     * The field is read when confirm is clicked, so the listener may be set before or after the
     * dialog is shown. Passing null turns the callback off.
     */
    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.dateSelectListener = listener;
    }

    public interface OnDateSelectListener {

        void onDateSelected(Calendar calendar);
    }
}
