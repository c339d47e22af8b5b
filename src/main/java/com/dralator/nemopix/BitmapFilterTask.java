/*
 * Runnable that applies a NativeFilter from a source bitmap into a target bitmap, then passes
 * itself to a FilterTaskCallback. The caller can then read the target and the opaque tag from the
 * task. The setters must be called before run.
 */
package com.dralator.nemopix;

import android.graphics.Bitmap;

import com.dralator.imagesdk.blend.MemoryLogger;
import com.dralator.imagesdk.filter.NativeFilter;

public class BitmapFilterTask implements Runnable {

    public Object getTag() {
        return tag;
    }

    private Object tag;
    private NativeFilter filter;
    private Bitmap source;
    private Bitmap target;
    private FilterTaskCallback callback;

    public void setSource(Bitmap source) {
        this.source = source;
    }

    public void setFilter(NativeFilter filter) {
        this.filter = filter;
    }

    public void setCallback(FilterTaskCallback callback) {
        this.callback = callback;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Bitmap getTarget() {
        return target;
    }

    public void setTarget(Bitmap target) {
        this.target = target;
    }

    public void run() {
        // Filtering is skipped when either bitmap is missing, but the callback still fires, so a
        // receiver cannot assume the target was written.
        if (source != null && target != null)
            filter.filter(source, target);
        if (callback != null)
            callback.onFilterDone(this);
        MemoryLogger.logNativeMemory();
    }
}
