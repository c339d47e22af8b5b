package com.dralator.imagesdk.filter;

/**
 * An image filter that detects edges using horizontal and vertical edge matrices.
 */
public class EdgeFilter extends WholeImageFilter {
	@Override
	native long create(int type);

	/**
	 * Horizontal and vertical edge matrices are stored natively and can be set separately.
	 */
	public native void setHEdgeMatrix(float[] hEdgeMatrix);

	public native float[] getHEdgeMatrix();

	public native void setVEdgeMatrix(float[] vEdgeMatrix);

	public native float[] getVEdgeMatrix();

	@Override
	public String toString() {
		return "Edges/Detect Edges";
	}
}
