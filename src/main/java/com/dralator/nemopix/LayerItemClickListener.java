/*
 * Row click handler. It makes the layer held in the row's tag the canvas's selected object and
 * shows that layer's properties.
 */
package com.dralator.nemopix;

import android.view.View;

import com.dralator.nemopix.shape.SceneObject;

class LayerItemClickListener implements View.OnClickListener {

	final LayerListAdapter adapter;
	
	LayerItemClickListener(LayerListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		adapter.activity.canvasView.setSelectedObject((SceneObject) v.getTag());
		adapter.activity.showLayerProperties((SceneObject) v.getTag());
	}

}
