// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * The indicator drawn over the titles; it is given the title views to measure their positions.
 */
public interface IPagerIndicator {

    /**
     * Lacks the library's onPageSelected and scroll-state callbacks.
     */
    void onPositionDataProvide(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
