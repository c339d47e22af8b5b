/*
 * Enum distinguishing internal from external storage locations.
 */
package com.dralator.nemopix;

enum StorageLocation {
	INTERNAL, EXTERNAL
}
