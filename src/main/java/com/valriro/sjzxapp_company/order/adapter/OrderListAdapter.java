/*
 * Binds each order into a card with four parts: a header with the order number, a product count
 * with part of its text in red, either self-pickup text with the creation time or the carrier and
 * tracking number, and a nested list of products. Tapping the card body or the logistics button
 * opens OrderDetailActivity for the order with mode 2 or 1. The confirm button first shows a
 * confirmation dialog and then sends the receipt request. When that request succeeds, the adapter
 * calls the registered OnUpdateDataListener so the owning screen can refresh. That listener must
 * be set before any confirm can succeed, because onSuccess calls it directly.
 */
package com.valriro.sjzxapp_company.order.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valriro.business.model.OrderInfo;
import com.valriro.business.api2.OrderRequests;
import com.valriro.business.net.callback.ContextLoadingCallback;
import com.valriro.business.support.DialogHelper;
import com.valriro.library.base.BaseRecyclerAdapter;
import com.valriro.library.base.RecyclerHolder;
import com.valriro.library.model.BaseModel;
import com.valriro.library.utils.ToastUtils;
import com.valriro.sjzxapp_company.R;
import com.valriro.sjzxapp_company.order.OrderConstants;
import com.valriro.sjzxapp_company.order.OrderDetailActivity;

public class OrderListAdapter extends BaseRecyclerAdapter<OrderInfo> {


    public OrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_list_order;
    }

    /**
     * Set only through setOnUpdateDataListener and read only in the confirm-receipt success path.
     */
    private OnUpdateDataListener dataListener;

    /**
     * Callback that tells the owner the order data changed on the server after a receipt was
     * confirmed.
     */
    public interface OnUpdateDataListener {
        void updateData();
    }

    @Override
    public void convert(final RecyclerHolder holder, final OrderInfo model, int position) {
        LinearLayout ll_order_info = holder.getView(R.id.ll_order_info);
        TextView tv_order_id = holder.getView(R.id.tv_order_id);
        TextView tv_order_num = holder.getView(R.id.tv_order_num);
        TextView tv_logisic_company = holder.getView(R.id.tv_logisic_company);
        TextView tv_logisic_id = holder.getView(R.id.tv_logisic_id);
        Button bt_view_logistics = holder.getView(R.id.bt_view_logistics);
        Button bt_confirm_received = holder.getView(R.id.bt_confirm_received);
        RecyclerView rv_order_product = holder.getView(R.id.rv_order_product);
        LinearLayout ll_confirm = holder.getView(R.id.ll_confirm);

        // RecyclerView will not pool this holder for reuse, so every order card is inflated fresh
        // with its own nested product list and listeners.
        holder.setIsRecyclable(false);
        // The confirm bar is hidden when the order is received or transport pay type is 3, and
        // shown for every other combination.
        if(model.getShipping_status() == OrderConstants.SHIPPING_STATUS_RECEIVED || model.getTransport_pay_type() == 3){
            ll_confirm.setVisibility(View.GONE);
        }else{
            ll_confirm.setVisibility(View.VISIBLE);
        }
        if(model.getTransport_pay_type() == 3){   //自提

            tv_logisic_company.setText(getContext().getString(R.string.order_get_by_self));
            tv_logisic_id.setText(getContext().getString(R.string.order_creat_time,model.getCreate_time()));

        }else{
            // Every pay type other than 3 shows the carrier name and tracking number through
            // formatted string resources.
            tv_logisic_company.setText(getContext().getString(R.string.order_logisic_company, model.getTransport_company_name()));
            tv_logisic_id.setText(getContext().getString(R.string.order_logisic_num, model.getTransport_number()));
        }
        tv_order_id.setText(getContext().getString(R.string.order_sn, model.getTransport_sn()));
        // The red span covers character indices 1 and 2, since the end index 3 is exclusive. For a
        // formatted text "a12b", only "12" turns red. The formatted string must be at least 3
        // characters long, or setSpan throws IndexOutOfBoundsException.
        SpannableString myString = new SpannableString(getContext().getString(R.string.order_num, model.getTransport_count()));
        ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.RED);
        myString.setSpan(fcsRed, 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_order_num.setText(myString);
        ll_order_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card body and the logistics button open the same detail screen for this
                // order's id and differ only in the last argument, 2 here and 1 below.
                OrderDetailActivity.start(getContext(), model.getId(),2);
            }
        });
        bt_view_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.start(getContext(),model.getId(),1);
            }
        });
        bt_confirm_received.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receipt request is sent only from the dialog's confirm callback, so
                // dismissing the dialog sends nothing.
                DialogHelper.showConfirmDialog(getContext(), R.string.dialog_confirm_order, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The callback is built with the adapter's context; its base class
                        // receives the error and request-end events before the overrides add their
                        // own handling.
                        OrderRequests.confirmReceipt(model.getId(), new ContextLoadingCallback<BaseModel>(getContext()) {
                            @Override
                            public void onSuccess(BaseModel namesModel) {
                                ToastUtils.showText(getContext(),getContext().getString(R.string.order_confirm));
                                // This triggers the owner's refresh and throws
                                // NullPointerException if no listener was registered.
                                dataListener.updateData();
                            }

                            @Override
                            public void showError(int code, String msg) {
                                super.showError(code, msg);
                                // The server's message is shown as a toast after the base error
                                // handling has run.
                                ToastUtils.showText(getContext(),msg);
                            }

                            @Override
                            public void onRequestEnd() {
                                super.onRequestEnd();
                            }
                        });
                    }
                });
            }
        });
        // Each bind creates a new layout manager and product adapter filled from this order's
        // count entries, so the nested list always matches the order just bound.
        rv_order_product.setLayoutManager(new LinearLayoutManager(getContext()));
        OrderProductListAdapter mOrderProductListAdapter = new OrderProductListAdapter(getContext());
        mOrderProductListAdapter.setData(model.getCount_info());
        rv_order_product.setAdapter(mOrderProductListAdapter);
    }

    public void setOnUpdateDataListener(OnUpdateDataListener dataListener) {
        this.dataListener = dataListener;
    }
}
