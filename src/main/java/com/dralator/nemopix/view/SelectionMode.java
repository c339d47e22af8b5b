/*
 * Lists five selection modes: none, plus draw and smart selection, each with an erase variant.
 */
package com.dralator.nemopix.view;

public enum SelectionMode
{
	eSEL_NONE,
	eSEL_DRAW,
	eSEL_DRAW_ERASE,
	eSEL_SMART,
	eSEL_SMART_ERASE,;
}
