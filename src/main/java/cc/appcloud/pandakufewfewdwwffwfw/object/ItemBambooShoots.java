/*
 * A collectible 0.975 world units square whose SRC_RECT is the 52 by 52 pixel region from x 52 to
 * 104 at the top.
 */
package cc.appcloud.pandakufewfewdwwffwfw.object;

import android.graphics.Rect;

import com.badlogic.androidgames.framework.GameObject;

public class ItemBambooShoots  extends GameObject {
	public static float BambooShoots_WIDTH  = 0.975f;			
	public static float BambooShoots_HEIGHT  = 0.975f;		
	public static final Rect SRC_RECT = new Rect(52, 0, 104, 52);

	public ItemBambooShoots( float x, float y ) {
		super( x, y, BambooShoots_WIDTH, BambooShoots_HEIGHT );
	}
}
