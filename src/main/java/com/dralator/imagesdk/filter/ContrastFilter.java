/*
 * Transfer filter that overrides the native create(int) hook, with contrast and brightness set and
 * read only through native accessors.
 */
package com.dralator.imagesdk.filter;

public class ContrastFilter extends TransferFilter {
	@Override
	native long create(int type);

	public native void setContrast(float amount);

	public native float getContrast();

	public native void setBrightness(float amount);

	public native float getBrightness();

	@Override
	public String toString() {
		return "Colors/Contrast...";
	}
}
