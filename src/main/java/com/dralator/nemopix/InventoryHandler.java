/*
 * Message handler that starts queued bitmap load tasks: on any message it takes tasks from the
 * front of the activity's selected queue, executes each and records it as pending.
 */
package com.dralator.nemopix;

import android.os.Handler;
import android.os.Message;

class InventoryHandler extends Handler {
	final AppActivity activity;

	InventoryHandler(AppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		synchronized (activity.selectedItems) {
			while (activity.selectedItems.size() > 0) {
				BitmapLoadTask task = activity.selectedItems.removeFirst();
				task.execute();
				synchronized (activity.pendingItems) {
					activity.pendingItems.add(task);
				}
				// Stops once ten or more tasks are pending; the rest stay queued until a later
				// message.
				if (activity.pendingItems.size() >= 10) {
					break;
				}
			}
		}
	}
}
