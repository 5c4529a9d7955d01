/*
 * Wires GeneralFragment's four annotated view fields to the views found by id in the inflated
 * layout, and clears them again on unbind. Construction must come before any use of those fields,
 * and unbind may run only once.
 */
package com.valriro.sjzxapp_company.statistics.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valriro.sjzxapp_company.R;
import com.valriro.sjzxapp_company.statistics.weiget.DatePickerView;
import com.valriro.sjzxapp_company.statistics.weiget.HistogramLayout;
import com.valriro.sjzxapp_company.statistics.weiget.TableInfoLayout;

public class GeneralFragment_ViewBinding implements Unbinder {
  private GeneralFragment target;

  @UiThread
  public GeneralFragment_ViewBinding(GeneralFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or if the view has a
    // different type. A layout change that drops any of these four ids fails here, at bind time.
    target.mTableInfoLayout = Utils.findRequiredViewAsType(source, R.id.table_info_layout, "field 'mTableInfoLayout'", TableInfoLayout.class);
    target.mHistogramLayout = Utils.findRequiredViewAsType(source, R.id.histogram_view, "field 'mHistogramLayout'", HistogramLayout.class);
    target.mDatePickerView = Utils.findRequiredViewAsType(source, R.id.date_picker_layout, "field 'mDatePickerView'", DatePickerView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralFragment target = this.target;
    // A second unbind call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // fragment even though the fields are nulled afterward.
    this.target = null;

    target.mTableInfoLayout = null;
    target.mHistogramLayout = null;
    target.mDatePickerView = null;
    target.mTvTotalMoney = null;
  }
}
