/*
 * A platform of caller-given width and fixed height that can perform a short cushion dip. cushion
 * sets a y velocity of -10, and each update while cushioned applies +100 y gravity. Once y passes
 * the inherited oldPosition, update snaps back and returns to normal. The static Counter gives
 * each platform a creation-order number.
 */
package cc.appcloud.pandakufewfewdwwffwfw.object;

import android.graphics.Rect;

import com.badlogic.androidgames.framework.DynamicGameObject;
import com.badlogic.androidgames.framework.math.Vector2;

public class Platform extends DynamicGameObject {
	public static final float PLATFORM_HEIGHT = 1.40625f;
	/**
	 * 2.25 / 8 gives 0.28125 world units. The right part uses the same width.
	 */
	public static final float PLATFORM_LEFT_PART_WIDTH = 2.25f / 8;
	public static final float PLATFORM_CENTER_PART_WIDTH = 2.8125f;
	public static final float PLATFORM_RIGHT_PART_WIDTH = (2.25f / 8);

	public static final int PLATFORM_TYPE_LONG = 0;
	public static final int PLATFORM_TYPE_SHORT = 1;	
	public static final int PLATFORM_STATE_NORMAL = 0;
	public static final int PLATFORM_STATE_CUSHION = 1;

	public final static Rect CENTER_PART = new Rect(70, 0, 220, 75);
	public final static Rect LEFT_PART = new Rect(0, 0, 70, 75);
	/**
	 * Spans x 415 to 480, which is 65 pixels wide, while LEFT_PART is 70 pixels wide.
	 */
	public final static Rect RIGHT_PART = new Rect(480 - 65, 0, 480, 75);
	
	public int state;
	public float width;
	public float stateTime;		
	public int  size;
	
	/**
	 * Positive y. It reverses the -10 velocity set by cushion after 0.1 seconds.
	 */
	public static final Vector2 gravity = new Vector2( 0, 100 );
	public Vector2 lastPosition;		
	
	public static int Counter = 0;
	// taken before the constructor increments the counter
	public int number = Platform.Counter;

	public Platform( int size, float x, float y, float width ) {
		super( x, y, width, PLATFORM_HEIGHT );
		Counter++;
		lastPosition = new Vector2( x, y );
		this.size = size;
		this.width = width;
		state = PLATFORM_STATE_NORMAL;
		stateTime = 0;
	}
	
	/**
	 * Starting from rest, y(t) = -10t + 50t², so the dip reaches about -0.5 at 0.1 seconds and
	 * recrosses the start near 0.2 seconds.
	 */
	public void cushion() {
		state = PLATFORM_STATE_CUSHION;
		velocity.set(0, -10);
		stateTime = 0;
	}
	
	public void update( float deltaTime ) {
		// Recorded before any movement, so lastPosition holds the position from the previous
		// frame.
		lastPosition.set( position );

		if( state == PLATFORM_STATE_CUSHION ) {
			velocity.add( gravity.x * deltaTime, gravity.y * deltaTime );
			position.add(velocity.x * deltaTime, velocity.y * deltaTime);
			// The bounds are offset by half the width and by 0.390625, and they are moved only
			// while cushioned.
			bounds.lowerLeft.set(position).sub(width / 2, 0.390625f);
			if( position.y > oldPosition.y ) {
				state = PLATFORM_STATE_NORMAL;
				position.y = oldPosition.y;
			}
		}
		stateTime += deltaTime;
	}
}
