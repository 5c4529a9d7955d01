/*
 * RecyclerView adapter over a list with one row layout. onCreateViewHolder wraps each inflated
 * getLayoutId view in a RecyclerHolder, and onBindViewHolder passes that holder, the item and its
 * position to convert. The list is held by reference, and every mutator changes it in place and
 * then calls notifyDataSetChanged, so all rows rebind after each change.
 */
package com.valriro.library.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List<T> data;
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast requires every holder to be a RecyclerHolder, so an overriding createHolder
        // must still return one.
        bindHolder((RecyclerHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseRecyclerAdapter(Context context){
        // Starts with an empty ArrayList, so add, insert and the other mutators work without a
        // list from the caller.
        this(context,new ArrayList<T>());
    }

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    public RecyclerHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        return new RecyclerHolder(getInflater().inflate(getLayoutId(), parent, false));
    }

    public void bindHolder(@NonNull RecyclerHolder holder, int position) {
        convert(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        // After setData(null) the count is zero, but getItem and the mutators need a non-null list
        // again.
        return data==null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    private LayoutInflater getInflater() {
        return inflater;
    }

    public Context getContext() {
        return context;
    }

    public abstract int getLayoutId();

    public abstract void convert(RecyclerHolder holder, T item, int position);

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void removeAt(int index) {
        // Out-of-range indexes are ignored: with 3 items, index 3 or -1 returns without notifying.
        if (index<0 || data.size()<=index ) {
            return;
        }
        data.remove(index);
        notifyDataSetChanged();
	}

    public void remove(T item){
        // Removes the first element equal to item, and notifies even when nothing matched.
        data.remove(item);
        notifyDataSetChanged();
    }

    public void insert(int pos, T data) {
        // The parameter shadows the field, so the list is reached through this.data. Null items
        // are skipped, and pos must lie in 0 to size, as List.add requires.
        if (data != null) {
            this.data.add(pos, data);
            notifyDataSetChanged();
        }
    }

    public void add(T data) {
        if (data != null) {
            this.data.add(data);
            notifyDataSetChanged();
        }
    }

    public void addFirst(T data) {
        if (data != null) {
            this.data.add(0, data);
            notifyDataSetChanged();
        }
    }

    public void addAll(List<T> data) {
        if (data != null) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }
}
