/*
 * Base activity for a paged list with pull-to-refresh. Pulling down or autoRefresh sets refresh
 * mode, resets the page and calls the subclass's loadData. Reaching the bottom of the list sets
 * load-more mode and asks for the next page. The subclass answers with onDataReceived or
 * handleLoadError and then finishLoading, while loadMode, pageIndex, loading and noMoreData tie
 * each request to its result. Items live in the subclass's BaseRecyclerAdapter, shown through a
 * HeaderFooterAdapter. A PageLayout bound to the list switches between content, empty, error and
 * no-network pages.
 */
package com.valriro.business.base;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valriro.business.R;
import com.valriro.business.SpacesItemDecoration;
import com.valriro.business.interfaces.VerticalScrollListener;
import com.valriro.business.widget.PageLayout;
import com.valriro.library.base.BaseRecyclerAdapter;
import com.valriro.library.base.HeaderFooterAdapter;
import com.valriro.library.utils.CollectionUtils;
import com.valriro.library.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description : Activity通用列表界面基类
 */


public abstract class BaseListActivity<T> extends TitleBarActivity {

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_REFRESH = 1;
    public static final int MODE_LOAD_MORE = 2;

    /**
     * Each activity keeps its own mode. onDataReceived reads the mode its last load set.
     */
    public int loadMode;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public MaterialHeader refreshHeader;
    protected PageLayout pageLayout;
    protected HeaderFooterAdapter headerFooterAdapter;
    protected BaseRecyclerAdapter<T> adapter;
    /**
     * The page last requested. It starts from getInitialPage on refresh and is stepped back when a
     * load-more page is empty or fails, so the next scroll asks for the same page again.
     */
    protected int pageIndex;
    protected int pageSize = 20;
    protected FrameLayout contentContainer;
    /**
     * Set only when a load-more starts and cleared by finishLoading. The subclass must call
     * finishLoading after every load, or paging stays blocked.
     */
    private boolean loading;
    private boolean loadMoreEnabled = true;
    /**
     * Set by an empty load-more page and cleared by the next refresh.
     */
    private boolean noMoreData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        contentContainer = findViewById(R.id.fl_layout);
        refreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        refreshHeader = findViewById(R.id.smart_refresh_header);

        // The layout manager, animator and decorations come from overridable factories, so
        // subclasses can change them without touching onCreate.
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setItemAnimator(createItemAnimator());
        List<RecyclerView.ItemDecoration> decorations = createItemDecorations();
        for (RecyclerView.ItemDecoration decoration : decorations) {
            recyclerView.addItemDecoration(decoration);
        }

        refreshHeader.setColorSchemeColors(getSwipeRefreshColors());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadMode = MODE_REFRESH;
                pageIndex = getInitialPage();
                loadData(pageIndex);
            }
        });

        recyclerView.addOnScrollListener(new VerticalScrollListener() {
            @Override
            public void onReachBottom() {
                super.onReachBottom();
                // Three guards: a load-more is already running, paging was turned off by
                // setLoadMoreEnabled, or an earlier page came back empty.
                if (loading || !loadMoreEnabled || noMoreData)
                    return;
                loadMode = MODE_LOAD_MORE;
                loading = true;
                // The page is advanced before the request, and onDataReceived or handleLoadError
                // undoes this when nothing comes back.
                pageIndex += 1;
                loadData(pageIndex);

            }
        });

        adapter = createAdapter();
        // Header and footer views go into this wrapper, so data changes are announced on it rather
        // than on the inner adapter.
        headerFooterAdapter = new HeaderFooterAdapter(adapter);
        recyclerView.setAdapter(headerFooterAdapter);
        pageLayout = createPageLayout();
        pageLayout.showContent();

        if (isAutoRefresh()) {
            // autoRefresh runs the refresh listener above, so the first page loads without a pull.
            refreshLayout.autoRefresh();
        }
    }

    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    public PageLayout createPageLayout() {
        return new PageLayout.Builder(getContext())
                .bind(getContentView())
                .build();
    }

    public View getContentView() {
        return recyclerView;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    protected List<RecyclerView.ItemDecoration> createItemDecorations() {
        // Returns a new list holding one SpacesItemDecoration built from the divider dimension. An
        // override may return an empty list but not null, since onCreate loops over it.
        int divider = getResources().getDimensionPixelSize(R.dimen.mediaDeviceListDivider);
        List<RecyclerView.ItemDecoration> decorations = new ArrayList<>();
        decorations.add(new SpacesItemDecoration(0, divider, 0, divider));
        return decorations;
    }

    @Override
    protected int[] getSwipeRefreshColors() {
        return new int[]{getResources().getColor(R.color.swipeRefreshColor)};
    }

    /**
     * Only gates scroll-triggered paging; setLoadMoreAllowed instead toggles the refresh layout's
     * own load-more.
     */
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void addHeaderView(View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerFooterAdapter.addHeaderView(view);
        headerFooterAdapter.notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerFooterAdapter.addFooterView(view);
        headerFooterAdapter.notifyDataSetChanged();
    }

    public void reload() {
        // Clears any empty or error page before the refresh starts.
        pageLayout.showContent();
        refreshLayout.autoRefresh();
    }

    public void onDataReceived(List<T> data) {
        // Example: a refresh with 20 items replaces the list, while an empty refresh shows the
        // empty page and leaves the old items in the adapter.
        if (loadMode == MODE_REFRESH) {
            // A refresh starts paging again after an empty page; setLoadMoreEnabled(false) stays.
            noMoreData = false;
            if (!CollectionUtils.isEmpty(data)) {
                adapter.setData(data);
                headerFooterAdapter.notifyDataSetChanged();
                pageLayout.showContent();
            } else {
                pageLayout.showEmpty();
            }
        } else if (loadMode == MODE_LOAD_MORE) {
            if (!CollectionUtils.isEmpty(data)) {
                adapter.addAll(data);
                headerFooterAdapter.notifyDataSetChanged();
            } else {
                // Example: page 3 comes back empty, pageIndex returns to 2, and noMoreData stops
                // further scroll loads until a refresh.
                pageIndex -= 1;
                noMoreData = true;
                View loadMoreView = getLoadMoreFooter();
                if (loadMoreView != null) {
                    addFooterView(loadMoreView);
                }
            }
        }
    }

    public void handleLoadError() {
        if (loadMode == MODE_REFRESH) {
            // A failed refresh over existing rows changes nothing, so the old list stays visible.
            if (CollectionUtils.isEmpty(adapter.getData())) {
                //没有网络
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    pageLayout.showNetwork();
                } else {
                    pageLayout.showError();
                }
            }
        } else if (loadMode == MODE_LOAD_MORE) {
            pageIndex -= 1;
        }
    }

    public void finishLoading() {
        // Called for both modes; it stops the pull spinner and releases the load-more guard.
        refreshLayout.finishRefresh();
        loading = false;
    }

    public void setLoadMoreAllowed(boolean loadMoreAllowed) {
        refreshLayout.setEnableLoadMore(loadMoreAllowed);
    }

    /**
     * 加载数据，子类必须实现,回调触发使用onDataReceived
     */
    public abstract void loadData(int pageIndex);

    public View getLoadMoreFooter() {
        return null;
    }

    /**
     * Overridable for lists whose first page has another number, such as 0.
     */
    protected int getInitialPage() {
        return 1;
    }

    public boolean isAutoRefresh() {
        return true;
    }

    public abstract BaseRecyclerAdapter<T> createAdapter();
}
