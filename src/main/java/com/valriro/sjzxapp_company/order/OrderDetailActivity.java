/*
 * Shows one order's details: it reads the order id from its launch intent, fetches the order, and
 * fills the receiver, person-in-charge, shipping and product views from the result. showOrder is
 * the one place that binds an OrderInfo, and it keeps it in the order field; the feedback tap and
 * the feedback event both read that field, so neither does anything until the fetch has succeeded.
 * Logistics entries are capped at four, with an expand control for the rest, and a launch flag can
 * scroll straight down to them. Confirming receipt goes through a dialog and a request, and an
 * EventBus event from the feedback screen marks the held order as feedbacked.
 */
package com.valriro.sjzxapp_company.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valriro.business.base.TitleBar;
import com.valriro.business.base.TitleBarActivity;
import com.valriro.business.support.DialogHelper;
import com.valriro.business.model.OrderInfo;
import com.valriro.business.api2.OrderRequests;
import com.valriro.business.net.callback.ContextLoadingCallback;
import com.valriro.library.model.BaseModel;
import com.valriro.sjzxapp_company.R;
import com.valriro.sjzxapp_company.holder.EmptyHolder;
import com.valriro.sjzxapp_company.order.adapter.LogisicListAdapter;
import com.valriro.sjzxapp_company.order.adapter.OrderProductListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends TitleBarActivity implements View.OnClickListener {
    /**
     * Intent extra keys written by start and read back in onCreate and showOrder; EXTRA_ORDER
     * carries the int order id, not an order object.
     */
    private static final String EXTRA_ORDER = "order";
    private static final String EXTRA_IS_CHECK_LOGISTIC = "is_check_logistic";
    public static final int REQUEST_CODE_ONE = 1;
    public static final int REQUEST_CODE_TWO = 2;
    /**
     * Control made visible only when there are more than four logistics entries; tapping it swaps
     * in the full list.
     */
    private TextView expandedView;
    private int orderId;
    /**
     * Set by showOrder once the fetch succeeds and null before that; onClick and onEventFeedback
     * check it for null before using it.
     */
    private OrderInfo order;

    /**
     * Launches this screen for orderId; passing 1 as isCheckLogistic makes showOrder scroll to the
     * bottom once the order is shown, and any other value leaves the scroll position alone.
     */
    public static void start(Context context, int orderId, int isCheckLogistic) {
        Intent intent = new Intent();
        intent.setClass(context, OrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER, orderId);
        intent.putExtra(EXTRA_IS_CHECK_LOGISTIC, isCheckLogistic);
        context.startActivity(intent);
    }

    private TextView feedbackText;
    private ImageView addressIcon;
    private TextView nameText;
    private TextView addressText;
    private TextView phoneText;
    private TextView productInfoText;
    private TextView leaderNameText;
    private TextView leaderPhoneText;
    private TextView infoText1;
    private TextView infoText2;
    private TextView infoText3;
    private TextView infoText4;
    private Button confirmButton;
    private LinearLayout bottomLayout;
    private RelativeLayout logisticInfoLayout;
    private RecyclerView productListView;
    private RecyclerView logisticListView;
    private NestedScrollView scrollView;
    private LinearLayout noLogisticLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Registered here and unregistered in onDestroy, so onEventFeedback receives the
        // EmptyHolder posted by the feedback screen for as long as this screen exists.
        EventBus.getDefault().register(this);
        TitleBar titleBar = getTitleBar();
        titleBar.setTitleText(R.string.order_detail);
        titleBar.setLeftDrawable(R.drawable.icon_title_bar_back);
        feedbackText = (TextView) findViewById(R.id.tv_order_feedback);
        addressIcon = (ImageView) findViewById(R.id.iv_address);
        nameText = (TextView) findViewById(R.id.tv_name);
        addressText = (TextView) findViewById(R.id.tv_address);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        productInfoText = (TextView) findViewById(R.id.tv_order_product_info);
        leaderNameText = (TextView) findViewById(R.id.tv_order_leader_name);
        leaderPhoneText = (TextView) findViewById(R.id.tv_order_leader_phone);
        infoText1 = (TextView) findViewById(R.id.tv_order_info1);
        infoText2 = (TextView) findViewById(R.id.tv_order_info2);
        infoText3 = (TextView) findViewById(R.id.tv_order_info3);
        infoText4 = (TextView) findViewById(R.id.tv_order_info4);
        confirmButton = (Button) findViewById(R.id.bt_confirm_received);
        confirmButton.setOnClickListener(this);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        logisticInfoLayout = (RelativeLayout) findViewById(R.id.ll_logisic_info);
        productListView = (RecyclerView) findViewById(R.id.rv_order_product);
        logisticListView = (RecyclerView) findViewById(R.id.rv_logisic_info);
        feedbackText.setOnClickListener(this);
        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        noLogisticLayout = (LinearLayout) findViewById(R.id.ll_no_logisic);
        expandedView = (TextView) findViewById(R.id.expanded_view);
        logisticListView.setLayoutManager(new LinearLayoutManager(getContext()));

        // A missing extra gives id 0, which is still sent to the server as is.
        orderId = getIntent().getIntExtra(EXTRA_ORDER, 0);
        // The callback passes the response's data straight to showOrder; a null result is ignored
        // there, leaving the views as the layout defined them.
        OrderRequests.getOrderInfo(orderId, new ContextLoadingCallback<BaseModel<OrderInfo>>(getContext()) {
            @Override
            public void onSuccess(BaseModel<OrderInfo> model) {
                OrderInfo result = model.getData();
                showOrder(result);
            }

            @Override
            public void showError(int code, String hint) {
                super.showError(code, hint);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    private void showOrder(OrderInfo order) {
        if (order == null) {
            return;
        }
        this.order = order;
        // Example: two count_info entries and a transport count of 5 give 共2种型号   数量：5台.
        productInfoText.setText("共" + order.getCount_info().size() + "种型号   " + "数量：" + order.getTransport_count() + "台");
        nameText.setText(order.getReceive_person());
        phoneText.setText(order.getReceive_phone());
        leaderNameText.setText("姓名：" + order.getCharge_man_name());
        leaderPhoneText.setText("电话：" + order.getCharge_man_phone());
        // A received order hides the confirm-received bar.
        if (order.getShipping_status() == OrderConstants.SHIPPING_STATUS_RECEIVED) {
            bottomLayout.setVisibility(View.GONE);
        }
        // Pay type 3 shows the order_get_by_self label, swaps the address icon, and drops the
        // fourth info line, the logistics block, the address and the confirm bar; every other type
        // fills company name, tracking number, order number, send time and address, so infoText1
        // and infoText2 hold different fields in the two branches.
        if (order.getTransport_pay_type() == 3) {
            infoText1.setText(getString(R.string.order_get_by_self));
            infoText2.setText(getString(R.string.order_number, order.getTransport_sn()));
            infoText3.setText(getString(R.string.order_creat_time, order.getCreate_time()));
            addressIcon.setImageResource(R.drawable.order_address_people);
            infoText4.setVisibility(View.GONE);
            logisticInfoLayout.setVisibility(View.GONE);
            addressText.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            infoText2.setText(getString(R.string.order_logisic_company_name, order.getTransport_company_name()));
            infoText1.setText(getString(R.string.order_logisic_number, order.getTransport_number()));
            infoText3.setText(getString(R.string.order_number, order.getTransport_sn()));
            infoText4.setText(getString(R.string.order_send_time, order.getCreate_time()));
            addressText.setText(order.getReceive_address());
        }
        productListView.setLayoutManager(new LinearLayoutManager(getContext()));
        OrderProductListAdapter adapter = new OrderProductListAdapter(getContext());
        adapter.setData(order.getCount_info());
        productListView.setAdapter(adapter);

        // A null shipping list shows the no-logistics placeholder; a non-null one, even an empty
        // one, shows the list instead.
        if (order.getShipping_info() != null) {
            noLogisticLayout.setVisibility(View.GONE);
            logisticListView.setVisibility(View.VISIBLE);
            // Only the first four entries are shown at first: with 6 entries min is 4 and the
            // expand control appears; with 3, all three show and the expand control is not made
            // visible here.
            int min = Math.min(4, order.getShipping_info().size());
            List listBeen = new ArrayList<>();
            for (int i = 0; i < min; i++) {
                listBeen.add(order.getShipping_info().get(i));
            }
            LogisicListAdapter logisicListAdapter = new LogisicListAdapter(getContext());
            logisicListAdapter.setData(listBeen);
            logisticListView.setAdapter(logisicListAdapter);
            if (order.getShipping_info().size() > 4) {
                expandedView.setVisibility(View.VISIBLE);
                // The click handler builds a new adapter over the full shipping list of the order
                // field rather than extending the capped one, and hides itself so it can't be
                // tapped again.
                expandedView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        expandedView.setVisibility(View.GONE);
                        LogisicListAdapter logisicListAdapter = new LogisicListAdapter(getContext());
                        logisicListAdapter.setData(OrderDetailActivity.this.order.getShipping_info());
                        logisticListView.setAdapter(logisicListAdapter);
                    }
                });
            }
        } else {
            noLogisticLayout.setVisibility(View.VISIBLE);
            logisticListView.setVisibility(View.GONE);
            expandedView.setVisibility(View.GONE);
        }

        // View.post defers the scroll until the UI thread works through its queue, after the views
        // filled above are laid out, so fullScroll reaches the real bottom.
        if (getIntent().getIntExtra(EXTRA_IS_CHECK_LOGISTIC, 0)==1){
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A feedback tap is ignored until the order has loaded; the held is_feedbacked value
            // decides which mode the feedback screen opens in.
            case R.id.tv_order_feedback:
                if (order != null) {
                    OrderFeedbackActivity.start(getContext(), orderId, order.getTransport_sn(), order.getIs_feedbacked());
                }
                break;
            // Receipt is confirmed only after the user accepts the dialog; on success the confirm
            // bar is hidden on this screen.
            case R.id.bt_confirm_received:
                //dialog
                DialogHelper.showConfirmDialog(getContext(), R.string.dialog_confirm_order, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //to confirm
                        OrderRequests.confirmReceipt(orderId, new ContextLoadingCallback<BaseModel>(getContext()) {
                            @Override
                            public void onSuccess(BaseModel model) {
                                showToast(getString(R.string.order_confirm));
                                bottomLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void showError(int code, String hint) {
                                super.showError(code, hint);
                                // The base callback's error handling runs first, then the server's
                                // hint is shown as a toast.
                                showToast(hint);
                            }

                            @Override
                            public void onRequestEnd() {
                                super.onRequestEnd();
                            }
                        });

                    }
                });
                break;
        }
    }


    /**
     * Runs on the main thread when the feedback screen posts EmptyHolder after saving; setting
     * is_feedbacked here makes the next feedback tap open that screen in read-only mode, and
     * before the order loads the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFeedback(EmptyHolder event) {
        if (order != null) {
            order.setIs_feedbacked(OrderFeedbackActivity.FEEDBACKED_STATUS);
        }
    }
}
