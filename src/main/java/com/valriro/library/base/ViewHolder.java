package com.valriro.library.base;

import android.util.SparseArray;
import android.view.View;

/**
 * Row holder for BaseListAdapter; caches findViewById results by id.
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }
}
