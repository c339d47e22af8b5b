/*
 * Callback interface that receives the SceneObject whose state changed.
 */
package com.dralator.nemopix.shape;

public interface ChangeListener {

	public void onChange( SceneObject obj );
}
