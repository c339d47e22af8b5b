package com.dralator.imagesdk.effectaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dralator.imagesdk.filter.FilterFactory;
import com.dralator.imagesdk.filter.FilterFactoryTest;
import com.dralator.imagesdk.filter.NativeFilter;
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
public class LooksTest {

	/** The types whose pixels come only from photolib. */
	static final List<String> LOOKS = Arrays.asList("Beauty", "BeautyMoon", "ComicFilter", "ComicArtFilter", "ComicColor",
			"ComicColorContrast", "ComicEdge", "ComicGauFilter", "ComicOrange", "CoolClear", "DarkBlue", "DarkScene",
			"DeepColor", "DeepHDR", "DeepPink", "DeepRed", "EarlybirdFilter", "Lomo", "GreenPaper", "InkWellFilter",
			"Lemon", "LordKelvinFilter", "Mango", "MonoSketch", "NashVileFilter", "OldPhotoFilter", "OrangeFilter",
			"PastelCartoonsFilter", "PinkLady", "PopArt", "PopArtBlueRain", "PopArtCherry", "PopArtEmerald",
			"PopArtRainbowH", "PopArtRainbowV", "PopArtTone", "QuantizeComic", "RedLipsFilter", "RedWine", "Retinex",
			"ToneMap", "VintageRedFilter", "VintageSunShineFilter", "WhiteLight", "XPro");

	@Test
	public void everyLookKeepsSizeAndAlphaAndDiffersFromThePictureAndEveryOtherLook() {
		Bitmap src = FilterFactoryTest.picture();
		int[] original = pixels(src);
		Map<String, String> seen = new HashMap<>();
		for (String name : LOOKS) {
			NativeFilter filter = name.equals("Retinex") ? new Retinex()
					: FilterFactory.createFilter(FilterType.valueOf(name), RuntimeEnvironment.getApplication());
			Bitmap out = filter.filter(src, Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888));
			assertEquals(name, src.getWidth(), out.getWidth());
			assertEquals(name, src.getHeight(), out.getHeight());
			int[] result = pixels(out);
			for (int i = 0; i < result.length; i++) assertEquals(name, Color.alpha(original[i]), Color.alpha(result[i]));
			assertFalse(name, Arrays.equals(original, result));
			String other = seen.put(Arrays.toString(result), name);
			assertEquals(name + " looks like " + other, null, other);
		}
	}

	static int[] pixels(Bitmap b) {
		int[] p = new int[b.getWidth() * b.getHeight()];
		b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return p;
	}
}
