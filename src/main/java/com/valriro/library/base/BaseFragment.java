/*
 * Base fragment that inflates the layout named by getLayoutId, binds ButterKnife to it and then
 * calls initView with the new view. Its main-looper handler is cleared, and the fragment is handed
 * to the leak watcher, when the fragment detaches.
 */
package com.valriro.library.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.valriro.library.utils.ToastUtils;

public abstract class BaseFragment extends Fragment {

    private Handler handler = new Handler(Looper.getMainLooper());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // getView() is still null at this point, so initView code should look up views through the
        // passed view rather than through findView.
        initView(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        handler.removeCallbacksAndMessages(null);
        BaseApplication.getRefWatcher().watch(this);
    }

    public abstract int getLayoutId();

    public void initView(View view) {

    }

    public <T extends View> T findView(int id) {
        // getView() is null before onCreateView returns and after the view is destroyed, so this
        // call only works in between.
        return (T) getView().findViewById(id);
    }

    public Handler getHandler() {
        return handler;
    }

    public void showToast(String text) {
        ToastUtils.showText(getActivity(), text);
    }

    public void showToast(int textId) {
        ToastUtils.showTextRes(getActivity(), textId);
    }
}
