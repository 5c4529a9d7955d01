/*
 * Drives BaseListActivity's paging through an activity whose page 1 holds rows items and whose
 * later pages are empty. Scrolling to the end asks for the next page, and a refresh starts over at
 * page 1. The pages list records every request in order, so the tests can check that paging goes
 * on after an empty page and that the list's visibility follows whether a refresh brought data.
 */
package com.valriro.business.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.valriro.business.R;
import com.valriro.library.base.BaseRecyclerAdapter;
import com.valriro.library.base.RecyclerHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseListActivityTest {

    /** Page 1 holds rows items, every later page is empty; each requested page is logged. */
    public static class ListActivity extends BaseListActivity<String> {
        /**
         * Every pageIndex passed to loadData, in call order.
         */
        final List<Integer> pages = new ArrayList<>();
        /**
         * Set to 0 to make page 1 empty.
         */
        int rows = 20;

        @Override
        public void loadData(int pageIndex) {
            pages.add(pageIndex);
            // Copied into an ArrayList because Collections.nCopies returns an immutable list.
            onDataReceived(new ArrayList<>(Collections.nCopies(pageIndex == 1 ? rows : 0, "row")));
            // Runs right after delivery, so each load completes inside the loadData call.
            finishLoading();
        }

        @Override
        public BaseRecyclerAdapter<String> createAdapter() {
            return new BaseRecyclerAdapter<String>(this) {
                @Override
                public int getLayoutId() {
                    return R.layout.item_text2;
                }

                @Override
                public void convert(RecyclerHolder holder, String item, int position) {
                }
            };
        }
    }

    private static void scrollToBottom(ListActivity activity) {
        // Running the main looper's pending tasks lets the first load and layout happen before the
        // scroll.
        shadowOf(Looper.getMainLooper()).idle();
        activity.recyclerView.scrollBy(0, -100);
        // 10000 pixels is meant to reach past the last row, which is what triggers the next page.
        activity.recyclerView.scrollBy(0, 10000);
    }

    @Test
    public void aRefreshAfterAnEmptyPageLetsPagingGoOn() {
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        scrollToBottom(activity);
        activity.refreshLayout.autoRefresh();
        scrollToBottom(activity);
        // Expected order: 1 at setup, 2 at the first scroll (empty), 1 on refresh, then 2 again.
        // The last 2 shows the refresh lifted the stop that the empty page caused.
        assertEquals(Arrays.asList(1, 2, 1, 2), activity.pages);
    }

    @Test
    public void aRefreshWithDataHidesTheEmptyPage() {
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        activity.rows = 0;
        activity.refreshLayout.autoRefresh();
        // A refresh with no rows must hide the list (GONE); the next refresh with 20 rows must
        // show it again.
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        activity.rows = 20;
        activity.refreshLayout.autoRefresh();
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
    }
}
