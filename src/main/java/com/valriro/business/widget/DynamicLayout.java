/*
 * Fills a divider-capable linear layout with one child view per adapter item and rebuilds all of
 * them whenever the adapter reports a change. A DataSetObserver links the adapter to the rebuild.
 * It is registered in setAdapter, unregistered on detach and registered again on re-attach. Item
 * clicks are routed to an optional listener together with the item's position.
 */
package com.valriro.business.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;

public class DynamicLayout extends ILinearLayout {

    /**
     * The observer field is null between detach and the next attach; onAttachedToWindow uses that
     * null to know it must register again.
     */
    private BaseAdapter mAdapter;
    private AdapterDataObserver mDataSetObserver;
    private OnItemClickListener mOnItemClickListener;

    public DynamicLayout(Context context) {
        super(context);
    }

    public DynamicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The old adapter's observer is removed first, so a replaced adapter no longer triggers
     * rebuilds. A new observer is always created and registered, and the children are then built
     * right away.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (mAdapter != null && mDataSetObserver != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }

        mAdapter = adapter;
        mDataSetObserver = new AdapterDataObserver();
        mAdapter.registerDataSetObserver(mDataSetObserver);
        notifyDataChanged();
    }

    public BaseAdapter getAdapter() {
        return mAdapter;
    }


    /**
     * Rebuilds from scratch: every child is removed and getView is called with a null convertView
     * for each position, so no view is reused. An adapter with 0 items leaves the layout empty.
     */
    private void notifyDataChanged() {
        removeAllViews();

        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View view = mAdapter.getView(i, null, this);

            // The loop index is copied into a final local so each click listener reports its own
            // position, such as 2 for the third item.
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after the views were built
                    // still receives clicks.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });

            //添加到布局
            addView(view);
        }
        requestLayoutIfNecessary();
    }

    /**
     * Layout and redraw are requested only when at least one child was added.
     */
    private void requestLayoutIfNecessary() {
        if (getChildCount() > 0) {
            requestLayout();
            invalidate();
        }
    }

    /**
     * Restores the observer that onDetachedFromWindow removed, so changes made while attached keep
     * rebuilding the children.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (mAdapter != null) {
            if (mDataSetObserver == null) {
                mDataSetObserver = new AdapterDataObserver();
                mAdapter.registerDataSetObserver(mDataSetObserver);
            }
        }
    }

    /**
     * Unregisters while off screen and nulls the field so that re-attaching registers a fresh
     * observer.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mAdapter != null && mDataSetObserver != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
            mDataSetObserver = null;
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }

    /**
     * Inner class, so onChanged can call the enclosing layout's notifyDataChanged directly.
     */
    class AdapterDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();

            notifyDataChanged();
        }
    }
}
