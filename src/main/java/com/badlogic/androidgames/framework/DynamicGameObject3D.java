/*
 * Extends GameObject with a 3D velocity and acceleration. Both are zero vectors at construction,
 * for objects placed by x, y, z and a radius.
 */
package com.badlogic.androidgames.framework;

import com.badlogic.androidgames.framework.math.Vector3;

public class DynamicGameObject3D extends GameObject {
	public final Vector3 velocity;
	public final Vector3 accel;		

	public DynamicGameObject3D( float x, float y, float z, float radius ) {
		super( x, y, z, radius );
		velocity = new Vector3();
		accel = new Vector3();
	}
}
