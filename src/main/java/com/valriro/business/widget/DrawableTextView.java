/*
 * Lets a TextView show drawables on any of its four sides, each drawn at a width and height set in
 * XML attributes rather than at its own intrinsic size. The constructors read the drawables and
 * sizes once and apply them through setCompoundDrawables. The setters later swap one side's
 * drawable but reuse the stored size for that side. Sizes can only come from XML.
 */
package com.valriro.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.valriro.business.R;

/**
 * 实现DrawableTop,DrawableBottom,DrawableLeft,DrawableRight任意组合,并能设置它们的大小
 */
public class DrawableTextView extends AppCompatTextView {

    /**
     * Each side keeps its drawable together with the pixel width and height applied to its bounds.
     * A size stays 0 when its attribute is absent.
     */
    private Drawable drawableLeft;
    private int drawableLeftWidth;
    private int drawableLeftHeight;

    private Drawable drawableRight;
    private int drawableRightWidth;
    private int drawableRightHeight;

    private Drawable drawableTop;
    private int drawableTopWidth;
    private int drawableTopHeight;

    private Drawable drawableBottom;
    private int drawableBottomWidth;
    private int drawableBottomHeight;

    /**
     * With no AttributeSet the styled array has no indexed attributes, so all drawables stay null
     * and setCompoundDrawables clears the sides.
     */
    public DrawableTextView(Context context) {
        super(context);
        obtainStyledAttributes(context, null);
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        obtainStyledAttributes(context, attrs);
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyledAttributes(context, attrs);
    }

    /**
     * 获取样式
     */
    private void obtainStyledAttributes(Context context, AttributeSet attrs) {
        // The standard android:drawableLeft/Top/Right/Bottom attributes are read again here
        // through the DrawableTextView styleable. The superclass has already read them and set
        // them at their intrinsic bounds; the final setCompoundDrawables call below replaces those
        // with resized ones.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        int eleAttrCounts = typedArray.getIndexCount();
        // Looping over getIndexCount and getIndex visits only the attributes actually present in
        // the XML, so fields for missing attributes keep their defaults of null or 0.
        for (int i = 0; i < eleAttrCounts; i++) {
            int attr = typedArray.getIndex(i);
            if(attr == R.styleable.DrawableTextView_android_drawableRight) {
                drawableRight = typedArray.getDrawable(attr);
            }
            else if(attr == R.styleable.DrawableTextView_android_drawableLeft) {
                drawableLeft = typedArray.getDrawable(attr);
            }
            else if(attr == R.styleable.DrawableTextView_android_drawableTop) {
                drawableTop = typedArray.getDrawable(attr);
            }
            else if(attr == R.styleable.DrawableTextView_android_drawableBottom) {
                drawableBottom = typedArray.getDrawable(attr);
            }
            else if(attr == R.styleable.DrawableTextView_drawableLeftWidth) {
                drawableLeftWidth = typedArray.getDimensionPixelSize(attr, 0);
            }
            else if(attr == R.styleable.DrawableTextView_drawableLeftHeight) {
                drawableLeftHeight = typedArray.getDimensionPixelSize(attr, 0);
            }
            else if(attr == R.styleable.DrawableTextView_drawableTopWidth) {
                drawableTopWidth = typedArray.getDimensionPixelSize(attr, 0);
            }
            else if(attr == R.styleable.DrawableTextView_drawableTopHeight) {
                drawableTopHeight = typedArray.getDimensionPixelSize(attr, 0);
            }
            else if(attr == R.styleable.DrawableTextView_drawableRightWidth) {
                drawableRightWidth = typedArray.getDimensionPixelSize(attr, 0);
            }
            else if(attr == R.styleable.DrawableTextView_drawableRightHeight) {
                drawableRightHeight = typedArray.getDimensionPixelSize(attr, 0);
            }
            else if(attr == R.styleable.DrawableTextView_drawableBottomWidth) {
                drawableBottomWidth = typedArray.getDimensionPixelSize(attr, 0);
            }
            else if(attr == R.styleable.DrawableTextView_drawableBottomHeight) {
                drawableBottomHeight = typedArray.getDimensionPixelSize(attr, 0);
            }
        }
        //开始设置各个drawable的大小
        if (drawableLeft != null) {
            drawableLeft.setBounds(0, 0, drawableLeftWidth, drawableLeftHeight);
        }
        if (drawableRight != null) {
            drawableRight.setBounds(0, 0, drawableRightWidth, drawableRightHeight);
        }
        if (drawableTop != null) {
            drawableTop.setBounds(0, 0, drawableTopWidth, drawableTopHeight);
        }
        if (drawableBottom != null) {
            drawableBottom.setBounds(0, 0, drawableBottomWidth, drawableBottomHeight);
        }

        //设置compoundDrawables
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);

        // The TypedArray is recycled only after every value has been copied out of it.
        typedArray.recycle();
    }

    /**
     * Resolves a drawable resource id and hands it to the Drawable overload, so both paths share
     * the bounds logic.
     */
    public void setDrawableLeft(int drawableLeft) {
        setDrawableLeft(getResources().getDrawable(drawableLeft));
    }

    /**
     * Replaces only the left drawable and re-sets all four sides from the fields, keeping the
     * other three as they are. Passing null removes the left drawable. The width and height are
     * the ones read from XML at construction.
     */
    public void setDrawableLeft(Drawable drawableLeft) {
        this.drawableLeft = drawableLeft;
        //开始设置
        if (this.drawableLeft != null) {
            this.drawableLeft.setBounds(0, 0, drawableLeftWidth, drawableLeftHeight);
        }
        //设置compoundDrawables
        setCompoundDrawables(this.drawableLeft, drawableTop, drawableRight, drawableBottom);
    }

    /**
     * Resource id overload; resolves the drawable and delegates so the stored top size is applied.
     */
    public void setDrawableTop(int drawableTop) {
        setDrawableTop(getResources().getDrawable(drawableTop));
    }

    /**
     * Same pattern as setDrawableLeft: store the drawable, size it with the stored top width and
     * height, then re-set all four sides.
     */
    public void setDrawableTop(Drawable drawableTop) {
        this.drawableTop = drawableTop;
        //开始设置
        if (this.drawableTop != null) {
            this.drawableTop.setBounds(0, 0, drawableTopWidth, drawableTopHeight);
        }
        //设置compoundDrawables
        setCompoundDrawables(drawableLeft, this.drawableTop, drawableRight, drawableBottom);
    }

    /**
     * Resource id overload for the right side; it delegates to the Drawable version.
     */
    public void setDrawableRight(int drawableRight) {
        setDrawableRight(getResources().getDrawable(drawableRight));
    }

    /**
     * Stores and sizes the right drawable from the stored right dimensions; null clears only that
     * side.
     */
    public void setDrawableRight(Drawable drawableRight) {
        this.drawableRight = drawableRight;
        //开始设置
        if (this.drawableRight != null) {
            this.drawableRight.setBounds(0, 0, drawableRightWidth, drawableRightHeight);
        }
        //设置compoundDrawables
        setCompoundDrawables(drawableLeft, drawableTop, this.drawableRight, drawableBottom);
    }

    /**
     * Resource id overload for the bottom side; it delegates to the Drawable version.
     */
    public void setDrawableBottom(int drawableBottom) {
        setDrawableBottom(getResources().getDrawable(drawableBottom));
    }

    /**
     * Stores and sizes the bottom drawable from the stored bottom dimensions, then re-sets all
     * four sides.
     */
    public void setDrawableBottom(Drawable drawableBottom) {
        this.drawableBottom = drawableBottom;
        //开始设置
        if (this.drawableBottom != null) {
            this.drawableBottom.setBounds(0, 0, drawableBottomWidth, drawableBottomHeight);
        }
        //设置compoundDrawables
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, this.drawableBottom);
    }
}
