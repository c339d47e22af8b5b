package com.dralator.imagesdk.blend;

import android.os.Debug;
import android.util.Log;

public class MemoryLogger {
	/** Logs how much native heap (where bitmap pixels live) is in use. */
	public static void logNativeMemory() {
		Log.d("PHOTO", "native heap: " + Debug.getNativeHeapAllocatedSize() / 1024 + " KB of "
				+ Debug.getNativeHeapSize() / 1024 + " KB");
	}
}
