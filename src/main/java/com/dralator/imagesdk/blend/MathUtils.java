package com.dralator.imagesdk.blend;

public class MathUtils {
	/** Mixes two ARGB colours channel by channel, alpha too: t = 0 gives color1, 1 gives color2. */
	public static int interpolateColor(float t, int color1, int color2) {
		int result = 0;
		for (int shift = 0; shift < 32; shift += 8) {
			int a = (color1 >>> shift) & 0xff, b = (color2 >>> shift) & 0xff;
			result |= ((int) (a + t * (b - a)) & 0xff) << shift;
		}
		return result;
	}
}
