/*
 * ViewHolder that caches findViewById results by id, so repeated binds of the same row look each
 * view up only once.
 */
package com.valriro.library.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class RecyclerHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views = new SparseArray<>();

    public RecyclerHolder(@NonNull View itemView) {
        super(itemView);
    }

    public <T extends View> T getView(int id) {
        View v = views.get(id);
        // A cached null counts as a miss, so an id that is not in the row is searched again on
        // every call.
        if(v==null){
            v = itemView.findViewById(id);
            views.put(id,v);
        }
        return (T) v;
    }
}
