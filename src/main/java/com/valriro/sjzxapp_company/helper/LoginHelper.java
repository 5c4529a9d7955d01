/*
 * Finishes a login from a returned user record and shows login-related toasts. A successful login
 * stores the user, opens the main screen and finishes the first open login activity. A null user
 * shows a failure toast and changes nothing.
 */
package com.valriro.sjzxapp_company.helper;

import android.content.Context;

import com.valriro.business.model.User;
import com.valriro.business.support.AccountStore;
import com.valriro.library.ActivityStack;
import com.valriro.library.utils.LogUtils;
import com.valriro.library.utils.ToastUtils;
import com.valriro.sjzxapp_company.LoginActivity;
import com.valriro.sjzxapp_company.MainActivity;
import com.valriro.sjzxapp_company.R;

public class LoginHelper {


    /**
     * The user is saved before MainActivity starts, and the login screen is finished after that
     * start.
     */
    public static void login(Context context, User user) {
        if (user == null) {
            showResToast(context, R.string.login_failure);
            return;
        }
        AccountStore.saveUser(user);
        MainActivity.start(context);
        ActivityStack.getInstance().finishFirstOf(LoginActivity.class);
    }


    /**
     * Does nothing for a null context. Otherwise it shows the message and also logs it as a login
     * failure.
     */
    public static void showToast(Context context, String msg) {
        if (context != null) {
            ToastUtils.showText(context, msg);
            LogUtils.log("Login onFailure msg = " + msg);
        }
    }

    /**
     * Like showToast, but takes a string resource id, does not log and ignores a null context.
     */
    public static void showResToast(Context context, int resId) {
        if (context != null) {
            ToastUtils.showTextRes(context, resId);
        }
    }

}
