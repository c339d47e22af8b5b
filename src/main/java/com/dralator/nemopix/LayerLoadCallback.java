/*
 * Click callback attached to text layers. When the clicked object reports itself clickable, it
 * opens the activity's text editor for that layer.
 */
package com.dralator.nemopix;

import com.dralator.nemopix.shape.ClickListener;
import com.dralator.nemopix.shape.SceneObject;
import com.dralator.nemopix.shape.TextLayer;

class LayerLoadCallback implements ClickListener {

	final LayerSelectionListener parent;
	
	LayerLoadCallback(LayerSelectionListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(SceneObject obj) {
		if (obj.isClickable()) {
			// The cast relies on LayerSelectionListener attaching this callback only to TextLayer
			// objects.
			parent.activity.showTextEditor((TextLayer) obj);
		}
	}

}
