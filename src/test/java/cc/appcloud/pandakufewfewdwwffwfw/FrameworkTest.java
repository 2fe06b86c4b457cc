/*
 * Checks the framework's pieces apart from any running screen: which keyframe Animation picks in
 * each play mode, the edge cases of OverlapTester, how queued touch events are scaled and typed,
 * and where AndroidGraphics puts pixels in a plain bitmap. Only the touch case starts the
 * activity. The others build their objects directly, and the drawing case reads exact pixels back
 * from an 800x480 bitmap that the graphics object draws into.
 */
package cc.appcloud.pandakufewfewdwwffwfw;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Graphics.PixmapFormat;
import com.badlogic.androidgames.framework.Input.TouchEvent;
import com.badlogic.androidgames.framework.Pixmap;
import com.badlogic.androidgames.framework.impl.AndroidGraphics;
import com.badlogic.androidgames.framework.impl.AndroidPixmap;
import com.badlogic.androidgames.framework.impl.Animation;
import com.badlogic.androidgames.framework.math.OverlapTester;
import com.badlogic.androidgames.framework.math.Rectangle;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The framework's rules: animation modes, overlaps, touch input and drawing. */
public class FrameworkTest extends GameTestBase {
	/**
	 * Opaque black that the drawing case clears the frame to; pixels just outside each drawn shape
	 * are compared with it to show that nothing spilled over.
	 */
	static final int BACKGROUND = 0xff000000;

	@Test
	public void animationLoopsHoldsTheLastFrameOrEndsWithNull() {
		Rect[] frames = { new Rect(0, 0, 1, 1), new Rect(1, 0, 2, 1), new Rect(2, 0, 3, 1) };
		// Three frames of 0.1 s each. The second argument of getKeyFrame picks the mode: 0 loops,
		// 1 holds the last frame, and 2 gives null once the frames run out.
		Animation animation = new Animation("test", 0.1f, frames);
		assertSame(frames[0], animation.getKeyFrame(0, 0));
		// 0.15 s is 1.5 frame lengths, which falls in frame 1.
		assertSame(frames[1], animation.getKeyFrame(0.15f, 0));
		// 0.31 s reaches index 3: looping wraps it to frame 0, mode 1 clamps it to frame 2, and
		// mode 2 returns null.
		assertSame(frames[0], animation.getKeyFrame(0.31f, 0));
		assertSame(frames[2], animation.getKeyFrame(0.31f, 1));
		assertSame(frames[2], animation.getKeyFrame(5, 1));
		assertSame(frames[2], animation.getKeyFrame(0.25f, 2));
		assertNull(animation.getKeyFrame(0.31f, 2));
	}

	@Test
	public void rectanglesOverlapOnlyWhenTheyShareArea() {
		// The cases read Rectangle's first two numbers as a corner. The boxes at (2,0) and (0,-1)
		// only touch the 2x2 box along x=2 or y=0, and edges that only touch do not count as
		// overlap.
		Rectangle box = new Rectangle(0, 0, 2, 2);
		assertTrue(OverlapTester.overlapRectangles(box, new Rectangle(1, 1, 2, 2)));
		assertTrue(OverlapTester.overlapRectangles(box, new Rectangle(0.5f, 0.5f, 1, 1)));
		assertFalse(OverlapTester.overlapRectangles(box, new Rectangle(2, 0, 1, 1)));
		assertFalse(OverlapTester.overlapRectangles(box, new Rectangle(0, -1, 1, 1)));
		assertFalse(OverlapTester.overlapRectangles(box, new Rectangle(-3, 0.5f, 1, 1)));
	}

	@Test
	public void touchesAreScaledToTheFrameAndTyped() {
		start();
		// The view is twice the 800x480 frame each way, so every coordinate is halved: 800,480
		// becomes 400,240 and 1598,958 becomes 799,479.
		view().layout(0, 0, 1600, 960);
		// Drains any touches already queued, so the next read holds only these three.
		activity.getInput().getTouchEvents();
		touch(MotionEvent.ACTION_DOWN, 800, 480);
		touch(MotionEvent.ACTION_MOVE, 1000, 200);
		touch(MotionEvent.ACTION_UP, 1598, 958);

		List<TouchEvent> events = activity.getInput().getTouchEvents();
		assertEquals(3, events.size());
		// Types as the framework numbers them: down is 0, up is 1 and move is 2.
		assertEvent(events.get(0), 0, 400, 240);
		assertEvent(events.get(1), 2, 500, 100);
		assertEvent(events.get(2), 1, 799, 479);
		assertTrue("each event is given once", activity.getInput().getTouchEvents().isEmpty());
	}

	private static void assertEvent(TouchEvent event, int type, int x, int y) {
		assertEquals(type, event.type);
		assertEquals(x, event.x);
		assertEquals(y, event.y);
	}

	@Test
	public void graphicsDrawsThePixelsAsked() {
		Bitmap frame = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		// Draws straight into this bitmap, so getPixel on it reads what each call left.
		Graphics g = new AndroidGraphics(RuntimeEnvironment.getApplication().getAssets(), frame);
		Pixmap platform = g.newPixmap("platform.png", PixmapFormat.ARGB4444, false);
		assertEquals(480, platform.getRawWidth());
		assertEquals(75, platform.getHeight());
		// three 10x10 cells: red, green, blue
		Bitmap cells = Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888);
		// Columns 0-9 stay red, 10-19 turn green and 20-29 turn blue, so each later check can tell
		// which part of the pixmap landed where.
		cells.eraseColor(Color.RED);
		for (int x = 10; x < 30; x++)
			for (int y = 0; y < 10; y++)
				cells.setPixel(x, y, x < 20 ? Color.GREEN : Color.BLUE);
		Pixmap p = new AndroidPixmap(cells, PixmapFormat.ARGB8888, 30, 10);

		g.clear(BACKGROUND);
		// A 5x5 square from (10,10) covers x 10 to 14, so 14 is red and 15 is untouched.
		g.drawRect(10, 10, 5, 5, Color.RED);
		assertEquals(Color.RED, frame.getPixel(14, 14));
		assertEquals(BACKGROUND, frame.getPixel(15, 14));
		// Copies the 20x10 top-left region of the asset to (0,100); its last pixel is (19,109),
		// and column 20 stays background.
		g.drawPixmap(platform, 0, 100, 0, 0, 20, 10);
		assertEquals(0xff8d5524, frame.getPixel(19, 109));
		assertEquals(BACKGROUND, frame.getPixel(20, 109));
		// The last argument 1 draws only the second cell: green starts at x 100 and x 110 is
		// background, so one 10-pixel-wide cell is drawn.
		g.drawPixmap(p, 100, 100, 1);
		assertEquals(Color.GREEN, frame.getPixel(100, 100));
		assertEquals(BACKGROUND, frame.getPixel(110, 100));
		// A source x offset of 20 takes the blue cell, which fills x 200 to 209.
		g.drawPixmap(p, 200, 100, 20, 0);
		assertEquals(Color.BLUE, frame.getPixel(209, 109));
		assertEquals(BACKGROUND, frame.getPixel(210, 109));
		// The source rect is the green cell; a fractional x of 300.4 still puts green at
		// (305,105).
		g.drawPixmapToRealWorld(p, 300.4f, 100, new Rect(10, 0, 20, 10));
		assertEquals(Color.GREEN, frame.getPixel(305, 105));
		// Centres the 30x10 pixmap on (400,200), so it spans x 385 to 414 and y 195 to 204, with
		// red at the top-left corner, blue at the bottom-right and x 384 left blank.
		g.drawPixmapInParentCenter(p, new Point(400, 200));
		assertEquals(Color.RED, frame.getPixel(385, 195));
		assertEquals(Color.BLUE, frame.getPixel(414, 204));
		assertEquals(BACKGROUND, frame.getPixel(384, 200));
		// Adds half the pixmap's size to the given corner: 400+15 and 100+5.
		assertEquals(new Point(415, 105), g.getCenter(p, 400, 100));
		// The 30x10 strip drawn at (500,300) ends up standing upright, with red near the top at y
		// 291 and blue near the bottom at y 318, both at x 515, the strip's centre column.
		// (502,305), which lies inside the unturned strip, is now blank.
		g.drawBitmapByAngle(g.newBitmap(p, new Rect(0, 0, 30, 10)), 500, 300, 90);
		assertEquals("turned upright", Color.RED, frame.getPixel(515, 291));
		assertEquals(Color.BLUE, frame.getPixel(515, 318));
		assertEquals(BACKGROUND, frame.getPixel(502, 305));
		g.drawLine(600, 20, 620, 20, Color.WHITE);
		assertEquals(Color.WHITE, frame.getPixel(610, 20));
		// Exactly one pixel changes; its neighbour at x 701 stays background.
		g.drawPixel(700, 30, Color.GREEN);
		assertEquals(Color.GREEN, frame.getPixel(700, 30));
		assertEquals(BACKGROUND, frame.getPixel(701, 30));
		// Fills the whole frame. 0, 158 and 246 are 0x00, 0x9e and 0xf6, and the bottom-right
		// pixel shows the fill reaches the last row and column.
		g.drawRGB(0, 158, 246);
		assertEquals(0xff009ef6, frame.getPixel(799, 479));
	}
}
