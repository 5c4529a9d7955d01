/*
 * A wheel picker over two labels, shown at the bottom of the screen. Setters store the labels, the
 * title and the starting index before the first show. onCreate applies them to the NumberPicker.
 * Confirm returns the chosen index together with its label to the listener.
 */
package com.valriro.business.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.valriro.business.R;
import com.valriro.business.widget.numberpicker.NumberPicker;
import com.valriro.library.dialog.ScreenWidthDialog;

public class GenderPickerDialog extends ScreenWidthDialog {

    /**
     * These are the default labels; each instance clones this array, so setOptions changes only
     * that dialog's copy.
     */
    public static String[] GENDER_OPTIONS = new String[] {
            "男", "女"
    };

    private String[] options = GENDER_OPTIONS.clone();
    private String title;
    /**
     * The wheel on which the picker starts; the wheel runs from 0 to options.length - 1, so with
     * two labels this should be 0 or 1.
     */
    private int selectedIndex = 0;
    private NumberPicker numberPicker;

    public GenderPickerDialog(Context context) {
        super(context, R.style.FullScreenDialogTheme);
    }

    public GenderPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public GenderPickerDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gender_picker);

        setCancelable(false);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.3F;
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            window.setGravity(Gravity.BOTTOM);
        }

        numberPicker = findViewById(R.id.number_picker);
        numberPicker.setDisplayedValues(options);
        // The range 0 to options.length - 1 (0 to 1 here) makes every wheel value a valid index
        // into options.
        numberPicker.setMaxValue(options.length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setValue(selectedIndex);
        numberPicker.setFocusable(true);
        numberPicker.setFocusableInTouchMode(true);
        // Stops the picker's child views from taking focus, while the picker itself stays
        // focusable.
        numberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // No wrapping: scrolling stops at the first and last label instead of cycling round.
        numberPicker.setWrapSelectorWheel(false);

        Button confirm = findViewById(R.id.confirm);
        Button cancel = findViewById(R.id.cancel);
        TextView tvTitle = findViewById(R.id.tv_title);

        if (title != null) {
            tvTitle.setText(title);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value is read after dismiss; for example, with the wheel on 1 the listener
                // gets 1 and options[1], the second label.
                dismiss();
                if (listener != null) {
                    listener.onGenderSelected(numberPicker.getValue(), options[numberPicker.getValue()]);
                }
            }
        });
    }

    /**
     * Overwrites only this instance's copy, and must be called before the first show, because
     * onCreate hands the array to the picker.
     */
    public void setOptions(String male, String female) {
        this.options[0] = male;
        this.options[1] = female;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    private OnGenderSelectListener listener;

    public void setOnGenderSelectListener(OnGenderSelectListener listener) {
        this.listener = listener;
    }

    /**
     * index is the wheel position and option is the label shown there.
     */
    public interface OnGenderSelectListener {
        void onGenderSelected(int index, String option);
    }
}
