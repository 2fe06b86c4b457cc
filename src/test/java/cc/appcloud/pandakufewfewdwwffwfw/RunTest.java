/*
 * Drives GameScreen with real touches and checks what a run does: starting from READY, left-half
 * presses for jump, double jump and flight, right-half taps for throwing, and how items and
 * obstacles change Settings and the runner. Each case starts the game, taps into a run with the
 * generated items cleared and lets the runner land. It then places its own objects next to the
 * runner and steps single frames.
 */
package cc.appcloud.pandakufewfewdwwffwfw;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import cc.appcloud.pandakufewfewdwwffwfw.object.BlockBomb;
import cc.appcloud.pandakufewfewdwwffwfw.object.BlockSnake;
import cc.appcloud.pandakufewfewdwwffwfw.object.ItemBambooShoots;
import cc.appcloud.pandakufewfewdwwffwfw.object.ItemBattery;
import cc.appcloud.pandakufewfewdwwffwfw.object.ItemGold;
import cc.appcloud.pandakufewfewdwwffwfw.object.ItemMushroom;
import cc.appcloud.pandakufewfewdwwffwfw.object.ItemSpring;

import org.junit.Test;

/** A run through GameScreen's touches: start, jump and fly, throw, pick-ups and obstacles. */
public class RunTest extends GameTestBase {
	/**
	 * ARGB values the HUD is expected to show at sampled pixels: the pause button, the filled part
	 * of the energy bar and its empty part.
	 */
	static final int BUTTON_COLOUR = 0xff1565c0;
	static final int ENERGY_COLOUR = 0xff00c853;
	static final int ENERGY_BACK_COLOUR = 0xff424242;

	@Test
	public void startAreaStartsARunWithMusicAndTheHud() {
		start();
		World world = startRun();

		assertEquals(GameScreen.GAME_RUNNING, screen().state);
		assertTrue(Assets.assetsGameLoaded);
		assertTrue(Assets.soundBackground.isPlaying());
		land(world);
		frames(30);
		// Thirty frames at 1/60 s must carry the run more than 4 units.
		assertTrue(world.totalDistance > 4);
		// At half energy, the bar's pixel at x 180 is filled and the one at x 190 is empty.
		world.runner.energy = 50;
		Bitmap frame = drawFrame();
		assertEquals("pause button", BUTTON_COLOUR, frame.getPixel(10, 25));
		assertEquals("energy at half", ENERGY_COLOUR, frame.getPixel(180, 30));
		assertEquals(ENERGY_BACK_COLOUR, frame.getPixel(190, 30));
	}

	@Test
	public void leftHalfJumpsDoubleJumpsAndFliesOnEnergyUntilTheFingerLifts() {
		start();
		World world = startRun();
		land(world);
		Runner runner = world.runner;

		// A press on the left half jumps on the next frame.
		touch(MotionEvent.ACTION_DOWN, 200, 300);
		frames(1);
		assertEquals(Runner.RUNNER_STATE_JUMP, runner.state);
		assertTrue(runner.velocity.y > 0);
		// Each further jump needs a fresh press, so the finger is lifted first. The third press
		// turns the double jump into flight and swaps gravity for the flying pull.
		touch(MotionEvent.ACTION_UP, 200, 300);
		touch(MotionEvent.ACTION_DOWN, 200, 300);
		frames(1);
		assertEquals(Runner.RUNNER_STATE_DOUBLE_JUMP, runner.state);
		touch(MotionEvent.ACTION_UP, 200, 300);
		touch(MotionEvent.ACTION_DOWN, 200, 300);
		frames(1);
		assertEquals(Runner.RUNNER_STATE_FLY, runner.state);
		assertEquals(Runner.RUNNER_FLY_ACCELERATION_Y, World.gravity.y, 0);
		frames(30);
		// Thirty frames is half a second at 1/60 s; flying costs about 7.5 energy over it, which
		// is 15 a second.
		assertEquals("half a second of flying", 92.5f, runner.energy, 0.5f);

		// Lifting the finger ends flight: gravity returns to -25 and energy stops draining.
		touch(MotionEvent.ACTION_UP, 200, 300);
		frames(1);
		assertEquals(-25, World.gravity.y, 0);
		float energy = runner.energy;
		frames(10);
		assertEquals(energy, runner.energy, 0);
	}

	@Test
	public void rightHalfThrowsOneShootAtTheSnakeAheadAndTheHitRemovesIt() {
		start();
		World world = startRun();
		land(world);
		// Eight units ahead, at the runner's height.
		BlockSnake snake = new BlockSnake(world.runner.position.x + 8, world.runner.position.y);
		world.listBlockSnake.add(snake);

		// A right-half tap with no shoots throws nothing.
		tap(600, 300);
		assertEquals("no shoots, no throw", 0, world.listThrowObject.size());
		assertEquals(0, Settings.bambooShoots);

		Settings.bambooShoots = 3;
		// One shoot is spent, one is in the air, and the snake is locked as its target.
		tap(600, 300);
		assertEquals(2, Settings.bambooShoots);
		assertEquals(1, world.listThrowObject.size());
		assertTrue(snake.isLocked);
		// Allows up to a second of frames for the shoot to reach the snake. The hit removes both
		// and leaves one hit effect, and the runner loses no energy.
		for (int i = 0; i < 60 && !world.listBlockSnake.isEmpty(); i++)
			frames(1);
		assertTrue(world.listBlockSnake.isEmpty());
		assertTrue(world.listThrowObject.isEmpty());
		assertEquals(1, world.listEffectHit.size());
		assertEquals(100, world.runner.energy, 0);
	}

	@Test
	public void pickUpsAddObstaclesTakeEnergyAndABombWithoutShieldKnocksTheRunnerOut() {
		start();
		World world = startRun();
		land(world);
		Runner runner = world.runner;
		// Half a unit ahead at the same height, so all five items are touched on the next frame.
		float x = runner.position.x + 0.5f;
		float y = runner.position.y;
		runner.energy = 20;
		world.listGold.add(new ItemGold(x, y));
		world.listBambooShoots.add(new ItemBambooShoots(x, y));
		world.listMushroom.add(new ItemMushroom(x, y));
		world.listBattery.add(new ItemBattery(x, y));
		world.listSpring.add(new ItemSpring(x, y));
		frames(1);
		assertEquals(1, Settings.gold);
		assertEquals(1, Settings.bambooShoots);
		// Energy rises from 20 to 70, speed goes to 1.5 times the run speed and the high jump
		// turns on; each pick-up leaves one hit effect, five in all.
		assertEquals(70, runner.energy, 0.5f);
		assertTrue(runner.isFastRunning);
		assertEquals(Runner.RUNNER_RUN_VELOCITY * 1.5f, runner.velocity.x, 0.001f);
		assertTrue(runner.isHighJumping);
		assertEquals(5, world.listEffectHit.size());

		// A snake takes the 50 back: energy drops from 70 to 20.
		world.listBlockSnake.add(new BlockSnake(runner.position.x + 0.5f, y));
		frames(1);
		assertEquals(20, runner.energy, 0.5f);

		// With one shield, the first bomb uses it up and the runner is not hit. The second bomb,
		// with no shield left, sets the hit state and stops the runner.
		world.listBlockBomb.add(new BlockBomb(runner.position.x + 0.5f, y));
		frames(1);
		assertEquals("the shield takes the bomb", 0, Settings.shield);
		assertNotEquals(Runner.RUNNER_STATE_HIT, runner.state);
		world.listBlockBomb.add(new BlockBomb(runner.position.x + 0.5f, y));
		frames(1);
		assertEquals(Runner.RUNNER_STATE_HIT, runner.state);
		assertEquals(0, runner.velocity.x, 0);
		// Allows up to two seconds for the knocked-out run to end in GAME_OVER.
		for (int i = 0; i < 120 && screen().state == GameScreen.GAME_RUNNING; i++)
			frames(1);
		assertEquals(GameScreen.GAME_OVER, screen().state);
	}
}
