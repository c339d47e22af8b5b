/*
 * Keeps the width preview and the canvas pen width in step with the popup's single-thumb seek bar.
 * Touch start and touch stop both write the thumb fraction to the preview and copy the preview's
 * resulting width to the canvas.
 */
package com.dralator.nemopix;

import com.dralator.nemopix.view.CustomSeekBar;
import com.dralator.nemopix.view.PenPreView;
import com.dralator.nemopix.view.SeekBarListener;

class PenWidthSeekListener implements SeekBarListener {
	private final PenPreView penPreView;
	private final CustomSeekBar s;

	PenWidthSeekListener(MainMenuClickListener menu, PenPreView prev, CustomSeekBar cs) {
		this.menu = menu;
		this.penPreView = prev;
		this.s = cs;
	}
	
	@Override
	public void onStartTrackingTouch(CustomSeekBar seekBar, int progress, float fract) {
		penPreView.setPenWidth(fract);
		penPreView.invalidate();
		menu.activity.canvasView.setPenWidth(penPreView.getPenWidth());
	}
	final MainMenuClickListener menu;
	@Override
	public void onProgressChanged(CustomSeekBar seekBar, int progress,	float fract) {
	}

	@Override
	public void onStopTrackingTouch(CustomSeekBar s, int p, float fract) {
		penPreView.setPenWidth(fract);
		penPreView.invalidate();
		menu.activity.canvasView.setPenWidth(penPreView.getPenWidth());
	}

	/**
	 * When the bar's progress is set, its one thumb is moved back to the canvas's current pen
	 * width.
	 */
	@Override
	public void onProgressSet(CustomSeekBar seekBar, int progress, float fraction) {
		s.setThumbValue(0, menu.activity.canvasView.getPenWidth());
	}

}
