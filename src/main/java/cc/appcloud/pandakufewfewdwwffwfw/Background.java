/*
 * Draws one parallax layer that scrolls left at its own speed, switching to p[1] while fast
 * running and tiling copies across the frame when repeat is set. update wraps x once the image has
 * fully left the screen and shifts y from its start by Settings.distanceOutOfBorder.
 */
package cc.appcloud.pandakufewfewdwwffwfw;

import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Pixmap;
import com.badlogic.androidgames.framework.impl.AndroidGame;

public class Background {

	Pixmap [] p;
	float x;
	float y;
	float oldY;
	float velocity;
	float ratio;
	boolean repeat;
	private float offset;

	public Background (Pixmap [] p, float x, float y, float velocity, float ratio, boolean repeat, float offset)
	{
		this.p = p;
		this.x = x;
		this.y = y;
		this.oldY = y;
		this.velocity = velocity;
		this.ratio = ratio;
		this.repeat = repeat;
		this.offset = offset;
	}

	public void render(Graphics g, boolean isFastRunning)
	{
		Pixmap myRenderP;

		if(!isFastRunning)
		{
			myRenderP = p[0];
		}

		else 
		{
			myRenderP = p[1];
		}

		g.drawPixmap(myRenderP, x, y);
		if(repeat == false) return;

		float left = myRenderP.getRawWidth() + x;

		if(left < AndroidGame.FRAME_WIDTH)
		{
			// Example: with a width of 500, an offset of 10, left at 400 and a frame width of 800,
			// count is (400 / 490) + 1 = 1. The loop then draws copies at x 388 and 878, each
			// overlapping the one before it.
			int count = (int) ((AndroidGame.FRAME_WIDTH -left) / (myRenderP.getRawWidth() - offset)) + 1;	

			for(int i = 0; i <= count; ++i)

			{
				g.drawPixmap(myRenderP,
						left - offset + i * (myRenderP.getRawWidth() - offset) - 2,
						y);	
			}
		}
	}

	public void update(float deltaTime) {
		x -= velocity * deltaTime;
		if(x < 0 - p[0].getRawWidth())
		{
			if(repeat == false)  x = AndroidGame.FRAME_WIDTH;
			else x = 0 - offset;
		}
		// A positive distanceOutOfBorder is scaled by ZOOM times this layer's ratio; zero or a
		// negative value uses ZOOM alone.
		if(Settings.distanceOutOfBorder > 0)
		{	
			y = oldY + (Settings.distanceOutOfBorder * (Settings.ZOOM * ratio));
		}  
		else y = oldY + (Settings.distanceOutOfBorder * Settings.ZOOM);
	}
}
