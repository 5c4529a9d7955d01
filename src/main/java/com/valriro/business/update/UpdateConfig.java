/*
 * Collects the options of an app update through chained calls, starting with create and ending
 * with build, which passes this config to UpdateManager and returns the result as an UpdateTask.
 * Options left unset keep Java defaults, except cancelable, which starts as true.
 */
package com.valriro.business.update;

import android.content.Context;

public class UpdateConfig {

    private Context context;

    private boolean forceUpdate;

    /**
     * Defaults to true, unlike forceUpdate, which stays false until set.
     */
    private boolean cancelable = true;

    /**
     * Stays 0 when never set.
     */
    private long size;

    private String versionName;

    private String content;

    /**
     * Private, so instances come only from create.
     */
    private UpdateConfig(Context context) {
        this.context = context;
    }

    public UpdateConfig forceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        return this;
    }

    public UpdateConfig cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public UpdateConfig size(long size) {
        this.size = size;
        return this;
    }

    public UpdateConfig versionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public UpdateConfig content(String content) {
        this.content = content;
        return this;
    }

    public static UpdateConfig create(Context context) {
        return new UpdateConfig(context);
    }

    /**
     * Each call builds a new UpdateManager from this config, so calling build twice yields two
     * separate tasks.
     */
    public UpdateTask build() {
        return new UpdateManager(this);
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public long getSize() {
        return size;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }
}
