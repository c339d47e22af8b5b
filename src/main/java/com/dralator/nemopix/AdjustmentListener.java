/*
 * Forwards each color slider value to the activity's canvas view. Every setter stores the value,
 * re-runs applyFilters so the new setting reaches the image, and then calls invalidate so the view
 * redraws.
 */
package com.dralator.nemopix;

import com.dralator.nemopix.view.ColorAdjustListener;

class AdjustmentListener implements ColorAdjustListener {

	final GPhotoAppActivity activity;
	
	AdjustmentListener(GPhotoAppActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void setBrightness(float value) {				
		activity.canvasView.setBrightness(value);
		// applyFilters runs before invalidate so that the redraw already shows the updated result.
		activity.canvasView.applyFilters();
		activity.canvasView.invalidate();
	}
	
	@Override
	public void setContrast(float value) {
		activity.canvasView.setContrast(value);
		activity.canvasView.applyFilters();
		activity.canvasView.invalidate();
	}
	
	@Override
	public void setSaturation(float value) {
		activity.canvasView.setSaturation(value);
		activity.canvasView.applyFilters();
		activity.canvasView.invalidate();
	}
	
	@Override
	public void setHue(float value) {
		activity.canvasView.setHue(value);
		activity.canvasView.applyFilters();
		activity.canvasView.invalidate();
	}

}
