/*
 * Tests the statistics tab: the general page's monthly total, table and pie colours, the month
 * picker's limits, and the sales page's histogram labels and table. Expected values come from the
 * same Store the server serves, summed in the test by month prefix (for example "2026-11"), and
 * depend on YearMonth.now(). What a chart draws is captured by passing a Canvas subclass to draw()
 * that records drawText, drawCircle and drawArc calls. The picker helper sets a value and then
 * calls the change listener by hand.
 */
package com.valriro.sjzxapp_company;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valriro.business.widget.DatePickerLayout;
import com.valriro.business.widget.numberpicker.NumberPicker;
import com.valriro.sjzxapp_company.statistics.fragment.GeneralFragment;
import com.valriro.sjzxapp_company.statistics.fragment.SingleFragment;
import com.valriro.sjzxapp_company.statistics.fragment.StatisticsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import apiserver.Store;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    /**
     * Static so the static helpers money and rows can read it; every openStatistics call replaces
     * it with the new server's store.
     */
    private static Store store;

    private StatisticsFragment openStatistics() throws Exception {
        store = Backend.start().store;
        Backend.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_statistics).performClick();
        // Runs the work the navigation click queued on the main looper before the pager is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Position 2 of the main pager is taken to be the statistics fragment.
        return (StatisticsFragment) pager.getAdapter().instantiateItem(pager, 2);
    }

    @Test
    public void generalPageShowsTheMonthAndAPickedMonthReloadsIt() throws Exception {
        StatisticsFragment stats = openStatistics();
        GeneralFragment general = (GeneralFragment) stats.mViewPager.getAdapter().instantiateItem(stats.mViewPager, 0);
        YearMonth now = YearMonth.now();
        // The general page starts on the current month; its total must equal that month's money,
        // summed and formatted to two decimals.
        Backend.await(() -> money(now.toString()).contentEquals(general.mTvTotalMoney.getText()));

        // no month after the current one; an earlier year has all twelve
        general.mDatePickerView.mDateView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        DatePickerLayout picker = dialog.findViewById(R.id.date_picker);
        // The picker's upper limits are the current year and month, so no future month can be
        // chosen.
        assertEquals(now.getYear(), picker.getYearPicker().getMaxValue());
        assertEquals(now.getMonthValue(), picker.getMonthPicker().getMaxValue());
        pick(picker.getYearPicker(), 2025);
        // Choosing an earlier year raises the month limit to 12.
        assertEquals(12, picker.getMonthPicker().getMaxValue());
        // an empty month greys the pie, and the next month with figures gets its colours back
        pick(picker.getMonthPicker(), 1);
        dialog.findViewById(R.id.confirm).performClick();
        // January 2025 has no sales, so the total reads 0.00 and the pie shows only the grey
        // 0xFFF9F9F9 for disc and slice.
        Backend.await(() -> "0.00".contentEquals(general.mTvTotalMoney.getText()));
        assertEquals(List.of(0xFFF9F9F9, 0xFFF9F9F9), pieColours(general));

        // The same dialog and picker objects from the first opening are used again, so reopening
        // must show that same dialog instance.
        general.mDatePickerView.mDateView.performClick();
        pick(picker.getYearPicker(), 2026);
        pick(picker.getMonthPicker(), 11);
        dialog.findViewById(R.id.confirm).performClick();
        Backend.await(() -> money("2026-11").contentEquals(general.mTvTotalMoney.getText()));
        assertEquals("2026年11月", general.mDatePickerView.mDateView.getText().toString());
        // The table must list one row per model in type_no order, with units and money.
        assertEquals(rows("2026-11", true), rows(general.mTableInfoLayout.mDynamicLayout));
        int stock = general.getResources().getColor(R.color.colorChartStock);
        int sales = general.getResources().getColor(R.color.colorChartSales);
        // With figures again, the disc and slice take the stock and sales colours from resources
        // instead of grey.
        assertEquals(List.of(stock, sales), pieColours(general));
    }

    @Test
    public void salesPageShowsBarsForItsMonthsAndTheMonthsRows() throws Exception {
        StatisticsFragment stats = openStatistics();
        ArrayList<View> tabs = new ArrayList<>();
        // The sales tab is found by its visible text; clicking it must move the inner pager to
        // page 2.
        stats.mViewIndicator.findViewsWithText(tabs, "销售", View.FIND_VIEWS_WITH_TEXT);
        tabs.get(0).performClick();
        assertEquals(2, stats.mViewPager.getCurrentItem());
        SingleFragment sales = (SingleFragment) stats.mViewPager.getAdapter().instantiateItem(stats.mViewPager, 2);
        // y labels 0..max in four whole steps, then per month (oldest first) its units and name,
        // with the year where the months cross one
        YearMonth now = YearMonth.now();
        List<String> bars = new ArrayList<>();
        int max = 0;
        // The expected bars cover the last six months, oldest first. Each month adds its summed
        // units as "N台" and its name as "M月".
        for (int i = 0; i < 6; i++) {
            YearMonth m = now.minusMonths(5 - i);
            int units = 0;
            for (Store.Sale s : store.sales) {
                if (s.date.startsWith(m.toString())) units += s.count;
            }
            max = Math.max(max, units);
            bars.add(units + "台");
            bars.add(m.getMonthValue() + "月");
            // A year label follows a December that is not the last bar and a January that is not
            // the first. For a window from September to February, "2026" comes after "12月" and
            // "2027" after "1月".
            if (m.getMonthValue() == 12 && i < 5 || m.getMonthValue() == 1 && i > 0) bars.add("" + m.getYear());
        }
        // Step is max divided by 4, rounded up. For max 37: (37+3)/4 = 10, giving y labels 0, 10,
        // 20, 30, 40. With no sales at all, the step falls back to 10.
        int step = max > 0 ? (max + 3) / 4 : 10;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 5; i++) texts.add("" + i * step);
        texts.addAll(bars);
        // The chart must draw the five y labels first and then the bar texts, in exactly this
        // order.
        Backend.await(() -> texts.equals(drawnTexts(sales.mHistogramView)));
        assertEquals(rows(now.toString(), false), rows(sales.mTableInfoLayout.mDynamicLayout));

        // reloaded with a top y label wider than the ones before, every label stays inside the view
        store.sales.stream().filter(s -> s.date.startsWith(now.toString())).findFirst().get().count += 100000;
        sales.mDatePickerView.mDateView.performClick();
        // Confirming the picker without changing it reloads the same month from the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        String bar = store.sales.stream().filter(s -> s.date.startsWith(now.toString())).mapToInt(s -> s.count).sum() + "台";
        Backend.await(() -> drawnTexts(sales.mHistogramView).contains(bar));
        // left starts at 0, so it only falls if some label is drawn at a negative x; the assert
        // demands none are.
        float[] left = {0};
        sales.mHistogramView.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                left[0] = Math.min(left[0], x);
            }
        });
        assertEquals(0, left[0], 0);
    }

    private static List<String> drawnTexts(View view) {
        List<String> drawn = new ArrayList<>();
        // The Canvas subclass records each drawn string in call order; other drawing calls are not
        // overridden.
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        return drawn;
    }

    /** The colours of the pie's disc and of its sales slice, as drawn. */
    private static List<Integer> pieColours(GeneralFragment general) {
        List<Integer> colours = new ArrayList<>();
        general.mHistogramLayout.mPieChartView.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                // Only the first circle counts as the disc; arcs follow in drawing order, so the
                // list is disc then slice.
                if (colours.isEmpty()) colours.add(paint.getColor());
            }

            @Override
            public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
                colours.add(paint.getColor());
            }
        });
        return colours;
    }

    private static void pick(NumberPicker picker, int value) {
        int old = picker.getValue();
        picker.setValue(value);
        // The picker's registered change listener is called by hand with the old and new values,
        // so the dialog reacts as to a user scroll.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    private static String money(String month) {
        double sum = 0;
        for (Store.Sale s : store.sales) {
            if (s.date.startsWith(month)) sum += s.money;
        }
        // Locale.ROOT keeps the decimal point a dot whatever the default locale.
        return String.format(Locale.ROOT, "%.2f", sum);
    }

    /** The month's sales per model as the table shows them: model, units, then money or month. */
    private static String rows(String month, boolean general) {
        // TreeMap sorts models by type_no. sum[0] collects units and sum[1] money.
        TreeMap<String, double[]> byType = new TreeMap<>();
        for (Store.Sale s : store.sales) {
            if (s.date.startsWith(month)) {
                double[] sum = byType.computeIfAbsent(s.type_no, k -> new double[2]);
                sum[0] += s.count;
                sum[1] += s.money;
            }
        }
        StringBuilder sb = new StringBuilder();
        // One line per model: type, whole units, then money with two decimals on the general page
        // or the month on the sales page. For example, two sales of 3 and 4 units of LS3000 give
        // "LS3000 7 …".
        byType.forEach((type, sum) -> sb.append(type).append(' ').append((int) sum[0]).append(' ')
                .append(general ? String.format(Locale.ROOT, "%.2f", sum[1]) : month).append('\n'));
        return sb.toString();
    }

    /**
     * Reads the left, middle and right TextViews of each table row in child order, in the same
     * format as the expected rows.
     */
    private static String rows(ViewGroup table) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < table.getChildCount(); i++) {
            View row = table.getChildAt(i);
            sb.append(((TextView) row.findViewById(R.id.left_view)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.middle_view)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.right_view)).getText()).append('\n');
        }
        return sb.toString();
    }
}
