/*
 * Handles the login response: on success the returned user goes to LoginHelper.login, and on error
 * the base handling runs, then the server's message is shown as a toast and the failure is logged.
 */
package com.valriro.sjzxapp_company.callback;

import android.content.Context;

import com.valriro.business.model.User;
import com.valriro.business.net.callback.ContextLoadingCallback;
import com.valriro.library.model.BaseModel;
import com.valriro.library.utils.LogUtils;
import com.valriro.sjzxapp_company.helper.LoginHelper;

public class LoginCallback extends ContextLoadingCallback<BaseModel<User>> {

    public LoginCallback(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(BaseModel<User> userBaseModel) {
        LoginHelper.login(getContext(), userBaseModel.data);
    }

    @Override
    public void showError(int errno, String errmsg) {
        super.showError(errno, errmsg);
        LoginHelper.showToast(getContext(), errmsg);
        LogUtils.log("Login onFailure");
    }
}
