/*
 * Draws a pressed-button image at a stored position, and the size field picks which of two images
 * is drawn.
 */
package cc.appcloud.pandakufewfewdwwffwfw.effect;

import cc.appcloud.pandakufewfewdwwffwfw.Assets;

import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Pixmap;
import com.badlogic.androidgames.framework.math.Vector2;

public class EffectPressed {
	public Vector2 pressedPosition;
	public int  size;
	public static final int SIZE_BIG = 0;
	public static final int SIZE_SMALL = 1;

	public EffectPressed( Vector2 pressedPosition, int size ) {
		this.pressedPosition = pressedPosition;
		this.size = size;
	}
	
	public void present( Graphics g ) {
		// Any size other than SIZE_BIG falls back to buttonLPressed, so SIZE_SMALL and unknown
		// values draw the same image.
		Pixmap p = (size == SIZE_BIG)?Assets.buttonBPressed:Assets.buttonLPressed;
		g.drawPixmap( p, pressedPosition.x, pressedPosition.y );
	}
}
