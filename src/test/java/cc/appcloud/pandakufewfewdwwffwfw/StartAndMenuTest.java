/*
 * Checks the menu side of the game: loading the saved settings and menu assets at start, the sound
 * switch and its icon, the settings file's format, how a bad line stops loading, and offer-wall
 * points arriving as gold.
 */
package cc.appcloud.pandakufewfewdwwffwfw;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.badlogic.androidgames.framework.FileIO;
import com.badlogic.androidgames.framework.impl.AndroidFileIO;

public class StartAndMenuTest extends GameTestBase {
	/**
	 * The sound icon's colour at (22,392) when sound is on and when it is off.
	 */
	static final int SOUND_ON_COLOUR = 0xff2e7d32;
	static final int SOUND_OFF_COLOUR = 0xff757575;

	@Test
	public void startLoadsMenuAssetsAndSettingsThenShowsReadyWithTheBackgroundScrolling() throws Exception {
		settingsFile().getParentFile().mkdirs();
		// Written before start, so the load fills, in order, sound, shield, shoots, milk, gold and
		// best.
		Files.write(settingsFile().toPath(), "false\n3\n4\n5\n600\n70\n".getBytes(StandardCharsets.UTF_8));

		GameScreen screen = start();

		assertTrue(Assets.assetsMenuLoaded);
		assertEquals(GameScreen.GAME_READY, screen.state);
		assertFalse(Settings.soundEnabled);
		assertEquals(3, Settings.shield);
		assertEquals(4, Settings.bambooShoots);
		assertEquals(5, Settings.milk);
		assertEquals(600, Settings.gold);
		assertEquals(70, Settings.farthestDistance);
		// The first background moves left as frames pass.
		float x = screen.world.listBackground.get(0).x;
		frames(10);
		assertTrue(screen.world.listBackground.get(0).x < x);
	}

	@Test
	public void soundToggleFlipsTheIconAndTheChoiceIsSavedWithTheSettings() throws Exception {
		start();
		// (40,410) on READY toggles the sound.
		tap(40, 410);
		assertFalse(Settings.soundEnabled);
		assertEquals(SOUND_OFF_COLOUR, drawFrame().getPixel(22, 392));

		startRun();
		assertFalse("no music with the sound off", Assets.soundBackground.isPlaying());
		// Pauses and goes back to READY, where the toggle turns the sound on again.
		tap(30, 40);
		tap(260, 300);
		tap(40, 410);
		assertTrue(Settings.soundEnabled);
		assertEquals(SOUND_ON_COLOUR, drawFrame().getPixel(22, 392));

		// Turns the sound off once more, then Back saves that as the file's first line.
		tap(40, 410);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(savedSettings().startsWith("false\n"));
	}

	@Test
	public void settingsFileKeepsEveryValueAndABadLineStopsTheLoadThere() throws Exception {
		FileIO files = new AndroidFileIO(RuntimeEnvironment.getApplication());
		Settings.soundEnabled = false;
		Settings.shield = 2;
		Settings.bambooShoots = 3;
		Settings.milk = 4;
		Settings.gold = 5;
		Settings.farthestDistance = 6;
		Settings.save(files);
		assertEquals("false\n2\n3\n4\n5\n6\n", savedSettings());

		// Resets to the defaults, then load brings back the saved values.
		resetProgramState();
		Settings.load(files);
		assertEquals(false, Settings.soundEnabled);
		assertEquals(6, Settings.farthestDistance);

		resetProgramState();
		// The third line is not a number: shield gets 7, loading stops there, and milk keeps its
		// reset value of 1 even though the file holds 9.
		Files.write(settingsFile().toPath(), "false\n7\nseven\n9\n".getBytes(StandardCharsets.UTF_8));
		Settings.load(files);
		assertEquals(7, Settings.shield);
		assertEquals("lines after the bad one are not read", 1, Settings.milk);
	}

	@Test
	public void offerwallPointsShowTheToastAndAddGold() {
		start();
		Settings.gold = 10;
		// The toast shows after a frame, and the points are added to the gold: 10 + 25 = 35.
		screen().onReceivedPoints(25);
		frames(1);
		assertEquals("You earned 25 gold from the offer wall!", ShadowToast.getTextOfLatestToast());
		assertEquals(35, Settings.gold);
	}
}
