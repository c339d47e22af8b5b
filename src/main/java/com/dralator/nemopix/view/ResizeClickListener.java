/*
 * Handles the aspect-ratio buttons of the resize menu. It reads the size typed into the focused
 * width or height field, derives the other side from the chosen ratio while capping that side at
 * maxImageSize, and writes both back into the fields. It then sizes the frame view and drawing
 * view so the ratio's longer side equals frameSize, and gives the drawing view a fresh blank
 * bitmap of that size.
 */
package com.dralator.nemopix.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.dralator.nemo.R;

class ResizeClickListener implements View.OnClickListener {

	final GFrameActivity activity;

	ResizeClickListener(GFrameActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		boolean isWidthFocused;
		int ratWidth = 1;
		int ratHeight = 1;
		int disWidth = 0;
		int disHeight = 0;
		View resizeMenu = (View)activity.findViewById(R.id.resize_top_menu);
		EditText et_width = (EditText)resizeMenu.findViewById(R.id.input_img_width);
		EditText et_height = (EditText)resizeMenu.findViewById(R.id.input_img_height);
		// The unfocused side starts at maxImageSize. Only the focused field is parsed; empty or
		// non-numeric text leaves it at maxImageSize too.
		int wi = activity.maxImageSize;
		int hi = activity.maxImageSize;

		if (et_height.isFocused()) {
			isWidthFocused = false;
			try { hi = Integer.parseInt(et_height.getText().toString()); } catch (NumberFormatException e) {}
		}
		else {
			isWidthFocused = true;
			try { wi = Integer.parseInt(et_width.getText().toString()); } catch (NumberFormatException e) {}
		}

		// Unknown ids fall back to 1:1.
		switch (v.getId()) {
		case R.id.r1_1:
			ratWidth = 1;
			ratHeight = 1;
			break;
		case R.id.r4_3:
			ratWidth = 4;
			ratHeight = 3;
			break;
		case R.id.r16_9:
			ratWidth = 16;
			ratHeight = 9;
			break;
		case R.id.r3_4:
			ratWidth = 3;
			ratHeight = 4;
			break;
		case R.id.r9_16:
			ratWidth = 9;
			ratHeight = 16;
			break;
		default:
			ratWidth = 1;
			ratHeight = 1;
			break;
		}

		if (isWidthFocused) {
			disWidth = wi;
			// At 16:9 with width 1920 and maxImageSize 1000, the height becomes 1080 and exceeds
			// the limit, so it is capped to 1000 and the width becomes 1777 by integer division.
			disHeight = disWidth * ratHeight / ratWidth;
			if (disHeight > activity.maxImageSize) {
				disHeight = activity.maxImageSize;
				disWidth = disHeight * ratWidth / ratHeight;
			}
		}
		else {
			disHeight = hi;
			disWidth = disHeight * ratWidth / ratHeight;
			if (disWidth > activity.maxImageSize) {
				disWidth = activity.maxImageSize;
				disHeight = disWidth * ratHeight / ratWidth;
			}
		}

		et_width.setText(Integer.toString(disWidth));
		et_height.setText(Integer.toString(disHeight));

		int width;
		int height;
		GFrameView frameview = (GFrameView) activity.findViewById(R.id.frameview);

		// The view box uses frameSize on its longer side; for 4:3 and frameSize 600, this gives
		// 600 by 450.
		if (disWidth < disHeight) {
			height = activity.frameSize;
			width = height * ratWidth / ratHeight;
		}
		else {
			width = activity.frameSize;
			height = width * ratHeight / ratWidth;
		}

		frameview.getLayoutParams().width = width;
		frameview.getLayoutParams().height = height;
		frameview.requestLayout();

		PhotoCanvasView drawingView = (PhotoCanvasView) activity.findViewById(R.id.drawing);

		drawingView.getLayoutParams().width = width;
		drawingView.getLayoutParams().height = height;
		drawingView.requestLayout();

		// A new ARGB_8888 bitmap starts fully transparent and becomes the drawing view's image at
		// view size.
		Bitmap transparentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		drawingView.setMaxWidth(transparentBitmap.getWidth());
		drawingView.setImage(transparentBitmap);
		drawingView.setScale(ScaleMode.FIT_RECT);
	}
}
