// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title. CommonNavigator tells it when it becomes (de)selected and, while the pager
 * scrolls, how much of it is selected (0 none, 1 fully).
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * The library uses onEnter and onLeave instead of this.
     */
    void onScrolled(int index, int totalCount, float selectedPercent);
}
