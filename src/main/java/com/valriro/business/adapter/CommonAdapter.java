/*
 * Backs a ListView with a list of items and one row layout. getView asks CommonViewHolder for a
 * recycled or newly inflated row, then passes it to the subclass's convert with the item at that
 * position. Subclasses only fill in views and never inflate or cache rows themselves.
 */
package com.valriro.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * description : ListView通用适配器
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items;
    protected LayoutInflater inflater;
    protected int layoutId;

    public CommonAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutId = layoutId;
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int pos) {
        return items.get(pos);
    }

    /**
     * Replaces the list reference instead of copying into the old list, then asks the ListView to
     * redraw every row.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * 给子类用来将数据填充到item中
     */
    public abstract void convert(CommonViewHolder holder, T item, int position);
}
