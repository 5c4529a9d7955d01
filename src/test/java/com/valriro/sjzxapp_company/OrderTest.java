/*
 * Drives the order screens of MainActivity through Robolectric against an ApiServer that every
 * test starts and signs into afresh. openOrders opens one tab of the order fragment and waits for
 * its first 10 orders. row scrolls a RecyclerView row into existence, text reads a TextView, and
 * confirm clicks a button and then the positive button of the dialog it raised. After each UI
 * action the tests read the server's store directly, so a confirm is proved by the order's
 * shipping_status on the server and not only by the screen.
 */
package com.valriro.sjzxapp_company;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valriro.business.adapter.FragmentAdapter;
import com.valriro.business.base.BaseListFragment;
import com.valriro.sjzxapp_company.order.OrderDetailActivity;
import com.valriro.sjzxapp_company.order.OrderFeedbackActivity;
import com.valriro.sjzxapp_company.order.fragment.OrderFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import apiserver.Store;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * Kept so tests can look up orders in server.store after clicking in the UI.
     */
    private ApiServer server;
    /**
     * Set by openOrders; tests read from it the intents it started, because Robolectric records
     * started activities instead of launching them.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.signIn();
    }

    /** Main → order tab → the given page's title; returns that page's list once it shows orders. */
    private RecyclerView openOrders(int page) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_order).performClick();
        // Position 1 of the main pager is cast to OrderFragment; its tab titles sit two levels
        // down inside the first child of mViewIndicator.
        OrderFragment orders = (OrderFragment) ((FragmentAdapter) main.mViewPager.getAdapter()).getItem(1);
        ViewGroup titles = (ViewGroup) ((ViewGroup) orders.mViewIndicator.getChildAt(0)).getChildAt(0);
        titles.getChildAt(page).performClick();
        // The list is taken from the same page index that was clicked, so title and list always
        // belong together.
        RecyclerView list = ((BaseListFragment<?>) ((FragmentAdapter) orders.mViewPager.getAdapter()).getItem(page)).recyclerView;
        // Rows are read only after the first page of 10 orders has arrived.
        Backend.await(() -> list.getAdapter().getItemCount() == 10);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView binds only rows near the visible area, so the row is scrolled to and then
        // awaited; without this findViewHolderForAdapterPosition returns null for far rows.
        list.scrollToPosition(position);
        Backend.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The newest dialog is taken to be the one this click raised, and its positive button confirms
     * it.
     */
    private static void confirm(View button) {
        button.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private Store.Order order(int id) {
        // get() throws when no order has this id, which fails the test instead of returning null.
        return server.store.orders.stream().filter(o -> o.id == id).findFirst().get();
    }

    @Test
    public void pendingListPagesAndConfirmingMovesTheOrderToCompleted() {
        RecyclerView list = openOrders(1);
        assertEquals("订单号：SO2026120818", text(row(list, 0), R.id.tv_order_id));
        assertEquals("共10台", text(row(list, 0), R.id.tv_order_num));
        Spanned count = (Spanned) ((TextView) row(list, 0).findViewById(R.id.tv_order_num)).getText();
        // getSpans(0, 3) covers "共10", the first three characters of "共10台", so the count itself
        // must be red.
        assertEquals(Color.RED, count.getSpans(0, 3, ForegroundColorSpan.class)[0].getForegroundColor());
        // Scrolling to the last of 10 rows triggers load-more; the count then stops at 11, so the
        // second page holds a single order.
        list.scrollToPosition(9);
        Backend.await(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("订单号：SO2026111608", text(row(list, 10), R.id.tv_order_id));

        row(list, 0).findViewById(R.id.ll_order_info).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());

        confirm(row(list, 0).findViewById(R.id.bt_confirm_received));
        Backend.await(() -> "已确认收货".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming row 0 (order 1018) sets its shipping status to 2 on the server.
        assertEquals(2, order(1018).shipping_status);
        // The list reloads from page 1 without the confirmed order: back to 10 rows, with the next
        // order now on top.
        Backend.await(() -> list.getAdapter().getItemCount() == 10
                && "订单号：SO2026120717".equals(text(row(list, 0), R.id.tv_order_id)));
    }

    @Test
    public void pagingGoesOnAfterAConfirmAndARefusedConfirmShowsTheServersMessage() {
        RecyclerView list = openOrders(0);
        list.scrollToPosition(9);
        // On the all-orders tab, load-more brings a full second page of 10.
        Backend.await(() -> list.getAdapter().getItemCount() == 20);
        // Row 12 lies on the second page, so the confirm is made from appended data (order 1008).
        confirm(row(list, 12).findViewById(R.id.bt_confirm_received));
        Backend.await(() -> order(1008).shipping_status == 2 && list.getAdapter().getItemCount() == 10);
        // the reload starts again from page 1, so the next load-more fetches page 2 again
        list.scrollToPosition(9);
        Backend.await(() -> list.getAdapter().getItemCount() == 20);

        // not shipped yet: the server refuses
        confirm(row(list, 0).findViewById(R.id.bt_confirm_received));
        Backend.await(() -> "该订单尚未发货".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, order(1020).shipping_status);
    }

    @Test
    public void aTabRefreshingWhileAnotherLoadsMoreKeepsItsOwnMode() {
        RecyclerView pending = openOrders(1);
        OrderFragment orders = (OrderFragment) ((FragmentAdapter) main.mViewPager.getAdapter()).getItem(1);
        FragmentAdapter tabs = (FragmentAdapter) orders.mViewPager.getAdapter();
        RecyclerView all = ((BaseListFragment<?>) tabs.getItem(0)).recyclerView;
        Backend.await(() -> all.getAdapter().getItemCount() == 10);
        ((BaseListFragment<?>) tabs.getItem(1)).reload();
        all.scrollBy(0, 100000);
        // Page 0 must have appended to 20 rows and page 1 must have finished its refresh. Page 1
        // staying at 10 shows its refresh replaced its rows instead of appending like the other
        // tab.
        Backend.await(() -> all.getAdapter().getItemCount() == 20
                && ((BaseListFragment<?>) tabs.getItem(1)).refreshHeader.getVisibility() != View.VISIBLE);
        assertEquals(10, pending.getAdapter().getItemCount());
    }

    @Test
    public void detailShowsProductsAndTraceAndConfirms() {
        RecyclerView list = openOrders(1);
        row(list, 0).findViewById(R.id.bt_view_logistics).performClick();
        // The detail activity is built from the intent the logistics button recorded, since
        // Robolectric does not start it.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View page = detail.getWindow().getDecorView();
        Backend.await(() -> "李明".equals(text(page, R.id.tv_name)));
        assertEquals("共2种型号   数量：10台", text(page, R.id.tv_order_product_info));
        assertEquals("物流单号：YD7730012466", text(page, R.id.tv_order_info1));
        RecyclerView products = detail.findViewById(R.id.rv_order_product);
        assertEquals(2, products.getAdapter().getItemCount());
        assertEquals("LS3000", text(row(products, 0), R.id.tv_order_product_name));
        assertEquals("x6", text(row(products, 0), R.id.tv_order_product_num));

        RecyclerView trace = detail.findViewById(R.id.rv_logisic_info);
        assertEquals(4, trace.getAdapter().getItemCount());
        assertEquals("快件已到达 上海浦东营业点", text(row(trace, 0), R.id.tv_logisic_info));
        // The trace first shows 4 entries; clicking expanded_view hides that control and adds a
        // fifth row at position 4.
        detail.findViewById(R.id.expanded_view).performClick();
        assertEquals(View.GONE, detail.findViewById(R.id.expanded_view).getVisibility());
        assertEquals("订单已提交，等待物流接单", text(row(trace, 4), R.id.tv_logisic_info));

        detail.findViewById(R.id.tv_order_feedback).performClick();
        Intent feedback = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderFeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback intent carries the order id, its number and the isFeedbacked flag as
        // extras.
        assertEquals(1018, feedback.getIntExtra("order", 0));
        assertEquals("SO2026120818", feedback.getStringExtra("orderNum"));
        assertEquals(1, feedback.getIntExtra("isFeedbacked", 0));

        confirm(detail.findViewById(R.id.bt_confirm_received));
        // After a confirm from the detail page, the bottom bar with the button is hidden.
        Backend.await(() -> detail.findViewById(R.id.bottom_layout).getVisibility() == View.GONE);
        assertEquals(2, order(1018).shipping_status);
    }
}
