/*
 * Builds one row per layer for the layers list, reusing a recycled row when one is passed in. Each
 * row is highlighted when its layer is the canvas selection and shows the layer's buffer as a
 * thumbnail. Each row also wires its delete, lock and row-click listeners, which read the layer
 * from the view tags set here.
 */
package com.dralator.nemopix;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.dralator.nemo.R;
import com.dralator.nemopix.shape.SceneObject;

class LayerListAdapter extends ArrayAdapter<Object> {

	final GPhotoAppActivity activity; 
	
	public LayerListAdapter(GPhotoAppActivity activity, Context context,
			int textViewResourceId) {
		
		super(context, textViewResourceId);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SceneObject item = (SceneObject) getItem(position);

		View view;

		if (convertView == null) {
			view = activity.inflateView(R.layout.layeritem);
		} else {
			view = convertView;
		}

		// This is an identity comparison, so only the exact selected instance is highlighted.
		if (activity.canvasView.getSelectedObject() == item) {
			view.setBackgroundColor(Color.parseColor("#6000b9ca"));
		} else {
			// Resetting to transparent clears a highlight left on a recycled row.
			view.setBackgroundColor(Color.TRANSPARENT);
		}

		view.setTag(item);

		ImageView image = ((ImageView) view.findViewById(R.id.layer_item_img));
		image.setImageBitmap(item.getBuffer());

		View deleteBtn = view.findViewById(R.id.layer_delete);
		deleteBtn.setTag(item);
		// New listener objects are attached on every call, replacing any already set on a recycled
		// row.
		deleteBtn.setOnClickListener(new LayerDeleteListener(this));

		ImageButton lockBtn = (ImageButton) view.findViewById(R.id.layer_lock);
		lockBtn.setTag(item);
		lockBtn.setOnClickListener(new LayerLockListener(this));
		// The icon mirrors the lock state, so LayerLockListener refreshes the list after toggling.
		if (item.isDragLocked()) {
			lockBtn.setImageResource(R.drawable.layer_lock);
		} else {
			lockBtn.setImageResource(R.drawable.layer_unlock);
		}

		view.setOnClickListener(new LayerItemClickListener(this));

		return view;
	}
}
