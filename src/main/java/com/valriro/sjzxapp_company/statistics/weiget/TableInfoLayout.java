/*
 * Compound view that shows three header texts above a DynamicLayout whose rows come from an
 * adapter. The constructor inflates its layout into itself, binds the four child fields, then
 * applies header texts read from XML attributes. The rows come from either a sales adapter or a
 * general adapter over different table-info lists. Each adapter setter replaces the previous
 * adapter.
 */
package com.valriro.sjzxapp_company.statistics.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valriro.business.model.StatisticsGeneralInfo;
import com.valriro.business.model.StatisticsInfo;
import com.valriro.business.widget.DynamicLayout;
import com.valriro.sjzxapp_company.R;
import com.valriro.sjzxapp_company.statistics.adapter.GeneralAdapter;
import com.valriro.sjzxapp_company.statistics.adapter.SalesAdapter;

import java.util.List;

public class TableInfoLayout extends FrameLayout {

    /**
     * Fields are non-public-private so the binding class in this package can assign them directly
     * by id.
     */
    @BindView(R.id.left_view)
    public TextView mLeftTextView;
    @BindView(R.id.middle_view)
    public TextView mMiddleTextView;
    @BindView(R.id.right_view)
    public TextView mRightTextView;
    @BindView(R.id.dynamic_layout)
    public DynamicLayout mDynamicLayout;

    public TableInfoLayout(@NonNull Context context) {
        this(context, null);
    }

    public TableInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the children, and binding must come after it
        // so the ids can be found.
        LayoutInflater.from(context).inflate(R.layout.layout_statistics_table_info, this);
        ButterKnife.bind(this);
        //  得到标题的内容
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TableInfoLayout);
        // Attributes absent from the XML come back as null.
        String left = typedArray.getString(R.styleable.TableInfoLayout_text_left);
        String middle = typedArray.getString(R.styleable.TableInfoLayout_text_middle);
        String right = typedArray.getString(R.styleable.TableInfoLayout_text_right);

        typedArray.recycle();

        // The String overloads are chosen here because the locals are Strings.
        setLeftText(left);
        setMiddleText(middle);
        setRightText(right);
    }

    public void setAdapter(Context context, List<StatisticsInfo.TableInfo> values) {
        SalesAdapter adapter = new SalesAdapter(context, values);
        // Replaces whatever adapter the DynamicLayout had, including one set by setGeneralAdapter.
        mDynamicLayout.setAdapter(adapter);
    }

    public void setGeneralAdapter(Context context, List<StatisticsGeneralInfo.TableInfo> values) {
        GeneralAdapter adapter = new GeneralAdapter(context, values);
        mDynamicLayout.setAdapter(adapter);
    }

    /**
     * The int overloads take a string resource id, which TextView resolves to text.
     */
    public void setLeftText(int leftText) {
        mLeftTextView.setText(leftText);
    }

    public void setMiddleText(int middleText) {
        mMiddleTextView.setText(middleText);
    }

    public void setRightText(int rightText) {
        mRightTextView.setText(rightText);
    }

    public void setLeftText(String leftText) {
        mLeftTextView.setText(leftText);
    }

    public void setMiddleText(String middleText) {
        mMiddleTextView.setText(middleText);
    }

    public void setRightText(String rightText) {
        mRightTextView.setText(rightText);
    }
}
