/*
 * Checks that BaseRecyclerAdapter.remove(item) notifies registered observers through a full
 * data-set change. The adapter is never attached to a RecyclerView, so layout id 0 and an empty
 * convert are enough.
 */
package com.valriro.library.base;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerAdapterTest {

    @Test
    public void removingAnItemByValueTellsTheList() {
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(RuntimeEnvironment.getApplication(),
                new ArrayList<>(List.of("a", "b"))) {
            @Override
            public int getLayoutId() {
                return 0;
            }

            @Override
            public void convert(RecyclerHolder holder, String item, int position) {
            }
        };
        // A one-element array, so the anonymous observer can increment a local.
        final int[] changes = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });

        adapter.remove("a");

        // Exactly one onChanged call is expected; a removal reported only through
        // notifyItemRemoved would reach onItemRangeRemoved and leave this at 0.
        assertEquals(1, changes[0]);
    }
}
