// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;

/**
 * A title whose colour blends from normal to selected as the pager scrolls towards its page.
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    private final ArgbEvaluator evaluator = new ArgbEvaluator();

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onScrolled(int index, int totalCount, float selectedPercent) {
        // MagicIndicator blends in onEnter and onLeave and keeps onSelected empty; this stub
        // blends here.
        setTextColor((Integer) evaluator.evaluate(selectedPercent, mNormalColor, mSelectedColor));
    }
}
