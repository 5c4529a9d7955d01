/*
 * Shows the overall statistics for one date: a sales-versus-stock chart, a total money figure and
 * a table of rows. Once the activity exists, it registers a date listener and makes one request
 * for the picker's current date. Each later date pick sends a new request. Each successful reply
 * rewrites all three views from that reply's data.
 */
package com.valriro.sjzxapp_company.statistics.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.BindView;

import com.valriro.business.api2.StatisticsApi;
import com.valriro.business.model.StatisticsGeneralInfo;
import com.valriro.business.net.callback.BaseCallback;
import com.valriro.library.base.LazyFragment;
import com.valriro.library.model.BaseModel;
import com.valriro.sjzxapp_company.R;
import com.valriro.sjzxapp_company.statistics.weiget.DatePickerView;
import com.valriro.sjzxapp_company.statistics.weiget.HistogramLayout;
import com.valriro.sjzxapp_company.statistics.weiget.PieChartView;
import com.valriro.sjzxapp_company.statistics.weiget.TableInfoLayout;

import java.util.List;

public class GeneralFragment extends LazyFragment {

    @BindView(R.id.table_info_layout)
    public TableInfoLayout mTableInfoLayout;
    @BindView(R.id.histogram_view)
    public HistogramLayout mHistogramLayout;
    @BindView(R.id.date_picker_layout)
    public DatePickerView mDatePickerView;
    @BindView(R.id.tv_total_money)
    public TextView mTvTotalMoney;

    public static Fragment newInstance() {
        return new GeneralFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The listener is registered before the first load. After that, every date the user picks
        // sends a fresh request with the date string from the picker.
        mDatePickerView.setOnDateSelectedListener(new DatePickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String date) {
                loadData(date);
            }
        });

        // The first load uses whatever date the picker already holds, so the screen is filled
        // without user input.
        loadData(mDatePickerView.getDate());
    }

    private void loadData(String date) {
        StatisticsApi.getStatisticsGeneral(date, new BaseCallback<BaseModel<StatisticsGeneralInfo>>() {
            @Override
            public void onSuccess(BaseModel<StatisticsGeneralInfo> response) {
                // A reply that comes after the screen was left has nothing to show on.
                if (getActivity() == null) {
                    return;
                }
                StatisticsGeneralInfo entity = response.getData();

                StatisticsGeneralInfo.ChartInfo chartInfo = entity.getChartArr();
                // When the reply has no chart block, both labels are drawn as zero. That way the
                // chart is cleared and does not keep the previous date's values.
                if (chartInfo == null) {
                    PieChartView.Label salesLabel = new PieChartView.Label("销量", "0台", 0);
                    PieChartView.Label stockLabel = new PieChartView.Label("库存", "0台", 0);
                    mHistogramLayout.setSalesLabel(salesLabel, stockLabel);
                } else {
                    // A missing sales or stock string counts as 0. A present one must be a plain
                    // integer, or Integer.parseInt throws NumberFormatException. For example,
                    // sales "12" becomes the text "12台" with the value 12.
                    int sales = 0;
                    int stock = 0;
                    if (chartInfo.getSales() != null) {
                        sales = Integer.parseInt(chartInfo.getSales());
                    }
                    if (chartInfo.getStock() != null) {
                        stock = Integer.parseInt(chartInfo.getStock());
                    }
                    PieChartView.Label salesLabel = new PieChartView.Label("销量", sales + "台", sales);
                    PieChartView.Label stockLabel = new PieChartView.Label("库存", stock + "台", stock);
                    mHistogramLayout.setSalesLabel(salesLabel, stockLabel);
                }

                // The total is passed through as the server's string, with no formatting.
                mTvTotalMoney.setText(entity.getTotalMoney());

                final List<StatisticsGeneralInfo.TableInfo> tableInfoList = entity.getTableArr();
                // The table rows go to TableInfoLayout through its general-statistics setter,
                // which takes TableInfo rows of this model rather than the per-type rows.
                mTableInfoLayout.setGeneralAdapter(getContext(), tableInfoList);
            }

            // Both callback overrides only defer to BaseCallback, so error display and
            // end-of-request handling are whatever the base class does.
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
        return R.layout.fragment_statistics_general;
    }
}
