/*
 * Sets the paint alpha of the scene object held in the bar's tag from the bar's value, read as a
 * percentage, when a touch starts and again when it stops, then redraws the canvas.
 */
package com.dralator.nemopix;

import com.dralator.nemopix.shape.SceneObject;
import com.dralator.nemopix.view.CustomSeekBar;
import com.dralator.nemopix.view.SeekBarListener;

class AlphaSeekBarListener implements SeekBarListener{

	final GPhotoAppActivity activity;
	AlphaSeekBarListener(GPhotoAppActivity activity){
		this.activity=activity;
	}

	
	@Override
	public void onStartTrackingTouch(CustomSeekBar sb, int id, float value) {
		SceneObject sobj= (SceneObject) sb.getTag();
		// With no object in the tag, nothing changes and nothing redraws.
		if(sobj!=null){
			// Percent to 0–255 alpha: 50 gives 50/100*255 = 127.5, truncated to 127.
			int alpha = (int) (value/100*255);
			sobj.getPaint().setAlpha(alpha);
			activity.canvasView.invalidate();
		}
		
	}

	/**
	 * Moves during a drag are ignored, so alpha only updates at touch start and stop.
	 */
	@Override
	public void onProgressChanged(CustomSeekBar sb, int id, float value) {
		
	}
	
	

	@Override
	public void onStopTrackingTouch(CustomSeekBar sb, int id, float value) {
				
		SceneObject sobj= (SceneObject) sb.getTag();
		if(sobj!=null){
			int alpha = (int) (value/100*255);
			sobj.getPaint().setAlpha(alpha);
			
			activity.canvasView.invalidate();
		}
		
	}

	@Override
	public void onProgressSet(CustomSeekBar sb, int id, float value) {
		
	}

	

	
	
}
