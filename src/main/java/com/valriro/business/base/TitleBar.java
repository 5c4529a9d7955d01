/*
 * Builds a title bar view with left, title and right text slots, each able to show text, a leading
 * drawable and a colour, plus an optional tab indicator. The constructor inflates the layout into
 * itself and looks up the three text views and the background container. It then applies XML
 * attributes through the same public setters that callers use, so the views must be found before
 * the attributes are read. Setting text or a drawable makes a slot visible, while colours, padding
 * and margins leave visibility alone. The tab indicator is inflated from a stub only on first
 * request and then cached.
 */
package com.valriro.business.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valriro.business.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TitleBar extends FrameLayout {
    /**
     * This is the pixel fallback passed to getDimensionPixelSize for the three drawable padding
     * attributes.
     */
    private static final int DEFAULT_DRAWABLE_PADDING = 0;

    private TextView mTitleBarLeft;
    private TextView mTitleBarTitle;
    private TextView mTitleBarRight;
    private ViewGroup mTitleBarBackground;

    /**
     * Stays null until getTitleMagicIndicator first inflates the stub.
     */
    private MagicIndicator mTitleMagicIndicator;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaches the layout's views as children of this FrameLayout so the findViewById calls
        // that follow can reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this);

        initTitleBarViewsOrEvents();

        obtainStyledAttributes(context, attrs);
    }

    private void initTitleBarViewsOrEvents() {
        mTitleBarLeft = findViewById(R.id.titlebar_left);
        mTitleBarTitle = findViewById(R.id.titlebar_title);
        mTitleBarRight = findViewById(R.id.titlebar_right);
        mTitleBarBackground = findViewById(R.id.titlebar_background);
    }

    private void obtainStyledAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // getIndexCount covers only the attributes actually present, so setters for absent
        // attributes are never called and the layout defaults stay in place.
        int N = ta.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.TitleBar_titlebar_leftText) {
                setLeftText(ta.getText(attr));
            } else if (attr == R.styleable.TitleBar_titlebar_leftDrawable) {
                setLeftDrawable(ta.getDrawable(attr));
            } else if (attr == R.styleable.TitleBar_titlebar_leftDrawablePadding) {
                // The dimension is converted to whole pixels here. The padding setter only takes
                // effect if a left drawable is already in place when it runs.
                setLeftDrawablePadding(ta.getDimensionPixelSize(attr, DEFAULT_DRAWABLE_PADDING));
            } else if (attr == R.styleable.TitleBar_titlebar_leftTextColor) {
                setLeftTextColor(ta.getColorStateList(attr));
            } else if (attr == R.styleable.TitleBar_titlebar_titleText) {
                setTitleText(ta.getText(attr));
            } else if (attr == R.styleable.TitleBar_titlebar_titleDrawable) {
                setTitleDrawable(ta.getDrawable(attr));
            } else if (attr == R.styleable.TitleBar_titlebar_titleDrawablePadding) {
                setTitleDrawablePadding(ta.getDimensionPixelSize(attr, DEFAULT_DRAWABLE_PADDING));
            } else if (attr == R.styleable.TitleBar_titlebar_titleTextColor) {
                setTitleTextColor(ta.getColorStateList(attr));
            } else if (attr == R.styleable.TitleBar_titlebar_rightText) {
                setRightText(ta.getText(attr));
            } else if (attr == R.styleable.TitleBar_titlebar_rightDrawable) {
                setRightDrawable(ta.getDrawable(attr));
            } else if (attr == R.styleable.TitleBar_titlebar_rightDrawablePadding) {
                setRightDrawablePadding(ta.getDimensionPixelSize(attr, DEFAULT_DRAWABLE_PADDING));
            } else if (attr == R.styleable.TitleBar_titlebar_rightTextColor) {
                setRightTextColor(ta.getColorStateList(attr));
            } else if (attr == R.styleable.TitleBar_titlebar_leftMargin) {
                setLeftMargin(ta.getDimensionPixelSize(attr,0));
            }else if (attr == R.styleable.TitleBar_titlebar_rightMargin) {
                setRightMargin(ta.getDimensionPixelSize(attr,0));
            }
        }
        // Releases the TypedArray, which must not be read after this.
        ta.recycle();
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colours the inner background container rather than this FrameLayout, so the bar's own
        // background is left as it was.
        mTitleBarBackground.setBackgroundColor(color);
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        mTitleBarLeft.setOnClickListener(listener);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        mTitleBarRight.setOnClickListener(listener);
    }

    public void setOnTitleClickListener(OnClickListener listener) {
        mTitleBarTitle.setOnClickListener(listener);
    }

    public void setLeftText(int id) {
        setLeftText(getResources().getString(id));
    }

    public void setLeftMargin(int leftMargin){
        // The cast requires the left view to sit in a RelativeLayout. Setting the params again
        // requests a new layout that uses the margin.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTitleBarLeft.getLayoutParams();
        lp.leftMargin = leftMargin;
        mTitleBarLeft.setLayoutParams(lp);
    }

    public void setRightMargin(int rightMargin){
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTitleBarRight.getLayoutParams();
        lp.rightMargin = rightMargin;
        mTitleBarRight.setLayoutParams(lp);
    }

    public void setLeftText(CharSequence text) {
        mTitleBarLeft.setText(text);
        mTitleBarLeft.setVisibility(VISIBLE);
    }

    public void setLeftDrawable(int id) {
        setLeftDrawable(getResources().getDrawable(id));
    }

    public void setLeftDrawable(Drawable drawable) {
        // The drawable goes in the start position at its intrinsic size. Passing null removes it
        // but still leaves the view visible.
        mTitleBarLeft.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        mTitleBarLeft.setVisibility(VISIBLE);
    }

    public void setLeftDrawablePadding(int padding){
        Drawable[] leftDrawables = mTitleBarLeft.getCompoundDrawables();
        // Index 0 is the left compound drawable. Without one, the padding call is skipped
        // entirely, so the drawable has to be set first.
        if (leftDrawables != null && leftDrawables[0] != null){
            // The value is in pixels, as read from XML.
            mTitleBarLeft.setCompoundDrawablePadding(padding);
        }
    }

    public void setLeftTextColor(int color) {
        mTitleBarLeft.setTextColor(color);
    }

    public void setLeftTextColor(ColorStateList colorStateList) {
        mTitleBarLeft.setTextColor(colorStateList);
    }

    public void setTitleText(int id) {
        setTitleText(getResources().getString(id));
    }

    public void setTitleText(CharSequence text) {
        mTitleBarTitle.setText(text);
        mTitleBarTitle.setVisibility(VISIBLE);
    }

    public void setTitleDrawable(int id) {
        setTitleDrawable(getResources().getDrawable(id));
    }

    public void setTitleDrawable(Drawable drawable) {
        mTitleBarTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        mTitleBarTitle.setVisibility(VISIBLE);
    }

    public void setTitleTextColor(int color) {
        mTitleBarTitle.setTextColor(color);
    }


    public void setTitleTextColor(ColorStateList colorStateList) {
        mTitleBarTitle.setTextColor(colorStateList);
    }

    public void setTitleDrawablePadding(int padding){
        Drawable[] titleDrawables = mTitleBarTitle.getCompoundDrawables();
        if (titleDrawables != null && titleDrawables[0] != null){
            // Like the left and right versions, the value is in pixels.
            mTitleBarTitle.setCompoundDrawablePadding(padding);
        }
    }

    public void setRightText(int id) {
        setRightText(getResources().getString(id));
    }

    public TextView getTitleBarRight() {
        return mTitleBarRight;
    }

    public MagicIndicator getTitleMagicIndicator() {
        if (mTitleMagicIndicator == null) {
            ViewStub vs = findViewById(R.id.title_magic_viewstub);
            // A ViewStub can be inflated only once and is replaced by the view it inflates, so the
            // result is cached and later calls return the same MagicIndicator.
            mTitleMagicIndicator = (MagicIndicator) vs.inflate();
        }
        return mTitleMagicIndicator;
    }

    public void setTitleVisibility(int visibility) {
        mTitleBarTitle.setVisibility(visibility);
    }

    public void setRightText(CharSequence text) {
        mTitleBarRight.setText(text);
        mTitleBarRight.setVisibility(VISIBLE);
    }

    public void setRightDrawable(int id) {
        setRightDrawable(getResources().getDrawable(id));
    }

    public void setRightTextColor(int color) {
        mTitleBarRight.setTextColor(color);
    }

    public void setRightTextColor(ColorStateList colorStateList) {
        mTitleBarRight.setTextColor(colorStateList);
    }

    public void setRightDrawable(Drawable drawable) {
        // As with the other slots, the right drawable is placed to the left of the text, not after
        // it.
        mTitleBarRight.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        mTitleBarRight.setVisibility(VISIBLE);
    }

    public void setRightVisibility(int visibility) {
        mTitleBarRight.setVisibility(visibility);
    }

    public void setRightDrawablePadding(int padding){
        Drawable[] rightDrawables = mTitleBarRight.getCompoundDrawables();
        // Checks index 0 because setRightDrawable puts its drawable there.
        if (rightDrawables != null && rightDrawables[0] != null){
            mTitleBarRight.setCompoundDrawablePadding(padding);
        }
    }

    /**
     * 将dp转换成px
     */
    public int px(float dpValue) {
        // Example: 16 dp at a display density of 2.5 gives 40.0, and 1.5 dp at density 1.5 gives
        // 2.25, which the cast truncates to 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                getContext().getResources().getDisplayMetrics());
    }
}
