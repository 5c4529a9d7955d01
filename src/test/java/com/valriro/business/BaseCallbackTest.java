/*
 * Checks how BaseCallback routes replies. Each reply() pushes one BaseModel through a synchronous
 * Observable and records which callbacks ran. The test, registered on the default EventBus, also
 * records Caption events.
 */
package com.valriro.business;

import static org.junit.Assert.assertEquals;

import com.valriro.business.bean.Caption;
import com.valriro.business.net.callback.BaseCallback;
import com.valriro.library.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseCallbackTest {

    private final List<String> calls = new ArrayList<>();

    @Subscribe
    public void onCaption(Caption caption) {
        calls.add("caption:" + caption.caption);
    }

    private void reply(int code, String msg) {
        BaseModel<String> model = new BaseModel<>();
        model.code = code;
        model.msg = msg;
        // Observable.just emits on the calling thread, so every callback has run before reply
        // returns.
        Observable.just(model).subscribe(new BaseCallback<BaseModel<String>>() {
            @Override
            public void onSuccess(BaseModel<String> model) {
                calls.add("success");
            }

            @Override
            public void showError(int code, String msg) {
                calls.add("error:" + code + ":" + msg);
            }

            @Override
            public void onRequestEnd() {
                calls.add("end");
            }
        });
    }

    @Test
    public void routesSuccessExpiredLoginAndRefusals() {
        // Registered before the replies so the expired-login Caption is caught. Unregistered in
        // finally so a failed run leaves no subscriber behind for later tests.
        EventBus.getDefault().register(this);
        try {
            reply(BaseModel.CODE_SUCCESS, "ok");
            reply(40001, "登录已过期");
            reply(0, "密码错误");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Code 1 gives success. 40001 posts a Caption carrying the message instead of calling
        // showError. 0 goes to showError. Every reply ends with end.
        assertEquals(List.of("success", "end", "caption:登录已过期", "end", "error:0:密码错误", "end"), calls);
    }
}
