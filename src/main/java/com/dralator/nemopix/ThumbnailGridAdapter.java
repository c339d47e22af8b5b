/*
 * Grid adapter whose items are OverlayItems, read as offsetX for the position, offsetY for the
 * request id and text for the file path. getView sizes a square cell and keeps a reused view when
 * its BitmapLoadTask tag already serves the same position. Otherwise it cancels that task and
 * queues a new one in activity.selectedItems, then sends handler message 0. The new task is stored
 * as the view's tag. The view stays invisible until the task fades it in.
 */
package com.dralator.nemopix;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.concurrent.RejectedExecutionException;

/**
 * Grid adapter showing thumbnails; each thumbnail is decoded by a queued BitmapLoadTask.
 */
class ThumbnailGridAdapter extends ArrayAdapter {

    final AppActivity activity;

    public ThumbnailGridAdapter(AppActivity activity, Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.activity = activity;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        int columnWidth;
        try {
            // GridView.getColumnWidth exists only from API 16; on older platforms the call throws
            // NoSuchMethodError and three columns are assumed, for example (720 - 2 * 10) / 3 =
            // 233.
            columnWidth = activity.fileGrid.getColumnWidth();
        } catch (java.lang.NoSuchMethodError e) {
            // fall back to three columns
            columnWidth = (activity.fileGrid.getWidth() - activity.fileGrid.getPaddingLeft() * 2) / 3;
        }

        ImageView thumbView;

        if (convertView == null) { // gonna build a view
            thumbView = new ImageView(this.getContext());
            thumbView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            thumbView = (ImageView) convertView;
        }

        thumbView.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));
        thumbView.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
        OverlayItem item = (OverlayItem) this.getItem(position);
        int file_pos = item.offsetX;
        int request_id = item.offsetY;
        String file_path = item.text;
        // Padding is set on every call because views are reused: locked items get
        // activity.thumbPadding on all sides and unlocked items get none.
        if (item.locked) {
            thumbView.setPadding(activity.thumbPadding, activity.thumbPadding, activity.thumbPadding, activity.thumbPadding);
        } else {
            thumbView.setPadding(0, 0, 0, 0);
        }
        BitmapLoadTask holder = (BitmapLoadTask) thumbView.getTag();
        if (holder != null) { // was a view already used?
            // The same position means this view already shows or is loading this file, so no task
            // is made; when selectedItems holds exactly one entry, the handler is still sent
            // message 0.
            if (holder.getPosition() != null && holder.getPosition().intValue() == file_pos) { // no need to re-build this view
                if(activity.selectedItems.size() == 1) activity.handler.sendEmptyMessage(0);
                return thumbView;
            } else { // the view was already used by a different request. cancel this one
                // cancel(false) does not interrupt a decode in progress, but AsyncTask then calls
                // onCancelled rather than onPostExecute, so the old image never reaches this view.
                // The null view also makes a decode that has not started return at once.
                holder.cancel(false);
                holder.setImageView(null);
                // and remove from dispatch list.
                activity.selectedItems.remove(holder);
            }
        }

        BitmapLoadTask newTask = new BitmapLoadTask(activity, thumbView, true);
        try {
            newTask.setPosition(item.offsetX);
            newTask.setImagePath(item.text);
            newTask.setRequestId(item.offsetY);
            synchronized (activity.selectedItems) {
                activity.selectedItems.add(newTask);
                // Message 0 is sent only when none is already queued, so a burst of getView calls
                // causes one dispatch rather than one per thumbnail.
                if (!activity.handler.hasMessages(0)) {
                    activity.handler.sendEmptyMessage(0);
                }
            }

        } catch (RejectedExecutionException rejEx) {
            rejEx.printStackTrace();
        }

        // save the task to a ImageView
        thumbView.setTag(newTask);
        thumbView.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
        // The view stays hidden and empty until its task finishes; showResult then makes it
        // visible with a fade-in, because the task was built with fadeIn true.
        thumbView.setVisibility(View.INVISIBLE);
        thumbView.setImageBitmap(null);
        return thumbView;
    }

}
