/*
 * Wires SingleFragment's three annotated view fields to the views found by id in the inflated
 * layout, and nulls them on unbind. Binding must happen before onActivityCreated reads these
 * fields.
 */
package com.valriro.sjzxapp_company.statistics.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valriro.sjzxapp_company.R;
import com.valriro.sjzxapp_company.statistics.weiget.DatePickerView;
import com.valriro.sjzxapp_company.statistics.weiget.HistogramView;
import com.valriro.sjzxapp_company.statistics.weiget.TableInfoLayout;

public class SingleFragment_ViewBinding implements Unbinder {
  private SingleFragment target;

  @UiThread
  public SingleFragment_ViewBinding(SingleFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or if the view has another type, so
    // a broken layout fails at bind time.
    target.mDatePickerView = Utils.findRequiredViewAsType(source, R.id.date_picker_layout, "field 'mDatePickerView'", DatePickerView.class);
    target.mHistogramView = Utils.findRequiredViewAsType(source, R.id.histogram_view, "field 'mHistogramView'", HistogramView.class);
    target.mTableInfoLayout = Utils.findRequiredViewAsType(source, R.id.table_info_layout, "field 'mTableInfoLayout'", TableInfoLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDatePickerView = null;
    target.mHistogramView = null;
    target.mTableInfoLayout = null;
  }
}
