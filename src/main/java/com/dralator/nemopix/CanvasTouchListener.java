/*
 * Keeps a preview view in step with touches on the canvas. While the preview is shown, each event
 * draws the canvas into its drawing cache and passes that bitmap and the touch point to the
 * preview. A down event hides the text editor and may show the preview, and an up or pointer-up
 * event hides it.
 */
package com.dralator.nemopix;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.dralator.nemo.R;
import com.dralator.nemopix.view.DrawPreView;
import com.dralator.nemopix.view.SelectionMode;

class CanvasTouchListener implements View.OnTouchListener {

	final GPhotoAppActivity activity;
	
	CanvasTouchListener(GPhotoAppActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		DrawPreView preview = (DrawPreView) activity.findViewById(R.id.drawpreview);

		if (preview.isShown()) {
			Canvas private_cv = new Canvas(activity.canvasView.getDrawingCache());
			activity.canvasView.draw(private_cv);

			preview.setBitmap(activity.canvasView.getDrawingCache());
			preview.applyTransform(event.getX(), event.getY());
			preview.invalidate();
		}
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.hideTextEditor();
			if (activity.canvasView.getSelectDrawMode() != SelectionMode.eSEL_NONE) { 
				// The preview appears only when a selection draw mode is active and the stroke is
				// below 200.
				if(activity.canvasView.getStroke()< 200){
					preview.setVisibility(View.VISIBLE);
				}
			} 
		} if ((event.getAction() == MotionEvent.ACTION_UP)||(event.getAction() == MotionEvent.ACTION_POINTER_UP)) {
			if(preview.isShown()){
				preview.setVisibility(View.INVISIBLE);
			}
		}
		
		// Returning false leaves the event unconsumed, so other touch handling on the view still
		// runs.
		return false;
	}

}
