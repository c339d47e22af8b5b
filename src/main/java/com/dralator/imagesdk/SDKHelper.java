package com.dralator.imagesdk;

import android.content.Context;

/**
 * Starts the image SDK for a screen: loads its native library, photolib, if no filter has yet.
 */
public class SDKHelper {
	public static void init(Context context) {
		System.loadLibrary("photolib");
	}
}
