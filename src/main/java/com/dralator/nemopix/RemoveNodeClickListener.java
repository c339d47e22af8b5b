/*
 * Deletes the layer it was built for, then refreshes the layer list, hides the question popup and
 * redraws the canvas.
 */
package com.dralator.nemopix;

import android.view.View;

import com.dralator.nemopix.shape.SceneObject;

/**
 * Yes of the delete question: removes the layer, deselects it and closes the question.
 */
class RemoveNodeClickListener implements View.OnClickListener {

	final GPhotoAppActivity activity;
	private final SceneObject object;

	RemoveNodeClickListener(GPhotoAppActivity activity, SceneObject object) {
		this.activity = activity;
		this.object = object;
	}

	@Override
	public void onClick(View v) {
		activity.canvasView.removeObject(object);
		// Checked after removal so the property panel does not go on showing the deleted layer.
		if (activity.canvasView.getSelectedObject() == object) {
			activity.canvasView.setSelectedObject(null);
			activity.showLayerProperties(null);
		}
		activity.refreshLayerList();
		activity.panelController.hidePopupDialog();
		activity.canvasView.invalidate();
	}
}
