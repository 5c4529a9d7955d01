// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): only the members this app calls.
package net.lucode.hackware.magicindicator.abs;

/**
 * A navigator hosted by MagicIndicator; it follows the pager's scrolling and selection.
 */
public interface IPagerNavigator {

    /**
     * Lacks the library's attach, detach, scroll-state and data-change callbacks.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
