/*
 * Hosts four statistics pages in a ViewPager: the overall page, then the goods-in, sales and stock
 * pages. A tab strip above them takes its titles from a string array. The page list and the title
 * array are paired by index, so their orders and lengths must match. Tapping a title switches the
 * page, and ViewPagerHelper keeps the indicator in step with swipes.
 */
package com.valriro.sjzxapp_company.statistics.fragment;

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

public class StatisticsFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.view_indicator)
    public MagicIndicator mViewIndicator;

    public static Fragment newInstance() {
        return new StatisticsFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This order must match the entries of R.array.titles_statistics, since title index i
        // labels page i.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(GeneralFragment.newInstance());
        fragmentList.add(SingleFragment.newInstance(SingleFragment.TYPE_IN));
        fragmentList.add(SingleFragment.newInstance(SingleFragment.TYPE_SALES));
        fragmentList.add(SingleFragment.newInstance(SingleFragment.TYPE_STOCK));

        String[] titleList = getResources().getStringArray(R.array.titles_statistics);

        // Arrays.asList gives a fixed-size list backed by the array, which is enough here because
        // the titles are only read.
        setupViewPager(mViewPager, Arrays.asList(titleList), fragmentList);
    }

    protected void setupViewPager(final ViewPager viewPager, final List<String> titles, final List<Fragment> fragments) {

        // The child fragment manager makes the pages belong to this fragment, so they follow its
        // lifecycle rather than the activity's.
        FragmentManager fm = getChildFragmentManager();
        FragmentAdapter adapter = new FragmentAdapter(fm, fragments);
        viewPager.setAdapter(adapter);
        // With the limit equal to the page count (4), no page is destroyed when the user swipes
        // away, so each keeps its loaded data.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles across the full width. With getTitleWeight returning 1.0
        // for every title, the four tabs get equal widths.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The tab count comes from the titles, not the fragments. Extra titles would
                // create tabs whose clicks point at pages that do not exist.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context mContext, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(mContext);
                colorTransitionPagerTitleView.setNormalColor(0xFF999999);
                colorTransitionPagerTitleView.setSelectedColor(0xFF00468A);
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                int padding = UIUtil.dip2px(mContext, 15);
                colorTransitionPagerTitleView.setPadding(padding, 0, padding, 0);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final and captured per title, so each tab always jumps to its
                        // own page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context mContext) {
                LinePagerIndicator indicator = new LinePagerIndicator(mContext);
                // MODE_EXACTLY draws the line at the fixed 20dp width set below, rather than
                // matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(mContext, 20));
                indicator.setRoundRadius(50f);
                indicator.setLineHeight(UIUtil.dip2px(mContext, 2));
                indicator.setColors(0xFF429FD7);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context mContext, int index) {
                return 1.0f;
            }
        });
        mViewIndicator.setNavigator(commonNavigator);
        // Binding after setNavigator lets the indicator follow page scrolls and selections from
        // the ViewPager.
        ViewPagerHelper.bind(mViewIndicator, viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_statistics;
    }
}
