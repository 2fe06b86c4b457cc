/*
 * A collectible 0.975 world units square. SRC_RECT selects the 52-pixel cell from x 156 to 208,
 * starting at y zero.
 */
package cc.appcloud.pandakufewfewdwwffwfw.object;

import android.graphics.Rect;

import com.badlogic.androidgames.framework.GameObject;

public class ItemBattery  extends GameObject {
	public static final float BATTERY_WIDTH  = 0.975f;			
	public static final float BATTERY_HEIGHT  = 0.975f;		
	public static final Rect SRC_RECT = new Rect(156, 0, 208, 52);

	public ItemBattery( float x, float y ) {
		super( x, y, BATTERY_WIDTH, BATTERY_HEIGHT );
	}
}
