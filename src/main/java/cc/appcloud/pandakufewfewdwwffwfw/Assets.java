/*
 * Holds the game's images, sprite-sheet animations and sounds as static fields shared across
 * screens. loadGameAssets fills the play-screen images and builds the animations as arrays of
 * source rectangles. loadMenuAssets fills the backgrounds, menu, store and purchase images, and
 * all of the audio. Fields stay null until their loader runs, so the menu loader must run before
 * any sound is played. Some files are loaded by both loaders into separate fields, so each loader
 * fills its own field for an image the other also uses.
 */
package cc.appcloud.pandakufewfewdwwffwfw;

import android.graphics.Bitmap;
import android.graphics.Rect;

import cc.appcloud.pandakufewfewdwwffwfw.object.ItemBambooShoots;

import com.badlogic.androidgames.framework.Audio;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Graphics.PixmapFormat;
import com.badlogic.androidgames.framework.Music;
import com.badlogic.androidgames.framework.Pixmap;
import com.badlogic.androidgames.framework.Sound;
import com.badlogic.androidgames.framework.impl.Animation;

public class Assets {
	/**
	 * Pixmaps stay null until loadGameAssets or loadMenuAssets assigns them, so drawing code must
	 * run after the matching loader.
	 */
	public static Pixmap snake, bird, item, cpu, scene_ready, scene_pause, scene_gameover, button_jump, button_fly,
			button_attack, button_back, button_goon, button_return, button_SC, energy, energy1, platform,
			pause, flyEffect, flyEffect1, runEffect, numbersRun, hitItemEffect, hitBombEffect,
			jumpFromGroundEffect, buttonBPressed, buttonLPressed, buttonStoreItemPressed, backgroundNearLowGrass,
			backgroundNearMountain, backgroundFarMountain, backgroundFarTree, backgroundNear1Blury,
			backgroundNear4Blury, backgroundFar0Blury, backgroundFar1Blury, layer_top, wrench, scene_RMB, scene_store,
			scene_ready1, scene_store1, scene_store2, scene_store3, scene_store4, scene_store5, scene_store6,
			scene_store7, button_back1, block, scene_buy, scene_buy2, scene_buy3, scene_ready2, scene_ready3,
			scene_ready4, button_shop, numbersBGameover1, scene_buy1, button_SC1, button_soundOn, button_soundOff;

	/**
	 * pandaAnim and numbersBGameover are filled by the game loader, and numbersLGameover by the
	 * menu loader.
	 */
	public static Pixmap pandaAnim, numbersLGameover, numbersBGameover;

	/**
	 * Built only in loadGameAssets, each from a name, a timing value and an array of source
	 * rectangles; no pixmap is passed to the Animation constructor.
	 */
	public static Animation animRun, animJump, animFly, animBird, animBomb, animScroll, animScroll1, animDoubleJump,
			animJump1, animFly1, animDoubleJump1, animFastRun, animFastRunEffect, animSnake, animHitBlock, animHitBomb,
			animHitBomb1, animHitItemEffect, animHitBombEffect, animFlyEffect, animJumpEffect, wrench1;

	/**
	 * throwObject is cut from the item sheet at the end of loadGameAssets.
	 */
	public static Bitmap throwObject;
	public static Bitmap throwObject1;

	/**
	 * All of these effects are loaded by loadMenuAssets, not by loadGameAssets.
	 */
	public static Sound soundHitPlatform;
	public static Sound soundHit;
	public static Sound soundFly;
	public static Sound soundJumpFromPlatform;
	public static Sound soundLose;
	public static Sound soundMusicOn;

	public static Music soundBackground;

	/**
	 * Neither loader method reads or sets these flags.
	 */
	public static boolean assetsGameLoaded = false;
	public static boolean assetsMenuLoaded = false;

	/* Load assets for game play screen */
	public static void loadGameAssets(Graphics g) {

		// item must be loaded before the last step of this method, because throwObject is cut from
		// it.
		snake = g.newPixmap("ophidian.png", PixmapFormat.ARGB4444, false);
		bird = g.newPixmap("corbie.png", PixmapFormat.ARGB4444, false);
		layer_top = g.newPixmap("layer_top.png", PixmapFormat.ARGB4444, true);
		energy = g.newPixmap("energy.png", PixmapFormat.ARGB4444, false);
		energy1 = g.newPixmap("energy1.png", PixmapFormat.ARGB4444, false);
		platform = g.newPixmap("platform.png", PixmapFormat.ARGB4444, false);
		item = g.newPixmap("items.png", PixmapFormat.ARGB4444, false);
		block = g.newPixmap("block.png", PixmapFormat.ARGB4444, false);
		wrench = g.newPixmap("wrench.png", PixmapFormat.ARGB4444, false);

		// The panda sheet is a grid of 113 by 137 pixel cells, and each animation below takes one
		// row whose top is the row index times 137; for example, 959 = 7 × 137 is row 7.
		pandaAnim = g.newPixmap("panda_anim1.png", PixmapFormat.ARGB4444, false);

		flyEffect = g.newPixmap("fly_effect.png", PixmapFormat.ARGB4444, false);
		runEffect = g.newPixmap("run_effect.png", PixmapFormat.ARGB4444, false);
		hitItemEffect = g.newPixmap("hit_item.png", PixmapFormat.ARGB4444, false);
		hitBombEffect = g.newPixmap("hit_bomb.png", PixmapFormat.ARGB4444, false);
		jumpFromGroundEffect = g.newPixmap("jump_from_ground_effect.png", PixmapFormat.ARGB4444, false);
		scene_pause = g.newPixmap("scene_pause.png", PixmapFormat.ARGB4444, true);
		scene_gameover = g.newPixmap("scene_gameover.png", PixmapFormat.ARGB4444, true);
		button_jump = g.newPixmap("button_jump.png", PixmapFormat.ARGB4444, true);
		button_fly = g.newPixmap("button_fly.png", PixmapFormat.ARGB4444, true);
		button_attack = g.newPixmap("button_attack.png", PixmapFormat.ARGB4444, true);
		button_back = g.newPixmap("button_back.png", PixmapFormat.ARGB4444, true);
		button_goon = g.newPixmap("button_goon.png", PixmapFormat.ARGB4444, true);
		button_return = g.newPixmap("button_return.png", PixmapFormat.ARGB4444, true);
		button_SC = g.newPixmap("SC.png", PixmapFormat.ARGB4444, true);
		pause = g.newPixmap("pause.png", PixmapFormat.ARGB4444, true);
		cpu = g.newPixmap("cpu.png", PixmapFormat.ARGB4444, true);

		/* Load animation for GAME */

		// / Panda animation
		Rect[] frame1 = { new Rect(0, 0, 113, 137), new Rect(113, 0, 226, 137), new Rect(226, 0, 339, 137),
				new Rect(339, 0, 452, 137), new Rect(452, 0, 565, 137), new Rect(565, 0, 678, 137) };
		// Row 0, six cells, with x running from 0 to 678 (6 × 113).
		animRun = new Animation("animRun", 0.05f, frame1);

		Rect[] frame2 = { new Rect(0, 274, 113, 411), new Rect(113, 274, 226, 411), new Rect(226, 274, 339, 411),
				new Rect(339, 274, 452, 411), new Rect(452, 274, 565, 411), new Rect(565, 274, 678, 411),
				new Rect(678, 274, 791, 411) };
		// Row 2 (274 = 2 × 137), seven cells ending at x 791 = 7 × 113.
		animJump = new Animation("animJump", 0.05f, frame2);

		Rect[] frame3 = { new Rect(0, 959, 113, 1096), new Rect(113, 959, 226, 1096), new Rect(226, 959, 339, 1096),
				new Rect(339, 959, 452, 1096), new Rect(452, 959, 565, 1096), new Rect(565, 959, 678, 1096),
				new Rect(678, 959, 791, 1096) };
		// Row 7 (959), seven cells, laid out the same way as animJump.
		animJump1 = new Animation("animJump1", 0.05f, frame3);

		Rect[] frame4 = { new Rect(0, 411, 113, 548), new Rect(113, 411, 226, 548), new Rect(226, 411, 339, 548),
				new Rect(339, 411, 452, 548), new Rect(452, 411, 565, 548), new Rect(565, 411, 678, 548) };
		// Row 3 (411), six cells.
		animFly = new Animation("animFly", 0.05f, frame4);

		Rect[] frame5 = { new Rect(0, 1096, 113, 1233), new Rect(113, 1096, 226, 1233), new Rect(226, 1096, 339, 1233),
				new Rect(339, 1096, 452, 1233), new Rect(452, 1096, 565, 1233), new Rect(565, 1096, 678, 1233) };
		// Row 8 (1096), six cells, with the same layout as animFly.
		animFly1 = new Animation("animFly1", 0.05f, frame5);

		Rect[] frame6 = { new Rect(0, 822, 113, 959), new Rect(113, 822, 226, 959), new Rect(226, 822, 339, 959),
				new Rect(339, 822, 452, 959), new Rect(452, 822, 565, 959), new Rect(565, 822, 678, 959),
				new Rect(678, 822, 791, 959) };
		// Row 6 (822), seven cells.
		animDoubleJump = new Animation("animDoubleJump", 0.05f, frame6);

		Rect[] frame7 = { new Rect(0, 137, 113, 274), new Rect(113, 137, 226, 274), new Rect(226, 137, 339, 274),
				new Rect(339, 137, 452, 274), new Rect(452, 137, 565, 274), new Rect(565, 137, 678, 274),
				new Rect(678, 137, 791, 274) };
		// Row 1 (137), seven cells.
		animDoubleJump1 = new Animation("animDoubleJump1", 0.05f, frame7);

		Rect[] frame8 = { new Rect(0, 137, 113, 274), new Rect(113, 137, 226, 274), new Rect(226, 137, 339, 274),
				new Rect(339, 137, 452, 274), new Rect(452, 137, 565, 274), new Rect(565, 137, 678, 274),
				new Rect(678, 137, 791, 274) };
		// Uses exactly the same rectangles as animDoubleJump1, so both animations play the row 1
		// frames.
		animScroll = new Animation("animScroll", 0.05f, frame8);

		Rect[] frame9 = { new Rect(0, 822, 113, 959), new Rect(113, 822, 226, 959), new Rect(226, 822, 339, 959),
				new Rect(339, 822, 452, 959), new Rect(452, 822, 565, 959), new Rect(565, 822, 678, 959),
				new Rect(678, 822, 791, 959) };
		// Same rectangles as animDoubleJump, so both play row 6.
		animScroll1 = new Animation("animScroll1", 0.05f, frame9);

		Rect[] frame12 = { new Rect(0, 548, 113, 685), new Rect(113, 548, 226, 685), new Rect(226, 548, 339, 685),
				new Rect(339, 548, 452, 685) };
		// Row 4 (548), using only the first four cells, which end at x 452.
		animHitBlock = new Animation("animHitBlock", 0.05f, frame12);

		Rect[] frame13 = { new Rect(0, 1233, 113, 1370), new Rect(113, 1233, 226, 1370),
				new Rect(226, 1233, 339, 1370), new Rect(339, 1233, 452, 1370) };
		// Row 9 (1233 = 9 × 137), four cells like animHitBlock.
		animHitBomb1 = new Animation("animHitBomb1", 0.05f, frame13);

		Rect[] frame14 = { new Rect(0, 685, 113, 822), new Rect(113, 685, 226, 822), new Rect(226, 685, 339, 822),
				new Rect(339, 685, 452, 822) };
		// Row 5 (685), four cells; across all rows the panda rectangles reach down to y 1370.
		animFastRun = new Animation("animFastRun", 0.05f, frame14);

		/* Load fast run effect animation */
		Rect[] frameFastRunEffect = { new Rect(0, 0, 79, 93), new Rect(79, 0, 158, 93), new Rect(158, 0, 237, 93),
				new Rect(237, 0, 316, 93) };
		// This effect uses its own 79 by 93 cells and the slower timing value 0.1f rather than the
		// 0.05f used by the panda rows.
		animFastRunEffect = new Animation("animFastRunEffect", 0.1f, frameFastRunEffect);

		// One-frame animations: the snake and the bird each use a single rectangle at the origin,
		// 64 by 73 and 81 by 64.
		Rect[] framesnake = { new Rect(0, 0, 64, 73) };
		animSnake = new Animation("animSnake", 0.1f, framesnake);

		Rect[] frameBird = { new Rect(0, 0, 81, 64) };
		animBird = new Animation("animBird", 0.1f, frameBird);

		// Three 76-pixel-wide cells in the band from y 156 to 234, which is 78 pixels tall.
		Rect[] frameBomb = { new Rect(0, 156, 76, 234), new Rect(76, 156, 152, 234), new Rect(152, 156, 228, 234) };
		animBomb = new Animation("animBomb", 0.1f, frameBomb);

		/* Load item animation */

		Rect[] frameHitItem = { new Rect(0, 0, 126, 126), new Rect(126, 0, 252, 126), new Rect(252, 0, 378, 126) };
		// Square 126-pixel cells at the faster 0.05f timing.
		animHitItemEffect = new Animation("animHitItemEffect", 0.05f, frameHitItem);

		/* Load Bomb animation */
		Rect[] frameHitBomb = { new Rect(0, 0, 108, 95), new Rect(108, 0, 216, 95), new Rect(216, 0, 324, 95),
				new Rect(324, 0, 432, 95) };
		// Four 108 by 95 cells starting at x 0, 108, 216 and 324.
		animHitBombEffect = new Animation("animHitBombEffect", 0.05f, frameHitBomb);

		/* Load Fly animation */
		Rect[] frameFlyEffect = { new Rect(0, 0, 99, 84), new Rect(99, 0, 198, 84), new Rect(198, 0, 297, 84),
				new Rect(297, 0, 396, 84) };
		// Four 99 by 84 cells.
		animFlyEffect = new Animation("animFlyEffect", 0.1f, frameFlyEffect);

		Rect[] frameJumpEffect = { new Rect(0, 0, 93, 24), new Rect(93, 0, 186, 24), new Rect(186, 0, 279, 24),
				new Rect(279, 0, 372, 24) };
		// Four cells, each 93 wide but only 24 tall.
		animJumpEffect = new Animation("animJumpEffect", 0.1f, frameJumpEffect);

		// The cells are listed out of order (x 0, then 118, then 59), so the frames play cell 0,
		// then cell 2, then cell 1.
		Rect[] frameWrench1 = { new Rect(0, 0, 59, 54), new Rect(118, 0, 177, 54), new Rect(59, 0, 118, 54) };
		wrench1 = new Animation("wrench1", 0.1f, frameWrench1);

		/* Load Number for play */
		numbersBGameover = g.newPixmap("numbers_b_gameover.png", PixmapFormat.ARGB4444, false);

		// Depends on item having been loaded above; ItemBambooShoots.SRC_RECT selects the region
		// of the items sheet to cut out.
		throwObject = g.newBitmap(item, ItemBambooShoots.SRC_RECT);

	}

	/* Load assets for menu screen */
	public static void loadMenuAssets(Graphics g, Audio a) {

		// Must run before any call to playSound, because every Sound field is assigned only in
		// this method.
		backgroundNearLowGrass = g.newPixmap("background_n41.png", PixmapFormat.ARGB4444, true);
		backgroundNearMountain = g.newPixmap("background_n4.png", PixmapFormat.ARGB4444, true);
		backgroundFarMountain = g.newPixmap("background_f0.png", PixmapFormat.ARGB4444, true);
		backgroundFarTree = g.newPixmap("background_f1.png", PixmapFormat.ARGB4444, true);
		backgroundNear1Blury = g.newPixmap("background_n4_blury1.png", PixmapFormat.ARGB4444, true);
		backgroundNear4Blury = g.newPixmap("background_n4_blury.png", PixmapFormat.ARGB4444, true);
		backgroundFar0Blury = g.newPixmap("background_f0_blury.png", PixmapFormat.ARGB4444, true);
		backgroundFar1Blury = g.newPixmap("background_f1_blury.png", PixmapFormat.ARGB4444, true);

		// These two load the same files as button_soundOn and button_soundOff further down.
		buttonBPressed = g.newPixmap("button_sound_on.png", PixmapFormat.ARGB4444, true);
		buttonLPressed = g.newPixmap("button_sound_off.png", PixmapFormat.ARGB4444, true);
		buttonStoreItemPressed = g.newPixmap("button_store_pressed.png", PixmapFormat.ARGB4444, true);

		scene_ready = g.newPixmap("scene_ready.png", PixmapFormat.ARGB4444, true);
		scene_ready1 = g.newPixmap("BJ.png", PixmapFormat.ARGB4444, true);
		scene_ready2 = g.newPixmap("BJ1.png", PixmapFormat.ARGB4444, true);
		scene_ready3 = g.newPixmap("BJ2.png", PixmapFormat.ARGB4444, true);
		scene_ready4 = g.newPixmap("BJ3.png", PixmapFormat.ARGB4444, true);
		button_shop = g.newPixmap("botton_shop.png", PixmapFormat.ARGB4444, true);
		// SC.png is also loaded into button_SC by the game loader; this field gives the menu its
		// own reference that does not depend on loadGameAssets.
		button_SC1 = g.newPixmap("SC.png", PixmapFormat.ARGB4444, true);
		scene_store = g.newPixmap("scene_store.png", PixmapFormat.ARGB4444, true);

		scene_store1 = g.newPixmap("scene_store1.png", PixmapFormat.ARGB4444, true);
		scene_store2 = g.newPixmap("scene_store2.png", PixmapFormat.ARGB4444, true);
		scene_store3 = g.newPixmap("scene_store3.png", PixmapFormat.ARGB4444, true);
		scene_store4 = g.newPixmap("scene_store4.png", PixmapFormat.ARGB4444, true);
		scene_store5 = g.newPixmap("scene_store5.png", PixmapFormat.ARGB4444, true);
		scene_store6 = g.newPixmap("scene_store6.png", PixmapFormat.ARGB4444, true);
		scene_store7 = g.newPixmap("scene_store7.png", PixmapFormat.ARGB4444, true);
		// Same file as button_back in the game loader, so the menu has this image even if
		// loadGameAssets has not run.
		button_back1 = g.newPixmap("button_back.png", PixmapFormat.ARGB4444, true);
		scene_RMB = g.newPixmap("RMB.png", PixmapFormat.ARGB4444, true);

		scene_buy = g.newPixmap("scene_buy.png", PixmapFormat.ARGB4444, true);
		scene_buy1 = g.newPixmap("scene_buy1.png", PixmapFormat.ARGB4444, true);
		scene_buy2 = g.newPixmap("scene_buy2.png", PixmapFormat.ARGB4444, true);
		scene_buy3 = g.newPixmap("scene_buy3.png", PixmapFormat.ARGB4444, true);

		/* Load Number for GameOver screen */
		numbersLGameover = g.newPixmap("numbers_l_gameover.png", PixmapFormat.ARGB4444, false);
		numbersBGameover1 = g.newPixmap("numbers_b_gameover.png", PixmapFormat.ARGB4444, false);
		numbersRun = g.newPixmap("numbers_run.png", PixmapFormat.ARGB4444, false);

		button_soundOn = g.newPixmap("button_sound_on.png", PixmapFormat.ARGB4444, true);
		button_soundOff = g.newPixmap("button_sound_off.png", PixmapFormat.ARGB4444, true);

		/* Importing Audio */
		soundMusicOn = a.newSound("sound_music_button.ogg");
		soundBackground = a.newMusic("sound_background.mp3");
		// Looping and the 0.5 volume are set once at load time on the shared Music object.
		soundBackground.setLooping(true);
		soundBackground.setVolume(0.5f);
		// Until this method runs these effects are null, and playSound would throw a
		// NullPointerException on them while sound is enabled.
		soundFly = a.newSound("sound_fly.mp3");
		soundHitPlatform = a.newSound("sound_hit_platform.mp3");
		soundHit = a.newSound("sound_hit.mp3");
		soundJumpFromPlatform = a.newSound("sound_jump_from_platform.mp3");
		soundLose = a.newSound("sound_lose.mp3");
	}

	/**
	 * Plays the given effect with argument 1 only when Settings.soundEnabled is true; when sound
	 * is disabled the call does nothing, even for a null sound.
	 */
	public static void playSound(Sound sound) {
		if (Settings.soundEnabled) {
			sound.play(1);
		}
	}
}
