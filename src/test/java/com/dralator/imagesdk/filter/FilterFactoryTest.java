package com.dralator.imagesdk.filter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.dralator.imagesdk.filter.NativeFilter.FilterType;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterFactoryTest {

	/** A colourful picture with soft edges, a hard block and some transparency. */
	public static Bitmap picture() {
		Bitmap b = Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 16; y++)
			for (int x = 0; x < 24; x++) {
				int a = y < 4 ? 160 : 255;
				int r = x * 10, g = y * 15, bl = (x > 12 && y > 8) ? 230 : 60;
				b.setPixel(x, y, a << 24 | r << 16 | g << 8 | bl);
			}
		return b;
	}

	static boolean same(Bitmap a, Bitmap b) {
		for (int y = 0; y < a.getHeight(); y++)
			for (int x = 0; x < a.getWidth(); x++)
				if (a.getPixel(x, y) != b.getPixel(x, y)) return false;
		return true;
	}

	@Test
	public void everyTypeWithACaseBuildsAFilterThatChangesThePicture() {
		// Adjustments whose settings start at "no change".
		List<FilterType> neutral = Arrays.asList(FilterType.Original, FilterType.HSBAdjust, FilterType.Levels);
		for (FilterType type : FilterType.values()) {
			NativeFilter filter = FilterFactory.createFilter(type, RuntimeEnvironment.getApplication());
			if (type == FilterType.Retinex || type == FilterType.Screentone) {
				assertNull(type.name(), filter);
				continue;
			}
			assertNotNull(type.name(), filter);
			Bitmap src = picture();
			Bitmap out = filter.filter(src, Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888));
			if (neutral.contains(type)) org.junit.Assert.assertTrue(type.name(), same(src, out));
			else assertFalse(type.name(), same(src, out));
		}
	}
}
