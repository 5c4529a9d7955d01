/*
 * Binds each shipping-progress entry into a list row, showing its accept time and accept station
 * text, and sets the row's top and bottom divider views by where the row sits in the list. The
 * first row has no top divider, the last row has no bottom divider, and a row that is the only one
 * has neither.
 */
package com.valriro.sjzxapp_company.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valriro.business.model.OrderInfo;
import com.valriro.library.base.BaseRecyclerAdapter;
import com.valriro.library.base.RecyclerHolder;
import com.valriro.sjzxapp_company.R;

public class LogisicListAdapter extends BaseRecyclerAdapter<OrderInfo.ShippingInfo> {

    public LogisicListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_list_logisic_info;
    }


    @Override
    public void convert(final RecyclerHolder holder, OrderInfo.ShippingInfo model, final int position) {
        TextView tvLogisicTime = holder.getView(R.id.tv_logisic_time);
        TextView tvLogisicInfo = holder.getView(R.id.tv_logisic_info);

        tvLogisicTime.setText(model.getAcceptTime());
        tvLogisicInfo.setText(model.getAcceptStation());
        View topDivider = holder.getView(R.id.top_divider);
        View bottomDivider = holder.getView(R.id.bottom_divider);
        // The single-item check must come first, because the only row has position 0 and is also
        // the last row; if the position == 0 branch ran first, the bottom divider would be shown.
        if(getItemCount() == 1) {
            topDivider.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
        } else if (position == 0) {
            topDivider.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.VISIBLE);
        }else if (position == (getItemCount() - 1)) {
            topDivider.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.GONE);
        }
        else{
            topDivider.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
        }

    }
}
