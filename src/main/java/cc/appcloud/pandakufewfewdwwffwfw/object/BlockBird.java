/*
 * A sky block of 1.425 by 1.4625 world units. update adds elapsed seconds to stateTime, and
 * isLocked starts false until other code sets it.
 */
package cc.appcloud.pandakufewfewdwwffwfw.object;

import com.badlogic.androidgames.framework.GameObject;

public class BlockBird extends GameObject {
	public static float HIT_OBJECT_SKY_WIDTH  = 1.425f;			
	public static float HIT_OBJECT_SKY_HEIGHT  = 1.4625f;		
	public float stateTime = 0;
	public boolean isLocked = false;

	public BlockBird( float x, float y ) {
		super( x, y, HIT_OBJECT_SKY_WIDTH, HIT_OBJECT_SKY_HEIGHT );
	}
	
	public void update( float deltaTime ) {
		stateTime += deltaTime;
	}	
}
