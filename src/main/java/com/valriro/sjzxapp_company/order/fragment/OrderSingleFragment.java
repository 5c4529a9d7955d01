/*
 * Shows one page of the order list filtered by a status code that comes in through the fragment
 * arguments. It plugs into BaseListFragment by supplying the adapter, the empty and error page
 * layout, and the item spacing. loadData fetches orders for the stored status and the given load
 * mode and passes the outcome back to the base. Instances should come from newInstance so that the
 * status is in the arguments. If the arguments are missing, status stays 0, which is STATUS_ALL. A
 * successful receipt confirmation in the adapter triggers reload.
 */
package com.valriro.sjzxapp_company.order.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valriro.business.SpacesItemDecoration;
import com.valriro.business.base.BaseListFragment;
import com.valriro.business.model.OrderInfo;
import com.valriro.business.api2.OrderRequests;
import com.valriro.business.net.callback.BaseCallback;
import com.valriro.business.widget.PageLayout;
import com.valriro.library.base.BaseRecyclerAdapter;
import com.valriro.library.model.BaseModel;
import com.valriro.sjzxapp_company.R;
import com.valriro.sjzxapp_company.order.adapter.OrderListAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderSingleFragment extends BaseListFragment<OrderInfo> {
    /**
     * These codes are sent unchanged as the status parameter of OrderRequests.getOrders.
     */
    public static final int STATUS_ALL = 0;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_COMPLETED = 2;
    private static final String ARG_STATUS = "status";
    /**
     * Filled from the arguments in onActivityCreated and read by every loadData call.
     */
    private int status;

    public static OrderSingleFragment newInstance(int status) {
        OrderSingleFragment orderFragment = new OrderSingleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_STATUS,status);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle!=null) {
            // The status is read after super.onActivityCreated returns.
            status = bundle.getInt(ARG_STATUS);
        }
    }

    @Override
    public PageLayout createPageLayout() {
        // The page layout wraps the base class's refreshLayout with empty and error states. Both
        // the error-refresh and network-refresh buttons call reload.
        return new PageLayout.Builder(getActivity())
                .bind(refreshLayout)
                .setEmptyImage(R.drawable.img_state_no_order)
                .setEmptyText(R.string.hint_no_order)
                .setErrorText(R.string.hint_loading_failure)
                .setErrorRefreshText(R.string.refresh)
                .setErrorRefreshListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reload();
                    }
                })
                .setNetworkRefreshListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reload();
                    }
                })
                .build();
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecorations() {
        // The same pixel size is used on all four sides; for example, a dimension of 8 px puts an
        // 8 px gap around every order card.
        int space = getResources().getDimensionPixelSize(R.dimen.mediaDeviceListDivider);
        List<RecyclerView.ItemDecoration> decorations = new ArrayList<>();
        decorations.add(new SpacesItemDecoration(space, space, space, space));
        return decorations;
    }

    @Override
    public BaseRecyclerAdapter<OrderInfo> createAdapter() {
        // Only the concrete OrderListAdapter offers setOnUpdateDataListener, so the listener is
        // attached before the adapter is returned as the base type.
        OrderListAdapter adapter= new OrderListAdapter(getActivity());
        adapter.setOnUpdateDataListener(new OrderListAdapter.OnUpdateDataListener() {
            @Override
            public void updateData() {
                // The refresh path also puts the page index back to the first page.
                reload();
            }
        });
        return adapter;
    }

    @Override
    public void loadData(final int loadMode) {
        // Success passes the list to onDataReceived, errors call handleLoadError, and
        // finishLoading is called from onRequestEnd.
        OrderRequests.getOrders(status, loadMode, new BaseCallback<BaseModel<List<OrderInfo>>>() {
            @Override
            public void onSuccess(BaseModel<List<OrderInfo>> listBaseModel) {
                onDataReceived(listBaseModel.data);
            }

            @Override
            public void showError(int code, String msg) {
                // Base error handling runs first, then handleLoadError lets the list show its
                // error state.
                super.showError(code, msg);
                handleLoadError();
            }

            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                finishLoading();
            }
        });
    }

    @Override
    protected void initList() {
        super.initList();
        // This runs after super.initList so the first-load flag is false whatever the base setup
        // assigned.
        setFirstLoadDone(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
