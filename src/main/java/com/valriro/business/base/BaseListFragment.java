/*
 * Base fragment for a paged list with pull-to-refresh, tied to the fragment lifecycle.
 * onCreateView finds the refresh layout, list and header in the view from LazyFragment, and
 * onActivityCreated builds the adapters and listeners. lazyLoad, called by LazyFragment, starts
 * the first refresh only once. A refresh or a scroll to the bottom calls the subclass's loadData
 * with a page number. The subclass reports back with onDataReceived or handleLoadError, followed
 * by finishLoading. An empty load-more page turns paging off and can add a footer under a fixed
 * key, which the next refresh removes.
 */
package com.valriro.business.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.valriro.library.base.LazyFragment;
import com.valriro.library.utils.CollectionUtils;
import com.valriro.library.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description : Fragment通用列表界面基类
 */


public abstract class BaseListFragment<T> extends LazyFragment {

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_REFRESH = 1;
    public static final int MODE_LOAD_MORE = 2;

    /**
     * 加载更多footer的标识
     */
    private static final int FOOTER_TYPE = 1111;
    /**
     * Each fragment keeps its own mode, so pager tabs loading at once do not mix up results.
     */
    public int loadMode;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public MaterialHeader refreshHeader;
    protected PageLayout pageLayout;
    protected HeaderFooterAdapter headerFooterAdapter;
    protected BaseRecyclerAdapter<T> adapter;
    /**
     * The page last requested, moved back by one when a load-more page is empty or fails.
     */
    private int pageIndex;
    protected int pageSize = 20;
    /**
     * Set only by a scroll-triggered load and cleared by finishLoading; a refresh does not set it.
     */
    private boolean loading;
    private boolean loadMoreEnabled = true;
    /**
     * This keeps lazyLoad from reloading each time the fragment becomes visible. Setting it to
     * false allows one more automatic load.
     */
    private boolean firstLoadDone;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are looked up only when the base class returned a view, and initList assumes they
        // were found.
        if (view != null) {
            refreshLayout = view.findViewById(R.id.smart_refresh_layout);
            recyclerView = view.findViewById(R.id.recycler_view);
            refreshHeader = view.findViewById(R.id.smart_refresh_header);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views found there are ready to configure.
        initList();
    }

    protected void initList() {
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setItemAnimator(createItemAnimator());
        List<RecyclerView.ItemDecoration> decorations = createItemDecorations();

        for (RecyclerView.ItemDecoration decoration : decorations) {
            recyclerView.addItemDecoration(decoration);
        }

        refreshHeader.setColorSchemeColors(getRefreshColors());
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
                // There is no separate no-more-data flag here; an empty page turns loadMoreEnabled
                // off directly.
                if (loading || !loadMoreEnabled)
                    return;
                loadMode = MODE_LOAD_MORE;
                loading = true;
                pageIndex += 1;
                loadData(pageIndex);
            }
        });

        adapter = createAdapter();
        // Header and footer views go into this wrapper around the subclass's adapter, so every
        // change is announced on the wrapper.
        headerFooterAdapter = new HeaderFooterAdapter(adapter);
        recyclerView.setAdapter(headerFooterAdapter);
        pageLayout = createPageLayout();
        pageLayout.showContent();
    }

    public PageLayout createPageLayout() {
        return new PageLayout.Builder(getActivity())
                .bind(getContentView())
                .build();
    }

    public View getContentView() {
        return recyclerView;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    protected List<RecyclerView.ItemDecoration> createItemDecorations() {
        int divider = getResources().getDimensionPixelSize(R.dimen.mediaDeviceListDivider);
        List<RecyclerView.ItemDecoration> decorations = new ArrayList<>();
        decorations.add(new SpacesItemDecoration(0, divider, 0, divider));
        return decorations;
    }

    protected int[] getRefreshColors() {
        return new int[]{getResources().getColor(R.color.swipeRefreshColor)};
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void addHeaderView(View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerFooterAdapter.addHeaderView(view);
        headerFooterAdapter.notifyDataSetChanged();
    }

    public void insertHeaderView(int index, View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Passes the index straight to the wrapper, then redraws everything, since no finer change
        // event is sent.
        headerFooterAdapter.putHeaderView(index, view);
        headerFooterAdapter.notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerFooterAdapter.addFooterView(view);
        headerFooterAdapter.notifyDataSetChanged();
    }

    public void insertFooterView(int index, View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerFooterAdapter.putFooterView(index, view);
        headerFooterAdapter.notifyDataSetChanged();
    }

    public void removeFooterView(int key) {
        // Takes the key the footer was put under, not a view.
        headerFooterAdapter.removeFooterView(key);
        headerFooterAdapter.notifyDataSetChanged();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // firstLoadDone is set before reloading, so later calls skip this block until
        // setFirstLoadDone(false).
        if (isAutoRefresh() && !firstLoadDone) {
            firstLoadDone = true;
            reload();
        }
    }

    public void setFirstLoadDone(boolean firstLoadDone) {
        this.firstLoadDone = firstLoadDone;
    }

    public void reload() {
        pageLayout.showContent();
        refreshLayout.autoRefresh();
    }

    /**
     * Replaces the adapter's data through setData rather than appending to it. A null or empty
     * list is ignored and the current rows stay.
     */
    public void addData(List<T> data) {
        if (!CollectionUtils.isEmpty(data)) {
            adapter.setData(data);
            headerFooterAdapter.notifyDataSetChanged();
        }
    }

    public void onDataReceived(List<T> data) {
        if (loadMode == MODE_REFRESH) {
            //重新设置加载更多可用
            setLoadMoreEnabled(true);
            // Drops the footer added after an empty page. A refresh also turns paging back on,
            // even after setLoadMoreEnabled(false).
            removeFooterView(FOOTER_TYPE);
            if (!CollectionUtils.isEmpty(data)) {
                adapter.setData(data);
                headerFooterAdapter.notifyDataSetChanged();
                pageLayout.showContent();
            } else {
                // The old rows stay in the adapter behind the empty page.
                pageLayout.showEmpty();
            }
        } else if (loadMode == MODE_LOAD_MORE) {
            if (!CollectionUtils.isEmpty(data)) {
                adapter.addAll(data);
                headerFooterAdapter.notifyDataSetChanged();
            } else {
                // Example: page 4 comes back empty, pageIndex returns to 3, and scroll paging
                // stays off until the next refresh.
                pageIndex -= 1;
                loadMoreEnabled = false;
                View loadMoreView = getLoadMoreFooter();
                if (loadMoreView != null) {
                    // Inserted under FOOTER_TYPE so the next refresh can remove it by key.
                    insertFooterView(FOOTER_TYPE, loadMoreView);
                }
            }
        }
    }

    public void handleLoadError() {
        if (loadMode == MODE_REFRESH) {
            // Only a refresh with nothing already shown swaps in the network or error page; a
            // failed refresh over existing rows keeps them.
            if (CollectionUtils.isEmpty(adapter.getData())) {
                //没有网络
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    pageLayout.showNetwork();
                } else {
                    pageLayout.showError();
                }
            }
        } else if (loadMode == MODE_LOAD_MORE) {
            // Steps back the page advanced in onReachBottom, so the next scroll retries it.
            pageIndex -= 1;
        }
    }

    public void finishLoading() {
        // Must follow every load; without it loading stays true and scrolling never triggers
        // another page.
        refreshLayout.finishRefresh();
        loading = false;
    }

    protected void notifyAdapterChanged() {
        // Guarded because the wrapper exists only after initList.
        if (headerFooterAdapter != null)
            headerFooterAdapter.notifyDataSetChanged();
    }

    /**
     * 加载数据，子类必须实现,回调触发使用onDataReceived
     */
    public abstract void loadData(int pageIndex);

    public View getLoadMoreFooter() {
        return null;
    }

    /**
     * 默认加载第一页
     */
    protected int getInitialPage() {
        return 1;
    }

    public boolean isAutoRefresh() {
        return true;
    }

    public abstract BaseRecyclerAdapter<T> createAdapter();

}
