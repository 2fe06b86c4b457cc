/*
 * Three float coordinates, all zero until set, with no operations.
 */
package com.badlogic.androidgames.framework.math;

public class Vector3 {
	public float x, y, z;
}
