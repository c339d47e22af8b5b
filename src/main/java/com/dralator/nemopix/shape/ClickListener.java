/*
 * Callback that SceneObject.onTouchEvent invokes when a release lands near its press.
 */
package com.dralator.nemopix.shape;

public interface ClickListener {

	public void onClick( SceneObject obj );
}
