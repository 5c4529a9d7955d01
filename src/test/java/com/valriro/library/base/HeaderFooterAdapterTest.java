/*
 * Checks how HeaderFooterAdapter keeps track of header and footer views when some are removed and
 * more are added. The wrapped adapter has no items and throws if asked for a holder, so every
 * position must resolve to a header or footer. shown creates a holder at each position from that
 * position's view type and collects the views in order.
 */
package com.valriro.library.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeaderFooterAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static List<View> shown(HeaderFooterAdapter adapter, ViewGroup parent) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position's view type must map back to the exact view added for it.
            views.add(adapter.onCreateViewHolder(parent, adapter.getItemViewType(i)).itemView);
        }
        return views;
    }

    @Test
    public void addingAfterARemovalKeepsEveryHeaderAndFooter() {
        HeaderFooterAdapter adapter = new HeaderFooterAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                throw new AssertionError();
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 0;
            }
        });
        View h1 = new View(context), h2 = new View(context), h3 = new View(context), h4 = new View(context);
        View f1 = new View(context), f2 = new View(context), f3 = new View(context), f4 = new View(context);
        adapter.addHeaderView(h1);
        adapter.addHeaderView(h2);
        adapter.addHeaderView(h3);
        // Position 0 holds h1, so h1 is removed by its view type; h2, h3 and then h4 remain.
        adapter.removeHeader(adapter.getItemViewType(0));
        adapter.addHeaderView(h4);
        adapter.addFooterView(f1);
        adapter.addFooterView(f2);
        adapter.addFooterView(f3);
        // Three headers fill positions 0 to 2, so position 3 is f1, which is removed by its view
        // type; f2, f3 and then f4 remain.
        adapter.removeFooterView(adapter.getItemViewType(3));
        adapter.addFooterView(f4);

        // If h4 or f4 got a view type still in use, it would replace or hide an existing view and
        // this list would differ.
        assertEquals(List.of(h2, h3, h4, f2, f3, f4), shown(adapter, new FrameLayout(context)));
    }
}
