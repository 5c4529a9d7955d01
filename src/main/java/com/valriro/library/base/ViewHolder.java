/*
 * Lets BaseListAdapter keep a holder in each row's tag, with RecyclerHolder's behaviour unchanged.
 */
package com.valriro.library.base;

import android.view.View;

/**
 * Row holder for BaseListAdapter: the same id-cached lookups as RecyclerHolder.
 */
public class ViewHolder extends RecyclerHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
