/*
 * Checks World and Runner rules below the touch layer by moving the runner or calling its methods
 * directly, then stepping frames. The cases cover platforms dropped behind and generated ahead,
 * landing with the platform's dip, hit recovery and milk during flight, and which obstacle a throw
 * locks onto.
 */
package cc.appcloud.pandakufewfewdwwffwfw;

import static org.junit.Assert.*;

import cc.appcloud.pandakufewfewdwwffwfw.object.BlockBird;
import cc.appcloud.pandakufewfewdwwffwfw.object.BlockBomb;
import cc.appcloud.pandakufewfewdwwffwfw.object.BlockSnake;
import cc.appcloud.pandakufewfewdwwffwfw.object.Platform;

import org.junit.Test;

/** The rules a run rests on: platforms, landing, the runner's states and the throw's aim. */
public class WorldRulesTest extends GameTestBase {

	/**
	 * Platform positions are centres, so the right edge is x plus half the width.
	 */
	private static float right(Platform platform) {
		return platform.position.x + platform.width / 2;
	}

	@Test
	public void platformsBehindTheRunnerGoAndANewStretchIsGeneratedAhead() {
		start();
		World world = startRun();
		// The right edge of the last platform; placing the runner 5 short of it makes one frame
		// generate the next stretch.
		float end = right(world.listPlatform.get(world.listPlatform.size() - 1));
		world.runner.position.x = end - 5;
		frames(1);

		// Platforms whose right edge lies behind the distance run are gone, and the new ones reach
		// more than 190 past the old end.
		assertTrue(world.listPlatform.size() >= 5);
		for (Platform platform : world.listPlatform)
			assertTrue(right(platform) >= world.totalDistance);
		assertTrue(right(world.listPlatform.get(world.listPlatform.size() - 1)) > end + 190);

		// Past x 2000 the stretches go on with the smallest platforms.
		for (int i = 0; i < 12; i++) {
			// Twelve moves to 5 short of the last edge carry the run past 2000, where the last
			// platform has size 1.
			world.runner.position.set(right(world.listPlatform.get(world.listPlatform.size() - 1)) - 5, 5);
			frames(1);
		}
		assertEquals(GameScreen.GAME_RUNNING, screen().state);
		assertTrue(world.totalDistance > 2000);
		assertEquals(1, world.listPlatform.get(world.listPlatform.size() - 1).size);
	}

	@Test
	public void aFallingRunnerLandsOnAPlatformThatDipsAndCarriesItAndWalksOffPastTheEdge() {
		start();
		World world = startRun();
		Runner runner = world.runner;
		Platform platform = world.listPlatform.get(0);
		// Runs at least one frame, then up to 30, until the runner stops falling and has no
		// vertical speed.
		for (int i = 0; i < 30 && (runner.isFalling || runner.velocity.y != 0 || i == 0); i++)
			frames(1);
		// Landing puts the platform in its cushion state, with the runner 1.5625 above the
		// platform's y; the runner follows as the platform dips.
		assertEquals(Platform.PLATFORM_STATE_CUSHION, platform.state);
		assertEquals(1.5625f + platform.position.y, runner.position.y, 0.0001f);

		// Half a second later the platform is back at oldPosition in the normal state, and the
		// runner still stands on it.
		frames(30);
		assertEquals(Platform.PLATFORM_STATE_NORMAL, platform.state);
		assertEquals(platform.oldPosition.y, platform.position.y, 0);
		assertEquals(1.5625f + platform.position.y, runner.position.y, 0.0001f);
		assertFalse(runner.isFalling);

		// One unit past the right edge, the runner starts to fall.
		runner.position.x = right(platform) + 1;
		frames(1);
		assertTrue(runner.isFalling);
	}

	@Test
	public void aHitRunnerCannotJumpForAMomentAndFlyingDrinksMilkWhenEnergyRunsOut() {
		start();
		World world = startRun();
		land(world);
		Runner runner = world.runner;

		// The second hit, right after the first, is ignored, so energy drops only once, from 100
		// to 50.
		runner.hitBlockObject();
		runner.hitBlockObject();
		assertEquals("one hit at a time", 50, runner.energy, 0);
		// A jump during the hit is refused; after half a second of update, the next jump is taken.
		runner.jump();
		assertEquals(Runner.RUNNER_STATE_RUN, runner.state);
		runner.update(0.5f);
		runner.jump();
		assertEquals(Runner.RUNNER_STATE_JUMP, runner.state);

		// Two more jumps give a double jump and then flight.
		runner.jump();
		runner.jump();
		assertEquals(Runner.RUNNER_STATE_FLY, runner.state);
		// With 0.5 energy, 0.1 s of flying empties it, so a milk is drunk: milk goes from 1 to 0
		// and energy to 50. With no milk left, the same step leaves energy at 0, stops flying on
		// energy and puts gravity back to -25.
		runner.energy = 0.5f;
		runner.update(0.1f);
		assertEquals(0, Settings.milk);
		assertEquals(50, runner.energy, 0);
		runner.energy = 0.5f;
		runner.update(0.1f);
		assertEquals(0, runner.energy, 0);
		assertFalse(runner.flyingUsingEnergy);
		assertEquals(-25, World.gravity.y, 0);
	}

	@Test
	public void aThrowAimsAtTheNearestKindInRangeOrGoesUpInAFixedArc() {
		start();
		World world = startRun();
		land(world);
		Settings.bambooShoots = 5;
		float x = world.runner.position.x;
		float y = world.runner.position.y;
		// The bomb is nearest, 5 ahead and 2 up; the snake is 15 ahead and the bird 25.
		BlockSnake snake = new BlockSnake(x + 15, y);
		BlockBomb bomb = new BlockBomb(x + 5, y + 2);
		BlockBird bird = new BlockBird(x + 25, y);
		world.listBlockSnake.add(snake);
		world.listBlockBomb.add(bomb);
		world.listBlockBird.add(bird);

		// The first throw locks the nearer bomb and aims up at it. The second throw, with the bomb
		// already locked, goes to the snake.
		world.throwWeapon();
		assertTrue(bomb.isLocked);
		assertFalse(snake.isLocked);
		assertTrue("aimed upwards at the higher bomb", world.listThrowObject.get(0).velocity.y > 10);
		world.throwWeapon();
		assertTrue(snake.isLocked);
		// The bird is out of range, so the third throw takes the fixed arc: 10 up and 1.5 times
		// the runner's speed forward. Of the five shoots, three are thrown and two are left.
		world.throwWeapon();
		assertFalse("the bird is out of range", bird.isLocked);
		assertEquals(10, world.listThrowObject.get(2).velocity.y, 0);
		assertEquals(1.5f * world.runner.velocity.x, world.listThrowObject.get(2).velocity.x, 0);
		assertEquals(2, Settings.bambooShoots);
	}
}
