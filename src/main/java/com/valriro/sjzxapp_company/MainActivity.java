/*
 * Main screen holding four fragments in a ControlViewPager with swiping disabled, so the
 * BottomNavigationView is the only way to change page. setupFragments builds the pages and then
 * selects the first menu item, which runs onNavigationItemSelected just as a tap would. Each
 * selection sets the title bar text, clears its right drawable and jumps to the matching page
 * without animation. The page indices 0 to 3 in that handler depend on the order in which the
 * fragments are added. selectOrderTab and refreshTitle let other code switch to the orders page or
 * reset the title to the customer name.
 */
package com.valriro.sjzxapp_company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.MenuItem;

import butterknife.BindView;

import com.valriro.business.adapter.FragmentAdapter;
import com.valriro.business.base.TitleBarActivity;
import com.valriro.business.support.AccountStore;
import com.valriro.business.widget.ControlViewPager;
import com.valriro.sjzxapp_company.fragment.HomeFragment;
import com.valriro.sjzxapp_company.fragment.MeFragment;
import com.valriro.sjzxapp_company.order.fragment.OrderFragment;
import com.valriro.sjzxapp_company.statistics.fragment.StatisticsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
public class MainActivity extends TitleBarActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    private static final String positionKey = "position";
    /**
     * Filled by butterknife binding. setupFragments dereferences both fields right after
     * setContentView, so they must be bound by then.
     */
    @BindView(R.id.view_pager)
    public ControlViewPager mViewPager;
    @BindView(R.id.bottom_navigation_view)
    public BottomNavigationView mNavigationView;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupFragments();
    }

    @Override
    protected boolean shouldSetTransparentStatusBar() {
        return true;
    }

    private void setupFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(OrderFragment.newInstance());
        fragments.add(StatisticsFragment.newInstance());
        fragments.add(MeFragment.newInstance());
        FragmentAdapter fragmentAdapter = new FragmentAdapter(fragmentManager, fragments);
        mViewPager.setScrollDisabled(true);
        mViewPager.setAdapter(fragmentAdapter);
        // A limit equal to the page count keeps every fragment alive once it is created, so
        // switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // The listener is registered before the first item is selected below; otherwise the
        // initial title and page would not be set.
        mNavigationView.setOnNavigationItemSelectedListener(this);
        MenuItem item = mNavigationView.getMenu().getItem(0);
        mNavigationView.setSelectedItemId(item.getItemId());
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                // The home title is the customer name from AccountStore rather than a string
                // resource.
                titleBar.setTitleText(AccountStore.getCustomerName());
                titleBar.setRightDrawable(null);
                mViewPager.setCurrentItem(0, false);
                return true;
            case R.id.navigation_order:
                titleBar.setTitleText(R.string.title_order);
                titleBar.setRightDrawable(null);
                mViewPager.setCurrentItem(1, false);
                return true;
            case R.id.navigation_statistics:
                titleBar.setTitleText(R.string.title_statistics);
                titleBar.setRightDrawable(null);
                mViewPager.setCurrentItem(2, false);
                return true;
            case R.id.navigation_me:
                titleBar.setTitleText(R.string.title_me);
                titleBar.setRightDrawable(null);
                mViewPager.setCurrentItem(3, false);
                return true;
        }
        // Unknown ids return false, so the navigation view does not mark that item selected.
        return false;
    }

    /**
     * Menu index 1 is the order item. Selecting it goes through the listener, which updates both
     * the title and the page.
     */
    public void selectOrderTab() {
        MenuItem item = mNavigationView.getMenu().getItem(1);
        mNavigationView.setSelectedItemId(item.getItemId());
    }

    public void refreshTitle() {
        // Sets the customer name as the title whichever tab is current.
        titleBar.setTitleText(AccountStore.getCustomerName());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
