/*
 * Adds a velocity to a game object; the vector starts at zero and, being final, is changed in
 * place rather than replaced.
 */
package com.badlogic.androidgames.framework;

import com.badlogic.androidgames.framework.math.Vector2;

public class DynamicGameObject extends GameObject {
	public final Vector2 velocity;

	public DynamicGameObject( float x, float y, float width, float height ) {
		super( x, y, width, height );
		velocity = new Vector2();
	}
}
