/*
 * A ground block of 1.425 by 1.4625 world units. Each update call advances stateTime by the
 * frame's delta, and isLocked starts false.
 */
package cc.appcloud.pandakufewfewdwwffwfw.object;

import com.badlogic.androidgames.framework.GameObject;

public class BlockSnake  extends GameObject {
	public static float HIT_OBJECT_GROUND_WIDTH  = 1.425f;			
	public static float HIT_OBJECT_GROUND_HEIGHT  = 1.4625f;		
	public float stateTime = 0;
	public boolean isLocked = false;

	public BlockSnake( float x, float y ) {
		super( x, y, HIT_OBJECT_GROUND_WIDTH, HIT_OBJECT_GROUND_HEIGHT );
	}
	
	public void update( float deltaTime ) {
		stateTime += deltaTime;
	}	
}
