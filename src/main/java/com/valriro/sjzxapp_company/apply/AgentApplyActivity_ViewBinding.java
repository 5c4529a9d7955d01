/*
 * Looks up each @BindView field of AgentApplyActivity by id in a view tree and assigns it, then
 * clears those fields again on unbind. The one-argument constructor searches the window's decor
 * view; a missing id or a view of the wrong type fails in findRequiredViewAsType, naming the field
 * in its message. unbind works once; a second call throws IllegalStateException because target is
 * already null.
 */
package com.valriro.sjzxapp_company.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarivel.widget.GridLayout;
import com.valriro.business.widget.MobileEditText;
import com.valriro.sjzxapp_company.R;

public class AgentApplyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses it as the already-cleared
   * marker.
   */
  private AgentApplyActivity target;

  @UiThread
  public AgentApplyActivity_ViewBinding(AgentApplyActivity target) {
    // The decor view covers the whole window, so every id in the activity's content view can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentApplyActivity_ViewBinding(AgentApplyActivity target, View source) {
    this.target = target;

    target.mGridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'mGridLayout'", GridLayout.class);
    target.mTvContactsName = Utils.findRequiredViewAsType(source, R.id.tv_contacts_name, "field 'mTvContactsName'", EditText.class);
    target.mTvContactsPhone = Utils.findRequiredViewAsType(source, R.id.tv_contacts_phone, "field 'mTvContactsPhone'", MobileEditText.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_view, "field 'mCheckBox'", CheckBox.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.mAgreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'mAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so a repeated unbind trips the check above.
    this.target = null;

    target.mGridLayout = null;
    target.mTvContactsName = null;
    target.mTvContactsPhone = null;
    target.mCheckBox = null;
    target.mBtnSubmit = null;
    target.mAgreement = null;
  }
}
