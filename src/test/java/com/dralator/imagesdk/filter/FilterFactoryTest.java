/*
 * Robolectric test that runs every filter type the factory makes over one varied picture. Each
 * result must keep the picture's size and, for all but the overlay types, each pixel's alpha. The
 * neutral adjustments must return the picture unchanged. Every other type must change it and
 * differ from every other type's output, which is tracked by keying a map on the result's pixels.
 */
package com.dralator.imagesdk.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dralator.imagesdk.filter.NativeFilter.FilterType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterFactoryTest {

	/** A colourful picture with soft edges, a hard block and some transparency. */
	public static Bitmap picture() {
		// Red rises 10 per column and green 15 per row; the top four rows have alpha 160, and the
		// block right of column 12 and below row 8 has strong blue.
		Bitmap b = Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 16; y++)
			for (int x = 0; x < 24; x++) {
				int a = y < 4 ? 160 : 255;
				int r = x * 10, g = y * 15, bl = (x > 12 && y > 8) ? 230 : 60;
				b.setPixel(x, y, a << 24 | r << 16 | g << 8 | bl);
			}
		return b;
	}

	/**
	 * Compares only over a's size, so b must be at least as large.
	 */
	static boolean same(Bitmap a, Bitmap b) {
		for (int y = 0; y < a.getHeight(); y++)
			for (int x = 0; x < a.getWidth(); x++)
				if (a.getPixel(x, y) != b.getPixel(x, y)) return false;
		return true;
	}

	/**
	 * Pixels come out row by row, with the stride equal to the width.
	 */
	static int[] pixels(Bitmap b) {
		int[] p = new int[b.getWidth() * b.getHeight()];
		b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return p;
	}

	@Test
	public void everyTypeWithACaseKeepsSizeAndAlphaAndLooksUnlikeThePictureAndEveryOtherType() {
		// Adjustments whose settings start at "no change".
		List<FilterType> neutral = Arrays.asList(FilterType.Original, FilterType.HSBAdjust, FilterType.Levels);
		// Types that lay a picture over the photo, and so may change its alpha.
		List<FilterType> overlays = Arrays.asList(FilterType.French, FilterType.LightLeak_01, FilterType.LightLeak_02,
				FilterType.LightLeak_03, FilterType.LightLeak_04);
		// Maps each result's pixel array, as text, to the first type that produced it.
		Map<String, FilterType> seen = new HashMap<>();
		for (FilterType type : FilterType.values()) {
			NativeFilter filter = FilterFactory.createFilter(type, RuntimeEnvironment.getApplication());
			// The factory gives no filter for these two types, so they are only checked for null.
			if (type == FilterType.Retinex || type == FilterType.Screentone) {
				assertNull(type.name(), filter);
				continue;
			}
			assertNotNull(type.name(), filter);
			Bitmap src = picture();
			// Each type gets a fresh destination, so no result starts from another's pixels.
			Bitmap out = filter.filter(src, Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888));
			assertEquals(type.name(), 24, out.getWidth());
			assertEquals(type.name(), 16, out.getHeight());
			int[] original = pixels(src), result = pixels(out);
			for (int i = 0; i < result.length; i++) {
				// Overlay types lay a picture over the photo and may change alpha, so only the
				// others are held to the source's alpha.
				if (!overlays.contains(type))
					assertEquals(type.name(), Color.alpha(original[i]), Color.alpha(result[i]));
				if (type == FilterType.GrayScale) {
					assertEquals(Color.red(result[i]), Color.green(result[i]));
					assertEquals(Color.green(result[i]), Color.blue(result[i]));
				}
			}
			// Neutral types must equal the picture and are kept out of the distinctness map, where
			// they would all collide.
			if (neutral.contains(type)) {
				assertTrue(type.name(), same(src, out));
				continue;
			}
			assertFalse(type.name(), same(src, out));
			// put returns the type already stored under an identical output, if there is one, and
			// that fails the next assertion.
			FilterType other = seen.put(Arrays.toString(result), type);
			assertNull(type + " looks like " + other, other);
		}
	}
}
