/*
 * Adapts a list to ListView-style containers using one row layout. getView inflates the subclass's
 * layout only when no recycled row is offered, and stores a ViewHolder in that row's tag. On every
 * call it hands the holder, position and item to convert(). getCount reads the list each time, so
 * changes made through getItems() appear once the container is notified.
 */
package com.valriro.library.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Single-layout adapter for ListView-like containers. Subclasses supply getLayoutId() and
 * convert(). The list is kept by reference, so callers may change it and then notify.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public abstract int getLayoutId();

    public abstract void convert(ViewHolder holder, int position, T item);

    public List<T> getItems() {
        return items;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the container asks getItem for no position.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a row's id changes when rows before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            holder = new ViewHolder(convertView);
            // Rows built here carry their holder in the tag. The else branch reads it back when
            // the container offers the row again for reuse.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // convert runs for fresh and recycled rows alike, so it must set every view it touches,
        // not only the ones that differ from a default.
        convert(holder, position, getItem(position));
        return convertView;
    }
}
