// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of title views from the adapter with the adapter's indicator drawn over them. In adjust
 * mode the titles share the width by their weights; otherwise each takes its own width.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private final LinearLayout titleContainer;
    private final List<View> titleViews = new ArrayList<>();
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private int selectedIndex = -1;

    public CommonNavigator(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
        addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /**
     * Titles and indicator are built here at once, so setAdjustMode takes effect only if it is
     * called first. The library builds them when the navigator is attached to MagicIndicator.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        titleContainer.removeAllViews();
        titleViews.clear();
        if (indicator != null) {
            removeView((View) indicator);
        }
        Context context = getContext();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(context, i);
            // Without adjust mode, titles wider than the row are clipped at its edge. There is no
            // horizontal scroll view as in the library.
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, adapter.getTitleWeight(context, i))
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView(title, lp);
            titleViews.add(title);
            ((IPagerTitleView) title).onDeselected(i, count);
        }
        indicator = adapter.getIndicator(context);
        if (indicator != null) {
            indicator.onPositionDataProvide(titleViews);
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        int selected = selectedIndex;
        selectedIndex = -1;
        if (selected >= 0 && selected < count) {
            onPageSelected(selected);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titleViews.size();
        for (int i = 0; i < count; i++) {
            float percent = i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0;
            ((IPagerTitleView) titleViews.get(i)).onScrolled(i, count, percent);
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        int count = titleViews.size();
        if (position == selectedIndex || position >= count) {
            selectedIndex = position;
            return;
        }
        if (selectedIndex >= 0 && selectedIndex < count) {
            ((IPagerTitleView) titleViews.get(selectedIndex)).onDeselected(selectedIndex, count);
        }
        selectedIndex = position;
        ((IPagerTitleView) titleViews.get(position)).onSelected(position, count);
        // Without a scroll (a jump or the first bind) the indicator is moved here.
        onPageScrolled(position, 0, 0);
    }
}
