/*
 * Tests that RecyclerAdapter allows for a header view when it maps adapter positions to list
 * items: a row's update, insert notifications, and taps on a row with no position. Each test gets
 * a fresh instance, so it starts with an adapter over "a", "b" and an empty clicked list. The
 * adapter's listener adds every clicked or long-clicked item to clicked, which shows whether any
 * tap reached an item.
 */
package com.valriro.business.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.valriro.business.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecyclerAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Both listener callbacks write here, so it stays empty unless some click or long click is
     * handed an item.
     */
    private final List<String> clicked = new ArrayList<>();

    /**
     * Wrapped in an ArrayList because Arrays.asList is fixed-size and the insert test appends
     * three items.
     */
    private final RecyclerAdapter<String> adapter = new RecyclerAdapter<String>(
            new ArrayList<>(Arrays.asList("a", "b")), new RecyclerAdapter.OnItemClickListener<String>() {
        @Override
        public void onItemClick(RecyclerAdapter.ViewHolder holder, String item) {
            clicked.add(item);
        }

        @Override
        public void onItemLongClick(RecyclerAdapter.ViewHolder holder, String item) {
            clicked.add(item);
        }
    }) {
        @Override
        protected int getLayoutId() {
            return R.layout.item_text2;
        }

        @Override
        protected ViewHolder<String> newViewHolder(View v) {
            return new ViewHolder<String>(v) {
                @Override
                protected void bindData(String data, List<String> items, int position) {
                }
            };
        }
    };

    @Test
    public void anUpdateBelowAHeaderReplacesItsOwnItem() {
        // With one header at position 0, item "a" sits at adapter position 1 and "b" at position
        // 2.
        adapter.addHeaderView(new View(context));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // Measuring and laying out at 400x800 makes the RecyclerView create and bind holders;
        // without a layout pass findViewHolderForAdapterPosition has no holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        ((RecyclerAdapter.ViewHolder<String>) list.findViewHolderForAdapterPosition(1)).update("x");
        // The holder at position 1 shows "a", so update must replace list index 0 (position 1
        // minus one header) and leave "b" alone.
        assertEquals(Arrays.asList("x", "b"), adapter.getItems());
    }

    @Test
    public void insertsBelowAHeaderAreNotifiedAtTheirRows() {
        final List<Integer> inserted = new ArrayList<>();
        adapter.addHeaderView(new View(context));
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        // Header, "a" and "b" fill positions 0 to 2, so "c", "d" and "e" must be reported at 3, 4
        // and 5, one past their list indexes.
        adapter.addItem("c");
        adapter.addItems("d");
        adapter.addAllItems(Arrays.asList("e"));
        assertEquals(Arrays.asList(3, 4, 5), inserted);
    }

    @Test
    public void aTapOnARowWithoutAPositionIsDropped() {
        adapter.addHeaderView(new View(context));
        // The row comes from createItemViewHolder and is never attached to a RecyclerView, so it
        // has no adapter position; position 1 is used only to get an item view type rather than
        // the header's type.
        View row = adapter.createItemViewHolder(new FrameLayout(context), adapter.getItemViewType(1)).itemView;
        adapter.onClick(row);
        // onLongClick must return false, and neither tap may pass an item to the listener.
        assertTrue(!adapter.onLongClick(row) && clicked.isEmpty());
    }
}
