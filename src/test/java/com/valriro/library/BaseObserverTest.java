/*
 * Checks the order of BaseObserver's callbacks using plain RxJava Observables, with no Android
 * involved. A value must reach onData and then onFinish; an error must reach onApiError and then
 * onFinish. An IOException must arrive as ApiException.CODE_NETWORK, and an ApiException must keep
 * its own code. Recorder logs each callback as a string, so the order can be compared as a list.
 */
package com.valriro.library;

import static org.junit.Assert.assertEquals;

import com.valriro.library.network.callback.BaseObserver;
import com.valriro.library.network.exception.ApiException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import org.junit.Test;

public class BaseObserverTest {

    static class Recorder extends BaseObserver<String> {
        /**
         * Entries are "data:" plus the value, "error:" plus the code, or "finish", in call order.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onData(String data) {
            calls.add("data:" + data);
        }

        @Override
        protected void onApiError(ApiException e) {
            calls.add("error:" + e.getCode());
        }

        @Override
        protected void onFinish() {
            calls.add("finish");
        }
    }

    @Test
    public void successDeliversDataThenFinishes() {
        Recorder recorder = new Recorder();
        Observable.just("a").subscribe(recorder);
        assertEquals(List.of("data:a", "finish"), recorder.calls);
    }

    @Test
    public void failuresBecomeApiErrorsThenFinish() {
        Recorder network = new Recorder();
        Observable.<String>error(new IOException("down")).subscribe(network);
        // An IOException carries no API code, so it must be reported with CODE_NETWORK.
        assertEquals(List.of("error:" + ApiException.CODE_NETWORK, "finish"), network.calls);

        Recorder api = new Recorder();
        // An ApiException's own code, 40001 here, must reach onApiError unchanged.
        Observable.<String>error(new ApiException(40001, "expired")).subscribe(api);
        assertEquals(List.of("error:40001", "finish"), api.calls);
    }
}
