/*
 * A collectible 0.975 world units square. SRC_RECT is the 52-pixel cell from x 104 to 156 in the
 * top row.
 */
package cc.appcloud.pandakufewfewdwwffwfw.object;

import android.graphics.Rect;

import com.badlogic.androidgames.framework.GameObject;

public class ItemMushroom  extends GameObject {
	public static float MUSHROOM_WIDTH  = 0.975f;			
	public static float MUSHROOM_HEIGHT  = 0.975f;	
	public static final Rect SRC_RECT = new Rect(104, 0, 156, 52);

	public ItemMushroom( float x, float y ) {
		super( x, y, MUSHROOM_WIDTH, MUSHROOM_HEIGHT );
	}
}
