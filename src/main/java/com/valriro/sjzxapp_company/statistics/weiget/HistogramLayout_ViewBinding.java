/*
 * Binds HistogramLayout's views. Construction finds the required PieChartView with id
 * tortadiagram_view under the source view and assigns it to the target. Unbind nulls that field
 * and the stored target, so a repeated unbind throws IllegalStateException.
 */
package com.valriro.sjzxapp_company.statistics.weiget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valriro.sjzxapp_company.R;

public class HistogramLayout_ViewBinding implements Unbinder {
  private HistogramLayout target;

  @UiThread
  public HistogramLayout_ViewBinding(HistogramLayout target) {
    // Uses the layout itself as the search root.
    this(target, target);
  }

  @UiThread
  public HistogramLayout_ViewBinding(HistogramLayout target, View source) {
    this.target = target;

    target.mPieChartView = Utils.findRequiredViewAsType(source, R.id.tortadiagram_view, "field 'mPieChartView'", PieChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistogramLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPieChartView = null;
  }
}
