/*
 * Binds recent orders into rows showing the transport number, transport date and carrier, and each
 * row opens the details of its own order when tapped.
 */
package com.valriro.sjzxapp_company.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valriro.business.model.IndexInfo;
import com.valriro.library.base.BaseRecyclerAdapter;
import com.valriro.library.base.RecyclerHolder;
import com.valriro.sjzxapp_company.R;
import com.valriro.sjzxapp_company.order.OrderDetailActivity;

public class RecentOrderListAdapter extends BaseRecyclerAdapter<IndexInfo.RecentOrdersInfo> {

    public RecentOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(RecyclerHolder holder, final IndexInfo.RecentOrdersInfo item, int position) {
        LinearLayout linearLayout = holder.getView(R.id.ll_order_info);
        TextView orderIdView = holder.getView(R.id.tv_order_id);
        TextView orderTimeView = holder.getView(R.id.tv_order_time);
        TextView orderLogisticsView=holder.getView(R.id.tv_order_logistics_company);
        // These string resources are format strings; each field value fills its placeholder.
        orderIdView.setText(getContext().getString(R.string.order_sn, item.getTransport_sn()));
        orderTimeView.setText(getContext().getString(R.string.order_creat_time, item.getTransport_date()));
        // Only a null carrier name selects the self-pickup text; an empty name still goes through
        // the carrier format.
        if (item.getTransport_company_name()==null)
        {
            orderLogisticsView.setText(getContext().getString(R.string.order_get_by_self));
        }else
        {
            orderLogisticsView.setText(getContext().getString(R.string.order_logisic_company, item.getTransport_company_name()));
        }
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the item bound in this call, and a rebind replaces it, so
                // a tap always opens the order currently shown in the row.
                OrderDetailActivity.start(getContext(), item.getId(), 2);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_list_recent_order;
    }
}
