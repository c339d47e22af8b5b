/*
 * Seek bar handler that sets the corner radius of the main canvas's shape to the bar position and
 * redraws; only user drags apply, so progress set from code does not feed back into the shape.
 */
package com.dralator.nemopix;

import android.widget.SeekBar;

import com.dralator.nemo.R;
import com.dralator.nemopix.view.PhotoCanvasView;

class ShapeRadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
	final EditMenuController owner;

	ShapeRadiusSeekListener(EditMenuController controller) {
		this.owner = controller;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser == true) {
			PhotoCanvasView m = (PhotoCanvasView) owner.rootView.findViewById(R.id.MainImageView);
			m.getShape().setCornerRadius(progress);
			m.invalidate();
		}

	}

	public void onStartTrackingTouch(SeekBar seekbar) {
	}

	public void onStopTrackingTouch(SeekBar seekbar) {
	}
}
