/*
 * Positive-button handler for the delete confirmation: it removes the canvas view's selected
 * object, clears the selection and redraws the view.
 */
package com.dralator.nemopix.view;

import android.content.DialogInterface;

import com.dralator.nemopix.shape.SceneObject;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final DeleteTapGestureListener parent;

	DeleteConfirmListener(DeleteTapGestureListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// With no object selected, confirming does nothing.
		if (parent.view.selectedObject != null) {
			parent.view.removeObject((SceneObject) parent.view.selectedObject);
			parent.view.selectedObject = null;
			parent.view.invalidate();
		}
	}
}
