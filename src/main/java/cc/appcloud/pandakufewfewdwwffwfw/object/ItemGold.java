/*
 * A collectible 0.975 world units square. SRC_RECT is the 52 by 52 pixel region at the origin, x 0
 * to 52.
 */
package cc.appcloud.pandakufewfewdwwffwfw.object;

import android.graphics.Rect;

import com.badlogic.androidgames.framework.GameObject;

public class ItemGold  extends GameObject {
	public static float GOLD_WIDTH  = 0.975f;			
	public static float GOLD_HEIGHT  = 0.975f;	
	public static final Rect SRC_RECT = new Rect(0, 0, 52, 52);

	public ItemGold( float x, float y ) {
		super( x, y, GOLD_WIDTH, GOLD_HEIGHT );
	}
}
