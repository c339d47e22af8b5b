/*
 * Native mosaic filter whose block size in pixels is set and read only through native methods.
 */
package com.dralator.imagesdk.filter;

public class BlockFilter extends NativeFilter {

	public native void setBlockSize(int pixels);

	public native int getBlockSize();

	@Override
	public String toString() {
		return "Pixellate/Mosaic...";
	}

	@Override
	public FilterType getFilterType() {
		return FilterType.BlockFilter;

	}
}
