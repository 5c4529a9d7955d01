/*
 * Wires StatisticsFragment's ViewPager and MagicIndicator fields to the views found by id in the
 * inflated layout, and nulls them on unbind.
 */
package com.valriro.sjzxapp_company.statistics.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valriro.sjzxapp_company.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StatisticsFragment_ViewBinding implements Unbinder {
  private StatisticsFragment target;

  @UiThread
  public StatisticsFragment_ViewBinding(StatisticsFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this lookup throw while binding, before
    // onActivityCreated uses the fields.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mViewIndicator = Utils.findRequiredViewAsType(source, R.id.view_indicator, "field 'mViewIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mViewIndicator = null;
  }
}
