/*
 * Dialog that widens its window to the full screen width each time it is shown, and calls an
 * optional callback after every dismiss.
 */
package com.valriro.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import com.valriro.library.utils.ScreenUtils;

/**
 * 宽度满屏的对话框
 */

public class ScreenWidthDialog extends Dialog {
    private Context context;

    private DismissCallback dismissCallback;

    public ScreenWidthDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ScreenWidthDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public ScreenWidthDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    public void show() {
        // The width is set after super.show, once the dialog's window has been shown; each show
        // sets it again, so it follows the current screen width.
        super.show();
        Window window = getWindow();
        if (window == null || context == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(context);
        window.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // Dialog.cancel also goes through dismiss, so the callback fires after cancels as well as
        // explicit dismisses, and runs only after the dialog has been dismissed.
        super.dismiss();
        if (dismissCallback != null) {
            dismissCallback.onDialogDismiss();
        }
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

}
