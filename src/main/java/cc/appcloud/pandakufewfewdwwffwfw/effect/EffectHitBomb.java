/*
 * A bomb hit effect of 2.025 by 2.78125 world units. Each update call adds the frame's deltaTime
 * to stateTime, which starts at zero at construction.
 */
package cc.appcloud.pandakufewfewdwwffwfw.effect;

import com.badlogic.androidgames.framework.GameObject;

public class EffectHitBomb  extends GameObject {
	public static float HIT_BOMB_EFFECT_WIDTH = 2.025f;			
	public static float HIT_BOMB_EFFECT_HEIGHT = 2.78125f;		
	public float stateTime = 0;

	public EffectHitBomb( float x, float y ) {
		super( x, y, HIT_BOMB_EFFECT_WIDTH, HIT_BOMB_EFFECT_HEIGHT );
	}
	
	public void update( float deltaTime ) {
		stateTime += deltaTime;
	}	
}
