/*
 * A MaterialHeader refresh header that applies the app's swipe-refresh color in every constructor.
 */
package com.valriro.business.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.valriro.business.R;

/**
 * 全局刷新Header样式
 */
public class GlobalRefreshHeader extends MaterialHeader {

    public GlobalRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public GlobalRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GlobalRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setColorSchemeColors(getColorSchemeColors());
    }

    /**
     * Protected, so a subclass can return other colors. The default is a single color from the
     * swipeRefreshColor resource.
     */
    protected int[] getColorSchemeColors() {
        return new int[] { getResources().getColor(R.color.swipeRefreshColor) };
    }
}
