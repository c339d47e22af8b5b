/*
 * AsyncTask that decodes one image file on a background thread, at the width of its ImageView. On
 * the UI thread it puts the result into the view and recycles the bitmap shown there before. On
 * completion or cancellation it removes itself from the activity's pendingItems under that list's
 * lock. It then sends message 0 to the activity's handler. setImageView(null) detaches the task
 * from a view that was reused elsewhere.
 */
package com.dralator.nemopix;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dralator.imagesdk.blend.BitmapUtils;
import com.dralator.imagesdk.blend.MemoryLogger;

class BitmapLoadTask extends AsyncTask {
    final AppActivity activity;

    /**
     * @param activity the activity reference
     * @param view The target view
     * @param fadeIn whether apply a fadeIn transition or not.
     */
    public BitmapLoadTask(AppActivity activity, ImageView view, Boolean fadeIn) {
        super();
        this.activity = activity;
        this.fadeIn = fadeIn;
        this.imageView = view;
    }

    /**
     * When true, showResult makes the view visible and plays the platform fade-in, which undoes
     * the INVISIBLE state the grid adapter sets while the load is queued.
     */
    boolean fadeIn = false;

    /**
     * Volatile because the UI thread can null it through setImageView while doInBackground reads
     * it on a worker thread.
     */
    private volatile ImageView imageView;
    private Integer position = null;
    private Integer requestId = null;
    private String imagePath = null;


    @Override
    protected void onPreExecute() {
    }

    /**
     * Returns null when cancelled, when the view is detached, when decoding gives nothing, or when
     * decoding runs out of memory. The view width is the decode size, so a view not yet laid out
     * passes 0.
     */
    protected Bitmap decodeImage(Object... params) {
        Bitmap b = null;
        if (isCancelled()) return b;
        // Read once: the UI thread may detach the view meanwhile.
        ImageView view = imageView;
        if (view == null) return b;
        // decoding may run out of memory
        try {
            b = BitmapUtils.loadBitmapFromPath(imagePath, view.getWidth());
            MemoryLogger.logNativeMemory();
            if (b == null) {
                BitmapUtils.noOp("[" + Thread.currentThread().getId() + "] doInBackground decode image is null " + imagePath + " " + this);
            } else
                MemoryLogger.logNativeMemory();
        } catch (OutOfMemoryError e2) {
            BitmapUtils.noOp("[" + Thread.currentThread().getId() + "] doInBackground decode image is null " + imagePath + " " + this);
        }
        return b;
    }

    public Integer getPosition() {
        return position;
    }

    protected void showResult(Bitmap resultBitmap) {
        synchronized (activity.pendingItems) {
            activity.pendingItems.remove(this);
        }
        // A null view means the adapter detached this task from a reused view. The bitmap is
        // dropped, but the handler is still sent message 0.
        if (imageView == null) {
            activity.handler.sendEmptyMessage(0);
            return;
        }

        if (!isCancelled()) {
            // The old bitmap is recycled before it is replaced, to free its pixels; this assumes
            // the drawable is a BitmapDrawable and that no other view still draws that bitmap.
            if (imageView.getDrawable() != null) {
                BitmapDrawable bbd = (BitmapDrawable) imageView.getDrawable();
                if (bbd != null) {
                    if (bbd.getBitmap() != null)
                        bbd.getBitmap().recycle();
                }
            }

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(resultBitmap);
        }

        if (fadeIn) {
            imageView.setVisibility(View.VISIBLE);
            imageView.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
        }
        // Clearing the tag unbinds the task from the view, so the adapter's next getView for this
        // view queues a new task instead of treating this one as still in flight.
        imageView.setTag(null);
        activity.handler.sendEmptyMessage(0);
    }

    public void setImageView(ImageView view) {
        this.imageView = view;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setImagePath(String path) {
        this.imagePath = path;
    }

    public void setRequestId(Integer requestId) {
        this.requestId = requestId;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return decodeImage(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The result is null when decoding failed; setImageBitmap(null) then leaves the view
        // empty.
        showResult((Bitmap) result);
    }

    /** A cancelled task leaves the running list too, and the next one is started. */
    @Override
    protected void onCancelled(Object result) {
        synchronized (activity.pendingItems) {
            activity.pendingItems.remove(this);
        }
        activity.handler.sendEmptyMessage(0);
    }

}
