/*
 * Binds each overall-statistics table row to one list item: the type number goes on the left, the
 * amount in the middle and the money value on the right. The base list adapter inflates the layout
 * named by getLayoutId and calls convert once per row with that row's data.
 */
package com.valriro.sjzxapp_company.statistics.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valriro.business.model.StatisticsGeneralInfo;
import com.valriro.library.base.BaseListAdapter;
import com.valriro.library.base.ViewHolder;
import com.valriro.sjzxapp_company.R;

import java.util.List;

public class GeneralAdapter extends BaseListAdapter<StatisticsGeneralInfo.TableInfo> {

    public GeneralAdapter(Context context, List<StatisticsGeneralInfo.TableInfo> data) {
        super(context, data);
    }

    /**
     * Left shows the type number, middle the amount, right the money value.
     */
    @Override
    public void convert(ViewHolder holder, int position, StatisticsGeneralInfo.TableInfo item) {
        TextView typeNoView = holder.getView(R.id.left_view);
        TextView moneyView = holder.getView(R.id.right_view);
        TextView amountView = holder.getView(R.id.middle_view);

        typeNoView.setText(item.getType_no());
        // Appending "" turns the amount into a String. If the amount is an int, passing it bare
        // would pick the setText overload that reads a string resource id.
        amountView.setText(item.getAmount() + "");
        moneyView.setText(item.getMoney());
    }

    @Override
    public int getLayoutId() {
        // This uses the same three-column row layout as SalesAdapter, so both tables share the
        // left, middle and right view ids.
        return R.layout.item_list_statistics_sales;
    }
}
