/*
 * Keeps a block of one or more text lines as a scene shape whose bounds are the axis-aligned box
 * around the scaled, rotated text, kept centred on the previous bounds. setText measures the lines
 * at the base text size into textWidth and textHeight, places the bounds by alignment, then calls
 * setScale. setScale and setRotation rebuild that box. draw centres the block on the canvas,
 * rotates it, fills a background rectangle and writes each line. All steps share the superclass
 * Paint, whose text size and colour they change in turn.
 */
package com.dralator.nemopix.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.dralator.imagesdk.blend.GeometryUtils;

public class TextLayer extends SceneObject {

	private String text = null;
	private String label= null;
	private int textWidth;
	private int textHeight;
	private int textSize = 40;
	private int textColor =0xFF07F4F1 ;
	private boolean multiline = false;
	private int textStyle = Typeface.NORMAL ;

	@Override
	public void setScale(float scale) {
		// Box of a w×h rectangle rotated by the angle; e.g. w=100, h=40 at 30° gives h1=50+34=84
		// and w1=87+20=106, and at 90° gives h1=100, w1=40.
		double angle = Math.toRadians(getRotation());

		double sa = Math.abs(Math.sin(angle));
		double ca = Math.abs(Math.cos(angle));
		float w = scale * this.textWidth;
		float h = scale * this.textHeight;
		int h1 = (int)(w * sa + h * ca);
		int w1 = (int)(w * ca + h * sa);
		// Before setText, textWidth and textHeight are 0, so the box is empty and the bounds,
		// scale and text size are left unchanged.
		if(h1>0 && w1>0){
			Rect bounds = new Rect();
			// Shifts the left edge by half the width change, which keeps the centre; e.g. old
			// width 200 and w1 106 move left by 47.
			bounds.left = getBounds().left + (getBounds().width() / 2 - w1 / 2);
			bounds.top = getBounds().top + (getBounds().height() / 2 - h1 / 2);
			bounds.right = bounds.left + w1;
			bounds.bottom = bounds.top + h1;
			setBounds(bounds);
			this.scale = scale;
			getPaint().setTextSize(textSize*scale);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		Matrix matrix = new Matrix();
		double angle = Math.toRadians(getRotation());

		double sa = Math.abs(Math.sin(angle));
		double ca = Math.abs(Math.cos(angle));
		int h1 = (int)(textWidth*scale * sa + textHeight*scale * ca);
		int w1 = (int)(textWidth*scale * ca + textHeight*scale * sa);
		float scaleX = (float)getBounds().width()/(float)w1;
		float scaleY = (float)getBounds().height()/(float)h1;
		matrix.setScale(scaleX, scaleY);

		// Offsets that centre the scaled text block on the canvas before rotating about the canvas
		// centre.
		int dx = canvas.getWidth() / 2 -  (int)(scaleX*(textWidth*scale)/2);
		int dy = canvas.getHeight() / 2 - (int)(scaleY*(textHeight*scale)/2);
		getPaint().setTextSize(this.textSize*scale);
		// CRLF is listed first so it counts as one break, not two.
		String[] lines = text.split("\r\n|\r|\n");

		canvas.save();
		canvas.rotate(getRotation(), canvas.getWidth() / 2, canvas.getHeight() / 2);
		canvas.translate(dx, dy);

		// The Paint is shared, so its colour is saved here and restored after the lines are drawn.
		int mColor = getPaint().getColor();
		getPaint().setColor(layer);
		canvas.drawRect(0, 0, textWidth*scale, textHeight*scale, getPaint());

		int startY = 0;
		for(int i= 0; i < lines.length; i++){
			// startY moves down one full line height before each line; subtracting descent puts
			// the baseline inside that line.
			startY +=  (int)(getPaint().descent() - getPaint().ascent());
			int startX = 0;
			// drawText reads x as the left edge, centre or right edge by alignment, so x is picked
			// inside the block width.
			switch (getPaint().getTextAlign()) {
				case LEFT:
					break;
				case CENTER:
					startX =  (int)(textWidth*scale/2);
					break;
				case RIGHT:
					startX =  (int)(textWidth*scale);
					break;
			}
			getPaint().setColor(textColor);
			canvas.drawText(lines[i], startX, startY - getPaint().descent(), getPaint());
		}

		getPaint().setColor(mColor);

		canvas.restore();
		
	}

	public void setAlign(Paint.Align align) {
		getPaint().setTextAlign(align);
		setScale(scale);
		redraw();
	}

	public void setText(String text){
		this.text = text;
		Rect bounds = new Rect(getBounds());

		// Measures at the unscaled size, so textWidth and textHeight are base extents that
		// setScale multiplies later.
		getPaint().setTextSize(this.textSize);
		getPaint().setTypeface(Typeface.defaultFromStyle(this.textStyle));
		String[] lines = this.text.split("\r\n|\r|\n");
		int lastW = bounds.width();
		int lastH = bounds.height() ;
		textHeight = 0;
		textWidth = 0;
		for(int i= 0; i < lines.length; i++){
					
			// An empty line measures 0 and is counted as 1, which keeps textWidth above zero.
			int mW = (getPaint().measureText(lines[i])>0)?(int)getPaint().measureText(lines[i]):1;
			
			float mH = (getPaint().descent() - getPaint().ascent());

			textWidth = Math.max(textWidth, mW);
			textHeight += mH;
			
		}
		
		if (lines.length > 1) {
			this.multiline = true;
		}else{
			this.multiline = false;
		}
		
		
		// With existing bounds, left-aligned text keeps its left edge, right-aligned text its right
		// edge and centred text its centre. The vertical shift is always centered.
		if (lastW > 0) {
			// Growth of the text over the old bounds; half of dH is taken from the top.
			int dW = textWidth - lastW;
			int dH = textHeight - lastH;
			switch (getPaint().getTextAlign()) {
			case LEFT:
				bounds.set(getBounds().left , getBounds().top - dH / 2, getBounds().left + (int)(textWidth * scale), getBounds().top + textHeight - dH / 2);
				break;
			case CENTER:
				bounds.set(getBounds().left - dW / 2, getBounds().top - dH / 2, getBounds().left + textWidth - dW / 2, getBounds().top + textHeight - dH / 2);
				break;
			case RIGHT:
				bounds.set(getBounds().right - (int)(textWidth * scale), getBounds().top - dH / 2, getBounds().right, getBounds().top + textHeight - dH / 2);
				break;
			}
		}else {
			// With no prior width, the bounds start at the current top-left corner and take the
			// text size.
			bounds.set(getBounds().left, getBounds().top, getBounds().left+textWidth, getBounds().top+textHeight);
		}
		setBounds(bounds);
		// Replaces these bounds with the rotated, scaled box around their centre.
		setScale(scale);
		
	}

	public boolean isMultiline() {
		return multiline;
	}

	@Override
	public Point[] getCorners(int pad) {
		float[] values = new float[9];
		getMatrix().getValues(values);

		Rect bg = new Rect();
		// Both sides use the matrix's x scale factor, plus the padding.
		float dW = textWidth*scale*values[Matrix.MSCALE_X] + pad;
		float dH = textHeight*scale * values[Matrix.MSCALE_X] + pad;

		// Each side is at least pad+10; e.g. pad 20 gives at least 30.
		if (dW < pad + 10) {
			dW = pad + 10;
		}
		if (dH < pad + 10) {
			dH = pad + 10;
		}

		bg.left = (int) (getTransformedBounds().centerX() - dW / 2);
		bg.right = (int) (bg.left + dW);
		bg.top = (int) (getTransformedBounds().centerY() - dH / 2);
		bg.bottom = (int) (bg.top + dH);

		// Unlike the bounds, these corners outline the padded text itself, turned about the centre
		// of the transformed bounds.
		return GeometryUtils.getRotatedCorners(bg, getTransformedBounds().centerX(),getTransformedBounds().centerY(), getRotation());

	}

	public int getTextColor() {
		return textColor;
	}

	@Override
	public void setRotation(int rotation) {
		// Same box rebuild as setScale, but the scale and text size stay unchanged and the view is
		// redrawn.
		super.setRotation(rotation);
		double angle = Math.toRadians(getRotation());

		double sa = Math.abs(Math.sin(angle));
		double ca = Math.abs(Math.cos(angle));
		float w = scale * this.textWidth;
		float h = scale * this.textHeight;
		int h1 = (int)(w * sa + h * ca);
		int w1 = (int)(w * ca + h * sa);
		if(h1>0 && w1>0){
			Rect bounds = new Rect();
			bounds.left = getBounds().left + (getBounds().width() / 2 - w1 / 2);
			bounds.top = getBounds().top + (getBounds().height() / 2 - h1 / 2);
			bounds.right = bounds.left + w1;
			bounds.bottom = bounds.top + h1;
			setBounds(bounds);
			redraw();
		}
	}

	public String getText() {
		return text;
	}

	public void setTextStyle(int textStyle) {
		this.textStyle = textStyle;
		getPaint().setTypeface(Typeface.defaultFromStyle(textStyle));
		setScale(scale);
		redraw();
	}

	public void setTextColor(int textColor) {
		// draw sets textColor on the Paint before each line.
		this.textColor = textColor;
		getPaint().setColor(this.textColor);
		redraw();
	}


}
