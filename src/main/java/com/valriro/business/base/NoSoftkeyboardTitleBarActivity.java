/*
 * Hides the soft keyboard when the user touches down outside the focused text field. On each
 * ACTION_DOWN the activity walks the whole window view tree to collect its EditText views. If the
 * touch lands inside any of them, nothing happens. Otherwise the keyboard is hidden when the
 * focused view is an EditText that the touch missed. This check runs before normal dispatch and
 * never consumes the event, so the touched view still receives it.
 */
package com.valriro.business.base;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class NoSoftkeyboardTitleBarActivity extends TitleBarActivity {
    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any exception from the tree walk or the keyboard call is printed and swallowed, so touch
        // dispatch still goes ahead.
        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                hideKeyboardOutside(this, ev, findEditTexts(getWindow().getDecorView()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return super.dispatchTouchEvent(ev);
    }

    public void hideKeyboardOutside(Activity activity, MotionEvent ev, List<View> editTexts) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (editTexts != null && !editTexts.isEmpty()) {
                for (int i = 0; i < editTexts.size(); i++) {
                    // A touch inside any EditText, focused or not, keeps the keyboard, so moving
                    // from one field to another leaves it shown.
                    if (isTouchInside(editTexts.get(i), ev)) return;
                }
            }
            View view = activity.getCurrentFocus();
            // This returns false for a null focus or a non-EditText focus, which also keeps the
            // getWindowToken call below from running on null.
            if (isEditTextOutside(view, ev)) {
                InputMethodManager manager =
                        (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
    }

    public boolean isTouchInside(View view, MotionEvent ev) {
        if (view == null || ev == null) return false;
        int[] l = {0, 0};
        view.getLocationOnScreen(l);
        int left = l[0], top = l[1], bottom = top + view.getHeight(), right = left + view.getWidth();
        // The bounds are strict: with left 100 and width 200, raw x 100 or 300 counts as outside
        // and only 101 to 299 as inside. Raw coordinates are screen coordinates, the same space
        // getLocationOnScreen fills.
        return ev.getRawX() > left && ev.getRawX() < right && ev.getRawY() > top && ev.getRawY() < bottom;
    }

    public boolean isEditTextOutside(View view, MotionEvent ev) {
        if (view == null || !(view instanceof EditText)) return false;
        return !isTouchInside(view, ev);
    }

    private List<View> findEditTexts(View view) { //找到所有EditText
        List<View> viewList = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View child = vp.getChildAt(i);
                if (child instanceof EditText) viewList.add(child);
                // The walk recurses into every child depth-first, so EditTexts nested at any depth
                // are collected in layout order.
                viewList.addAll(findEditTexts(child));
            }
        }
        return viewList;
    }
}
