/*
 * Wraps another RecyclerView adapter and shows header views before its items and footer views
 * after them, as one list. Each header and footer is stored under a view-type key. getItemViewType
 * maps a position to that key or to the inner adapter's own type, onCreateViewHolder turns the key
 * back into a holder around the stored view, and inner positions are shifted by the header count
 * before being passed on. On grid and staggered layouts it makes headers and footers span the full
 * row. The add, put and remove methods do not notify the RecyclerView.
 */
package com.valriro.library.base;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 头尾适配器
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header and footer view types count up from these bases, so inner adapter types must stay out
     * of these ranges. For example, the third addHeaderView gets type 100002.
     */
    private static final int HEADER_TYPE_BASE = 100000;
    private static final int FOOTER_TYPE_BASE = 200000;
    /**
     * The wrapped adapter; it is passed only inner positions, never header or footer positions.
     */
    private RecyclerView.Adapter innerAdapter;
    /**
     * Keys are view types. SparseArrayCompat keeps keys sorted, so headers appear in ascending key
     * order, not in the order they were put.
     */
    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();
    private int nextHeaderType = HEADER_TYPE_BASE;
    private int nextFooterType = FOOTER_TYPE_BASE;

    public HeaderFooterAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // 添加头
        if (headerViews.get(type) != null) {
            // The stored view goes into the holder as-is, so each header or footer view can occupy
            // only one position at a time.
            return HeaderViewHolder.create(viewGroup.getContext(), headerViews.get(type));
        }
        // 添加尾
        if (footerViews.get(type) != null) {
            return FooterViewHolder.create(viewGroup.getContext(), footerViews.get(type));
        }
        // 内容
        return innerAdapter.onCreateViewHolder(viewGroup, type);
    }

    @Override
    public int getItemViewType(int position) {
        //是否是添加的头
        if (isHeaderPosition(position)) {
            // The header at position p is the p-th key in sorted order: with keys 100000 and
            // 100001, position 1 gives type 100001.
            return headerViews.keyAt(position);
        }
        //是否是添加的底
        if (isFooterPosition(position)) {
            // The footer index is the position minus the headers and the inner items: with 2
            // headers, 3 inner items and one footer, position 5 gives index 0 and type 200000.
            return footerViews.keyAt(position - getHeaderCount() - getInnerItemCount());
        }
        // Inner items follow the headers, so with 2 headers, position 3 asks the inner adapter for
        // position 1.
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    private int getInnerItemCount() {
        return innerAdapter.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Header and footer holders carry their stored view unchanged, so nothing is bound for
        // them.
        if (isHeaderPosition(position)) {
            return;
        }
        if (isFooterPosition(position)) {
            return;
        }
        int pos = position - getHeaderCount();
        // The holder came from the inner adapter's onCreateViewHolder, provided the inner types
        // stay out of the header and footer key ranges.
        innerAdapter.onBindViewHolder(viewHolder, pos);
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getInnerItemCount();
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Forwarded so the inner adapter still receives its own attach callback.
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // The current lookup is kept so inner items still get the span sizes it gave them.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers and footers take every column: with a span count of 3, a header row
                    // is 3 spans wide.
                    int type = getItemViewType(position);
                    if (headerViews.get(type) != null) {
                        return gridLayoutManager.getSpanCount();
                    }
                    if (footerViews.get(type) != null) {
                        return gridLayoutManager.getSpanCount();
                    }
                    if (spanSizeLookup != null) {
                        return spanSizeLookup.getSpanSize(position);
                    }
                    return 1;
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Only StaggeredGridLayoutManager params carry a full-span flag; holders under other
            // layout managers are left unchanged.
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);//占满一行
            }
        }
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    private boolean isFooterPosition(int position) {
        // Any position at or past headers plus inner items is a footer; with 2 headers and 3
        // items, footers start at 5.
        return position >= (getHeaderCount() + getInnerItemCount());
    }

    /**
     * static class header view holder
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * The context argument is accepted but not stored.
         */
        public HeaderViewHolder(Context context, View itemView) {
            super(itemView);
        }

        public static RecyclerView.ViewHolder create(Context context, View view) {
            return new HeaderViewHolder(context, view);
        }
    }

    /**
     * add the header view
     */
    public void addHeaderView(View view) {
        // Keys count up from the base and are never reused, so a removal cannot make a new header
        // replace an old one. For example, the first header gets 100000 and the second 100001.
        headerViews.put(nextHeaderType++, view);
    }

    /**
     * Stores a header under a caller-chosen key and replaces any view already under it. The key
     * decides its place among the headers and must not clash with inner view types.
     */
    public void putHeaderView(int key, View view) {
        headerViews.put(key, view);
    }

    /**
     * The key is the view type the header was stored under; removing it does not notify the
     * RecyclerView.
     */
    public void removeHeader(int key) {
        headerViews.remove(key);
    }

    public boolean hasHeaders() {
        return getHeaderCount() > 0;
    }

    /**
     * static class footer view holder
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(Context context, View itemView) {
            super(itemView);
        }

        public static RecyclerView.ViewHolder create(Context context, View view) {
            return new FooterViewHolder(context, view);
        }
    }

    /**
     * add the footer view
     */
    public void addFooterView(View view) {
        // Works like addHeaderView, with keys counting up from 200000.
        footerViews.put(nextFooterType++, view);
    }

    public void putFooterView(int key, View view) {
        footerViews.put(key, view);
    }

    public void removeFooterView(int key) {
        footerViews.remove(key);
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }
}
