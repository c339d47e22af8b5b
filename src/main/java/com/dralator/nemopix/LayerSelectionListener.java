/*
 * Reacts to a change in the canvas selection. When no drawer or only the layers drawer is open, it
 * shows the layer's properties. For a selected layer it then shows the layer buttons and sets a
 * text-edit click callback. For a null selection it hides the editor and buttons and closes the
 * layers drawer. With any other drawer open, it clears the selection instead.
 */
package com.dralator.nemopix;

import android.widget.SlidingDrawer;

import com.dralator.nemo.R;
import com.dralator.nemopix.shape.ChangeListener;
import com.dralator.nemopix.shape.SceneObject;
import com.dralator.nemopix.shape.TextLayer;

class LayerSelectionListener implements ChangeListener {

	final GPhotoAppActivity activity;
	
	LayerSelectionListener(GPhotoAppActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onChange(SceneObject obj) {
		SlidingDrawer drawer = activity.panelController.findOpenDrawer();
		if(drawer==null || drawer.getId() == R.id.layersdrawer){
			activity.showLayerProperties(obj);
			if (obj != null) {
				activity.panelController.showLayerButtons();  
				activity.panelController.hideHeadline();
				
				if (obj instanceof TextLayer) {
					obj.setOnClickListener(new LayerLoadCallback(this));
				} else {
					// Non-text layers get a null listener, so no callback from an earlier
					// selection stays attached.
					obj.setOnClickListener(null);// 毎回リスナーを解除
				}
			} else {
				activity.hideTextEditor();
				activity.panelController.hideLayerButtons();
				activity.panelController.leaveMenuMode();			
				activity.closeLayersDrawer();			
			}
		}else{
			activity.clearSelection();
			activity.canvasView.setOnClickListener(null);
		}
	}

}
