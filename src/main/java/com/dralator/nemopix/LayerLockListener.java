/*
 * Lock button handler. It toggles drag locking on the layer held in the button's tag, then
 * refreshes the list so the lock icon shows the new state.
 */
package com.dralator.nemopix;

import android.view.View;

import com.dralator.nemopix.shape.SceneObject;

class LayerLockListener implements View.OnClickListener {

	final LayerListAdapter adapter;

	LayerLockListener(LayerListAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		SceneObject tag = (SceneObject) v.getTag();
		if (tag.isDragLocked()) {
			tag.unlockDrag();
		} else {
			tag.lockDrag();
		}
		adapter.activity.refreshLayerList();
	}
}
