/*
 * Restores the screen when a sliding drawer closes: it hides the drawer, leaves menu mode, brings
 * back layer buttons if an object is selected, optionally returns the canvas to full size, and
 * hides the keyboard when the drawer has a text field.
 */
package com.dralator.nemopix;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;

import com.dralator.nemo.R;

class DrawerClosedListener implements SlidingDrawer.OnDrawerCloseListener{

	final GPhotoAppActivity activity;
	 private final boolean resizeCanvas;
	 private final int drawerId;
	 DrawerClosedListener(GPhotoAppActivity activity,int drawerId,boolean resizeCanvas){
		this.activity=activity;
		this.drawerId=drawerId;
		this.resizeCanvas=resizeCanvas;
	}

	public void onDrawerClosed() {
		// The drawer is looked up by id on each close, so the id must name a SlidingDrawer in the
		// activity's layout.
		SlidingDrawer drawer = (SlidingDrawer) activity.findViewById(drawerId);
        
		drawer.setVisibility(View.INVISIBLE);
        
        activity.panelController.leaveMenuMode();
       
        
        
        if(activity.canvasView.getSelectedObject()!=null){
        	activity.panelController.hideHeadline();
        	activity.panelController.showLayerButtons();
        }
        
        // Undoes the height limit DrawerOpenedListener sets when built with the same flag, then
        // refits the image.
        if(resizeCanvas){
	        
	        activity.canvasView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT));
	        activity.canvasView.fitToView();
	        
        }
	        
        EditText t = (EditText) drawer.findViewById(R.id.inputData);
        
        // Only drawers that contain an inputData field have a keyboard to hide.
        if(t!=null){
        
        	InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        	imm.hideSoftInputFromWindow(t.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
		
	}

	
}
