/*
 * Builds the tabbed order screen, with three OrderSingleFragment pages (all, pending and
 * completed) in a ViewPager driven by a MagicIndicator tab strip. onActivityCreated runs after the
 * view fields are bound; it creates the pages and reads the tab titles from a string array.
 * setupViewPager then attaches the pages, builds the strip's title and indicator views, and links
 * the strip and pager both ways. Titles and pages are matched by index. The strip's tab count
 * comes from the title list, not the page list.
 */
package com.valriro.sjzxapp_company.order.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.valriro.business.adapter.FragmentAdapter;
import com.valriro.library.base.BaseFragment;
import com.valriro.sjzxapp_company.R;

import java.util.ArrayList;
import java.util.Arrays;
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

public class OrderFragment extends BaseFragment {

    /**
     * This field and mViewIndicator are assigned by OrderFragment_ViewBinding from the inflated
     * layout and cleared on unbind.
     */
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.view_indicator)
    public MagicIndicator mViewIndicator;


    /**
     * Takes no arguments; each page's filter is set in onActivityCreated.
     */
    public static Fragment newInstance() {
        return new OrderFragment();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order of these adds defines the tab order: index 0 is all orders, 1 is pending and 2
        // is completed, matching the titles by position.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(OrderSingleFragment.newInstance(OrderSingleFragment.STATUS_ALL));
        fragments.add(OrderSingleFragment.newInstance(OrderSingleFragment.STATUS_PENDING));
        fragments.add(OrderSingleFragment.newInstance(OrderSingleFragment.STATUS_COMPLETED));
        String[] tabTitles = getResources().getStringArray(R.array.titles_order);
        setupViewPager(mViewPager, Arrays.asList(tabTitles), fragments);
    }


    protected void setupViewPager(final ViewPager viewPager, final List<String> titles, List<Fragment> fragments) {
        // The child fragment manager makes the pages owned by this fragment, so they follow its
        // lifecycle instead of the activity's.
        FragmentManager fm = getChildFragmentManager();
        FragmentAdapter mAdapter = new FragmentAdapter(fm, fragments);
        viewPager.setAdapter(mAdapter);
        // The limit equals the page count, three here, so every page stays created once built and
        // switching tabs keeps each page's views.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles across the strip's width, and getTitleWeight returning 1
        // gives each title an equal share.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                // The title color blends from the gray normal color to the selected color as the
                // pager scrolls toward that page.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(0xff999999);
                simplePagerTitleView.setSelectedColor(0xff00468a);
                simplePagerTitleView.setText(titles.get(i));
                simplePagerTitleView.setTextSize(14);
                // 15 dp is converted to pixels for the device density and used as left and right
                // padding.
                final int padding = UIUtil.dip2px(context, 15);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                // A tap moves the pager to that index; the indicator then follows through the
                // binding made by ViewPagerHelper.bind.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the indicator line at the fixed 20 dp width set next, not at
                // the width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(50);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(0xff429fd7);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });
        // The navigator is attached before bind so that the forwarded pager scroll and selection
        // events reach a fully built strip.
        mViewIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(mViewIndicator, viewPager);
    }


}
