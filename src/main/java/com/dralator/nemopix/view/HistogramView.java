/*
 * Draws per-channel color histograms as filled, smoothed area curves over a grey frame with lines
 * at one and two thirds of the width. channel selects what is drawn: 0 for all three, 1 red, 2
 * green, 3 blue. Each curve is blended with SCREEN, so overlaps lighten. setBitmap copies the
 * input to ARGB_8888 and runs a HistogramTask on the copy, and drawing reads the three 256-bin
 * count arrays.
 */
package com.dralator.nemopix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

public class HistogramView extends View {
	private Bitmap sourceBitmap; 
	private Paint paint = new Paint(); 
	int[] redHistogram = new int[256]; int[] greenHistogram = new int[256];  int[] blueHistogram = new int[256];
	private Path path = new Path();
	private int channel=0; // 0 is default, 1 red, 2 green, 3 blue 
	
	public HistogramView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HistogramView(Context context) {
		super(context);
	}
	
	private void drawHistogram(Canvas canvas, int[] histo, int color, PorterDuff.Mode mode) {
		int max = 0; float h = 0; float w = 0; float lastH =0; float lastX=0; float x=0; 
		for (int c : histo) {
			max = c > max ? c : max;
		}
		w = getWidth(); h = getHeight();
		// Scales so the tallest bin reaches the view height: a max of 400 with height 200 gives
		// 0.5 pixel per count. An all-zero histogram gives 0, so every bin is skipped and only the
		// baseline path is filled.
		float xStep = w/(histo.length); float yStep = max > 0 ? h/max : 0;
		paint.reset();
		paint.setAntiAlias(true);
		paint.setARGB(100, 100, 100, 100);
		paint.setStrokeWidth(1f);
		paint.setStyle(Paint.Style.STROKE);
		x=0; lastH = 0;
		canvas.drawRect(x, 0, x + w, h, paint);
		canvas.drawLine(x + w/3, 0, x+ w/3, h, paint);
		canvas.drawLine(x + 2*w/3, 0, x+ 2*w/3, h, paint);
		
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		paint.setStrokeWidth(1f);
		paint.setXfermode(new PorterDuffXfermode(mode)); 
		
		path.reset();
		lastX=0;
		path.moveTo(0, h);
		boolean firstPointOnPath = false;
        
		for (int i=0; i<histo.length; i++) {
			x = 0 + i*xStep;
			
			float nowH = histo[i]*yStep;
			if (nowH==0) continue;
			// Each point sits at the average of this bin and the last drawn one: heights 40 then
			// 60 in a 200 pixel view give y = 150. Empty bins are skipped without resetting lastH,
			// so the curve bridges them.
			float startH = h-(nowH+lastH)/2;
			if (firstPointOnPath==false) {
				path.lineTo(x, h);
				firstPointOnPath = true;
			}
			path.lineTo(x, startH);
			
			lastH = nowH;
            lastX = x;
		}
		// Drops to the baseline under the last non-empty bin and runs to the right edge, so the
		// closed path fills down to the bottom.
		path.lineTo(lastX, h);
		path.lineTo(w, h);
		path.close();
		canvas.drawPath(path, paint);
		paint.setStrokeWidth(1f);
		paint.setStyle(Paint.Style.STROKE);
		paint.setARGB(255, 200, 200, 200);
	}

	/**
	 * @return the channel
	 */
	public int getChannel() {
		return channel;
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawARGB(0, 0, 0, 0);

		if (channel==0 || channel==1) {
			int color = Color.parseColor("#80b21a3e");
			drawHistogram(canvas,redHistogram,color, PorterDuff.Mode.SCREEN);
		}
		
		if (channel==0 || channel==2) {
			int color = Color.parseColor("#8073dd16");
			drawHistogram(canvas,greenHistogram,color,PorterDuff.Mode.SCREEN);
		}
		
	
		if (channel==0 || channel==3) {
			int color = Color.parseColor("#8014aff0");
			drawHistogram(canvas,blueHistogram,color,PorterDuff.Mode.SCREEN);
		}
	}

	public void setBitmap(Bitmap bitmap) {
		// bitmap must be non-null; the task works on a mutable ARGB_8888 copy rather than on the
		// caller's bitmap.
		this.sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		HistogramTask task = new HistogramTask(this);
		task.execute(sourceBitmap);
	}

	/**
	 * @param channel the channel to set
	 */
	public void setChannel(int channel) {
		// Takes effect on the next draw.
		this.channel = channel;
	}
	
	
}
