/*
 * Background job that builds a filter from the tapped view's integer tag, filters the original
 * bitmap into the canvas's filtered bitmap, marks the canvas modified and posts a refresh to the
 * UI thread.
 */
package com.dralator.nemopix;

import android.graphics.Bitmap;
import android.view.View;

import com.dralator.imagesdk.filter.FilterFactory;
import com.dralator.imagesdk.filter.NativeFilter.FilterType;

class ApplyFilterTask implements Runnable{

	final ApplyFilterItemClickListener owner;
	private final View v;
	private final Bitmap bitmap;
	ApplyFilterTask(ApplyFilterItemClickListener owner, View v,Bitmap bitmap){
			this.owner=owner;
			this.v=v;
			this.bitmap=bitmap;
	}

	public void run(){
		
			// The tag is an index into FilterType.values(), so it must be an Integer within the
			// enum's range.
			FilterFactory.createFilter(FilterType.values()[(Integer) v.getTag()],owner.owner.activity).filter(bitmap, owner.owner.activity.canvasView.getFilteredBitmap());
			owner.owner.activity.canvasView.setModified(true);
			
			// The redraw is posted through runOnUiThread because views may only be touched on the
			// UI thread.
			owner.owner.activity.runOnUiThread(new RefreshAfterFilterTask(this));
	}
	
	
	
	
}
