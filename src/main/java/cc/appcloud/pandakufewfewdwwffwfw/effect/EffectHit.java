/*
 * A hit effect 2.3625 world units square, from 2.25 times 1.05. Each update call adds the frame's
 * delta to stateTime, which starts at zero.
 */
package cc.appcloud.pandakufewfewdwwffwfw.effect;

import com.badlogic.androidgames.framework.GameObject;

public class EffectHit extends GameObject{
	public static float HIT_EFFECT_WIDTH = 2.25f * 1.05f;			
	public static float HIT_EFFECT_HEIGHT = 2.25f * 1.05f;		
	public float stateTime = 0;

	public EffectHit( float x, float y ) {
		super( x, y, HIT_EFFECT_WIDTH, HIT_EFFECT_HEIGHT );
	}
	
	public void update( float deltaTime ) {
		stateTime += deltaTime;
	}	
}
