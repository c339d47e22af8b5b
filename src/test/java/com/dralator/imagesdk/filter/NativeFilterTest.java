/*
 * Robolectric tests for the native image filters, run on solid, two-halved and gradient bitmaps
 * built by the helpers below. They cover curves (per channel, composite, from a curve file, in
 * place and copied), contrast and brightness, edges, mosaic blocks, halftone, crystallize and
 * colour balance. Each test checks pixel values at chosen points or counts distinct colours. The
 * solid helper is shared with other filter tests.
 */
package com.dralator.imagesdk.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayInputStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeFilterTest {

	static Bitmap solid(int w, int h, int color) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}

	/** A left half of one colour and a right half of another. */
	static Bitmap step(int w, int h, int left, int right) {
		// Columns from w/2 to the end take the right colour, so an odd width gives the right half
		// one more column.
		Bitmap b = solid(w, h, left);
		for (int y = 0; y < h; y++)
			for (int x = w / 2; x < w; x++) b.setPixel(x, y, right);
		return b;
	}

	/** Smoothly varying colours, so cells and blocks have something to average. */
	static Bitmap gradient(int w, int h) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) b.setPixel(x, y, Color.rgb(x * 255 / w, y * 255 / h, 128));
		return b;
	}

	@Test
	public void curveKnotMovesTheOutputAtItsInputInPlaceAndIntoAnotherBitmap() {
		CurvesFilter filter = new CurvesFilter();
		Curve[] curves = filter.getCurves();
		// Four curves: slot 0 is the composite and slots 1 to 3 are the channels, so slot 1 moves
		// red below.
		assertEquals(4, curves.length);
		// Each curve starts as the straight line from 0 to 1.
		for (Curve c : curves) assertArrayEquals(new float[] { 0f, 1f }, c.y, 0f);
		// This knot maps red input 128 to output 200.
		curves[1].addKnot(128 / 255f, 200 / 255f);
		filter.setCurves(curves);

		Bitmap src = solid(4, 4, Color.rgb(128, 128, 128));
		// Filtering into another bitmap leaves the source unchanged.
		Bitmap out = filter.filter(src, solid(4, 4, 0));
		assertEquals(Color.rgb(200, 128, 128), out.getPixel(1, 1));
		assertEquals(Color.rgb(128, 128, 128), src.getPixel(1, 1));
		// With the source as the destination, the filter works in place and returns that same
		// bitmap.
		assertSame(src, filter.filter(src, src));
		assertEquals(Color.rgb(200, 128, 128), src.getPixel(1, 1));
		// setCurves kept a copy: changing the caller's curve later does nothing.
		curves[1].addKnot(128 / 255f, 0f);
		assertEquals(Color.rgb(200, 128, 128), filter.filter(solid(4, 4, Color.rgb(128, 128, 128)), null).getPixel(1, 1));
	}

	@Test
	public void compositeCurveAppliesAfterTheChannelCurves() {
		CurvesFilter filter = new CurvesFilter();
		Curve[] curves = filter.getCurves();
		// Clearing slot 0 and adding (0,1) and (1,0) makes the composite a falling line that
		// inverts values.
		curves[0].clear();
		curves[0].addKnot(0f, 1f);
		curves[0].addKnot(1f, 0f);
		filter.setCurves(curves);
		// The channel curves are straight, so each value v becomes 255 - v.
		assertEquals(Color.rgb(255 - 10, 255 - 100, 255 - 200),
				filter.filter(solid(2, 2, Color.rgb(10, 100, 200)), null).getPixel(0, 0));
	}

	@Test
	public void curveFileChangesTheResult() {
		// version 1, two curves: composite straight, red lifted at 64 to 128.
		short[] acv = { 1, 2, 2, 0, 0, 255, 255, 3, 0, 0, 128, 64, 255, 255 };
		byte[] bytes = new byte[acv.length * 2];
		// Each short is written high byte first, making the stream big-endian 16-bit values.
		for (int i = 0; i < acv.length; i++) {
			bytes[2 * i] = (byte) (acv[i] >> 8);
			bytes[2 * i + 1] = (byte) acv[i];
		}
		CurvesFilter filter = new CurvesFilter();
		filter.setFromCurveFileInputStream(new ByteArrayInputStream(bytes));
		// The file's red curve lifts 64 to 128, while green and blue stay at 64.
		assertEquals(Color.rgb(128, 64, 64), filter.filter(solid(2, 2, Color.rgb(64, 64, 64)), null).getPixel(0, 0));
	}

	@Test
	public void contrastAndBrightnessScaleAroundMiddleGreyAndKeepAlpha() {
		ContrastFilter filter = new ContrastFilter();
		// The default contrast of 1 leaves grey unchanged.
		assertEquals(Color.rgb(100, 100, 100), filter.filter(solid(2, 2, Color.rgb(100, 100, 100)), null).getPixel(0, 0));
		filter.setContrast(2f);
		assertEquals(2f, filter.getContrast(), 0f);
		// Contrast 2 about 128 takes 64 to about 0 and 192 to about 256, which is clamped near
		// 255; alpha 128 passes through.
		Bitmap out = filter.filter(solid(2, 2, Color.argb(128, 64, 128, 192)), null);
		int p = out.getPixel(0, 0);
		assertEquals(128, Color.alpha(p));
		assertTrue(Color.red(p) < 10 && Color.blue(p) > 245);
		filter.setContrast(1f);
		// Brightness 1.5 scales 100 to 150.
		filter.setBrightness(1.5f);
		assertEquals(Color.rgb(150, 150, 150), filter.filter(solid(2, 2, Color.rgb(100, 100, 100)), null).getPixel(0, 0));
	}

	@Test
	public void edgesAreFoundAtAStepAndNowhereElse() {
		EdgeFilter filter = new EdgeFilter();
		// Each edge matrix is a 3 by 3 kernel stored as 9 values.
		assertEquals(9, filter.getHEdgeMatrix().length);
		// Black on the left half and white on the right of an 8 wide image puts the step between
		// columns 3 and 4. Flat areas away from it come out black and the step comes out white.
		Bitmap out = filter.filter(step(8, 8, Color.BLACK, Color.WHITE), null);
		assertEquals(Color.BLACK, out.getPixel(1, 4));
		assertEquals(Color.BLACK, out.getPixel(6, 4));
		assertEquals(Color.WHITE, out.getPixel(4, 4));
		// A horizontal step is invisible to a vertical-only matrix pair.
		filter.setVEdgeMatrix(new float[9]);
		assertEquals(Color.BLACK, filter.filter(step(8, 8, Color.BLACK, Color.WHITE), null).getPixel(4, 4));
	}

	@Test
	public void mosaicBlocksAreUniform() {
		BlockFilter filter = new BlockFilter();
		assertEquals(NativeFilter.FilterType.BlockFilter, filter.getFilterType());
		// Block size 4 on an 8 by 8 gradient gives four blocks. The top-left block must be one
		// colour and differ from the block to its right.
		filter.setBlockSize(4);
		Bitmap src = gradient(8, 8);
		filter.filter(src, src);
		for (int y = 0; y < 4; y++)
			for (int x = 0; x < 4; x++) assertEquals(src.getPixel(0, 0), src.getPixel(x, y));
		assertNotEquals(src.getPixel(0, 0), src.getPixel(4, 0));
	}

	@Test
	public void halftoneDrawsDotsOnWhitePaper() {
		ColorHalftoneFilter filter = new ColorHalftoneFilter();
		// On white paper no dots show at the checked point, while mid grey gives both black dots
		// and white paper.
		filter.setdotRadius(4f);
		assertEquals(Color.WHITE, filter.filter(solid(16, 16, Color.WHITE), null).getPixel(5, 5));
		Bitmap out = filter.filter(solid(32, 32, Color.rgb(128, 128, 128)), null);
		Set<Integer> colours = new HashSet<>();
		for (int y = 0; y < 32; y++)
			for (int x = 0; x < 32; x++) colours.add(out.getPixel(x, y));
		assertTrue(colours.contains(Color.WHITE) && colours.contains(Color.BLACK));
	}

	@Test
	public void crystalCellsTakeOneColourWithEdgesBetween() {
		CrystallizeFilter filter = new CrystallizeFilter();
		// The red edge colour makes the edges between cells easy to find.
		filter.setEdgeColor(Color.RED);
		Bitmap out = filter.filter(gradient(64, 64), null);
		Set<Integer> colours = new HashSet<>();
		for (int y = 0; y < 64; y++)
			for (int x = 0; x < 64; x++) colours.add(out.getPixel(x, y));
		assertTrue(colours.contains(Color.RED));
		// Far fewer distinct colours than pixels shows that each cell is filled with a single
		// colour.
		assertTrue(colours.size() < 64 * 64 / 8);
	}

	@Test
	public void colorBalancePresetTurnsMidtonesMagenta() {
		ColorBalanceFilter filter = new ColorBalanceFilter();
		// With this setting a mid grey loses most of its green while red and blue rise, giving
		// magenta.
		filter.setColor(1, 1, -255f);
		int p = filter.filter(solid(2, 2, Color.rgb(128, 128, 128)), null).getPixel(0, 0);
		assertTrue(Color.green(p) < 50 && Color.red(p) > 150 && Color.blue(p) > 150);
	}
}
