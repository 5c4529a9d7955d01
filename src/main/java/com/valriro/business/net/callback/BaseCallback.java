/*
 * Sorts each server reply into a success hook, a login-expired broadcast or an error display, and
 * funnels transport errors and completion into overridable no-op hooks.
 */
package com.valriro.business.net.callback;

import com.valriro.business.bean.Caption;
import com.valriro.library.model.BaseModel;
import com.valriro.library.network.callback.BaseObserver;
import com.valriro.library.network.exception.ApiException;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseCallback<T extends BaseModel> extends BaseObserver<T> {

    private final static int CODE_LOGIN_EXPIRED = 40001;

    @Override
    protected void onData(T model) {
        super.onData(model);
        if (model.isSuccess()) {
            onSuccess(model);
        } else if (model.code == CODE_LOGIN_EXPIRED) {
            EventBus.getDefault().post(new Caption(model.msg));
        } else {
            showError(model.code, model.msg);
        }
    }

    @Override
    protected final void onApiError(ApiException e) {
        super.onApiError(e);
        onApiFailure(e);
        showError(e.getCode(), e.getMessage());
    }

    @Override
    protected final void onFinish() {
        super.onFinish();
        onRequestEnd();
    }

    public abstract void onSuccess(T model);

    public void showError(int code, String msg) {
    }

    public void onApiFailure(ApiException e) {
    }

    public void onRequestEnd() {
    }
}
