/*
 * Keeps one process-wide list of live activities in creation order, so that all of them, or the
 * oldest of one class, can be finished at once.
 */
package com.valriro.library;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities alive in the app, oldest first. BaseActivity pushes itself in onCreate and removes
 * itself in onDestroy.
 */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every activity. Each one removes itself later, in its onDestroy.
     */
    public void finishAll() {
        // Iterates over a copy, so a change to the list during the loop cannot throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * Finishes the oldest activity of the given class, if there is one.
     */
    public void finishFirstOf(Class<? extends Activity> clazz) {
        for (Activity activity : activities) {
            // Matches the exact class only, so a subclass of clazz is not finished. The activity
            // stays in the list until its own onDestroy removes it.
            if (activity.getClass() == clazz) {
                activity.finish();
                return;
            }
        }
    }
}
