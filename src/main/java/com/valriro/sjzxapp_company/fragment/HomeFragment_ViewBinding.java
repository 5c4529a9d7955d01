/*
 * Connects HomeFragment's view fields to the views of an inflated layout and later disconnects
 * them. The constructor looks up each id in the source view, checks its type and assigns it to the
 * matching field. unbind sets those same 21 fields back to null and can run once per binding.
 */
package com.valriro.sjzxapp_company.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.valriro.sjzxapp_company.R;
import com.valriro.sjzxapp_company.statistics.weiget.HistogramLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null marks the binding as already cleared.
   */
  private HomeFragment fragment;

  /**
   * Must run on the UI thread with the inflated fragment layout as source, since every lookup is
   * required.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type. A bad layout therefore fails here, not later at first use.
    fragment.mHistogramLayout = Utils.findRequiredViewAsType(source, R.id.histogram_view, "field 'mHistogramLayout'", HistogramLayout.class);
    fragment.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    fragment.mLlHomeNotice = Utils.findRequiredViewAsType(source, R.id.ll_home_notice, "field 'mLlHomeNotice'", LinearLayout.class);
    fragment.mRvRecentOrder = Utils.findRequiredViewAsType(source, R.id.rv_recent_order, "field 'mRvRecentOrder'", RecyclerView.class);
    fragment.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    fragment.mTvNoLogistic = Utils.findRequiredViewAsType(source, R.id.tv_no_logistic, "field 'mTvNoLogistic'", TextView.class);
    fragment.mLlLogistic = Utils.findRequiredViewAsType(source, R.id.ll_logistic_info, "field 'mLlLogistic'", LinearLayout.class);
    fragment.mTvLogisticStatus = Utils.findRequiredViewAsType(source, R.id.tv_logistic_status, "field 'mTvLogisticStatus'", TextView.class);
    fragment.mTvLogisticNum = Utils.findRequiredViewAsType(source, R.id.tv_logistic_num, "field 'mTvLogisticNum'", TextView.class);
    fragment.mTvLogisticInfo = Utils.findRequiredViewAsType(source, R.id.tv_logistic_info, "field 'mTvLogisticInfo'", TextView.class);
    fragment.mIvLogisticIcon = Utils.findRequiredViewAsType(source, R.id.iv_logistic_icon, "field 'mIvLogisticIcon'", ImageView.class);
    fragment.mTvNoOrder = Utils.findRequiredViewAsType(source, R.id.tv_no_order, "field 'mTvNoOrder'", TextView.class);
    fragment.mTvOrderMore = Utils.findRequiredViewAsType(source, R.id.tv_order_more, "field 'mTvOrderMore'", TextView.class);
    fragment.mTvLogisticMore = Utils.findRequiredViewAsType(source, R.id.tv_logistic_more, "field 'mTvLogisticMore'", TextView.class);
    fragment.mTextSwitcher1 = Utils.findRequiredViewAsType(source, R.id.textSwitcher1, "field 'mTextSwitcher1'", TextSwitcher.class);
    fragment.mTextSwitcher2 = Utils.findRequiredViewAsType(source, R.id.textSwitcher2, "field 'mTextSwitcher2'", TextSwitcher.class);
    fragment.mTvFreshTime = Utils.findRequiredViewAsType(source, R.id.tv_fresh_time, "field 'mTvFreshTime'", TextView.class);
    fragment.mTvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'mTvCommission'", TextView.class);
    fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    fragment.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.smart_refresh_header, "field 'mRefreshHeader'", MaterialHeader.class);
    fragment.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment fragment = this.fragment;
    // A second call finds the field already null and throws.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later call hit the check above.
    this.fragment = null;

    // After this, code in HomeFragment that touches a view field sees null.
    fragment.mHistogramLayout = null;
    fragment.mBanner = null;
    fragment.mLlHomeNotice = null;
    fragment.mRvRecentOrder = null;
    fragment.mTvTotalMoney = null;
    fragment.mTvNoLogistic = null;
    fragment.mLlLogistic = null;
    fragment.mTvLogisticStatus = null;
    fragment.mTvLogisticNum = null;
    fragment.mTvLogisticInfo = null;
    fragment.mIvLogisticIcon = null;
    fragment.mTvNoOrder = null;
    fragment.mTvOrderMore = null;
    fragment.mTvLogisticMore = null;
    fragment.mTextSwitcher1 = null;
    fragment.mTextSwitcher2 = null;
    fragment.mTvFreshTime = null;
    fragment.mTvCommission = null;
    fragment.mRefreshLayout = null;
    fragment.mRefreshHeader = null;
    fragment.mScrollView = null;
  }
}
