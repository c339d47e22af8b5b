/*
 * Applies text property edits, namely color, alignment, style and background color, to the
 * TextLayer held in a view's tag, then redraws the canvas.
 */
package com.dralator.nemopix;

import android.graphics.Paint;
import android.view.View;

import com.dralator.nemopix.shape.TextLayer;
import com.dralator.nemopix.view.OnModifyListener;

class PaintPropertyListener implements OnModifyListener{

	private final View view;
	final GPhotoAppActivity activity;
	PaintPropertyListener(GPhotoAppActivity activity,View view){
			this.activity=activity;
			this.view=view;
	}

	
	
	
	@Override
	public void setTextColor(int color) {
		// The tag must be a TextLayer or null; any other type makes this cast throw.
		TextLayer sobj = (TextLayer) view.getTag();
		
		if(sobj!=null){
			
			
			sobj.setTextColor(color);
			
		}
		// The redraw runs even when no layer is attached.
		activity.canvasView.invalidate();
		
	}

	@Override
	public void setAlign(Paint.Align align) {
		TextLayer sobj = (TextLayer) view.getTag();
		
		
		if(sobj!=null){
			sobj.setAlign(align);
		}
		activity.canvasView.invalidate();
		
	}

	@Override
	public void setStyle(int newStyle) {
		
		TextLayer sobj = (TextLayer) view.getTag();
		
		if(sobj!=null){
			sobj.setTextStyle(newStyle);
		}
		
		activity.canvasView.invalidate();
		
	}

	@Override
	public void setBackgroundColor(int color) {
			TextLayer sobj = (TextLayer) view.getTag();
		
			if(sobj!=null){
				// Background color is passed to the layer through setLayer.
				sobj.setLayer(color);
			}
			
			activity.canvasView.invalidate();
		
	}

	
	
}
