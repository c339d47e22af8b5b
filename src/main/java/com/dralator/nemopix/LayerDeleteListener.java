/*
 * Delete button handler. It asks the activity to confirm deleting the layer held in the button's
 * tag, then refreshes the layer list.
 */
package com.dralator.nemopix;

import android.view.View;

import com.dralator.nemopix.shape.SceneObject;

class LayerDeleteListener implements View.OnClickListener {

	final LayerListAdapter adapter;

	LayerDeleteListener(LayerListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.confirmDeleteLayer((SceneObject) v.getTag());
		adapter.activity.refreshLayerList();
	}
}
