/*
 * Generic RecyclerView adapter that keeps a list of items plus an optional header and footer view,
 * placed at the first and last adapter positions. Whenever a header exists, adapter positions and
 * list indexes differ by one, so every method that converts between them adds or subtracts it.
 * Normal rows are inflated from the subclass's layout, tagged with their holder, and wired to this
 * adapter for clicks, long clicks and updates. Header and footer rows get a holder from
 * newViewHolder but are never bound or made clickable. A holder's update call comes back through
 * onItemUpdate, which replaces the list entry and redraws that row.
 */
package com.valriro.business.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valriro.business.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * description : RecyclerView通用适配器
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter
        implements View.OnClickListener, View.OnLongClickListener, ItemUpdateListener<T> {

    /**
     * Final, and shared with the caller when passed to a constructor. The add, clear and replace
     * methods all change it in place.
     */
    private final List<T> items;
    private OnItemClickListener<T> itemClickListener;

    //“正常类型”
    private int TYPE_NORMAL = 1000;
    //”头部“，第一条
    private int TYPE_HEADER = 1001;
    //“尾部”，最后一条
    private int TYPE_FOOTER = 1002;

    //头部View
    private View headerView;
    //底部View
    private View footerView;
    /**
     * Set by onAttachedToRecyclerView and read by setupSpanSizeLookup. A header added before
     * attaching still gets a full-width grid cell, because attaching runs the span setup again.
     */
    private RecyclerView recyclerView;

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer positions reach this too, and bindItem skips them.
        bindItem((RecyclerAdapter.ViewHolder) holder, position);
    }

    /**
     * 创建holder，这里就是不同条目 填充不同的界面，通过viewType来区分
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * 构造函数，参数包涵一个数据list和listener
     */
    public RecyclerAdapter(List<T> items, OnItemClickListener<T> itemClickListener) {
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    /**
     * 构造函数，使用空数据
     */
    public RecyclerAdapter() {
        // Starts with an empty ArrayList so the add methods can grow it.
        this(new ArrayList<T>());
    }

    /**
     * 构造函数，传入数据
     */
    public RecyclerAdapter(List<T> items) {
        this(items, null);
    }

    public RecyclerAdapter(OnItemClickListener<T> itemClickListener) {
        this(new ArrayList<T>(), itemClickListener);
    }


    /**
     * 此方法会去选择类型
     */
    @Override
    public int getItemViewType(int position) {
        // Example with a header, three items and a footer: position 0 is TYPE_HEADER, 4 is
        // TYPE_FOOTER, and 1 to 3 are TYPE_NORMAL.
        if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        }
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    /**
     * 类型控制,填充界面，每个条目创建对应的ViewHolder
     */
    public RecyclerAdapter.ViewHolder<T> createItemViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the single stored view, so every request for that type
        // gets the same view.
        if (viewType == TYPE_FOOTER)
            return newViewHolder(footerView);
        if (viewType == TYPE_HEADER)
            return newViewHolder(headerView);
        View root = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutId(), parent, false);

        // 得到界面上的ViewHolder
        ViewHolder<T> holder = newViewHolder(root);
        // 设置Tag
        root.setTag(R.id.recycler_tag, holder);
        // 设置点击
        root.setOnClickListener(this);
        root.setOnLongClickListener(this);
        // The holder keeps this adapter so its update calls reach onItemUpdate.
        holder.updateListener = this;

        return holder;
    }

    /**
     * 绑定数据到holder
     */
    public void bindItem(RecyclerAdapter.ViewHolder<T> holder, int position) {
        // Example with a header: adapter position 1 becomes list index 0, so bindData receives the
        // index into items, not the adapter position.
        if (!isHeaderPosition(position) && !isFooterPosition(position)) {
            if (hasHeader()) {
                position--;
            }
            holder.bind(items.get(position), items, position);
        }
    }

    /**
     * 返回条目总数，包括头部和尾部
     */
    @Override
    public int getItemCount() {
        int extra = 0;
        // A null list counts as zero rows, so a header and footer can still show on their own.
        int count = items == null ? 0 : items.size();
        if (footerView != null) {
            extra++;
        }
        if (headerView != null) {
            extra += 1;
        }
        return count + extra;
    }

    public List<T> getItems() {
        return items;
    }

    public void addHeaderView(View header) {
        // Only one header is supported; a second call throws instead of replacing it.
        if (hasHeader()) {
            throw new IllegalStateException("hearview has already exists!");
        } else {
            //设置布局参数
            header.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.headerView = header;
            //如果是GridLayoutManager，需要设置一下
            setupSpanSizeLookup();
            // The header appears at position 0, shifting every item down by one.
            notifyItemInserted(0);
        }
    }

    /**
     * 设置GridLayoutManager，防止添加布局的时候错位
     */
    private void setupSpanSizeLookup() {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager layoutManager = (GridLayoutManager) manager;
            layoutManager.getSpanSizeLookup();
            // Headers and footers span the whole row and every item takes one span. This replaces
            // any lookup already set on the manager.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isHeaderPosition(position) || isFooterPosition(position) ? layoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        try {
            // The first RecyclerView seen is kept. A later attach to another one leaves the field
            // as it is but still reruns the span setup on the kept view.
            if (this.recyclerView == null && this.recyclerView != recyclerView) {
                this.recyclerView = recyclerView;
            }
            setupSpanSizeLookup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是不是顶部
     */
    private boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    /**
     * 是不是底部
     */
    private boolean isFooterPosition(int position) {
        // Depends on getItemCount, so the footer position moves as items are added. With a footer,
        // three items and no header, position 3 is the footer.
        return hasFooter() && position == getItemCount() - 1;
    }

    public boolean hasFooter() {
        return footerView != null;
    }

    public boolean hasHeader() {
        return headerView != null;
    }

    /**
     * 插入一条数据并通知插入
     */
    public void addItem(T item) {
        items.add(item);
        // A header shifts every row down by one.
        notifyItemInserted(items.size() - 1 + (hasHeader() ? 1 : 0));
    }

    /**
     * 添加一堆数据并通知插入
     */
    public void addItems(T... items) {
        if (items != null && items.length > 0) {
            // Taken before the list grows: with a header and 3 items, the new items start at
            // adapter position 4.
            int startPos = this.items.size() + (hasHeader() ? 1 : 0);
            Collections.addAll(this.items, items);
            notifyItemRangeInserted(startPos, items.length);
        }
    }

    /**
     * 添加一堆数据并通知插入
     */
    public void addAllItems(Collection<T> items) {
        if (items != null && items.size() > 0) {
            int startPos = this.items.size() + (hasHeader() ? 1 : 0);
            this.items.addAll(items);
            notifyItemRangeInserted(startPos, items.size());
        }
    }

    /**
     * 清除数据并通知
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * 清除后然后替换
     */
    public void replaceItems(Collection<T> items) {
        this.items.clear();
        // A null or empty argument leaves the list empty and still redraws.
        if (items != null && items.size() != 0)
            this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 更新一条数据并通知
     */
    @Override
    public void onItemUpdate(T item, ViewHolder<T> holder) {
        // 得到当前的position
        int position = holder.getAdapterPosition();
        // getAdapterPosition is -1 when the holder has no position, and the update is then
        // dropped. With a header, adapter position 1 is items index 0.
        int index = hasHeader() ? position - 1 : position;
        if (position >= 0) {
            // 移除数据
            items.remove(index);
            // 插入数据
            items.add(index, item);
            // 刷新这条数据
            notifyItemChanged(position);
        }
    }

    @Override
    public void onClick(View v) {
        // Rows set up in createItemViewHolder carry their holder under this tag.
        ViewHolder<T> holder = (ViewHolder<T>) v.getTag(R.id.recycler_tag);
        if (itemClickListener != null) {
            // 回调
            int position = holder.getAdapterPosition();
            // A row being removed or laid out has no position yet, so the tap is dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (hasHeader()) {
                // Only normal rows get this listener, so with a header the position is at least 1
                // and position - 1 is the list index.
                itemClickListener.onItemClick(holder, items.get(position - 1));
            } else {
                itemClickListener.onItemClick(holder, items.get(position));
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        boolean handled = false;
        ViewHolder<T> holder = (ViewHolder<T>) v.getTag(R.id.recycler_tag);
        if (itemClickListener != null) {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return false;
            }
            if (hasHeader()) {
                position--;
            }
            itemClickListener.onItemLongClick(holder, items.get(position));
            handled = true;
        }
        // Returning true tells the view system the long press was consumed, so a click does not
        // also fire.
        return handled;
    }

    /**
     * 设置外层监听点击事件
     */
    public void setOnItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 自己实现
     */
    protected abstract int getLayoutId();

    /**
     * Also called for the header and footer views, so implementations must accept those views as
     * well as inflated rows.
     */
    protected abstract ViewHolder<T> newViewHolder(View v);

    /**
     * holder基类，可以直接使用，也可以自己实现
     */
    public abstract static class ViewHolder<T> extends RecyclerView.ViewHolder {
        /**
         * Set by bind just before bindData runs, so subclass code can read the row's current item.
         */
        protected T data; // 当前ViewHolder绑定的数据
        private ItemUpdateListener<T> updateListener; // 更新回调监听器

        public ViewHolder(View itemView) {
            super(itemView);
        }

        void bind(T data, List<T> items, int position) {
            this.data = data;
            bindData(data, items, position);
        }

        /**
         * 自己绑定
         */
        protected abstract void bindData(T data, List<T> items, int position);

        /**
         * 更新数据
         */
        public void update(T data) {
            if (updateListener != null) {
                // Does nothing for header and footer holders, since only rows from
                // createItemViewHolder get a listener.
                updateListener.onItemUpdate(data, this);
            }
        }
    }

    /**
     * 点击回调，自己实现
     */
    public interface OnItemClickListener<T> {
        /**
         * Passes the holder and the item rather than a position; the item is looked up with the
         * header offset already removed.
         */
        void onItemClick(ViewHolder holder, T item);

        void onItemLongClick(ViewHolder holder, T item);
    }
}
