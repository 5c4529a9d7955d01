/*
 * Settings-style row built from an inflated layout with an icon, title, hint, arrow and avatar.
 * The constructor inflates the layout into this frame and keeps the five child views in public
 * fields. It then reads the XML attributes and pushes them through the public setters, so XML
 * values and code calls take the same paths. Setter calls made later override the XML values.
 */
package com.valriro.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valriro.business.R;

/**
 * OptionItemLayout
 */

public class OptionItemLayout extends FrameLayout {

    /**
     * Public fields hold the inflated children; they are set once in the constructor, and
     * getAvatarImageView returns the same avatar view.
     */
    public ImageView mAvatarView;
    public ImageView mImageView;
    public TextView  mTitleView;
    public TextView  mHintView;
    public ImageView mImageArrow;

    public OptionItemLayout(Context context) {
        this(context, null);
    }

    public OptionItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's views as children, so the findViewById
        // lookups below must follow this line to find them.
        LayoutInflater.from(context).inflate(R.layout.layout_item_option, this);
        mImageView = findViewById(R.id.image_view);
        mTitleView = findViewById(R.id.title_view);
        mHintView = findViewById(R.id.hint_view);
        mImageArrow = findViewById(R.id.arrow_view);
        mAvatarView = findViewById(R.id.avatar_view);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OptionItemLayout);
        Drawable image = ta.getDrawable(R.styleable.OptionItemLayout_single_option_image);
        String title = ta.getString(R.styleable.OptionItemLayout_single_option_title);
        Drawable arrow = ta.getDrawable(R.styleable.OptionItemLayout_single_option_arrow);
        String hint = ta.getString(R.styleable.OptionItemLayout_single_option_hint);
        // When the attribute is absent, image, hint and arrow default to visible and the avatar to
        // hidden.
        boolean imageVisibility = ta.getBoolean(R.styleable.OptionItemLayout_single_option_image_visible, true);
        boolean hintVisibility = ta.getBoolean(R.styleable.OptionItemLayout_single_option_hint_visible, true);
        boolean arrowVisibility = ta.getBoolean(R.styleable.OptionItemLayout_single_option_arrow_visible, true);
        boolean mAvatarVisibility = ta.getBoolean(R.styleable.OptionItemLayout_single_option_avatar_visible, false);
        // All values are read before recycle, since the TypedArray must not be used after it.
        ta.recycle();

        setImageDrawable(image);
        setArrowDrawable(arrow);
        setTitleText(title);
        setHintText(hint);
        setImageVisible(imageVisibility);
        setHintVisible(hintVisibility);
        setArrowVisible(arrowVisibility);
        setAvatarVisible(mAvatarVisibility);
    }

    /**
     * A null drawable is ignored, so the layout's own image stays; the title and hint setters, by
     * contrast, pass null straight to setText.
     */
    public void setImageDrawable(Drawable drawable) {
        if (drawable != null) {
            mImageView.setImageDrawable(drawable);
        }
    }

    public void setArrowDrawable(Drawable drawable) {
        if (drawable != null) {
            mImageArrow.setImageDrawable(drawable);
        }
    }

    public void setTitleText(String title) {
        mTitleView.setText(title);
    }

    public void setHintText(String hint) {
        mHintView.setText(hint);
    }

    /**
     * Hidden views use GONE, so they take no space in the row.
     */
    public void setImageVisible(boolean visible) {
        mImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setHintVisible(boolean visible) {
        mHintView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setArrowVisible(boolean visible) {
        mImageArrow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setAvatarVisible(boolean visible) {
        mAvatarView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public ImageView getAvatarImageView() {
        return mAvatarView;
    }

}
