/*
 * Assigns OrderFragment's pager and indicator fields from the inflated view by id, and throws if a
 * view is missing or has the wrong type. unbind clears both fields, and it may run only once: a
 * second call finds target already null and throws IllegalStateException.
 */
package com.valriro.sjzxapp_company.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valriro.sjzxapp_company.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mViewIndicator = Utils.findRequiredViewAsType(source, R.id.view_indicator, "field 'mViewIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so afterwards the binding holds no reference
    // to the fragment.
    this.target = null;

    target.mViewPager = null;
    target.mViewIndicator = null;
  }
}
