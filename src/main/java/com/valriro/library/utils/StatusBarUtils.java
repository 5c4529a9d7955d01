/*
 * Colors, hides and measures the Android status bar, and reads navigation bar and screen heights.
 * Most tint helpers follow one sequence. On API 19 and up they make the window draw under the
 * status bar: the translucent flag on 19–20, or a transparent status bar color with
 * LAYOUT_FULLSCREEN on 21+. They then insert a plain View as tall as the status bar at index 0 of
 * a container and mark that container with a Boolean true tag, and resetStatusBarPadding undoes
 * the decor-view variant on API 19–20. Dark status bar icons are set through reflection on vendor
 * window classes first, then through the standard LIGHT_STATUS_BAR flag on API 23+.
 */
package com.valriro.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

/**
 * Shared tag convention: the tag checks below treat child index 0 of a container tagged Boolean
 * true as the inserted bar. Most of them recolor it, resetStatusBarPadding removes it and
 * addStatusBarPlaceholderLegacy stops. Any other tag value, including a non-Boolean tag set
 * elsewhere, leads to a new bar being inserted and the tag being overwritten with true. Depending
 * on the helper, the tag lives on the content frame, the decor view or the caller's group.
 */
public class StatusBarUtils {

    // ==================== 公共入口方法 ====================

    /** 给 ViewGroup 设置状态栏（默认白色，兼容 Window 的 fitsSystemWindows） */
    public static void tintStatusBarOnGroup(Activity activity, ViewGroup group) {
        // White is the default bar color. Everything else, including the API 19 gate and the tag
        // check, is done by tintStatusBarOnGroupWithColor.
        tintStatusBarOnGroupWithColor(activity, group, Color.WHITE);
    }

    /** 给 ViewGroup 设置状态栏 */
    public static void tintStatusBarOnGroupWithColor(Activity activity, ViewGroup group, int statusBarColor) {
        // Below API 19 or with a null group nothing changes, not even the window flags.
        if (Build.VERSION.SDK_INT < 19 || group == null) return;
        Window window = activity.getWindow();
        // The translucent flag is what lets content reach under the status bar on API 19–20. On
        // 21+ it is cleared again right after and replaced by the block below.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // On 21+ the window is laid out full screen with a transparent system bar color, so the
        // status bar shows whatever view sits beneath it, here the inserted bar. LAYOUT_STABLE
        // keeps the reported insets unchanged when system bars are shown or hidden.
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        if (group.getTag() != null && group.getTag() instanceof Boolean && (Boolean) group.getTag()) {
            View childAt = group.getChildAt(0);
            if (childAt != null) {
                childAt.setBackgroundColor(statusBarColor);
            }
        } else {
            // Height comes from the system dimension. If it cannot be found, the bar is 0 pixels
            // tall but the tag is still set.
            int statusBarHeight = getStatusBarHeight(activity);
            // fitsSystemWindows is turned off so the group does not apply the status bar inset as
            // padding on top of the bar view.
            ViewCompat.setFitsSystemWindows(group, false);
            View decorView = new View(activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(MATCH_PARENT, statusBarHeight);
            lp.gravity = Gravity.TOP;
            decorView.setLayoutParams(lp);
            decorView.setBackgroundColor(statusBarColor);
            // Index 0 puts the bar first in the group's child order, which is where the tag branch
            // later looks for it. With a 72 px status bar, the bar is a full-width view 72 px tall
            // with top gravity.
            group.addView(decorView, 0);
            // The tag is set right after addView, so the tag and the bar at child 0 stay in step
            // for later calls.
            group.setTag(true);
        }
    }

    /** 给 ViewGroup 设置状态栏（无 window 半透明效果） */
    public static void tintStatusBarOnGroupNoWindow(Activity activity, ViewGroup group, int statusBarColor) {
        // Uses the same insert-or-recolor logic as tintStatusBarOnGroupWithColor, but window flags
        // are left as they are. The bar therefore only lies under the status bar if the window
        // already draws content there.
        if (Build.VERSION.SDK_INT < 19 || group == null) return;
        if (group.getTag() != null && group.getTag() instanceof Boolean && (Boolean) group.getTag()) {
            View childAt = group.getChildAt(0);
            if (childAt != null) {
                childAt.setBackgroundColor(statusBarColor);
            }
        } else {
            int statusBarHeight = getStatusBarHeight(activity);
            ViewCompat.setFitsSystemWindows(group, false);
            View decorView = new View(activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(MATCH_PARENT, statusBarHeight);
            lp.gravity = Gravity.TOP;
            decorView.setLayoutParams(lp);
            decorView.setBackgroundColor(statusBarColor);
            group.addView(decorView, 0);
            group.setTag(true);
        }
    }

    /** 改变状态栏的颜色，同时改变父布局的背景颜色 */
    public static void tintStatusBarOnGroupWithBackground(Activity activity, ViewGroup group, int statusBarColor, int groupBackgroundColor) {
        if (Build.VERSION.SDK_INT < 19 || group == null) return;
        if (group.getTag() != null && group.getTag() instanceof Boolean && (Boolean) group.getTag()) {
            View childAt = group.getChildAt(0);
            if (childAt != null) {
                childAt.setBackgroundColor(statusBarColor);
            }
        } else {
            int statusBarHeight = getStatusBarHeight(activity);
            ViewCompat.setFitsSystemWindows(group, false);
            View decorView = new View(activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(MATCH_PARENT, statusBarHeight);
            lp.gravity = Gravity.TOP;
            decorView.setLayoutParams(lp);
            decorView.setBackgroundColor(statusBarColor);
            group.addView(decorView, 0);
            group.setTag(true);
            // The group background is set only on the first call. Once the group is tagged, later
            // calls change the bar color and leave the background alone.
            group.setBackgroundColor(groupBackgroundColor);
        }
    }

    /** 给 ViewGroup 设置状态栏（所有容器） */
    public static void tintStatusBarWithContext(Context context, ViewGroup group, int statusBarColor) {
        // Takes a Context instead of an Activity and never touches window flags. The bar height
        // and the new View both come from the context.
        if (Build.VERSION.SDK_INT < 19 || group == null) return;
        if (group.getTag() != null && group.getTag() instanceof Boolean && (Boolean) group.getTag()) {
            View childAt = group.getChildAt(0);
            if (childAt != null) {
                childAt.setBackgroundColor(statusBarColor);
            }
        } else {
            int statusBarHeight = getStatusBarHeight(context);
            ViewCompat.setFitsSystemWindows(group, false);
            View decorView = new View(context);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(MATCH_PARENT, statusBarHeight);
            lp.gravity = Gravity.TOP;
            decorView.setLayoutParams(lp);
            decorView.setBackgroundColor(statusBarColor);
            group.addView(decorView, 0);
            // On the first call the whole group gets the bar color as its background, so the bar
            // and the group match. Later calls recolor only the bar.
            group.setBackgroundColor(statusBarColor);
            group.setTag(true);
        }
    }

    /** 对不同版本的android做兼容，并让顶部栏变色(Build.VERSION.SDK_INT<23) */
    public static void applyStatusBarColorCompat(Activity activity, int statusBarColor) {
        // The caller's color goes straight to applyStatusBarColorLollipop when the API level is 23
        // or higher or any RomUtils check returns true. Otherwise the branch below runs; it
        // differs from that method only in the window status bar color it sets on 21+.
        if (Build.VERSION.SDK_INT >= 23 || RomUtils.isMiui() || RomUtils.isColorOs() || RomUtils.isFlyme()) {
            applyStatusBarColorLollipop(activity, statusBarColor);
        } else {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup mContentView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
            if (Build.VERSION.SDK_INT >= 21) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Here the window's own status bar color is the fixed 0xFFD8D8D8 instead of
                // transparent. The caller's color goes only to the inserted bar view.
                window.setStatusBarColor(0xFFD8D8D8);
            }
            // The bar goes into the decor view, not the content frame, so the tag that tracks it
            // is on the decor view as well. resetStatusBarPadding looks for it there.
            ViewGroup decorContentParent = (ViewGroup) window.getDecorView();
            if (decorContentParent.getTag() != null && decorContentParent.getTag() instanceof Boolean && (Boolean) decorContentParent.getTag()) {
                View childAt = decorContentParent.getChildAt(0);
                if (childAt != null) {
                    childAt.setBackgroundColor(statusBarColor);
                }
            } else {
                int statusBarHeight = getStatusBarHeight(activity);
                View mContentChild = mContentView.getChildAt(0);
                if (mContentChild != null) {
                    ViewCompat.setFitsSystemWindows(mContentChild, false);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentChild.getLayoutParams();
                    // The content frame's first child moves down by the bar height so it starts
                    // below the bar; a topMargin of 0 becomes 72 with a 72 px status bar. The cast
                    // expects the child to carry FrameLayout.LayoutParams. Because this runs only
                    // on the untagged path, the margin is added once per tag cycle.
                    lp.topMargin += statusBarHeight;
                    mContentChild.setLayoutParams(lp);
                }
                View decorView = new View(activity);
                FrameLayout.LayoutParams newLp = new FrameLayout.LayoutParams(MATCH_PARENT, statusBarHeight);
                newLp.gravity = Gravity.TOP;
                decorView.setLayoutParams(newLp);
                decorView.setBackgroundColor(statusBarColor);
                // Index 0 of the decor view puts the bar before the decor's existing children in
                // drawing order. The tag branch recolors whatever is at that index.
                decorContentParent.addView(decorView, 0);
                decorContentParent.setTag(true);
            }
        }
    }

    /** 使用android5.0新特性实现修改状态栏颜色 */
    public static void applyStatusBarColorLollipop(Activity activity, int statusBarColor) {
        // Below API 19 this returns without any change.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = activity.getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup mContentView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
            // Style the status bar
            if (Build.VERSION.SDK_INT >= 21) {
                // Clearing the translucent flag just after adding it keeps it in effect on API
                // 19–20 only. On 21+ it hands drawing to the window's own status bar color, set to
                // transparent below, so the decor bar view shows through.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            // Same decor-view bar and content margin as applyStatusBarColorCompat, driven by the
            // same tag on the decor view.
            ViewGroup decorContentParent = (ViewGroup) window.getDecorView();
            if (decorContentParent.getTag() != null && decorContentParent.getTag() instanceof Boolean && (Boolean) decorContentParent.getTag()) {
                View childAt = decorContentParent.getChildAt(0);
                if (childAt != null) {
                    childAt.setBackgroundColor(statusBarColor);
                }
            } else {
                int statusBarHeight = getStatusBarHeight(activity);
                View mContentChild = mContentView.getChildAt(0);
                if (mContentChild != null) {
                    ViewCompat.setFitsSystemWindows(mContentChild, false);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentChild.getLayoutParams();
                    lp.topMargin += statusBarHeight;
                    mContentChild.setLayoutParams(lp);
                }
                View decorView = new View(activity);
                FrameLayout.LayoutParams newLp = new FrameLayout.LayoutParams(MATCH_PARENT, statusBarHeight);
                newLp.gravity = Gravity.TOP;
                decorView.setLayoutParams(newLp);
                decorView.setBackgroundColor(statusBarColor);
                decorContentParent.addView(decorView, 0);
                decorContentParent.setTag(true);
            }
        }
    }

    /** 重置状态栏 */
    public static void resetStatusBarPadding(Activity activity) {
        // Undoes the decor-view bar only on API 19–20. On 21+ it just re-applies the transparent,
        // full-screen window setup and leaves any bar view, margin and tag in place.
        if (Build.VERSION.SDK_INT < 19) return;

        Window window = activity.getWindow();
        ViewGroup mContentView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        View mContentChild = mContentView.getChildAt(0);
        if (mContentChild != null) {
            // Inset handling on the content frame's first child is turned off on both version
            // paths.
            ViewCompat.setFitsSystemWindows(mContentChild, false);
        }
        // The height is used only on the 19–20 path, where it is the amount taken back from the
        // content margin.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(activity);
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorContentParent = (ViewGroup) window.getDecorView();
            if (decorContentParent.getTag() != null && decorContentParent.getTag() instanceof Boolean && (Boolean) decorContentParent.getTag()) {
                View decorView = decorContentParent.getChildAt(0);
                // The tag means child 0 of the decor view is the bar inserted by
                // applyStatusBarColorCompat or applyStatusBarColorLollipop, so that child is
                // removed.
                decorContentParent.removeView(decorView);
                View mContentChild2 = mContentView.getChildAt(0);
                if (mContentChild2 != null) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mContentChild2.getLayoutParams();
                    // The margin is reduced only if it is at least the bar height, so it cannot go
                    // negative. With a 72 px bar, a topMargin of 72 becomes 0, while 40 stays 40.
                    if (lp != null && lp.topMargin >= statusBarHeight) {
                        lp.topMargin -= statusBarHeight;
                        mContentChild2.setLayoutParams(lp);
                    }
                }
                // false keeps the tag a Boolean but makes the next apply call insert a fresh bar
                // and add the margin again.
                decorContentParent.setTag(false);
            }
        }
    }

    /** 显示或隐藏状态栏（true 显示，false 全屏隐藏） */
    public static void setStatusBarVisible(Activity activity, boolean visible) {
        if (visible) {
            // Both branches replace all system UI flags rather than combining them.
            // LAYOUT_FULLSCREEN, LAYOUT_STABLE and LIGHT_STATUS_BAR set by other helpers are
            // therefore dropped; SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every bit.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            // Only FULLSCREEN is left set, which hides the status bar; any earlier layout or
            // light-icon bits are lost here too.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    // ==================== 状态栏高度获取 ====================

    /** 获得状态栏的高度 */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // The system "status_bar_height" dimension is looked up by name. getIdentifier returns 0
        // when no such resource exists, which leaves the result at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // getDimensionPixelOffset truncates the scaled value: a 25dp dimension at density 1.5
            // is 37.5 and comes back as 37. getDimensionPixelSize, used for the navigation bar,
            // rounds the same value to 38.
            result = context.getResources().getDimensionPixelOffset(resourceId);
        }
        return result;
    }

    /** 4.4 及以上返回 0，否则返回状态栏高度 */
    public static int getStatusBarHeightCompat(Context context) {
        int result = 0;
        if (Build.VERSION.SDK_INT >= 19) {
            result = 0;
        } else {
            result = getStatusBarHeight(context);
        }
        return result;
    }

    /** 是否存在导航栏 */
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // The framework boolean "config_showNavigationBar" is the default answer. If that resource
        // is missing, the default stays false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean configShowNavigationBar = false;
        if (id > 0) {
            configShowNavigationBar = rs.getBoolean(id);
        }
        try {
            // SystemProperties is reached by reflection. Any failure falls back to the config value.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // SystemProperties.get is static, so invoke ignores the class object passed as
            // receiver and returns the property's string value.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // The property overrides the config: "1" means no navigation bar, "0" means one is
            // present, and any other value keeps the config result.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            } else {
                hasNavigationBar = configShowNavigationBar;
            }
        } catch (Exception e) {
            hasNavigationBar = configShowNavigationBar;
        }
        return hasNavigationBar;
    }

    /** 获取底部导航栏的高度 */
    public static int getNavigationBarHeight(Context context) {
        // When hasNavigationBar reports none, the result is 0 without looking up the dimension.
        if (hasNavigationBar(context)) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                // This is the rounded pixel size of the system "navigation_bar_height" dimension;
                // the method falls through to 0 if that resource is not found.
                return resources.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    /** 获取整体屏幕的高度（去除了底部导航栏的高度） */
    public static int getScreenHeightExcludingNavBar(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        getStatusBarHeight(activity);
        int navigationBarHeight = getNavigationBarHeight(activity);
        // The navigation bar height is subtracted from the display metrics height. 1920 with a 144
        // px bar gives 1776, and with no bar the metrics height is returned unchanged.
        return dm.heightPixels - navigationBarHeight;
    }

    // ==================== 暗色模式（方式一：设置 View 对应的模式） ====================

    /** 设置 View 对应的模式（兼容不同厂商） */
    public static void setLightModeForView(Activity activity, View v, boolean isDarkIcon) {
        // The MIUI call runs first. If it succeeds, the Meizu call and the flags on v are skipped;
        // if MIUI fails but Meizu succeeds, the flags are skipped too. The flags on v are set only
        // when both return false and the API level is 23 or higher.
        if (!setMiuiStatusBarDarkMode(activity, isDarkIcon) && !setMeizuStatusBarDarkMode(activity, isDarkIcon)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isDarkIcon) {
                // The flags replace v's whole system UI visibility. LAYOUT_FULLSCREEN is always
                // set and LIGHT_STATUS_BAR is added or left off, while any other bit on v, such as
                // LAYOUT_STABLE, is cleared.
                int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                v.setSystemUiVisibility(flags);
            } else {
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    // ==================== 暗色模式（方式二：设置 Window 对应的模式） ====================

    /** 设置状态栏模式（兼容不同厂商） */
    public static void setLightModeForWindow(Activity act, boolean isDarkIcon) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean handled = false;
            // A successful MIUI call also changes the standard flags. For dark icons, the window
            // draws its own bar background and drops the translucent flag, which the
            // light-status-bar flag requires.
            if (setMiuiStatusBarDarkMode(act, isDarkIcon)) {
                if (isDarkIcon) {
                    act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // Only the light-status-bar bit is added, so LAYOUT_FULLSCREEN and the rest stay.
                    int flags = act.getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    act.getWindow().getDecorView().setSystemUiVisibility(flags);
                } else {
                    // For light icons only the light-status-bar bit is cleared, keeping the other
                    // visibility flags; the window flags are left untouched.
                    int flags = act.getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    act.getWindow().getDecorView().setSystemUiVisibility(flags);
                }
                handled = true;
            } else if (setMeizuStatusBarDarkMode(act, isDarkIcon)) {
                // A successful Meizu call needs no further flag changes here.
                handled = true;
            }
            // The standard path runs only when neither vendor call succeeded; below API 23 such a
            // call leaves the window unchanged.
            if (!handled) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (isDarkIcon) {
                        // With dark icons the window background becomes transparent and the
                        // visibility flags are replaced outright, so LAYOUT_STABLE and other
                        // earlier bits are cleared. Light icons keep only LAYOUT_FULLSCREEN.
                        act.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        act.getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        act.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                }
            }
        }
    }

    /** 设置 miui 的状态栏字体颜色 */
    private static boolean setMiuiStatusBarDarkMode(Activity act, boolean darkmode) {
        // The vendor LayoutParams class supplies the flag value, and setExtraFlags, found on the
        // concrete Window class, applies it.
        Class<? extends Window> clazz = act.getWindow().getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so getInt ignores the object passed and returns the constant.
            darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(act.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            // Any exception, such as the vendor class, field or method being absent, makes this
            // return false. Callers take that as the cue to try the Meizu path or the standard
            // flags.
            return false;
        }
        return true;
    }

    /** 设置 flyme 的状态栏字体颜色 */
    private static boolean setMeizuStatusBarDarkMode(Activity activity, boolean darkmode) {
        // false is returned for a null activity and for any reflection failure; true is returned
        // only once the attributes have been written back.
        boolean result = false;
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // Both fields are looked up on the platform WindowManager.LayoutParams class and
                // made accessible. On a device where either is absent, getDeclaredField throws and
                // the method returns false.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit comes from a static field, so getInt takes null, while meizuFlags is
                // read from this window's own attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkmode) {
                    // Dark mode ORs the bit in and light mode masks it out, leaving other bits
                    // intact. With meizuFlags 0b0100 and a bit of 0b0001, dark gives 0b0101 and
                    // light gives 0b0100.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed meizuFlags takes effect on the window through setAttributes.
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {
                result = false;
            }
        }
        return result;
    }

    /** 状态栏主题颜色修改 */
    public static void setStatusBarDarkModeByVersion(Activity activity, boolean isFontColorDark) {
        // Below API 19 this does nothing. On 23 and up only the standard flags are used and the
        // vendor paths are not tried; below 23, MIUI is tried first and Meizu only if MIUI fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isFontColorDark) {
                    // Dark text replaces all visibility flags with LAYOUT_FULLSCREEN plus
                    // LIGHT_STATUS_BAR. Light text clears just the light bit and keeps the rest,
                    // so the two branches are not exact opposites.
                    activity.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    int mode = activity.getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    activity.getWindow().getDecorView().setSystemUiVisibility(mode);
                }
            } else if (!setMiuiStatusBarDarkMode(activity, isFontColorDark)) {
                // The Meizu result is ignored, so a caller gets no sign when neither vendor path
                // applied.
                setMeizuStatusBarDarkMode(activity, isFontColorDark);
            }
        }
    }

    // ==================== 预定义颜色方案 ====================

    /** 设置全透明状态栏（深蓝色背景） */
    public static void setTranslucentWithBlueTint(Activity activity) {
        if (Build.VERSION.SDK_INT < 19) return;

        if (Build.VERSION.SDK_INT < 23 && !RomUtils.isMiui() && !RomUtils.isColorOs()) {
            RomUtils.isFlyme();
        }

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup mContentView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        // The cast expects the content frame's first child to be a ViewGroup. Its inset handling
        // is turned off before the window flags change.
        ViewGroup mContentChild = (ViewGroup) mContentView.getChildAt(0);
        if (mContentChild != null) {
            mContentChild.setFitsSystemWindows(false);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Here the content frame itself carries the tag and holds the bar at child 0. The
        // applyStatusBarColor methods use the decor view instead.
        if (mContentView.getTag() != null && mContentView.getTag() instanceof Boolean && (Boolean) mContentView.getTag()) {
            View childAt = mContentView.getChildAt(0);
            if (childAt != null) {
                childAt.setBackgroundColor(0xFF00468A);
            }
        } else {
            int statusBarHeight = getStatusBarHeight(activity);
            View mContentChildView = mContentView.getChildAt(0);
            if (mContentChildView != null) {
                mContentChildView.setFitsSystemWindows(false);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentChildView.getLayoutParams();
                // The current first child moves down by the bar height, from topMargin 0 to 72
                // with a 72 px bar. It becomes child 1 once the bar is inserted below.
                lp.topMargin += statusBarHeight;
                mContentChildView.setLayoutParams(lp);
            }
            View decorView = new View(activity);
            FrameLayout.LayoutParams newLp = new FrameLayout.LayoutParams(MATCH_PARENT, statusBarHeight);
            newLp.gravity = Gravity.TOP;
            decorView.setLayoutParams(newLp);
            decorView.setBackgroundColor(0xFF00468A);
            // The bar now sits at index 0 of the content frame with top gravity, filling the strip
            // freed by the shifted child's margin.
            mContentView.addView(decorView, 0);
            mContentView.setTag(true);
        }
    }

    /** 设置全透明状态栏（浅灰色背景） */
    public static void setTranslucentWithLightGrayTint(Activity activity) {
        if (Build.VERSION.SDK_INT < 19) return;

        int statusBarTintColor;
        // Color choice: white when the API level is 23 or higher or a RomUtils check returns true,
        // otherwise the light gray 0xFFD8D8D8. On API 21 with none of the checks true, gray is
        // used.
        if (Build.VERSION.SDK_INT >= 23 || RomUtils.isMiui() || RomUtils.isColorOs() || RomUtils.isFlyme()) {
            statusBarTintColor = Color.WHITE;
        } else {
            statusBarTintColor = 0xFFD8D8D8;
        }

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup mContentView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        ViewGroup mContentChild = (ViewGroup) mContentView.getChildAt(0);
        if (mContentChild != null) {
            mContentChild.setFitsSystemWindows(false);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        if (mContentView.getTag() != null && mContentView.getTag() instanceof Boolean && (Boolean) mContentView.getTag()) {
            View childAt = mContentView.getChildAt(0);
            if (childAt != null) {
                childAt.setBackgroundColor(statusBarTintColor);
            }
        } else {
            int statusBarHeight = getStatusBarHeight(activity);
            View mContentChildView = mContentView.getChildAt(0);
            if (mContentChildView != null) {
                mContentChildView.setFitsSystemWindows(false);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentChildView.getLayoutParams();
                lp.topMargin += statusBarHeight;
                mContentChildView.setLayoutParams(lp);
            }
            View decorView = new View(activity);
            FrameLayout.LayoutParams newLp = new FrameLayout.LayoutParams(MATCH_PARENT, statusBarHeight);
            newLp.gravity = Gravity.TOP;
            decorView.setLayoutParams(newLp);
            decorView.setBackgroundColor(statusBarTintColor);
            mContentView.addView(decorView, 0);
            mContentView.setTag(true);
        }
    }

    /** 设置状态栏透明（无颜色） */
    public static void setTranslucentWithTransparentTint(Activity activity) {
        if (Build.VERSION.SDK_INT < 19) return;

        if (Build.VERSION.SDK_INT < 23 && !RomUtils.isMiui() && !RomUtils.isColorOs()) {
            RomUtils.isFlyme();
        }

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup mContentView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        ViewGroup mContentChild = (ViewGroup) mContentView.getChildAt(0);
        if (mContentChild != null) {
            mContentChild.setFitsSystemWindows(false);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        if (mContentView.getTag() != null && mContentView.getTag() instanceof Boolean && (Boolean) mContentView.getTag()) {
            View childAt = mContentView.getChildAt(0);
            if (childAt != null) {
                childAt.setBackgroundColor(Color.TRANSPARENT);
            }
        } else {
            int statusBarHeight = getStatusBarHeight(activity);
            View mContentChildView = mContentView.getChildAt(0);
            if (mContentChildView != null) {
                mContentChildView.setFitsSystemWindows(false);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentChildView.getLayoutParams();
                lp.topMargin += statusBarHeight;
                mContentChildView.setLayoutParams(lp);
            }
            View decorView = new View(activity);
            FrameLayout.LayoutParams newLp = new FrameLayout.LayoutParams(MATCH_PARENT, statusBarHeight);
            newLp.gravity = Gravity.TOP;
            decorView.setLayoutParams(newLp);
            // The bar is transparent, so whatever lies behind the content frame's top strip shows
            // under the status bar. The child's added margin still reserves that strip.
            decorView.setBackgroundColor(Color.TRANSPARENT);
            mContentView.addView(decorView, 0);
            mContentView.setTag(true);
        }
    }

    /** 设置状态栏透明（特殊机型用特殊颜色） */
    public static void setTranslucentWithFallbackColor(Activity activity, int androidLColor, int normalColor) {
        if (Build.VERSION.SDK_INT < 19) return;

        int statusBarTintColor;
        // androidLColor is chosen when the API level is 23 or higher or any RomUtils check returns
        // true, otherwise normalColor. The same choice feeds both the recolor path and the first
        // insert.
        if (Build.VERSION.SDK_INT >= 23 || RomUtils.isMiui() || RomUtils.isColorOs() || RomUtils.isFlyme()) {
            statusBarTintColor = androidLColor;
        } else {
            statusBarTintColor = normalColor;
        }

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup mContentView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        ViewGroup mContentChild = (ViewGroup) mContentView.getChildAt(0);
        if (mContentChild != null) {
            mContentChild.setFitsSystemWindows(false);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        if (mContentView.getTag() != null && mContentView.getTag() instanceof Boolean && (Boolean) mContentView.getTag()) {
            View childAt = mContentView.getChildAt(0);
            if (childAt != null) {
                childAt.setBackgroundColor(statusBarTintColor);
            }
        } else {
            int statusBarHeight = getStatusBarHeight(activity);
            View mContentChildView = mContentView.getChildAt(0);
            if (mContentChildView != null) {
                mContentChildView.setFitsSystemWindows(false);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentChildView.getLayoutParams();
                lp.topMargin += statusBarHeight;
                mContentChildView.setLayoutParams(lp);
            }
            View decorView = new View(activity);
            FrameLayout.LayoutParams newLp = new FrameLayout.LayoutParams(MATCH_PARENT, statusBarHeight);
            newLp.gravity = Gravity.TOP;
            decorView.setLayoutParams(newLp);
            decorView.setBackgroundColor(statusBarTintColor);
            mContentView.addView(decorView, 0);
            mContentView.setTag(true);
        }
    }

    /** 设置状态栏透明 */
    public static void setTranslucentForGroup(Activity activity, ViewGroup mContentView) {
        // Works on the caller's container instead of the content frame; the cast below expects its
        // first child to be a ViewGroup.
        if (Build.VERSION.SDK_INT < 19) return;

        int statusBarTintColor;
        if (Build.VERSION.SDK_INT >= 23 || RomUtils.isMiui() || RomUtils.isColorOs() || RomUtils.isFlyme()) {
            statusBarTintColor = Color.WHITE;
        } else {
            statusBarTintColor = 0xFFD8D8D8;
        }

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup mContentChild = (ViewGroup) mContentView.getChildAt(0);
        if (mContentChild != null) {
            mContentChild.setFitsSystemWindows(false);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        if (mContentView.getTag() != null && mContentView.getTag() instanceof Boolean && (Boolean) mContentView.getTag()) {
            View childAt = mContentView.getChildAt(0);
            if (childAt != null) {
                childAt.setBackgroundColor(statusBarTintColor);
            }
        } else {
            int statusBarHeight = getStatusBarHeight(activity);
            View decorView = new View(activity);
            // No child is shifted here. The bar uses LinearLayout.LayoutParams and is simply
            // inserted first, so the container's own layout decides where the later children go.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(MATCH_PARENT, statusBarHeight);
            lp.gravity = Gravity.TOP;
            decorView.setLayoutParams(lp);
            decorView.setBackgroundColor(statusBarTintColor);
            mContentView.addView(decorView, 0);
            mContentView.setTag(true);
        }
    }

    /** 为不能设置深色状态栏图标的 6.0 以下设备添加假状态栏 */
    public static void addStatusBarPlaceholderLegacy(Activity activity) {
        if (Build.VERSION.SDK_INT < 19) return;
        // Continues only below API 23 when every RomUtils check is false, the same case in which
        // setTranslucentWithLightGrayTint picks gray.
        if (Build.VERSION.SDK_INT >= 23 || RomUtils.isMiui() || RomUtils.isColorOs() || RomUtils.isFlyme()) return;

        ViewGroup mContentView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        // A bar already sits at index 0 (see the class note), so no second one is added.
        if (mContentView.getTag() != null && mContentView.getTag() instanceof Boolean && (Boolean) mContentView.getTag()) return;
        int statusBarHeight = getStatusBarHeight(activity);
        // Like the other content-frame helpers, the first child moves down by the bar height so
        // the bar at index 0 stays in view.
        View mContentChildView = mContentView.getChildAt(0);
        if (mContentChildView != null) {
            FrameLayout.LayoutParams childLp = (FrameLayout.LayoutParams) mContentChildView.getLayoutParams();
            childLp.topMargin += statusBarHeight;
            mContentChildView.setLayoutParams(childLp);
        }
        // No window flags are set here, so the bar only lies under the status bar if another
        // helper has already made the window draw there.
        View decorView = new View(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(MATCH_PARENT, statusBarHeight);
        lp.gravity = Gravity.TOP;
        decorView.setLayoutParams(lp);
        decorView.setBackgroundColor(0xFFD8D8D8);
        // Index 0, where the tag says the bar is, so a later helper recolors it.
        mContentView.addView(decorView, 0);
        mContentView.setTag(true);
    }

    /** 设置全透明状态栏（不改变颜色，android5.0以上） */
    public static void setTranslucentNoTint(Activity activity) {
        // Only the window flags and the first child's inset handling change. No bar view is
        // inserted and no tag is read or written, so content reaches under a transparent status
        // bar.
        if (Build.VERSION.SDK_INT < 19) return;

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup mContentView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        ViewGroup mContentChild = (ViewGroup) mContentView.getChildAt(0);
        if (mContentChild != null) {
            mContentChild.setFitsSystemWindows(false);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /** 在 LinearLayout 中添加假状态栏 */
    public static void tintStatusBarOnLinearLayout(Activity activity, LinearLayout mContentView, int statusBarColor) {
        if (Build.VERSION.SDK_INT < 19) return;

        // The tagged path recolors child 0 as elsewhere. The untagged path turns off inset
        // handling on the current first child before the bar pushes it to index 1.
        if (mContentView.getTag() != null && mContentView.getTag() instanceof Boolean && (Boolean) mContentView.getTag()) {
            View childAt = mContentView.getChildAt(0);
            if (childAt != null) {
                childAt.setBackgroundColor(statusBarColor);
            }
        } else {
            int statusBarHeight = getStatusBarHeight(activity);
            View mContentChildView = mContentView.getChildAt(0);
            if (mContentChildView != null) {
                mContentChildView.setFitsSystemWindows(false);
            }
            View decorView = new View(activity);
            // No gravity is set. In a LinearLayout the bar takes the first slot along the layout's
            // orientation, so it stacks above the other children only when the orientation is
            // vertical.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(MATCH_PARENT, statusBarHeight);
            decorView.setLayoutParams(lp);
            decorView.setBackgroundColor(statusBarColor);
            mContentView.addView(decorView, 0);
            mContentView.setTag(true);
        }
    }
}
