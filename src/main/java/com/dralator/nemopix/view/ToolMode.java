/*
 * Lists the three tool modes: drawing, zooming and erasing.
 */
package com.dralator.nemopix.view;

public enum ToolMode
{
	DRAW,
	ZOOM,
	ERASE,
}
