/*
 * Provides a base activity that places each screen's content under a shared title bar. onCreate
 * inflates a root layout holding the title bar and a content frame. It applies white text, a
 * transparent background and a back action on the left slot, then calls the onInitTitleBarContent
 * hook. Each setContentView overload swaps the given layout or view into the content frame and
 * installs the root view as the window content, so subclasses call setContentView as usual.
 * Helpers build page-state layouts and turn the title area into swipeable tabs bound to a
 * ViewPager.
 */
package com.valriro.business.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valriro.business.R;
import com.valriro.business.adapter.FragmentAdapter;
import com.valriro.business.widget.PageLayout;
import com.valriro.library.base.BaseActivity;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public abstract class TitleBarActivity extends BaseActivity {

    public LinearLayout titleLayout;
    public FrameLayout contentLayout;
    public TitleBar titleBar;
    public View rootView;

    @Override protected boolean hasTitleBar() {
        return true;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent because setContentView later installs it as the window content.
        rootView = getLayoutInflater().inflate(R.layout.activity_title_bar, null);
        titleBar = rootView.findViewById(R.id.title_bar);
        contentLayout = rootView.findViewById(R.id.content_layout);
        titleLayout = rootView.findViewById(R.id.title_layout);
        titleBar.setTitleTextColor(Color.WHITE);
        titleBar.setLeftTextColor(Color.WHITE);
        titleBar.setRightTextColor(Color.WHITE);
        // The transparent default lets whatever sits behind the title bar show through until a
        // subclass sets a colour.
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The left slot acts as a back button that closes this activity.
                finish();
            }
        });
        // Runs after the fields and defaults above, so an override can use and change them.
        onInitTitleBarContent();
    }

    public void setTitleElevation(int height){
        // setElevation takes pixels, so a dp value has to be converted before it is passed in.
        titleLayout.setElevation(height);
    }

    public LinearLayout getTitleLayout() {
        return titleLayout;
    }

    protected void onInitTitleBarContent(){

    }

    @Override
    public void setContentView(int layoutResID) {
        // Clearing first means a repeat call replaces the content instead of stacking it.
        // contentLayout is set only in onCreate, so onCreate must have run before this.
        contentLayout.removeAllViews();
        View.inflate(this, layoutResID, contentLayout);
        super.setContentView(rootView);
    }

    @Override
    public void setContentView(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view);
        super.setContentView(rootView);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentLayout.removeAllViews();
        contentLayout.addView(view, params);
        super.setContentView(rootView);
    }

    protected int[] getSwipeRefreshColors() {
        // Returns a single colour, read with the older getColor(int) call that takes no theme.
        return new int[] { getResources().getColor(R.color.swipeRefreshColor) };
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public PageLayout createPageLayout(View bindView, String hint) {
        return new PageLayout.Builder(getActivity()).
                bind(bindView).
                setEmptyDesc(hint).
                setErrorDesc(R.string.lable_load_error).
                build();
    }

    /**
     * Works the same as createPageLayout, except that status is also passed to setEmptyImage.
     */
    public PageLayout createPageLayoutWithStatus(View bindView, String hint, int status) {
        return new PageLayout.Builder(getActivity()).
                bind(bindView).
                setEmptyDesc(hint).
                setEmptyImage(status).
                setErrorDesc(R.string.lable_load_error).
                build();
    }

    protected void bindTitleTabs(final ViewPager viewPager, final List<String> titles, List<Fragment> fragments) {
        // The tab strip takes the place of the title text in the bar.
        titleBar.setTitleVisibility(View.GONE);

        FragmentManager fm = getSupportFragmentManager();
        viewPager.setAdapter(new FragmentAdapter(fm, fragments));
        // Keeps every page alive: with 4 fragments the limit is 4, so no page is destroyed while
        // swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override public int getCount() {
                // The tab count comes from titles, so titles and fragments need the same length
                // for the tabs to match the pages.
                return titles.size();
            }

            @Override public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(0xFF999999);
                colorTransitionPagerTitleView.setSelectedColor(0xFF333333);
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setTextSize(18);
                int padding = UIUtil.dip2px(context, 15);
                colorTransitionPagerTitleView.setPadding(padding, 0, padding, 0);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(50);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setColors(0xFF429FD7);
                return indicator;
            }
        });
        MagicIndicator magicIndicator = titleBar.getTitleMagicIndicator();
        magicIndicator.setNavigator(commonNavigator);
        // Links pager scrolling and page changes to the indicator so it follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
