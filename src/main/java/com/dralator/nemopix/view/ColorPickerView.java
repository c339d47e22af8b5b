package com.dralator.nemopix.view;

import android.content.Context;
import android.view.LayoutInflater;

import com.dralator.nemo.R;

/**
 * The brightness, contrast and saturation panel: three sliders from 0 to 2.00 that start at
 * 1.00, their values shown beside them, and Apply and Cancel.
 */
public class ColorPickerView extends AdjustmentView {
	ColorAdjustListener adjustListener;
	ColorAdjustListener target;

	public ColorPickerView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.colorpicker, this, true);
		SeekBarListener[] listeners = { new BrightnessSeekListener(this), new ContrastSeekBarListener(this),
				new SaturationSeekBarListener(this) };
		int[] ids = { R.id.brightseek, R.id.contrastseek, R.id.saturationseek };
		for (int i = 0; i < ids.length; i++) {
			CustomSeekBar bar = (CustomSeekBar) findViewById(ids[i]);
			bar.setThumbValue(0, 100);
			bar.setListener(listeners[i]);
		}
	}

	public void setOnColorChangeListener(ColorAdjustListener listener) {
		adjustListener = listener;
		target = listener;
	}
}
