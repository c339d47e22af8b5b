/*
 * Handles a tap on a sticker grid item. It returns OK to the caller with an intent whose type is
 * image and whose value is the item's name under icons/, then finishes the activity.
 */
package com.dralator.nemopix;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

class StickerPickItemListener implements AdapterView.OnItemClickListener {

	final GStickerActivity activity;
	
	StickerPickItemListener(GStickerActivity activity) {
		this.activity = activity;
	}	
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		activity.setResult(Activity.RESULT_OK);
		Intent intent = new Intent();
		intent.putExtra("type", "image");
		intent.putExtra("value",
				"icons/" + (String) ((Adapter) parent.getAdapter()).getItem(position));
		// This call replaces the earlier result and adds the intent. For example, item star.png
		// gives the value icons/star.png.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
