/*
 * Cellular filter for crystal-like cells with edge thickness, an int edge colour and a fade-edges
 * flag, all set and read natively; it reports the Crystal type.
 */
package com.dralator.imagesdk.filter;

public class CrystallizeFilter extends CellularFilter {
	public native void setEdgeThickness(float thickness);

	public native float getEdgeThickness();

	public native void setEdgeColor(int edgeColor);

	public native int getEdgeColor();

	public native void setFadeEdges(boolean fadeEdges);

	public native boolean getFadeEdges();

	@Override
	public String toString() {
		return "Pixellate/Crystallize...";
	}

	@Override
	public FilterType getFilterType() {
		return FilterType.Crystal;
	}
}
