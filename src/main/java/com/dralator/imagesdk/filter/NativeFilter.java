package com.dralator.imagesdk.filter;

import android.graphics.Bitmap;

import java.lang.ref.Cleaner;

/**
 * The base of every filter and effect. Its settings and pixel work live in the native library
 * photolib, in a state made by create() when the filter is built and freed once the filter is
 * dropped. The pixels cross to native code as ARGB ints.
 */
public class NativeFilter {
	static {
		System.loadLibrary("photolib");
	}

	/**
	 * Every filter and look. The names are a contract (FilterTask finds types by name), and
	 * photolib's effect table lists them in this order.
	 */
	public static enum FilterType {
		Original, ComicFilter, PastelCartoonsFilter, MonoSketch, ColorBalance, HSBAdjust, SurfaceBlurFilter, Beauty,
		OldPhotoFilter, VintageRedFilter, VintageSunShineFilter, ComicArtFilter, ComicGauFilter, LordKelvinFilter,
		InkWellFilter, EarlybirdFilter, NashVileFilter, PopArt, PopArtBlueRain, PopArtCherry, PopArtEmerald,
		PopArtRainbowV, PopArtRainbowH, PopArtTone, ComicOrange, ComicColor, QuantizeComic, OrangeFilter, Lomo,
		Halftone, RedLipsFilter, ComicColorContrast, Whiten, Smoke, Oil, French, Magazine, DarkArrow, Savana,
		DarkBlue, BlueMoon, PinkLady, DeepColor, Lemon, DeepPink, DarkScene, ToneMap, DeepHDR, RedWine, Mango,
		BeautyMoon, DeepRed, XPro, GrayScale, ComicEdge, MotionBlur, YellowMint, GreenPaper, CoolClear, WhiteLight,
		LightLeak_01, LightLeak_02, LightLeak_03, LightLeak_04, RGBAdjustYellow, RGBAdjustBrown, RGBAdjustBlue,
		Noise, Invert, Contrast, Crystal, Posterize, Saturation, Edge, Smartblur, BoxBlurFilter, BlockFilter,
		Sharpen, Levels, Retinex, Screentone
	}

	private static final Cleaner cleaner = Cleaner.create();

	/** The native state; photolib reads it by this name. */
	private final long nativeHandle;

	public NativeFilter() {
		nativeHandle = create(getFilterType().ordinal());
		cleaner.register(this, new Release(nativeHandle));
	}

	/** Makes the native state of the effect that the type names (a FilterType ordinal). */
	native long create(int type);

	private static native void release(long handle);

	private native void apply(int[] pixels, int width, int height);

	/** A filter with no look of its own copies the picture. */
	public FilterType getFilterType() {
		return FilterType.Original;
	}

	/**
	 * Runs the effect from src into dst (a new bitmap of src's size when dst is null) and
	 * returns the result. src and dst may be the same bitmap; alpha is kept.
	 */
	public Bitmap filter(Bitmap src, Bitmap dst) {
		int width = src.getWidth();
		int height = src.getHeight();
		int[] pixels = new int[width * height];
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		apply(pixels, width, height);
		if (dst == null) {
			dst = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}
		dst.setPixels(pixels, 0, width, 0, 0, width, height);
		return dst;
	}

	private static class Release implements Runnable {
		private final long handle;

		Release(long handle) {
			this.handle = handle;
		}

		@Override
		public void run() {
			release(handle);
		}
	}
}
