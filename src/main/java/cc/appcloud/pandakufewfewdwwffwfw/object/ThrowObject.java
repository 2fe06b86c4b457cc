/*
 * A thrown object 0.975 units square that starts with a caller-given velocity. Each update applies
 * GlobalSetting gravity, moves the object, keeps its bounds centred, and spins it.
 */
package cc.appcloud.pandakufewfewdwwffwfw.object;

import cc.appcloud.pandakufewfewdwwffwfw.GlobalSetting;

import com.badlogic.androidgames.framework.DynamicGameObject;

public class ThrowObject extends DynamicGameObject {
	public static float THROW_OBJECT_WIDTH  = 0.975f;			
	public static float THROW_OBJECT_HEIGHT  = 0.975f;		
	public float stateTime = 0;
	public float angle = 0;

	public ThrowObject( float x, float y, float velocityX, float velocityY ) {
		super( x, y, THROW_OBJECT_WIDTH, THROW_OBJECT_HEIGHT );
		velocity.set( velocityX, velocityY );
	}
	
	public void update( float deltaTime ) {
		velocity.add(GlobalSetting.GRAVITY_X * deltaTime, GlobalSetting.GRAVITY_Y * deltaTime);
		position.add(velocity.x * deltaTime, velocity.y * deltaTime);

		// The bounds are centred on position by subtracting half the width and half the height.
		bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
		
		// The angle rises 40 per second and is clamped at 180, which it reaches after 4.5 seconds.
		angle += 40 * deltaTime;
		if( angle > 180 ) angle = 180;
		
		stateTime += deltaTime;
	}	
}
