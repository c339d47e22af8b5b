/*
 * Robolectric tests for the classic per-pixel filters on small solid bitmaps: levels, gamma,
 * saturation, RGB adjust, hue shift and vignette. Each check traces one known colour through a
 * setting to its expected result. The levels and gamma tests also pin down which slot index is the
 * composite.
 */
package com.dralator.imagesdk.filter;

import static com.dralator.imagesdk.filter.NativeFilterTest.solid;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassicFilterTest {

	@Test
	public void levelsStretchEachChannelThenTheComposite() {
		LevelsFilter levels = new LevelsFilter();
		// Default levels leave the pixel unchanged.
		assertEquals(Color.rgb(100, 100, 100), levels.filter(solid(2, 2, Color.rgb(100, 100, 100)), null).getPixel(0, 0));
		// Slot 1 acts on red: a high input level of 0.5 stretches red 100 to 200, while green and
		// blue stay at 100.
		levels.setHighLevel(1, 0.5f);
		assertEquals(0.5f, levels.getHighLevel(1), 0f);
		assertEquals(Color.rgb(200, 100, 100), levels.filter(solid(2, 2, Color.rgb(100, 100, 100)), null).getPixel(0, 0));
		// Output levels set on slot 0 act on the composite, which applies after red's own stretch.
		levels.setLowOutputLevel(0, 0.2f);
		levels.setHighOutputLevel(0, 0.6f);
		// composite output range 51..153 after red's stretch: 100 -> 51 + 102 * 100 / 255.
		assertEquals(Color.rgb(51 + 80, 51 + 40, 51 + 40), levels.filter(solid(2, 2, Color.rgb(100, 100, 100)), null).getPixel(0, 0));
	}

	@Test
	public void gammaSlotZeroIsTheCompositeAndOneToThreeTheChannels() {
		GammaFilter gamma = new GammaFilter();
		// The three arguments fill slots 1 to 3, one per channel, while slot 0, the composite,
		// stays at 1.
		gamma.setGamma(1f, 1f, 2f);
		assertEquals(2f, gamma.getGamma(3), 0f);
		assertEquals(1f, gamma.getGamma(0), 0f);
		// Only blue, with gamma 2, changes: 64/255 is about 0.25, raised to the power 1/2 gives
		// 0.5, which is 128.
		int p = gamma.filter(solid(2, 2, Color.rgb(64, 64, 64)), null).getPixel(0, 0);
		assertEquals(Color.rgb(64, 64, 128), p);
		gamma.setGamma(1f, 1f, 1f);
		// The single-argument form sets the composite slot, which lifts every channel the same
		// way.
		gamma.setGamma(2f);
		assertEquals(Color.rgb(128, 128, 128), gamma.filter(solid(2, 2, Color.rgb(64, 64, 64)), null).getPixel(0, 0));
	}

	@Test
	public void saturationZeroIsGreyAndRgbAdjustScalesChannels() {
		SaturationFilter saturation = new SaturationFilter();
		saturation.setAmount(0f);
		// At zero saturation all three channels come out equal.
		int p = saturation.filter(solid(2, 2, Color.rgb(200, 100, 50)), null).getPixel(0, 0);
		assertEquals(Color.red(p), Color.green(p));
		assertEquals(Color.green(p), Color.blue(p));
		// The factors are added fractions: +0.5 takes red 100 to 150, 0 leaves green, and -0.5
		// takes blue to 50.
		assertEquals(Color.rgb(150, 100, 50), new RGBAdjustFilter(0.5f, 0f, -0.5f).filter(solid(2, 2, Color.rgb(100, 100, 100)), null).getPixel(0, 0));
	}

	@Test
	public void hueShiftOfHalfATurnGivesTheOppositeColour() {
		HSBAdjustFilter hue = new HSBAdjustFilter();
		// A hue factor of 0.5 is half a turn of the colour wheel, taking red to cyan.
		hue.setHFactor(0.5f);
		assertEquals(Color.CYAN, hue.filter(solid(2, 2, Color.RED), null).getPixel(0, 0));
	}

	@Test
	public void vignetteDarkensCornersAndLeavesTheCentre() {
		GVinetteFilter vignette = new GVinetteFilter();
		assertEquals(Color.BLACK, vignette.getColor());
		android.graphics.Bitmap b = solid(40, 40, Color.WHITE);
		// Passing the source as the destination filters in place.
		vignette.filter(b, b);
		assertEquals(Color.WHITE, b.getPixel(20, 20));
		assertEquals(0, Color.red(b.getPixel(0, 0)), 4);
		// With radius 2 even the corner is left white.
		vignette.setRadius(2f);
		assertEquals(Color.WHITE, vignette.filter(solid(40, 40, Color.WHITE), null).getPixel(0, 0));
	}
}
