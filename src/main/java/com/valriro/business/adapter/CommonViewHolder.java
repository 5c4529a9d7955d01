/*
 * Wraps one inflated ListView row and caches its child views by id, so repeated binds skip
 * findViewById. The holder is stored as the row's tag when it is created. get reads the holder
 * back when the ListView hands the row in for reuse, and updates only its position. The setters
 * find a child through the same cache and return the holder, so calls can be chained.
 */
package com.valriro.business.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * description : ListView通用ViewHolder
 */
public class CommonViewHolder {

    /**
     * 存放控件的集合
     */
    private SparseArray<View> views;
    private View convertView;
    private int position;

    public CommonViewHolder(Context context, ViewGroup parent, int layoutId,
                            int position) {
        this.position = position;
        this.views = new SparseArray<View>();

        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);

        convertView.setTag(this);
    }

    /**
     * 得到一个CommonViewHolder对象
     */
    public static CommonViewHolder get(Context context, View convertView,
                                       ViewGroup parent, int layoutId, int position) {

        // A null convertView means there is no row to reuse, so a new row is inflated. Otherwise
        // the row must be one made here, because its tag is cast to this class.
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutId, position);
        }
        CommonViewHolder holder = (CommonViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    /**
     * 通过控件的ID获得对应的控件，如果没有则加入views
     * 建议使用 setText()、setImageResource()等，避免转型
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // Each id is searched for once per row and then kept. A null result is searched for again
        // on the next call, because get returns null for it.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        Log.d("debug","(T) view ="+view);
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * 为TextView设置字符串
     */
    public CommonViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);

        return this;
    }

    /**
     * 为ImageView设置图片
     */
    public CommonViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);

        return this;
    }

    /**
     * 为checkbox设置是否选中
     */
    public CommonViewHolder setChecked(int viewId, Boolean isChecked) {
        CheckBox cb = getView(viewId);
        cb.setChecked(isChecked);
        return this;
    }

}
