/*
 * Fills the four child-view fields of a TableInfoLayout by looking up ids inside a source view.
 * Each lookup fails with an error naming the field if the view is missing or has the wrong type.
 * unbind nulls the fields again and may run only once.
 */
package com.valriro.sjzxapp_company.statistics.weiget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valriro.business.widget.DynamicLayout;
import com.valriro.sjzxapp_company.R;

public class TableInfoLayout_ViewBinding implements Unbinder {
    private TableInfoLayout target;

    @UiThread
    public TableInfoLayout_ViewBinding(TableInfoLayout target) {
        // Uses the layout itself as the view to search.
        this(target, target);
    }

    @UiThread
    public TableInfoLayout_ViewBinding(TableInfoLayout target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class; the string
        // names the field in that error.
        target.mLeftTextView = Utils.findRequiredViewAsType(source, R.id.left_view, "field 'mLeftTextView'", TextView.class);
        target.mMiddleTextView = Utils.findRequiredViewAsType(source, R.id.middle_view, "field 'mMiddleTextView'", TextView.class);
        target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'mRightTextView'", TextView.class);
        target.mDynamicLayout = Utils.findRequiredViewAsType(source, R.id.dynamic_layout, "field 'mDynamicLayout'", DynamicLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TableInfoLayout target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftTextView = null;
        target.mMiddleTextView = null;
        target.mRightTextView = null;
        target.mDynamicLayout = null;
    }
}
