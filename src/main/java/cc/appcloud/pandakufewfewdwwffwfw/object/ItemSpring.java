/*
 * A collectible 0.975 world units square. SRC_RECT is the 52-pixel cell from x 208 to 260 at the
 * top.
 */
package cc.appcloud.pandakufewfewdwwffwfw.object;

import android.graphics.Rect;

import com.badlogic.androidgames.framework.GameObject;

public class ItemSpring extends GameObject {
	public static final float SPRING_WIDTH  = 0.975f;			
	public static final float SPRING_HEIGHT  = 0.975f;		
	public static final Rect SRC_RECT = new Rect(208, 0, 260, 52);

	public ItemSpring( float x, float y ) {
		super( x, y, SPRING_WIDTH, SPRING_HEIGHT );
	}
}
