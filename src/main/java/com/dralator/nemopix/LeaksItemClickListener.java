/*
 * Turns a tap in the light-leak list into a canvas object: the named asset under Leaks/ is decoded
 * with the canvas's current width as the size argument, then added. The layer list and save button
 * update only when both steps succeed, and unlike the sticker list no drawer is closed here.
 */
package com.dralator.nemopix;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.dralator.imagesdk.blend.BitmapUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lays the tapped light leak over the picture, screen-blended, in place of the leak picked before.
 */
class LeaksItemClickListener implements AdapterView.OnItemClickListener {

	final GPhotoAppActivity activity;

	LeaksItemClickListener(GPhotoAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = (String) parent.getAdapter().getItem(position);
		try (InputStream is = activity.getAssets().open("Leaks/" + name)) {
			Bitmap leak = BitmapUtils.loadBitmapFromStream(is, activity.canvasView.getWidth());
			if (leak != null && activity.canvasView.addBitmapObject(leak) != null) {
				activity.refreshLayerList();
				activity.enableSaveButton();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
