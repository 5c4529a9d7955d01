/*
 * Shows a list of PhotoInfo items full screen in a swipeable pager, starting at a given position,
 * with a title that shows the current index out of the total. The list arrives as a Serializable
 * intent extra. onCreate drops a leading item whose path is empty, shifts the start position back
 * by one, and closes if nothing is left. Each page is a zoomable PhotoView loaded by path, and a
 * tap on any page toggles rootLayout's visibility.
 */
package com.valriro.business.picker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valriro.business.R;
import com.valriro.business.base.TitleBar;
import com.valriro.business.picker.model.PhotoInfo;
import com.valriro.library.base.BaseActivity;
import com.valriro.library.image.ImageLoader;
import com.valriro.library.utils.CollectionUtils;
import com.valriro.library.utils.StatusBarUtils;

import java.io.Serializable;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoPreviewActivity extends BaseActivity {

    private static final String KEY_MOMENTS = "moments";
    private static final String KEY_POSITION = "position";
    private List<PhotoInfo> photos;
    /**
     * Besides page swipes, onCreate calls this directly to set the title for the starting page.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // One-based display: position 0 of 5 items shows "1 / 5".
            titleBar.setTitleText(String.format("%s / %s", position + 1, photos.size()));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    public ViewPager viewPager;
    public TitleBar titleBar;
    public LinearLayout rootLayout;

    /**
     * 图片浏览
     *
     * @param context  上下文
     * @param photos   图片列表
     * @param position 当前图片位置
     */
    public static void start(Context context, List<PhotoInfo> photos, int position) {
        Intent intent = new Intent();
        intent.setClass(context, PhotoPreviewActivity.class);
        // The cast needs a Serializable list, such as an ArrayList; any other List throws
        // ClassCastException here.
        intent.putExtra(KEY_MOMENTS, (Serializable) photos);
        intent.putExtra(KEY_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        // Unchecked cast of the extra put by start.
        photos = (List<PhotoInfo>) getIntent().getSerializableExtra(KEY_MOMENTS);
        int position = getIntent().getIntExtra(KEY_POSITION, 0);

        // A first item with an empty path is removed, and the start position moves back to match:
        // position 3 becomes 2, and 0 stays 0.
        if (!CollectionUtils.isEmpty(photos) && TextUtils.isEmpty(photos.get(0).getAbsolutePath())) {
            photos.remove(0);
            position = position == 0 ? 0 : position - 1;
        }

        // If nothing is left to show, the activity closes before any views are touched.
        if (CollectionUtils.isEmpty(photos)) {
            finish();
            return;
        }

        viewPager = findViewById(R.id.view_pager);
        titleBar = findViewById(R.id.title_bar);
        rootLayout = findViewById(R.id.root_layout);

        StatusBarUtils.resetStatusBarPadding(this);
        StatusBarUtils.tintStatusBarOnLinearLayout(this, rootLayout, 0x4d000000);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setBackgroundColor(0x4d000000);
        titleBar.setTitleTextColor(Color.WHITE);
        titleBar.setLeftDrawable(R.drawable.icon_title_bar_white_back);
        viewPager.setAdapter(new PhotoPagerAdapter(photos));
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Keeps up to 3 pages on each side of the current one alive, so nearby images stay loaded
        // while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(position);
        // Sets the title for the starting page directly instead of waiting for a callback from the
        // pager.
        pageChangeListener.onPageSelected(position);
    }

    class PhotoPagerAdapter extends PagerAdapter {

        private List<PhotoInfo> photos;

        PhotoPagerAdapter(List<PhotoInfo> photos) {
            this.photos = photos;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page builds a new PhotoView and returns it as the page key. isViewFromObject
            // and destroyItem depend on that key being the view itself.
            PhotoView photoView = new PhotoView(container.getContext());

            ImageLoader.with(container.getContext())
                    .load(photos.get(position).getAbsolutePath())
                    .placeholder(R.drawable.list_placeholder)
                    .error(R.drawable.list_placeholder)
                    .into(photoView);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    // A tap on any page flips rootLayout between shown and hidden.
                    if (rootLayout.getVisibility() == View.GONE) {
                        rootLayout.setVisibility(View.VISIBLE);
                    } else {
                        rootLayout.setVisibility(View.GONE);
                    }
                }
            });
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object here is the PhotoView returned by instantiateItem, so it can be removed
            // directly.
            container.removeView((View) object);
        }
    }
}
