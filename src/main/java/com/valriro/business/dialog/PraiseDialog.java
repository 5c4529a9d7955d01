/*
 * A centered dialog that can be cancelled, showing the stored user's name and a praise count. The
 * count is set before the first show and formatted into a string resource in onCreate.
 */
package com.valriro.business.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.valriro.business.R;
import com.valriro.business.support.AccountStore;
import com.valriro.library.dialog.ScreenWidthDialog;

public class PraiseDialog extends ScreenWidthDialog {

    private String praiseCount;

    public PraiseDialog(Context context) {
        super(context, R.style.FullScreenDialogTheme);
    }

    public PraiseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public PraiseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_plaza_praise);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }

        TextView nickName = findViewById(R.id.nick_name);
        // Reads the user from AccountStore, so AccountStore.initialize must have run before this
        // dialog is shown.
        nickName.setText(AccountStore.getUser().getUsername());
        TextView praiseCountTv = findViewById(R.id.praise_count);
        // The count string is passed as the argument of format_praise_count exactly as it was set.
        praiseCountTv.setText(getContext().getString(R.string.format_praise_count, praiseCount));
    }

    /**
     * Takes effect only when called before the first show, because onCreate reads it once.
     */
    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }
}
