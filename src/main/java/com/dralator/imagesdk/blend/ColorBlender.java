/*
 * Combines two packed ARGB ints into one, channel by channel, using an integer mode code.
 * blendWithOpacity unpacks both colours and rewrites the base channels according to the mode.
 * Unless base alpha and opacity are both full, it then mixes that result with the over colour,
 * weighted by their product. blend calls it at full opacity. Modes 18 to 20 return directly and
 * skip the final mix. The class shares a Random for mode 17 and two HSV scratch arrays that every
 * call of modes 8 to 11 reuses.
 */
package com.dralator.imagesdk.blend;

import android.graphics.Color;

import java.util.Random;

/**
 * Blends two ARGB colours channel by channel according to a numeric blend mode.
 */
public class ColorBlender {
	public ColorBlender(){};

	/**
	 * Source of the per-call random pick in mode 17.
	 */
	private static Random r = new Random();
	/**
	 * Limits a channel to 0..255, so -30 gives 0 and 300 gives 255.
	 */
	public static int clamp(int value){
		if (value <0){
			return 0;
		} else if (value >255){
			return 255;
		}
		return value;
	}
	/**
	 * Same as blendWithOpacity with opacity 255, so only a non-full base alpha can trigger the
	 * final mix.
	 */
	public static int blend(int baseColor, int overColor, int blendMode){
		return blendWithOpacity(baseColor, overColor, blendMode, 0xff);
	}

	/**
	 * Scratch arrays filled by Color.RGBToHSV in modes 8 to 11; each such call overwrites both.
	 */
	private static final float[] hsvBase = new float [3], hsvBlend = new float[3];

	public static int blendWithOpacity(int baseColor, int overColor, int blendMode, int opacity) {

		// mode 0 leaves the base colour untouched
		if (blendMode==0) {
			return baseColor;
		} else {

			int baseAlpha = (baseColor >> 24) & 0xff;
			int baseRed = (baseColor >> 16) & 0xff;
			int baseGreen = (baseColor >> 8) & 0xff;
			int baseBlue = baseColor & 0xff;

			int overAlpha = (overColor >> 24) & 0xff;
			int overRed = (overColor >> 16) & 0xff;
			int overGreen = (overColor >> 8) & 0xff;
			int overBlue = overColor & 0xff;

			// Codes with no case here, such as 1 or 16, leave the base channels unchanged before
			// the final mix.
			switch (blendMode) {
				case 2: { // darken
					baseRed = Math.min(baseRed, overRed);
					baseGreen = Math.min(baseGreen, overGreen);
					baseBlue = Math.min(baseBlue, overBlue);
				}
				break;
				case 3: { // lighten
					baseRed = Math.max(baseRed, overRed);
					baseGreen = Math.max(baseGreen, overGreen);
					baseBlue = Math.max(baseBlue, overBlue);
				}
				break;
				case 7: { // multiply
					// Base 200 with over 100 gives 20000 / 255 = 78; both factors are at most 255,
					// so the product stays small.
					baseRed = clamp(baseRed * overRed / 255);
					baseGreen = clamp(baseGreen * overGreen / 255);
					baseBlue = clamp(baseBlue * overBlue / 255);

				}
				break;
				case 12: { // screen
					// Base 200 with over 100 gives 255 - 55 * 155 / 255 = 255 - 33 = 222.
					baseRed = 255 - (255 - baseRed) * (255 - overRed) / 255;
					baseGreen = 255 - (255 - baseGreen) * (255 - overGreen) / 255;
					baseBlue = 255 - (255 - baseBlue) * (255 - overBlue) / 255;
				}
				break;
				case 8:
				case 9:
				case 10:
				case 11: {
					// hue, saturation, value or hue and saturation taken from the base colour
					Color.RGBToHSV(baseRed, baseGreen, baseBlue, hsvBase);
					Color.RGBToHSV(overRed, overGreen, overBlue, hsvBlend);

					switch (blendMode) {
						case 8: {
							hsvBlend[0] = hsvBase[0];
						}
						break;
						case 9: {
							hsvBlend[1] = hsvBase[1];
						}
						break;
						case 10: {
							hsvBlend[2] = hsvBase[2];
						}
						break;
						case 11: {
							hsvBlend[0] = hsvBase[0];
							hsvBlend[1] = hsvBase[1];
						}
						break;
					}
					// HSVToColor returns an opaque colour and only its RGB is kept, so alpha still
					// comes from the base.
					int hsvColor = Color.HSVToColor(hsvBlend);
					baseRed = (hsvColor >> 16) & 0xff;
					baseGreen = (hsvColor >> 8) & 0xff;
					baseBlue = hsvColor & 0xff;
				}
				break;
				case 6: { // difference
					baseRed = clamp(Math.abs(baseRed - overRed));
					baseGreen = clamp(Math.abs(baseGreen - overGreen));
					baseBlue = clamp(Math.abs(baseBlue - overBlue));
				}
				break;
				case 14: { // overlay
					int x0 = (255 - baseRed) * (baseRed * overRed / 255);
					int x1 = baseRed * (255 - (255 - baseRed) * (255 - overRed) / 255);
					baseRed = (x0 + x1) / 255;

					int y0 = (255 - baseGreen) * (baseGreen * overGreen / 255);
					int y1 = baseGreen * (255 - (255 - baseGreen) * (255 - overGreen) / 255);
					baseGreen = (y0 + y1) / 255;

					int z0 = (255 - baseBlue) * (baseBlue * overBlue / 255);
					int z1 = baseBlue * (255 - (255 - baseBlue) * (255 - overBlue) / 255);
					baseBlue = (z0 + z1) / 255;
				}
				break;
				case 4: { // add
					baseRed = clamp(baseRed + overRed);
					baseGreen = clamp(baseGreen + overGreen);
					baseBlue = clamp(baseBlue + overBlue);
				}
				break;
				case 5: { // subtract
					// The order is over minus base, so base 80 with over 50 gives -30, which
					// clamps to 0.
					baseRed = clamp(overRed - baseRed);
					baseGreen = clamp(overGreen - baseGreen);
					baseBlue = clamp(overBlue - baseBlue);
				}
				break;
				case 13: { // average
					baseRed = (baseRed + overRed) / 2;
					baseGreen = (baseGreen + overGreen) / 2;
					baseBlue = (baseBlue + overBlue) / 2;
				}
				break;
				case 15: { // white
					baseRed = 255;
					baseGreen = 255;
					baseBlue = 255;
				}
				break;
				case 17: { // noise: randomly take the over colour, weighted by base alpha
					// nextInt() & 0xff lies in 0..255, so base alpha 255 always takes the over
					// colour and base alpha 0 does so one time in 256.
					if ((r.nextInt() & 0xff) <= baseAlpha) {
						baseRed = overRed;
						baseGreen = overGreen;
						baseBlue = overBlue;
					}
				}
				break;
				case 20: { // alpha kept, colour set to the negated alpha
					// Returns at once and skips the mix; base alpha 200 gives alpha 200 with all
					// three channels at 55.
					return ((baseAlpha) << 24) |
							((255 - baseAlpha) << 16) |
							((255 - baseAlpha) << 8) |
							(255 - baseAlpha);
				}
				case 18: { // over colour premultiplied by base alpha
					// Returns at once; over red 200 with base alpha 128 gives 25600 / 255 = 100.
					int r = clamp(overRed * baseAlpha / 255);
					int g = clamp(overGreen * baseAlpha / 255);
					int b = clamp(overBlue * baseAlpha / 255);
					int a = clamp(overAlpha * baseAlpha / 255);
					return a << 24 | r << 16 | g << 8 | b;
				}
				case 19: { // over colour with alpha scaled by base alpha
					int r = overRed;
					int g = overGreen;
					int b = overBlue;
					int a = overAlpha * baseAlpha / 255;
					return a << 24 | r << 16 | g << 8 | b;
				}
				case 21: { // dodge
					// A base of 255 is skipped to avoid dividing by zero; over 100 on base 155
					// gives 25600 / 100 = 256, capped at 255.
					if (baseRed != 255) baseRed = Math.min(255, (overRed << 8) / (255 - baseRed));
					if (baseGreen != 255) baseGreen = Math.min(255, (overGreen << 8) / (255 - baseGreen));
					if (baseBlue != 255) baseBlue = Math.min(255, (overBlue << 8) / (255 - baseBlue));
				}
				break;
				case 22: { // soft light
					double s = (double) (overRed) / 255;
					double b = (double) (baseRed) / 255;
					// Each channel is scaled to 0..1 as a double, mixed, then rounded back to
					// 0..255.
					baseRed = (int) Math.round((s * (1 - (1 - b) * (1 - s)) + (1 - s) * s * b) * 255);

					s = (double) (overGreen) / 255;
					b = (double) (baseGreen) / 255;
					baseGreen = (int) Math.round((s * (1 - (1 - b) * (1 - s)) + (1 - s) * s * b) * 255);

					s = (double) (overBlue) / 255;
					b = (double) (baseBlue) / 255;
					baseBlue = (int) Math.round((s * (1 - (1 - b) * (1 - s)) + (1 - s) * s * b) * 255);
				}
				break;
				case 23: { // darken, ties take the over colour
					baseRed = (overRed <= baseRed) ? overRed : baseRed;
					baseGreen = (overGreen <= baseGreen) ? overGreen : baseGreen;
					baseBlue = (overBlue <= baseBlue) ? overBlue : baseBlue;
				}
				break;
			}

			// composite the blended colour over the over colour using base alpha and opacity
			if (opacity != 0xff || baseAlpha != 0xff) {
				int alpha = baseAlpha * opacity / 255;
				int complementAlpha = overAlpha * (255 - alpha) / 255;
				baseRed = clamp((baseRed * alpha + overRed * complementAlpha) / 255);
				baseGreen = clamp((baseGreen * alpha + overGreen * complementAlpha) / 255);
				baseBlue = clamp((baseBlue * alpha + overBlue * complementAlpha) / 255);
				baseAlpha = clamp(alpha + complementAlpha);
			}

			int result = ((baseAlpha) << 24) |
					(baseRed << 16) |
					(baseGreen << 8) |
					baseBlue;

			return result;
		}
	}
	/**
	 * Integer mean of red, green and blue with alpha ignored; 10, 20 and 31 give 61 / 3 = 20.
	 */
	public static int average(int c){
		int r = ((c >> 16) & 0xff);
		int g = ((c >> 8) & 0xff);
		int b = (c & 0xff);

		return (r+g+b)/3;
	}

}
