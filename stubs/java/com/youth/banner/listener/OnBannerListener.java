// Stand-in for Banner (com.youth.banner): only the members this app calls.
package com.youth.banner.listener;

public interface OnBannerListener {

    /**
     * A page was clicked; position indexes the list given to Banner.setImages.
     */
    void OnBannerClick(int position);
}
