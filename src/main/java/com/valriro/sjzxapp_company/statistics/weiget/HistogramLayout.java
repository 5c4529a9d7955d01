/*
 * Inflates a statistics layout into this frame, binds its PieChartView and forwards sales labels
 * to that chart.
 */
package com.valriro.sjzxapp_company.statistics.weiget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valriro.sjzxapp_company.R;

public class HistogramLayout extends FrameLayout {
    @BindView(R.id.tortadiagram_view)
    public PieChartView mPieChartView;

    public HistogramLayout(@NonNull Context context) {
        this(context, null);
    }

    public HistogramLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistogramLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.layout_statistics_histogram, this);
        // Binding must follow inflation, since the chart is looked up among the inflated children.
        ButterKnife.bind(this);
    }


    /**
     * Passes both labels straight to the pie chart, which the constructor has already bound.
     */
    public void setSalesLabel(PieChartView.Label soldLabel, PieChartView.Label syncLabel) {
        mPieChartView.setSalesLabel(soldLabel, syncLabel);
    }
}
