/*
 * Fragment base that tracks two flags, whether the fragment is visible to the user (from
 * setUserVisibleHint) and whether its view exists, and fires lazyLoad and the visibility hooks
 * only when both hold. The hint can arrive before the view exists; then nothing runs at that
 * moment, and onResume calls lazyLoad once the view is ready. lazyLoad is called on every visible
 * hint and on every resume while visible, so it may run more than once.
 */
package com.valriro.library.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

public abstract class LazyFragment extends BaseFragment {
    /**
     * Set in onAttach and not cleared afterwards.
     */
    protected Context context;
    /**
     * 是否对用户可见
     */
    protected boolean visibleToUser = false;
    /**
     * 标志View是否已经初始化完成
     */
    protected boolean viewCreated = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set in onActivityCreated, after onCreateView, and cleared in onDestroyView, so the hooks
        // below never run while no view exists.
        viewCreated = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        // Becoming visible runs lazyLoad and then onVisible; becoming hidden runs onInvisible and
        // then onHidden. Both only happen while the view exists.
        if (isVisibleToUser) {
            if (viewCreated) {
                lazyLoad();
                onVisible();
            }
        } else {
            if (viewCreated) {
                onInvisible();
                onHidden();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a hint that came before the view existed, and a return from the background while
        // visible.
        if (visibleToUser && viewCreated) {
            lazyLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only onInvisible runs on pause; onHidden runs only when the hint turns false.
        if (visibleToUser && viewCreated) {
            onInvisible();
        }
    }

    public boolean isVisibleToUser() {
        return visibleToUser;
    }

    /**
     * 懒加载，只会本Fragment呈现给用户时执行
     */
    protected void lazyLoad() {
    }

    /**
     * 变为对用户不可见或可见状态下暂停时回调
     */
    protected void onInvisible() {
    }

    /**
     * 通过setUserVisibleHint(true)变为对用户可见时回调
     */
    protected void onVisible() {
    }

    /**
     * 通过setUserVisibleHint(false)变为对用户不可见时回调
     */
    protected void onHidden() {
    }

}
