/*
 * Lays out adapter views in a fixed number of columns and paints the gaps between them. Setting an
 * adapter registers an observer, and every change notification discards all children and asks the
 * adapter for new ones. onMeasure and onLayout walk the same rows with the same cell width and
 * spacing flags, so the two must stay in step. onDraw then fills the gaps beside and below the
 * placed children.
 */
package com.drarivel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A grid filled from a BaseAdapter: numColumns cells a row, rows as tall as their tallest cell,
 * spaces between cells (and, if asked, before the first and after the last), painted in the
 * space colours. Its children are rebuilt whenever the adapter notifies a change.
 */
public class GridLayout extends ViewGroup {

    /**
     * Never below 1, because the constructor clamps it. Every division and modulo by it relies on
     * that.
     */
    private int numColumns;
    /**
     * Zero lets the cells share the available width. A positive value fixes each cell to that many
     * pixels, whatever the view's width.
     */
    private int columnWidth;
    private int horizontalSpace;
    private int verticalSpace;
    private boolean horizontalStartEndSpace;
    private boolean verticalStartEndSpace;
    /**
     * A colour of 0 (fully transparent) leaves the matching gaps unpainted, because onDraw checks
     * for it.
     */
    private final Paint horizontalSpacePaint = new Paint();
    private final Paint verticalSpacePaint = new Paint();

    private BaseAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };
    private OnItemClickListener onItemClickListener;

    public GridLayout(Context context) {
        this(context, null);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GridLayout, defStyleAttr, 0);
        numColumns = Math.max(1, a.getInt(R.styleable.GridLayout_numColumns, 1));
        columnWidth = a.getDimensionPixelSize(R.styleable.GridLayout_columnWidth, 0);
        horizontalSpace = a.getDimensionPixelSize(R.styleable.GridLayout_horizontalSpace, 0);
        verticalSpace = a.getDimensionPixelSize(R.styleable.GridLayout_verticalSpace, 0);
        horizontalStartEndSpace = a.getBoolean(R.styleable.GridLayout_horizontalStartEndSpace, false);
        verticalStartEndSpace = a.getBoolean(R.styleable.GridLayout_verticalStartEndSpace, false);
        horizontalSpacePaint.setColor(a.getColor(R.styleable.GridLayout_horizontalSpaceColor, 0));
        verticalSpacePaint.setColor(a.getColor(R.styleable.GridLayout_verticalSpaceColor, 0));
        a.recycle();
        // ViewGroup skips onDraw by default, so without this the gap colours would never be
        // painted.
        setWillNotDraw(false);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Unregistering first stops the previous adapter's notifications from rebuilding this
        // grid.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        rebuild();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Passes null as convertView, so no earlier cell view is reused and the adapter builds every
     * view again. Each click reports the index the view had when it was built.
     */
    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, this);
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            addView(view);
        }
    }

    /**
     * Counts the inner gaps plus, when asked, one before the first column and one after the last.
     * With 3 columns and a space of 10, that is 10 * (2 + 2) = 40, or 20 without end spaces.
     */
    private int horizontalGaps() {
        return horizontalSpace * (numColumns - 1 + (horizontalStartEndSpace ? 2 : 0));
    }

    private int cellWidth(int width) {
        if (columnWidth > 0) {
            return columnWidth;
        }
        // With width 400, no padding, 40 of gaps and 3 columns, the cell width is (400 - 40) / 3 =
        // 120, and the integer remainder stays unused at the right. Math.max keeps the result from
        // going negative when padding and gaps exceed the view.
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - horizontalGaps()) / numColumns);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED spec carries no usable size, so the width is built from columnWidth
        // instead. With columnWidth 0, that leaves only padding and gaps.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getPaddingLeft() + getPaddingRight() + horizontalGaps() + columnWidth * numColumns;
        }
        int cellWidth = cellWidth(width);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int height = getPaddingTop() + getPaddingBottom();
        // Rounds up, so 7 children in 3 columns make 3 rows, the last holding one cell.
        int rows = (getChildCount() + numColumns - 1) / numColumns;
        for (int row = 0; row < rows; row++) {
            int rowHeight = 0;
            for (int column = 0; column < numColumns; column++) {
                int index = row * numColumns + column;
                if (index >= getChildCount()) {
                    break;
                }
                View child = getChildAt(index);
                LayoutParams lp = child.getLayoutParams();
                // Only a positive fixed height is imposed. MATCH_PARENT, WRAP_CONTENT and 0 all
                // let the child pick its own height.
                int childHeightSpec = lp != null && lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(childWidthSpec, childHeightSpec);
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            height += rowHeight;
        }
        if (rows > 0) {
            height += verticalSpace * (rows - 1 + (verticalStartEndSpace ? 2 : 0));
        }
        // The width is kept as computed, while the height is reconciled with the parent's spec. An
        // EXACTLY spec overrides the summed height, and AT_MOST caps it.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Recomputed from the final width, so the cells line up with what onMeasure gave the
        // children whenever both widths agree.
        int cellWidth = cellWidth(r - l);
        int top = getPaddingTop() + (verticalStartEndSpace ? verticalSpace : 0);
        int startLeft = getPaddingLeft() + (horizontalStartEndSpace ? horizontalSpace : 0);
        for (int rowStart = 0; rowStart < getChildCount(); rowStart += numColumns) {
            int left = startLeft;
            int rowHeight = 0;
            for (int index = rowStart; index < Math.min(rowStart + numColumns, getChildCount()); index++) {
                View child = getChildAt(index);
                // Cells are top-aligned and keep their own measured height, so a shorter cell
                // leaves empty space below it in its row.
                child.layout(left, top, left + cellWidth, top + child.getMeasuredHeight());
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                left += cellWidth + horizontalSpace;
            }
            // The next row starts below the tallest cell plus one vertical gap.
            top += rowHeight + verticalSpace;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The spaces are painted around the cells: the column gaps and the row gaps.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Skips the last column, whose right side has no inner gap, so end spaces are never
            // painted.
            if (horizontalSpacePaint.getColor() != 0 && horizontalSpace > 0 && i % numColumns != numColumns - 1) {
                canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + horizontalSpace, child.getBottom(), horizontalSpacePaint);
            }
            // Painted only when a cell exists in the row below, across this child's width,
            // starting at this child's own bottom.
            if (verticalSpacePaint.getColor() != 0 && verticalSpace > 0 && i + numColumns < getChildCount()) {
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + verticalSpace, verticalSpacePaint);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
