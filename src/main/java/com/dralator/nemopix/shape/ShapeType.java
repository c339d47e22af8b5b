/*
 * Shape kinds that ShapeObject and its subclasses report and switch on.
 */
package com.dralator.nemopix.shape;

public enum ShapeType {
	OVAL,
	RECT,
	ROUNDRECT,
	CUSTOM
}
