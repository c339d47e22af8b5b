/*
 * Maps a value from 0 to 1 onto a table of ARGB colours, with helpers that fill ranges of the
 * table either flat or by blending between colours. The default table holds 256 entries, and
 * getColor assumes at least that many.
 */
package com.dralator.imagesdk.filter;

import com.dralator.imagesdk.Colormap;
import com.dralator.imagesdk.blend.MathUtils;

/**
 * A colormap class that stores an array of colors to use as a colormap.
 */
public class ArrayColormap implements Colormap, Cloneable {
	protected int[] colors;

	/**
	 * Keeps the caller's array itself, so later changes to either are shared; setMap does the
	 * same.
	 */
	public ArrayColormap(int[] colors) {
		this.colors = colors;
	}

	public ArrayColormap() {
		this.colors = new int[256];
	}

	/**
	 * Copies the colour array, so the clone and the original can be edited independently.
	 */
	public Object clone() {
		ArrayColormap newMap;

		try {
			newMap = (ArrayColormap) super.clone();
			newMap.colors = (int[]) colors.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}

		return newMap;
	}

	public int[] getMap() {
		return colors;
	}

	public int getColor(float f) {
		// The cast truncates, so 0.5 gives index 127; values below 0 or above 1 clamp to entries 0
		// and 255.
		int i = (int) (f * 255f);

		if (i < 0)
			i = 0;
		if (i > 255)
			i = 255;

		return colors[i];
	}

	public void setColor(int index, int color) {
		colors[index] = color;
	}

	/**
	 * Both end colours are read before the loops overwrite entries. The first loop blends from
	 * colors[start1] up to color at index, and the second blends from color toward colors[end1],
	 * leaving end1 itself unchanged.
	 */
	public void setColorInterpolated(int index, int start1, int end1, int color) {
		int startColor1 = colors[start1];
		int endColor1 = colors[end1];

		for (int i = start1; i <= index; i++) {
			float t = ((float) (i - start1)) / (index - start1);
			colors[i] = MathUtils.interpolateColor(t, startColor1, color);
		}

		for (int i = index; i < end1; i++) {
			float t = ((float) (i - index)) / (end1 - index);
			colors[i] = MathUtils.interpolateColor(t, color, endColor1);
		}

	}

	public void setColorRange(int start, int end, int color) {
		for (int i = start; i <= end; i++)
			colors[i] = color;
	}

	/**
	 * Both ends are inclusive: start 0 and end 4 give t values 0, 0.25, 0.5, 0.75 and 1.
	 */
	public void setColorRange(int start, int end, int color1, int color2) {
		for (int i = start; i <= end; i++) {
			float t = ((float) (i - start)) / (end - start);
			colors[i] = MathUtils.interpolateColor(t, color1, color2);
		}
	}

	public void setMap(int[] colors) {
		this.colors = colors;
	}
}
