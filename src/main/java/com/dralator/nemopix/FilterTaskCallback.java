/*
 * Receives a finished BitmapFilterTask, called on the thread that ran it.
 */
package com.dralator.nemopix;

public interface FilterTaskCallback {
    void onFilterDone(BitmapFilterTask task);
}
