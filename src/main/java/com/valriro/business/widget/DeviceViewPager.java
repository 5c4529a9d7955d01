/*
 * ViewPager for device cards where pages fade to 0.85 alpha away from the centre and the current
 * page is fully opaque. Its resize helpers size the pager and use a negative page margin so
 * neighbouring pages overlap. Both resize helpers need the pager to already have
 * MarginLayoutParams from its parent.
 */
package com.valriro.business.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.valriro.business.R;
import com.valriro.library.utils.ScreenUtils;

public class DeviceViewPager extends ViewPager {
    public DeviceViewPager(@NonNull Context context) {
        super(context);
        setPageTransformer(true, new AlphaPageTransformer());
    }

    public DeviceViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new AlphaPageTransformer());
    }

    class AlphaPageTransformer implements PageTransformer {

        private static final float DEFAULT_ALPHA = 0.85f;

        private float alpha = DEFAULT_ALPHA;

        @Override
        public void transformPage(@NonNull View page, float position) {
            // Alpha rises linearly from 0.85 at the edges to 1 at the centre. Example: position
            // -0.5 gives 0.85 + 0.5 × 0.15 = 0.925. Positions -1, 0 and 1 give 0.85, 1 and 0.85,
            // so the branches meet without a jump.
            if (position < -1) { //[-Infinity,-1)
                //This page is way off-screen to the left
                page.setAlpha(alpha);
            } else if (position <= 1) {

                if (position < 0) {//[-1,0)
                    page.setAlpha(alpha + (position + 1) * (1 - alpha));
                } else {//[0,1]
                    //Fade the page out.
                    page.setAlpha(alpha + (1 - position) * (1 - alpha));
                }
            } else {//[1,+Infinity]
                //This page is way off-screen to the right.
                page.setAlpha(alpha);
            }
        }
    }

    public void resizeLayoutParams(int screenWidth) {
        // The background bitmap is decoded only to read its width and is recycled at the end.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_main_home_device_background);


        //设置viewpager的的宽高 需要计算
        int sideMargin = 0;
        int screenInset = (int) (screenWidth * 0.09f);
        int overlap = (int) (bitmap.getWidth() * 0.21f);
        // The side margin is the absolute difference between 9% of the screen width and 21% of the
        // bitmap width. Example: screen 1080 and bitmap 600 give 97 and 126, so the margin is 29,
        // the height is (int)(1.35 × 1022) = 1379, and pages overlap by 126.
        if (overlap < screenInset) {//左侧长
            sideMargin = (screenInset - overlap);
        } else if (overlap > screenInset) {
            sideMargin = (overlap - screenInset);
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.leftMargin = params.rightMargin = sideMargin;
        params.height = (int) (1.35f * (screenWidth - 2 * params.leftMargin));
        setLayoutParams(params);
        setPageMargin(-overlap);
        bitmap.recycle();
    }
    public void resizeWidthLayoutParams(int screenWidth) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_main_home_device_background);


        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // Fixed 10dp side margins and a 10dp overlap between pages; the height is left unchanged.
        params.leftMargin = params.rightMargin = ScreenUtils.dpToPx(getContext(),10.0f);
        setLayoutParams(params);
        setPageMargin(-ScreenUtils.dpToPx(getContext(),10.0f));
        bitmap.recycle();
    }
}
