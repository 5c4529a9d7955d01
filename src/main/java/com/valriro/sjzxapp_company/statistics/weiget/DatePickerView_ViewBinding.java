/*
 * Binds DatePickerView's views. Construction looks up the required TextView with id date_view
 * under the source view and stores it in the target's field. Unbind clears that field and drops
 * the target, so calling unbind a second time throws IllegalStateException.
 */
package com.valriro.sjzxapp_company.statistics.weiget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valriro.sjzxapp_company.R;

public class DatePickerView_ViewBinding implements Unbinder {
  private DatePickerView target;

  @UiThread
  public DatePickerView_ViewBinding(DatePickerView target) {
    // The target view is also the root searched for the TextView.
    this(target, target);
  }

  @UiThread
  public DatePickerView_ViewBinding(DatePickerView target, View source) {
    this.target = target;

    target.mDateView = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'mDateView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateView = null;
  }
}
