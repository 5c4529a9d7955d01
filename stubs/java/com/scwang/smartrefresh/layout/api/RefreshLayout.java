// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as handed to {@link com.scwang.smartrefresh.layout.listener.OnRefreshListener}.
 */
public interface RefreshLayout {

    /**
     * Returns nothing here; the library's autoRefresh returns a boolean.
     */
    void autoRefresh();

    void finishRefresh();

    void setEnableLoadMore(boolean enabled);
}
