/*
 * Names the four curve channels, in the order the channel dialogs list them.
 */
package com.dralator.nemopix.view;

public enum ColorChannel{
	RGB,
	RED,
	GREEN,
	BLUE
};
