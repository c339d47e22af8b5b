/*
 * Declares a single no-argument hook that is called once some action has completed.
 */
package com.dralator.nemopix.view;

public interface ActionCallback
{
	public void onComplete();
}
