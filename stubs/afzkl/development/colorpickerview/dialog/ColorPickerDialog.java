/*
 * Stand-in for the colour picker library's dialog, which no registry here serves: an
 * AlertDialog with a swatch and one slider per channel (alpha only when asked for), so any
 * colour can be picked. The caller sets the buttons and reads getColor(). See README, "Stand-ins".
 */
package afzkl.development.colorpickerview.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialog extends AlertDialog implements SeekBar.OnSeekBarChangeListener {
	private final View swatch;
	private final SeekBar[] channels = new SeekBar[4];

	public ColorPickerDialog(Context context, int initialColor) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		swatch = new View(context);
		layout.addView(swatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
		int[] values = { Color.alpha(initialColor), Color.red(initialColor), Color.green(initialColor), Color.blue(initialColor) };
		for (int i = 0; i < 4; i++) {
			channels[i] = new SeekBar(context);
			channels[i].setMax(255);
			channels[i].setProgress(values[i]);
			channels[i].setOnSeekBarChangeListener(this);
			layout.addView(channels[i]);
		}
		swatch.setBackgroundColor(initialColor);
		setView(layout);
	}

	/** Without the alpha slider the colour is opaque. */
	public void setAlphaSliderVisible(boolean visible) {
		channels[0].setVisibility(visible ? View.VISIBLE : View.GONE);
		if (!visible) channels[0].setProgress(255);
	}

	public int getColor() {
		return Color.argb(channels[0].getProgress(), channels[1].getProgress(), channels[2].getProgress(), channels[3].getProgress());
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		swatch.setBackgroundColor(getColor());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
