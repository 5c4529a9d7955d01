/*
 * Feeds a ViewPager from a list of fragments that can be replaced or shortened while running.
 * setFragments first removes the old fragments from the FragmentManager and then refills the same
 * list object. getItemPosition and getItemId together make the pager drop and rebuild its pages
 * after each change instead of reusing stale ones.
 */
package com.valriro.business.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.valriro.library.utils.CollectionUtils;

import java.util.List;

/**
 * description : ViewPager适配器
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    private FragmentManager fragmentManager;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setFragments(List<Fragment> fragments) {
        removeAllFragments();
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    public void removeFragment(int position) {
        fragments.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter finds an existing fragment by a tag built from this id. A hash per
        // fragment keeps a new fragment at the same position from being matched with the old one.
        return getItem(position).hashCode();
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    private void removeAllFragments() {
        if (CollectionUtils.isEmpty(fragments)) {
            return;
        }
        final FragmentTransaction ft = fragmentManager.beginTransaction();
        for (final Fragment fragment : fragments) {
            ft.remove(fragment);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
