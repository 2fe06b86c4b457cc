package com.badlogic.androidgames.framework.math;

/**
 * set, add and sub change this vector and return it, so calls can be chained.
 */
public class Vector2 {
	public float x, y;

	public Vector2() {
	}

	public Vector2( float x, float y ) {
		this.x = x;
		this.y = y;
	}

	public Vector2 set( float x, float y ) {
		this.x = x;
		this.y = y;
		return this;
	}

	public Vector2 set( Vector2 other ) {
		return set( other.x, other.y );
	}

	public Vector2 add( float x, float y ) {
		this.x += x;
		this.y += y;
		return this;
	}

	public Vector2 sub( float x, float y ) {
		this.x -= x;
		this.y -= y;
		return this;
	}
}
