/*
 * Lets callers start an app update, check whether it runs, and cancel it.
 */
package com.valriro.business.update;

public interface UpdateTask {

    void start();

    boolean isRunning();

    void cancel();
}
