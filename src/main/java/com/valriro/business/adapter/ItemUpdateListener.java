/*
 * Callback a row holder uses to hand an edited item back to its adapter.
 */
package com.valriro.business.adapter;

/**
 * description : 更新一个Item数据的监听器
 */

public interface ItemUpdateListener<T> {

    void onItemUpdate(T data, RecyclerAdapter.ViewHolder<T> holder);
}
