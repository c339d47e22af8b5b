/*
 * Stores thumb positions as values, not pixels, so a resize only changes where they are drawn; toX
 * and toValue convert with an inset of one thumb radius, a third of the height, at each end. The
 * active index ties touch to drawing: it is set on down, moved by move, highlighted while held and
 * reset to -1 on release.
 */
package com.dralator.nemopix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dralator.nemo.R;

/**
 * A slider with one or more thumbs (attribute thumbCount, default 1) over the values 0 to
 * maxValue (default 100). Each thumb stays between its neighbours. Touches move the nearest thumb
 * and report start, change and stop; laying the bar out reports onProgressSet for every thumb.
 * setThumbValue reports nothing.
 */
public class CustomSeekBar extends View {
	private SeekBarThumb[] thumbs;
	private float[] values;
	private float max = 100;
	/**
	 * -1 while no thumb is held; move and up events are then refused.
	 */
	private int active = -1;
	private SeekBarListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CustomSeekBar(Context context) {
		this(context, null);
	}

	public CustomSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomSeekBar);
		max = ta.getFloat(R.styleable.CustomSeekBar_maxValue, 100);
		setThumbCount(ta.getInt(R.styleable.CustomSeekBar_thumbCount, 1));
		ta.recycle();
	}

	/** Spreads the thumbs evenly over the range. */
	public void setThumbCount(int count) {
		thumbs = new SeekBarThumb[count];
		values = new float[count];
		for (int i = 0; i < count; i++) {
			thumbs[i] = new SeekBarThumb(this);
			// Three thumbs with max 100 start at 0, 50 and 100.
			values[i] = count == 1 ? 0 : max * i / (count - 1);
		}
		invalidate();
	}

	public void setListener(SeekBarListener listener) {
		this.listener = listener;
	}

	public float getValue(int thumb) {
		return values[thumb];
	}

	public void setThumbValue(int thumb, float value) {
		if (thumb < 0 || thumb >= values.length) return;
		// Only the range is enforced here, not the neighbour order that move keeps.
		values[thumb] = Math.max(0, Math.min(max, value));
		invalidate();
	}

	private float radius() {
		return getHeight() / 3f;
	}

	private float toX(float value) {
		// Height 30 gives radius 10; on width 220 with max 100, value 50 maps to 10 + 0.5 x 200 =
		// 110.
		return radius() + value / max * (getWidth() - 2 * radius());
	}

	private float toValue(float x) {
		// Inverse of toX, clamped: with those sizes x 60 gives (60 - 10) / 200 x 100 = 25.
		float v = (x - radius()) / (getWidth() - 2 * radius()) * max;
		return Math.max(0, Math.min(max, v));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener != null) {
			// Runs on every size change, not only the first layout.
			for (int i = 0; i < values.length; i++) listener.onProgressSet(this, i, values[i]);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cy = getHeight() / 2f, r = radius();
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(r / 3);
		canvas.drawLine(r, cy, getWidth() - r, cy, paint);
		for (int i = 0; i < values.length; i++) {
			paint.setColor(i == active ? Color.rgb(255, 160, 0) : Color.WHITE);
			canvas.drawCircle(toX(values[i]), cy, r, paint);
			paint.setColor(Color.DKGRAY);
			canvas.drawCircle(toX(values[i]), cy, r / 3, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || values.length == 0) return false;
		float x = event.getX();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			active = 0;
			for (int i = 1; i < values.length; i++) {
				// Strict comparison: on a tie the lower index keeps the touch.
				if (Math.abs(toX(values[i]) - x) < Math.abs(toX(values[active]) - x)) active = i;
			}
			// A touch on the thumb keeps its distance so the thumb does not jump; a touch
			// elsewhere snaps it. Example: radius 10, thumb at 110, touch at 104 gives offset 6,
			// so the value stays 50.
			thumbs[active].offsetX = Math.abs(toX(values[active]) - x) <= radius() ? toX(values[active]) - x : 0;
			move(x);
			if (listener != null) listener.onStartTrackingTouch(this, active, values[active]);
			break;
		case MotionEvent.ACTION_MOVE:
			if (active < 0) return false;
			move(x);
			if (listener != null) listener.onProgressChanged(this, active, values[active]);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (active < 0) return false;
			move(x);
			// Kept before active is reset so the stop callback still names the released thumb.
			int thumb = active;
			active = -1;
			invalidate();
			if (listener != null) listener.onStopTrackingTouch(this, thumb, values[thumb]);
			break;
		}
		return true;
	}

	/** Moves the active thumb under the finger, kept between its neighbours. */
	private void move(float x) {
		float v = toValue(x + thumbs[active].offsetX);
		if (active > 0) v = Math.max(v, values[active - 1]);
		if (active < values.length - 1) v = Math.min(v, values[active + 1]);
		values[active] = v;
		invalidate();
	}
}
