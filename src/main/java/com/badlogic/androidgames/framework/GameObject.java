package com.badlogic.androidgames.framework;

import com.badlogic.androidgames.framework.math.Rectangle;
import com.badlogic.androidgames.framework.math.Vector2;

/**
 * position is the centre of the bounds; oldPosition keeps where the object was made.
 */
public class GameObject {
	public final Vector2 position;
	public final Vector2 oldPosition;
	public final Rectangle bounds;

	public GameObject( float x, float y, float width, float height ) {
		this.position = new Vector2( x, y );
		this.oldPosition = new Vector2( x, y );
		this.bounds = new Rectangle( x - width / 2, y - height / 2, width, height );
	}
}
