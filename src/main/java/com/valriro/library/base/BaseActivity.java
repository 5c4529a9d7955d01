/*
 * Base for the app's activities. On create it hides the title bar, registers the activity on
 * ActivityStack and can make the status bar translucent; after create it can switch the status bar
 * to light mode; on destroy it unregisters, drops pending handler work and hands itself to the
 * leak watcher. Every setContentView overload binds ButterKnife fields right after the layout is
 * installed, so subclasses can use bound views only after that call. Subclasses opt into
 * status-bar changes by overriding the two should* hooks, which return false here.
 */
package com.valriro.library.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.valriro.library.ActivityStack;
import com.valriro.library.utils.StatusBarUtils;
import com.valriro.library.utils.ToastUtils;
import com.valriro.library.utils.ViewStateUtils;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Bound to the main looper, so posted runnables run on the UI thread; its queue is emptied in
     * onDestroy.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs in onPostCreate, after onCreate and the subclass's setContentView, so the
        // light-mode switch applies to the finished window.
        if (shouldSetLightStatusBar()) {
            StatusBarUtils.setStatusBarDarkModeByVersion(this, true);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除TitleBar,必须在setContentView()之前调用
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityStack.getInstance().pushActivity(this);
        // The hook is read inside onCreate, so an override can only use state that already exists
        // when super.onCreate is called.
        if (shouldSetTransparentStatusBar()) {
            StatusBarUtils.setTranslucentNoTint(this);
        }
    }


    /**
     * 通过设定状态栏透明,为你的状态栏增加 MarginTop
     *
     * @param needOffsetTopView 需要调整位移的View
     */
    protected void applyStatusBarMargin(View needOffsetTopView) {
        StatusBarUtils.setTranslucentNoTint(this);
        StatusBarUtils.setLightModeForWindow(this, true);
        //计算过状态栏,此时可以动态调整自己,以达到正确的效果
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
        if (statusBarHeight > 0) {
            ViewGroup.LayoutParams layoutParams = needOffsetTopView.getLayoutParams();
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin += statusBarHeight;
            needOffsetTopView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Binding must come after super.setContentView, because ButterKnife looks up views in the
        // hierarchy that call just installed.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }

    public void enterFullScreen() {
        // Full-screen state is applied through the content root view, found by the framework id
        // android.R.id.content.
        View view = findViewById(android.R.id.content);
        ViewStateUtils.enterFullScreen(view);
    }

    public void exitFullScreen() {
        View view = findViewById(android.R.id.content);
        ViewStateUtils.exitFullScreen(view);
    }

    protected <T extends View> T findView(View view, int id) {
        // A null view means the whole activity hierarchy is searched; otherwise only the given
        // view's subtree. The cast is unchecked, so a wrong T fails where the caller assigns the
        // result.
        if (view == null) {
            return (T) findViewById(id);
        }
        return (T) view.findViewById(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        // A null token removes every pending runnable and message, so nothing posted through
        // getHandler runs after destroy.
        handler.removeCallbacksAndMessages(null);
        // Needs BaseApplication or a subclass as the running Application, since getRefWatcher
        // reads its static instance.
        BaseApplication.getRefWatcher().watch(this);
    }

    public Handler getHandler() {
        return handler;
    }

    public void showToast(String text) {
        ToastUtils.showText(BaseActivity.this, text);
    }

    public void showToast(int textId) {
        ToastUtils.showTextRes(BaseActivity.this, textId);
    }

    /**
     * 是否设置亮色状态栏
     *
     * @return true:字体变黑,false:不处理
     */
    protected boolean shouldSetLightStatusBar() {
        return false;
    }

    /**
     * 是否设置状态栏透明
     *
     * @return true:透明,false:不处理
     */
    protected boolean shouldSetTransparentStatusBar() {
        return false;
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    /**
     * 是否带标题栏，TitleBarActivity 返回 true
     */
    protected boolean hasTitleBar() {
        return false;
    }
}
