/*
 * Shows monthly statistics for a single kind: goods in, sales or stock, chosen by the type in the
 * fragment's arguments. On creation it reads that type and sets matching chart colors and a column
 * header. It then loads data for the picker's date, and loads again on each new date. Each reply
 * becomes histogram bars scaled to the largest count, plus a table of rows.
 */
package com.valriro.sjzxapp_company.statistics.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.valriro.business.api2.StatisticsApi;
import com.valriro.business.model.StatisticsInfo;
import com.valriro.business.net.callback.BaseCallback;
import com.valriro.library.base.LazyFragment;
import com.valriro.library.model.BaseModel;
import com.valriro.sjzxapp_company.R;
import com.valriro.sjzxapp_company.statistics.weiget.DatePickerView;
import com.valriro.sjzxapp_company.statistics.weiget.HistogramView;
import com.valriro.sjzxapp_company.statistics.weiget.TableInfoLayout;

import java.util.ArrayList;
import java.util.List;

public class SingleFragment extends LazyFragment {

    /**
     * These values are passed as-is to StatisticsApi.getStatisticsByType, and they also select the
     * color and column header in onActivityCreated.
     */
    public static final int TYPE_IN = 0;
    public static final int TYPE_SALES = 1;
    public static final int TYPE_STOCK = 2;

    private static final String KEY_TYPE = "type";

    @BindView(R.id.table_info_layout)
    public TableInfoLayout mTableInfoLayout;
    @BindView(R.id.histogram_view)
    public HistogramView mHistogramView;
    @BindView(R.id.date_picker_layout)
    public DatePickerView mDatePickerView;

    /**
     * This stays TYPE_IN when the fragment is built without arguments.
     */
    private int type = TYPE_IN;

    /**
     * The type is kept in the arguments bundle rather than in a field, so the framework restores
     * it when it recreates the fragment.
     */
    public static Fragment newInstance(int type) {
        Fragment fragment = new SingleFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        // Bundle.getInt returns 0, which is TYPE_IN, when the key is absent.
        if (bundle != null)
            type = bundle.getInt(KEY_TYPE);

        // A type outside the three constants matches no case, so the view keeps its default colors
        // and header, but the value is still sent to the API.
        switch (type) {
            case TYPE_IN:
                mHistogramView.setHistogramBackgroundColor(0xFF5F9ED3);
                mHistogramView.setHistogramTextColor(0xFF5F9ED3);
                mHistogramView.setTableDividerColor(0xFF5F9ED3);
                mTableInfoLayout.setMiddleText(R.string.table_column_rk);
                break;
            case TYPE_SALES:
                mHistogramView.setHistogramBackgroundColor(0xFFF9CA7B);
                mHistogramView.setHistogramTextColor(0xFFF9CA7B);
                mHistogramView.setTableDividerColor(0xFFF9CA7B);
                mTableInfoLayout.setMiddleText(R.string.table_column_xs);
                break;
            case TYPE_STOCK:
                mHistogramView.setHistogramBackgroundColor(0xFFAEDA7A);
                mHistogramView.setHistogramTextColor(0xFFAEDA7A);
                mHistogramView.setTableDividerColor(0xFFAEDA7A);
                mTableInfoLayout.setMiddleText(R.string.table_column_kc);
                break;
        }

        mDatePickerView.setOnDateSelectedListener(new DatePickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String date) {
                loadData(date);
            }
        });

        // The first request uses the date the picker shows at creation. Later requests come from
        // the listener above.
        loadData(mDatePickerView.getDate());
    }

    private void loadData(String date) {
        StatisticsApi.getStatisticsByType(type, date, new BaseCallback<BaseModel<StatisticsInfo>>() {
            @Override
            public void onSuccess(BaseModel<StatisticsInfo> response) {
                // A reply that comes after the screen was left has nothing to show on.
                if (getActivity() == null) {
                    return;
                }
                StatisticsInfo entity = response.getData();

                // The loop below calls size() on this list with no null check, so the reply must
                // carry a chart array, even if it is empty.
                final List<StatisticsInfo.ChartInfo> chartArr = entity.getChartArr();
                int maxCount = 0;
                List<HistogramView.HistogramLabel> labels = new ArrayList<>();
                for (int i = 0; i < chartArr.size(); i++) {
                    // The largest count seen becomes the histogram's scale. It stays 0 when the
                    // list is empty or when no count is positive.
                    if (maxCount < chartArr.get(i).getCount()) {
                        maxCount = chartArr.get(i).getCount();
                    }

                    // the year is shown only where the chart crosses a year boundary
                    if (i > 0 && chartArr.get(i).getMonth().equals("1")) {
                        HistogramView.HistogramLabel label =
                                new HistogramView.HistogramLabel(chartArr.get(i).getYear(),
                                        chartArr.get(i).getMonth() + "月",
                                        chartArr.get(i).getCount() + "台",
                                        chartArr.get(i).getCount());
                        labels.add(label);
                    } else if (i < chartArr.size() - 1 && chartArr.get(i).getMonth().equals("12")) {
                        HistogramView.HistogramLabel label =
                                new HistogramView.HistogramLabel(chartArr.get(i).getYear(),
                                        chartArr.get(i).getMonth() + "月",
                                        chartArr.get(i).getCount() + "台",
                                        chartArr.get(i).getCount());
                        labels.add(label);
                    } else {
                        HistogramView.HistogramLabel label =
                                new HistogramView.HistogramLabel(null,
                                        chartArr.get(i).getMonth() + "月",
                                        chartArr.get(i).getCount() + "台",
                                        chartArr.get(i).getCount());
                        labels.add(label);
                    }
                }
                // The scale is set before the labels, which carry both the display text, such as
                // "5月" and "30台", and the raw count used for bar height.
                mHistogramView.setMaxCount(maxCount);
                mHistogramView.setLabels(labels);

                final List<StatisticsInfo.TableInfo> tableInfoList = entity.getTableArr();
                // Per-type rows go through setAdapter, not the general setter that GeneralFragment
                // uses.
                mTableInfoLayout.setAdapter(getContext(), tableInfoList);
            }

            @Override
            public void showError(int errType, String errMsg) {
                super.showError(errType, errMsg);
            }

            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_statistics_single;
    }
}
