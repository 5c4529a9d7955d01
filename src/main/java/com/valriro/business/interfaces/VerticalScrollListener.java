/*
 * Turns RecyclerView scroll callbacks into simpler hooks for a reached edge, the scroll direction,
 * the raw delta and a state change. Every hook is an empty method, so a subclass overrides only
 * the ones it needs.
 */
package com.valriro.business.interfaces;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

public abstract class VerticalScrollListener extends RecyclerView.OnScrollListener {
    /**
     * The top check runs first, so a list too short to scroll either way reports only onReachTop.
     * The edge hooks fire again on every scroll event while the edge holds, and onScrollPosition
     * fires on every call, even with dy of 0.
     */
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // -1: cannot scroll up, reached top; 1: cannot scroll down, reached bottom
        if (!recyclerView.canScrollVertically(-1)) {
            onReachTop();
        } else if (!recyclerView.canScrollVertically(1)) {
            onReachBottom();
        }

        // dy < 0: scroll up; dy > 0: scroll down
        if (dy < 0) {
            onScrollUp(dy);
        } else if (dy > 0) {
            onScrollDown(dy);
        }

        onScrollPosition(dy);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        onScrollStateChange(newState);
    }
    public void onReachTop() {}
    public void onReachBottom() {}
    public void onScrollUp(int dy) {}
    public void onScrollDown(int dy) {}
    public void onScrollPosition(int dy) {}
    public void onScrollStateChange(int newState) {}
}
