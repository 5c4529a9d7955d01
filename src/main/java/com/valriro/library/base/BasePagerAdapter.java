/*
 * PagerAdapter over a list in which every page is a fresh inflation of getLayoutResId, filled by
 * bindView and removed again when the pager destroys it. The page view itself serves as the key
 * object, which is why isViewFromObject compares the view with the object. No state is saved:
 * saveState returns null and restoreState ignores its input.
 */
package com.valriro.library.base;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter {
    private LayoutInflater inflater;
    private List<T> items;
    private Context context;

    public BasePagerAdapter(Context context, List<T> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages; getItem and instantiateItem still need a non-null
        // list.
        return items == null ? 0 : items.size();
    }

    public Context getContext() {
        return context;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so it can be removed from the
        // container directly.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if(items.isEmpty() || items.size()<position){ return null; }
        View itemView = inflater.inflate(getLayoutResId(), container, false);
        bindView(itemView, position, items.get(position));
        // Index 0 inserts the page ahead of the container's existing children.
        container.addView(itemView, 0);
        return itemView;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    public abstract void bindView(View view, int position, T item);

    public abstract int getLayoutResId();
}
