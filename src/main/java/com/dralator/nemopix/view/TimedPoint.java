package com.dralator.nemopix.view;

/**
 * A touch sample with its capture time in milliseconds.
 */
public class TimedPoint {

	public final float x;
	public final float y;
	public final long timestamp;
	final SmoothStrokeBrush owner;

	public TimedPoint(SmoothStrokeBrush owner, float x, float y, long timestamp) {
		super();
		this.x = x;
		this.y = y;
		this.timestamp = timestamp;
		this.owner = owner;
	}

	private float distanceTo(TimedPoint point) {
		return (float) Math.sqrt(Math.pow(this.x - point.x, 2) + Math.pow(this.y - point.y, 2));
	}
	
	/**
	 * Speed in pixels per millisecond from start to this point; 0 for samples of the same time.
	 */
	public float velocityFrom(TimedPoint start) {
		long elapsed = this.timestamp - start.timestamp;
		return elapsed > 0 ? distanceTo(start) / elapsed : 0;
	}
}
