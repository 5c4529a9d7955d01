/*
 * Builds the home screen from a single index request. Setting up the view starts an automatic
 * pull-to-refresh, and each refresh fetches the index data and spreads it over the banner, month
 * sales chart, recent orders list, latest shipping card and rotating notice titles.
 * latestShippingId is written when the shipping card is filled and read when that card is clicked.
 * titles and switchIndex are shared between showBulletins and a self-reposting task on the
 * fragment's Handler, which onDestroy stops. Clicks lead to other screens or ask MainActivity to
 * switch to its order tab.
 */
package com.valriro.sjzxapp_company.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.valriro.business.WebViewActivity;
import com.valriro.business.api2.ApiRequests;
import com.valriro.business.model.IndexInfo;
import com.valriro.business.net.callback.BaseCallback;
import com.valriro.business.support.AccountStore;
import com.valriro.library.base.BaseFragment;
import com.valriro.library.image.ImageLoader;
import com.valriro.library.model.BaseModel;
import com.valriro.sjzxapp_company.DividerItemDecoration;
import com.valriro.sjzxapp_company.GlideImageLoader;
import com.valriro.sjzxapp_company.MainActivity;
import com.valriro.sjzxapp_company.NoticeActivity;
import com.valriro.sjzxapp_company.R;
import com.valriro.sjzxapp_company.adapter.RecentOrderListAdapter;
import com.valriro.sjzxapp_company.order.OrderConstants;
import com.valriro.sjzxapp_company.order.OrderDetailActivity;
import com.valriro.sjzxapp_company.statistics.weiget.HistogramLayout;
import com.valriro.sjzxapp_company.statistics.weiget.PieChartView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Every view field below is assigned by HomeFragment_ViewBinding and set back to null by its
     * unbind, so they hold views only while the binding is active.
     */
    @BindView(R.id.histogram_view)
    public HistogramLayout mHistogramLayout;
    @BindView(R.id.banner)
    public Banner mBanner;
    @BindView(R.id.ll_home_notice)
    public LinearLayout mLlHomeNotice;
    @BindView(R.id.rv_recent_order)
    public RecyclerView mRvRecentOrder;
    @BindView(R.id.tv_total_money)
    public TextView mTvTotalMoney;
    @BindView(R.id.tv_no_logistic)
    public TextView mTvNoLogistic;
    @BindView(R.id.ll_logistic_info)
    public LinearLayout mLlLogistic;
    @BindView(R.id.tv_logistic_status)
    public TextView mTvLogisticStatus;
    @BindView(R.id.tv_logistic_num)
    public TextView mTvLogisticNum;
    @BindView(R.id.tv_logistic_info)
    public TextView mTvLogisticInfo;
    @BindView(R.id.iv_logistic_icon)
    public ImageView mIvLogisticIcon;
    @BindView(R.id.tv_no_order)
    public TextView mTvNoOrder;
    @BindView(R.id.tv_order_more)
    public TextView mTvOrderMore;
    @BindView(R.id.tv_logistic_more)
    public TextView mTvLogisticMore;
    @BindView(R.id.textSwitcher1)
    public TextSwitcher mTextSwitcher1;
    @BindView(R.id.textSwitcher2)
    public TextSwitcher mTextSwitcher2;
    @BindView(R.id.tv_fresh_time)
    public TextView mTvFreshTime;
    @BindView(R.id.tv_commission)
    public TextView mTvCommission;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.smart_refresh_header)
    public MaterialHeader mRefreshHeader;
    @BindView(R.id.scroll_view)
    public NestedScrollView mScrollView;

    public static Fragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Stays 0 until a shipping record is shown. It is not reset when a later refresh has no
     * shipping, but the card that uses it is hidden then.
     */
    private int latestShippingId;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mLlHomeNotice.setOnClickListener(this);
        mTvLogisticMore.setOnClickListener(this);
        mLlLogistic.setOnClickListener(this);
        mTvOrderMore.setOnClickListener(this);
        mTvCommission.setOnClickListener(this);

        // MaterialHeader receives a one-colour scheme from getRefreshColors.
        mRefreshHeader.setColorSchemeColors(getRefreshColors());
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        // The listener is attached before autoRefresh, so the first load runs through the same
        // refreshData path as a manual pull.
        mRefreshLayout.autoRefresh();

        // One factory serves both switchers. ViewSwitcher calls makeView once for each of its two
        // children, so every switcher gets its own pair of identically styled one-line TextViews.
        ViewSwitcher.ViewFactory factory = new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(getContext());
                textView.setTextSize(12);
                textView.setMaxLines(1);
                textView.getPaint().setFakeBoldText(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextColor(Color.parseColor("#333333"));
                return textView;
            }
        };
        mTextSwitcher1.setFactory(factory);
        mTextSwitcher2.setFactory(factory);
    }

    /**
     * Returns a one-element array with the swipe refresh colour. Being protected, it can be
     * overridden to change the header colours.
     */
    protected int[] getRefreshColors() {
        return new int[]{getResources().getColor(R.color.swipeRefreshColor)};
    }

    /**
     * Runs on each refresh that has ads and resets the images, loader and click listener before
     * start. The listener captures this call's list, so a click at position 2 opens the URL of
     * ads.get(2) from the latest refresh. Slides change every 5000 ms.
     */
    private void loadBanner(final List<IndexInfo.AdsInfo> ads) {
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setDelayTime(5000);
        mBanner.setImages(ads);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                WebViewActivity.start(getActivity(), ads.get(position).getUrl());
            }
        });
        mBanner.start();
    }

    /**
     * A null record shows the empty text and hides the card. Otherwise it shows the card,
     * remembers the id for clicks and fills the status, number, info line and image.
     */
    private void showLatestShipping(IndexInfo.LatestShippingInfo shipping) {
        if (shipping != null) {
            mTvNoLogistic.setVisibility(View.GONE);
            mLlLogistic.setVisibility(View.VISIBLE);
            latestShippingId = shipping.getId();
            // Only SHIPPING_STATUS_RECEIVED gives the signed-for label. Every other status shows
            // the awaiting-receipt label.
            if (shipping.getShipping_status() == OrderConstants.SHIPPING_STATUS_RECEIVED) {
                mTvLogisticStatus.setText("已签收");
            } else {
                mTvLogisticStatus.setText("待收货");
            }
            mTvLogisticNum.setText(getContext().getString(R.string.order_sn, shipping.getTransport_sn()));

            // Type 3 gets a fixed text line. Any other type shows the carrier name, a full-width
            // colon and the tracking text.
            if (shipping.getTransport_pay_type() == 3) {
                mTvLogisticInfo.setText("提货方式：自提");
            } else {
                String shippingInfo = "暂无物流信息";
                // With no tracking text, the default no-information string follows the carrier
                // name, for example "<carrier>：暂无物流信息".
                if (shipping.getShippingInfo() != null) {
                    shippingInfo = shipping.getShippingInfo();
                }
                mTvLogisticInfo.setText(shipping.getTransport_company_name() + "：" + shippingInfo);
            }
            // The placeholder drawable is shown until the shipping image has loaded.
            ImageLoader.with(getContext()).load(shipping.getImage()).placeholder(R.drawable.img_default_recent_order).into(mIvLogisticIcon);
        } else {
            mTvNoLogistic.setVisibility(View.VISIBLE);
            mLlLogistic.setVisibility(View.GONE);
        }
    }

    /**
     * Sends one index request per refresh, whether it was started automatically or by a pull. Data
     * is bound on success and errors go to the base callback. onRequestEnd stops the pull
     * indicator.
     */
    private void refreshData() {
        ApiRequests.getIndex(new BaseCallback<BaseModel<IndexInfo>>() {

            @Override
            public void onSuccess(BaseModel<IndexInfo> indexInfoBaseModel) {
                // A reply that comes after the screen was left has nothing to show on.
                if (getActivity() == null) {
                    return;
                }
                // The scroll content is made visible once data has arrived.
                mScrollView.setVisibility(View.VISIBLE);
                IndexInfo info = indexInfoBaseModel.getData();
                bindIndexInfo(info);
            }

            @Override
            public void showError(int errorNo, String strMsg) {
                super.showError(errorNo, strMsg);
            }

            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                // Without finishRefresh the pull header would keep spinning after the request
                // completes.
                mRefreshLayout.finishRefresh();
            }
        });

    }

    /**
     * A null month shows both labels as zero. Otherwise each count is parsed from its string, and
     * a null string counts as 0. For example, sales "12" and stock null give labels "(12台)" with
     * value 12 and "(0台)" with value 0.
     */
    private void showMonthSales(IndexInfo.MonthSalesInfo currentMonth) {
        if (currentMonth == null) {
            PieChartView.Label salesLabel = new PieChartView.Label("销量", "(0台)", 0);
            PieChartView.Label storeLabel = new PieChartView.Label("库存", "(0台)", 0);
            mHistogramLayout.setSalesLabel(salesLabel, storeLabel);
        } else {
            int sales = 0;
            int store = 0;
            if (currentMonth.getSales() != null) {
                sales = Integer.parseInt(currentMonth.getSales());
            }
            if (currentMonth.getStock() != null) {
                store = Integer.parseInt(currentMonth.getStock());
            }

            PieChartView.Label salesLabel = new PieChartView.Label("销量", "(" + sales + "台)", sales);
            PieChartView.Label storeLabel = new PieChartView.Label("库存", "(" + store + "台)", store);
            mHistogramLayout.setSalesLabel(salesLabel, storeLabel);
        }
    }

    /**
     * Only null switches to the no-order text. An empty list still shows the RecyclerView with an
     * empty adapter. Each refresh creates a new layout manager, divider and adapter.
     */
    private void showRecentOrders(List<IndexInfo.RecentOrdersInfo> recentOrders) {
        if (recentOrders == null) {
            mTvNoOrder.setVisibility(View.VISIBLE);
            mRvRecentOrder.setVisibility(View.GONE);
        } else {
            mTvNoOrder.setVisibility(View.GONE);
            mRvRecentOrder.setVisibility(View.VISIBLE);
            mRvRecentOrder.setLayoutManager(new LinearLayoutManager(getContext()));
            DividerItemDecoration itemDecoration = new DividerItemDecoration();
            // The divider is opaque grey (0xffdedede) and 1 unit high, with 0 passed as the single
            // exclusion value.
            itemDecoration.setDividerColor(0xffdedede);
            itemDecoration.setDividerHeight(1);
            itemDecoration.setExcludedFromEnd(Arrays.asList(0));
            // A refresh replaces the divider of the one before instead of stacking another.
            if (mRvRecentOrder.getItemDecorationCount() > 0) {
                mRvRecentOrder.removeItemDecorationAt(0);
            }
            mRvRecentOrder.addItemDecoration(itemDecoration);
            RecentOrderListAdapter adapter = new RecentOrderListAdapter(getContext());
            adapter.setData(recentOrders);
            mRvRecentOrder.setAdapter(adapter);
        }
    }

    /**
     * Writes the header figures, stores the customer name, refreshes the host's title and then
     * updates each section. The cast assumes the host activity is MainActivity.
     */
    private void bindIndexInfo(IndexInfo data) {
        // total_money
        mTvTotalMoney.setText(data.getTotalMoney() + "元");
        //更新时间
        mTvFreshTime.setText("（最新更新时间为" + data.getFresh_time() + "凌晨1点）");

        // The name is saved before refreshTitle is called, so the title refresh runs after the
        // stored name has changed.
        AccountStore.setCustomerName(data.getCustomer_name());
        ((MainActivity) getActivity()).refreshTitle();

        List<IndexInfo.AdsInfo> ads = data.getAds();
        IndexInfo.MonthSalesInfo monthSales = data.getCurrentMonth();
        List<IndexInfo.RecentOrdersInfo> recentOrders = data.getRecentOrders();
        IndexInfo.LatestShippingInfo shipping = data.getLatestShipping();
        List<IndexInfo.BulletinsInfo> bulletins = data.getBulletins();
        // Null ads, and null or empty bulletins, skip their section and leave what an earlier
        // refresh showed. The other sections handle null themselves.
        if (ads != null) {
            loadBanner(ads);
        }
        showMonthSales(monthSales);
        showRecentOrders(recentOrders);
        showLatestShipping(shipping);
        if (bulletins != null && !bulletins.isEmpty()) {
            showBulletins(bulletins);
        }
    }

    /**
     * Position of the title shown in the first switcher. showBulletins does not reset it, so after
     * a refresh rotation continues from the old value and wraps. For example, a value of 4 with
     * two new titles becomes 5, then wraps to 0.
     */
    int switchIndex = 0;
    /**
     * Created when the fragment is constructed, so it posts to the looper of that thread.
     */
    Handler handler = new Handler();
    /**
     * Notice titles rebuilt by showBulletins and read by switchTask. It stays null until the first
     * non-empty bulletin list arrives.
     */
    List<String> titles;


    /**
     * Pending rotations are cleared first so that repeated refreshes do not stack timers. The list
     * is never empty here. A single title hides the second switcher but still schedules rotation.
     */
    private void showBulletins(List<IndexInfo.BulletinsInfo> bulletins) {
        handler.removeCallbacksAndMessages(null);
        titles = new ArrayList<>();
        for (int i = 0; i < bulletins.size(); i++) {
            // Each title gets the notice prefix, e.g. "【通知】 " followed by the bulletin title.
            titles.add("【通知】 " + bulletins.get(i).getTitle());
        }

        mTextSwitcher1.setText(titles.get(0));
        if (titles.size() > 1) {
            mTextSwitcher2.setText(titles.get(1));
            mTextSwitcher2.setVisibility(View.VISIBLE);
        } else {
            mTextSwitcher2.setVisibility(View.GONE);
        }
        handler.postDelayed(switchTask, 3000);
    }

    /**
     * Advances one step and reposts itself every 3000 ms until removed. With 3 titles the index
     * goes 1, 2, 0, showing pairs [1,2], [2,0] and [0,1]; the second switcher wraps to title 0
     * when the first shows the last title. With 1 title the index stays 0 and both switchers get
     * title 0, though the second is hidden.
     */
    Runnable switchTask = new Runnable() {
        @Override
        public void run() {
            switchIndex++;
            if (switchIndex >= titles.size()) {
                switchIndex = 0;
            }
            mTextSwitcher1.setText(titles.get(switchIndex));
            if (switchIndex + 1 == titles.size()) {
                mTextSwitcher2.setText(titles.get(0));
            } else {
                mTextSwitcher2.setText(titles.get(switchIndex + 1));
            }
            handler.postDelayed(this, 3000);
        }
    };

    /**
     * Banner autoplay follows the fragment's visible lifetime: it starts in onStart and stops in
     * onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_home_notice:
                NoticeActivity.start(getContext());
                break;
            // Both "more" links lead to the same place, MainActivity's order tab.
            case R.id.tv_order_more:
                ((MainActivity) getActivity()).selectOrderTab();
                break;
            case R.id.tv_logistic_more:
                ((MainActivity) getActivity()).selectOrderTab();
                break;
            case R.id.ll_logistic_info:
                // Opens order detail for the remembered shipping id, with a fixed 1 as the third
                // argument.
                OrderDetailActivity.start(getContext(), latestShippingId, 1);
                break;
            case R.id.tv_commission:
                WebViewActivity.start(getActivity(), "http://dealer.example/api/h5/commission");
                break;
        }
    }

    /**
     * The task reposts itself, so without this removal the rotation would keep running after the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(switchTask);
    }
}
