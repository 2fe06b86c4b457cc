/*
 * A bomb block with the same 1.425 by 1.4625 size as the other blocks. Each update adds deltaTime
 * to stateTime, and isLocked starts false.
 */
package cc.appcloud.pandakufewfewdwwffwfw.object;

import com.badlogic.androidgames.framework.GameObject;

public class BlockBomb  extends GameObject {
	public static float BOMB_WIDTH  = 1.425f;			
	public static float BOMB_HEIGHT  = 1.4625f;		
	public float stateTime = 0;
	public boolean isLocked = false;

	public BlockBomb( float x, float y ) {
		super( x, y, BOMB_WIDTH, BOMB_HEIGHT );
	}
	
	public void update( float deltaTime ) {
		stateTime += deltaTime;
	}	
}
