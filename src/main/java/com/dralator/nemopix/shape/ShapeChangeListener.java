/*
 * Callback fired by ShapeObject.scaleAt after it computes new transformed bounds.
 */
package com.dralator.nemopix.shape;

public interface ShapeChangeListener {

	public void onShapeChanged( );
}
