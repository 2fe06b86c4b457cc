/*
 * Draws the store item pressed image at a stored position using the float overload of drawPixmap.
 */
package cc.appcloud.pandakufewfewdwwffwfw.effect;

import cc.appcloud.pandakufewfewdwwffwfw.Assets;

import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Pixmap;
import com.badlogic.androidgames.framework.math.Vector2;

public class EffectStoreItemPressed {
	public Vector2 pressedPosition;
	public int  size;
	public static final int SIZE_BIG = 0;
	public static final int SIZE_SMALL = 1;

	public EffectStoreItemPressed( Vector2 pressedPosition, int size ) {
		this.pressedPosition = pressedPosition;
		this.size = size;
	}
	
	/**
	 * pressedPosition holds the caller's Vector2 reference, so changing that vector moves the
	 * image on the next present call.
	 */
	public void present( Graphics g ) {
		Pixmap p = Assets.buttonStoreItemPressed;
		g.drawPixmap( p, pressedPosition.x, pressedPosition.y );
	}
}
