package cc.appcloud.pandakufewfewdwwffwfw.object;

import android.graphics.Rect;

import com.badlogic.androidgames.framework.GameObject;

public class ItemGold  extends GameObject {
	public static float PUMPKIN_WIDTH  = 0.975f;			
	public static float PUMPKIN_HEIGHT  = 0.975f;	
	/**
	 * First 52x52 cell, x 0 to 52; the other items follow in 52-pixel steps.
	 */
	public static final Rect SRC_RECT = new Rect(0, 0, 52, 52);

	public ItemGold( float x, float y ) {
		super( x, y, PUMPKIN_WIDTH, PUMPKIN_HEIGHT );
	}
}
