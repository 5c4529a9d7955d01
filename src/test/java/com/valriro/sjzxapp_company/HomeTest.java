/*
 * Checks the home tab of MainActivity against the in-process server. The total money, freshness
 * line, notice ticker, recent orders and logistics must match the server's store. Each link must
 * start the expected screen with the expected extra, and a pull to refresh must pick up store
 * changes. Two more cases: a reply arriving after the activity is destroyed must raise no
 * unhandled RxJava error, and empty orders and bulletins must show their empty texts. Each test
 * calls Backend.start() and signIn() before open(), which blocks until the first load has made the
 * scroll view visible.
 */
package com.valriro.sjzxapp_company;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valriro.business.WebViewActivity;
import com.valriro.sjzxapp_company.order.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import apiserver.ApiServer;
import apiserver.Store;
import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Opens the main screen on its home tab and waits for the dashboard's first load. */
    private static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View content = main.findViewById(R.id.scroll_view);
        // If the scroll view never becomes visible, Backend.await fails the test with "timed out"
        // after ten seconds.
        Backend.await(() -> content.getVisibility() == View.VISIBLE);
        return main;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * getNextStartedActivity consumes the intent, so each call sees only what its own click
     * started. If nothing was started, next is null and the test fails there. With a null key,
     * only the target class is checked.
     */
    private static void opens(MainActivity main, View view, Class<?> screen, String key, Object extra) {
        view.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        if (key != null) {
            assertEquals(extra, next.getExtras().get(key));
        }
    }

    /**
     * Sums the money of every stored sale. The home total is expected to equal this sum formatted
     * as "%.2f" plus 元, using Locale.ROOT so the decimal separator is always a dot.
     */
    private static double totalMoney(ApiServer server) {
        double total = 0;
        for (Store.Sale sale : server.store.sales) {
            total += sale.money;
        }
        return total;
    }

    @Test
    public void homeShowsTheServersFiguresAndItsLinksOpenTheirScreens() throws Exception {
        ApiServer server = Backend.start();
        Backend.signIn();
        MainActivity main = open();
        TextView money = main.findViewById(R.id.tv_total_money);
        assertEquals(String.format(Locale.ROOT, "%.2f元", totalMoney(server)), text(money));
        // The expected date comes from the store's clock, so the test follows the server's notion
        // of today, not the device's.
        assertEquals("（最新更新时间为" + LocalDate.now(server.store.clock) + "凌晨1点）", text(main.findViewById(R.id.tv_fresh_time)));
        TextSwitcher notice = main.findViewById(R.id.textSwitcher1);
        assertEquals("【通知】 【元旦物流放假安排】", text(notice.getCurrentView()));
        // newest order in transit, newest order
        assertEquals("订单号：SO2026120818", text(main.findViewById(R.id.tv_logistic_num)));
        RecyclerView orders = main.findViewById(R.id.rv_recent_order);
        View row = orders.getChildAt(0);
        assertEquals("订单号：SO2026121220", text(row.findViewById(R.id.tv_order_id)));

        // The "order" extra carries the numeric order id, not the order number shown on the row.
        opens(main, row, OrderDetailActivity.class, "order", 1020);
        opens(main, main.findViewById(R.id.ll_logistic_info), OrderDetailActivity.class, "order", 1018);
        opens(main, main.findViewById(R.id.ll_home_notice), NoticeActivity.class, null, null);
        opens(main, main.findViewById(R.id.tv_commission), WebViewActivity.class, "url", "http://dealer.example/api/h5/commission");
        ViewGroup banner = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        opens(main, banner.getChildAt(0), WebViewActivity.class, "url", server.store.ads.get(0).url);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Each "more" link must switch the pager to page 1. Clicking the home tab first puts the
        // pager back on page 0, so the second link's switch is checked on its own.
        for (int more : new int[]{R.id.tv_order_more, R.id.tv_logistic_more}) {
            main.findViewById(R.id.navigation_home).performClick();
            main.findViewById(more).performClick();
            assertEquals(1, pager.getCurrentItem());
        }

        // the ticker turns every 3 s: on to the fourth bulletin
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // a pull to refresh shows the server's new figures and keeps one divider between rows
        server.store.sales.get(0).money += 100;
        // Drops every bulletin with an id below 43 before the refresh; the ticker then has to work
        // with what remains.
        server.store.bulletins.removeIf(b -> b.id < 43);
        ((SmartRefreshLayout) main.findViewById(R.id.smart_refresh_layout)).autoRefresh();
        // The expected total is computed after the +100 change. The refresh request answers on
        // another thread, so the test waits for the text instead of asserting right away.
        String total = String.format(Locale.ROOT, "%.2f元", totalMoney(server));
        Backend.await(() -> total.contentEquals(money.getText()));
        // The gap between the bottom of row 0 and the top of row 1 is the divider height. A
        // divider added again on every refresh would make this gap grow.
        assertEquals(1, orders.getChildAt(1).getTop() - orders.getChildAt(0).getBottom());
        // and the ticker goes on turning through the two bulletins left
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void aReplyThatComesAfterTheScreenIsLeftIsDropped() throws Exception {
        ApiServer server = Backend.start();
        Backend.signIn();
        // the server answers only once the screen is gone; an error no one handles ends the app
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver go into this list instead of the default handler. The
        // finally block puts the default back for later tests.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // The activity runs from setup to destroy while this thread holds the store's monitor.
            // That lock is released only after destroy(), so any answer built under the same lock
            // comes after the screen is gone.
            synchronized (server.store) {
                Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            }
            // The sleep gives the late reply time to arrive. await with a condition that is
            // already true then simply idles the main looper once, so posted callbacks run before
            // the crash list is checked.
            Thread.sleep(500);
            Backend.await(() -> true);
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals(List.of(), crashes);
    }

    @Test
    public void homeWithoutOrdersOrBulletinsShowsItsEmptyTexts() throws Exception {
        ApiServer server = Backend.start();
        Backend.signIn();
        // These clears change only this test's data; the next Backend.start() resets the store to
        // its seed data.
        server.store.orders.clear();
        server.store.bulletins.clear();
        MainActivity main = open();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_order).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rv_recent_order).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_logistic).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_logistic_info).getVisibility());
        assertEquals(String.format(Locale.ROOT, "%.2f元", totalMoney(server)), text(main.findViewById(R.id.tv_total_money)));
    }
}
