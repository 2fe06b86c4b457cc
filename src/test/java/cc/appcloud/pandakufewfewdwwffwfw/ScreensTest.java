/*
 * Walks through the state changes of GameScreen that come from taps at fixed frame points and from
 * the activity's lifecycle. These cover pausing and going on, retrying or going back to READY,
 * game over with the best distance saved, the gold store, and the Back key's quit dialog. Each
 * case checks the state field, the World object, the background music and the text saved in the
 * settings file, whose lines run sound, shield, shoots, milk, gold and best distance.
 */
package cc.appcloud.pandakufewfewdwwffwfw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Pause, game over, the store and the Back key, through GameScreen's touches. */
public class ScreensTest extends GameTestBase {

	@Test
	public void pauseButtonOrTheActivityPausingPausesThenGoOnRetryOrBack() {
		start();
		World world = startRun();
		frames(20);
		// (30,40) is the pause button.
		tap(30, 40);
		assertEquals(GameScreen.GAME_PAUSED, screen().state);
		assertFalse(Assets.soundBackground.isPlaying());
		// While the game is paused, frames leave the distance where it was.
		float distance = world.totalDistance;
		frames(10);
		assertEquals("the run stands still", distance, world.totalDistance, 0);

		// Going on keeps the same World and restarts the music.
		tap(380, 300);
		assertEquals(GameScreen.GAME_RUNNING, screen().state);
		assertSame(world, screen().world);
		assertTrue(Assets.soundBackground.isPlaying());
		frames(1);
		assertTrue(world.totalDistance > distance);

		// The activity pausing pauses the game by itself.
		controller.pause();
		assertEquals(GameScreen.GAME_PAUSED, screen().state);
		controller.resume();
		// In the paused screen, (500,300) retries, which gives a new World in the running state.
		tap(500, 300);
		assertEquals(GameScreen.GAME_RUNNING, screen().state);
		assertNotSame("retry starts a new run", world, screen().world);

		tap(30, 40);
		// Pause, then (260,300) leaves the run for READY.
		tap(260, 300);
		assertEquals(GameScreen.GAME_READY, screen().state);
	}

	@Test
	public void fallingBelowTheLineEndsTheRunAndSavesTheBestDistance() throws Exception {
		start();
		Settings.farthestDistance = 5;
		World world = startRun();
		land(world);
		frames(60);
		// The runner is put in the hit state with no speed and then placed by hand: y -1.8 keeps
		// the run going and -1.9 ends it, so the cut-off lies between them.
		world.runner.state = Runner.RUNNER_STATE_HIT;
		world.runner.velocity.set(0, 0);
		world.runner.position.y = -1.8f;
		frames(1);
		assertEquals("feet just above -3", GameScreen.GAME_RUNNING, screen().state);
		world.runner.position.y = -1.9f;
		frames(1);
		assertEquals(GameScreen.GAME_OVER, screen().state);
		// The best is the run's distance cut to an int, and it is written at once as the file's
		// last line.
		int best = (int) world.totalDistance;
		assertTrue(best > 5);
		assertEquals(best, Settings.farthestDistance);
		assertTrue(savedSettings().endsWith("\n" + best + "\n"));

		// On the game-over screen, (170,400) goes to READY, (530,400) starts a new run and
		// (620,400) opens the store.
		tap(170, 400);
		assertEquals(GameScreen.GAME_READY, screen().state);
		startRun();
		// y -10 ends the new run on the next frame, and its shorter distance leaves the best
		// untouched.
		screen().world.runner.position.y = -10;
		frames(1);
		assertEquals("a shorter run keeps the best", best, Settings.farthestDistance);
		tap(530, 400);
		assertEquals(GameScreen.GAME_RUNNING, screen().state);
		screen().world.runner.position.y = -10;
		frames(1);
		tap(620, 400);
		assertEquals(GameScreen.GAME_STORE, screen().state);
	}

	@Test
	public void storeSellsForGoldOnlyWhenThereIsEnoughAndSavesAtOnce() throws Exception {
		start();
		Settings.gold = 300;
		// (740,420) on READY opens the store.
		tap(740, 420);
		assertEquals(GameScreen.GAME_STORE, screen().state);

		// The rows at y 170, 250 and 330 buy a shield, a shoot and milk. The gold shows the
		// prices: 300 to 102 is 198, 102 to 76 is 26, and 99 to 0 is 99.
		tap(200, 170);
		assertEquals(2, Settings.shield);
		assertEquals(102, Settings.gold);
		assertEquals("true\n2\n0\n1\n102\n0\n", savedSettings());
		tap(200, 250);
		assertEquals(1, Settings.bambooShoots);
		assertEquals(76, Settings.gold);
		// A buy with too little gold changes nothing, both for milk at 76 gold and for a shield at
		// 76 gold.
		tap(200, 330);
		assertEquals("76 gold is not enough for milk", 1, Settings.milk);
		tap(200, 170);
		assertEquals(2, Settings.shield);
		assertEquals(76, Settings.gold);
		Settings.gold = 99;
		tap(200, 330);
		assertEquals(2, Settings.milk);
		assertEquals(0, Settings.gold);

		// (720,440) opens the BUY screen, and (40,450) steps back to the store and then to READY.
		tap(720, 440);
		assertEquals(GameScreen.GAME_BUY, screen().state);
		tap(40, 450);
		assertEquals(GameScreen.GAME_STORE, screen().state);
		tap(40, 450);
		assertEquals(GameScreen.GAME_READY, screen().state);
	}

	@Test
	public void backKeyStopsAndSavesThenAsksNoResumesOkFinishes() throws Exception {
		start();
		startRun();
		Settings.gold = 12;
		assertTrue(renderThreadRunning());

		// Only the key-down is sent. That alone stops the render thread, saves the settings, stops
		// the music, pauses the game and shows the dialog.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(renderThreadRunning());
		assertEquals("true\n1\n0\n1\n12\n0\n", savedSettings());
		assertFalse(Assets.soundBackground.isPlaying());
		assertEquals(GameScreen.GAME_PAUSED, screen().state);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Quit the game?", shadowOf(dialog).getTitle().toString());

		// No closes the dialog and starts the render thread again without finishing the activity.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		frames(1);
		assertFalse(dialog.isShowing());
		assertTrue(renderThreadRunning());
		assertFalse(activity.isFinishing());

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Ok finishes the activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		frames(1);
		assertTrue(activity.isFinishing());
	}

	/**
	 * Finds the game's render thread by its name, "render".
	 */
	static boolean renderThreadRunning() {
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getName().equals("render") && thread.isAlive())
				return true;
		return false;
	}
}
