/*
 * Binds each per-type statistics table row to one list item: the type number goes on the left, the
 * count in the middle and the month on the right. The base list adapter inflates the shared row
 * layout and calls convert once for each row.
 */
package com.valriro.sjzxapp_company.statistics.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valriro.business.model.StatisticsInfo;
import com.valriro.library.base.BaseListAdapter;
import com.valriro.library.base.ViewHolder;
import com.valriro.sjzxapp_company.R;

import java.util.List;

public class SalesAdapter extends BaseListAdapter<StatisticsInfo.TableInfo> {

    public SalesAdapter(Context context, List<StatisticsInfo.TableInfo> data) {
        super(context, data);
    }

    /**
     * Left shows the type number, middle the count, right the month.
     */
    @Override
    public void convert(ViewHolder holder, int position, StatisticsInfo.TableInfo item) {
        TextView typeNoView = holder.getView(R.id.left_view);
        TextView monthView = holder.getView(R.id.right_view);
        TextView countView = holder.getView(R.id.middle_view);

        typeNoView.setText(item.getType_no());
        // Appending "" turns the count into text. If the count is an int, passing it bare would
        // pick the setText overload that reads a string resource id.
        countView.setText(item.getCount() + "");
        monthView.setText(item.getMonth());
    }

    @Override
    public int getLayoutId() {
        // This layout is shared with GeneralAdapter, so the three view ids must exist in it.
        return R.layout.item_list_statistics_sales;
    }
}
