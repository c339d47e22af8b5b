/*
 * Turns a tap in the sticker list into a new canvas layer: the item's name selects an asset under
 * icons/, which is decoded and added to the canvas. The save button and layer list update only
 * when decoding and adding both succeed, and the drawer closes either way.
 */
package com.dralator.nemopix;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SlidingDrawer;

import com.dralator.imagesdk.blend.BitmapUtils;
import com.dralator.nemo.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Adds the tapped sticker as a new layer and closes the sticker drawer.
 */
class IconItemClickListener implements AdapterView.OnItemClickListener {

	final GPhotoAppActivity activity;

	IconItemClickListener(GPhotoAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = (String) parent.getAdapter().getItem(position);
		try (InputStream is = activity.getAssets().open("icons/" + name)) {
			Bitmap icon = BitmapUtils.loadBitmapFromStream(is, 0);
			if (icon != null && activity.canvasView.addBitmapObjectSafe(icon) != null) {
				activity.enableSaveButton();
				activity.refreshLayerList();
			}
		} catch (IOException e) {
			// A failed open or read is only logged, and the drawer below still closes.
			e.printStackTrace();
		}
		((SlidingDrawer) activity.findViewById(R.id.stickerdrawer)).animateClose();
	}
}
