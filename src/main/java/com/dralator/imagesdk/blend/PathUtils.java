package com.dralator.imagesdk.blend;

public class PathUtils {
	/** The last part of a path: "a/b/photo.jpg" gives "photo.jpg". */
	public static String getFileName(String path) {
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** The name without its extension: "photo.jpg" gives "photo". */
	public static String removeExtension(String name) {
		int dot = name.lastIndexOf('.');
		return dot > 0 && dot > name.lastIndexOf('/') ? name.substring(0, dot) : name;
	}
}
