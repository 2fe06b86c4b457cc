/*
 * Runs the whole game as one screen that switches among six modes held in state: the ready menu,
 * running play, pause, game over, the item store and the buy page. Each frame the framework calls
 * update, which caps the time step and hands the touch events to the current mode's update method.
 * It then calls present, which draws that mode's picture. Every mode change goes through
 * setGameState, which loads game assets once, starts or stops the background sound and restarts or
 * keeps the world. The world, its renderer and the static Settings counts of gold, items and
 * distance are shared by all modes.
 */
package cc.appcloud.pandakufewfewdwwffwfw;

import android.graphics.Paint;

import cc.appcloud.pandakufewfewdwwffwfw.effect.EffectPressed;
import cc.appcloud.pandakufewfewdwwffwfw.effect.EffectStoreItemPressed;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Input;
import com.badlogic.androidgames.framework.Screen;
import com.badlogic.androidgames.framework.impl.AndroidGame;
import com.badlogic.androidgames.framework.math.Rectangle;
import com.badlogic.androidgames.framework.math.Vector2;

import java.util.List;

public class GameScreen extends Screen {

	/**
	 * The mode values must stay distinct, since update, present and setGameState all switch on
	 * them; zero is GAME_READY, which is also what a new int field holds.
	 */
	public static final int GAME_READY = 0;
	public static final int GAME_RUNNING = 1;
	public static final int GAME_PAUSED = 2;
	public static final int GAME_OVER = 3;
	public static final int GAME_STORE = 4;
	public static final int GAME_BUY = 5;

	/**
	 * Current mode, one of the GAME_ values; change it only through setGameState so that each
	 * switch's side effects run.
	 */
	public int state;

	Rectangle pauseBounds;
	Rectangle resumeBounds;
	Rectangle quitBounds;

	boolean moreGamesButtonPressed = false;
	Paint paint;

	/**
	 * pressedEffect is set to null at the start of every update method and set again only by a
	 * touch-down, so its highlight shows for the frame of the press.
	 */
	EffectPressed pressedEffect = null;
	/**
	 * The store highlight is cleared only by a later event that is not a touch-down, so it stays
	 * on screen until the finger lifts or moves.
	 */
	EffectStoreItemPressed pressedStoreItemEffect = null;

	/**
	 * The renderer is built around one World, so whenever world is replaced the renderer has to be
	 * rebuilt too, as newGame does.
	 */
	WorldRenderer renderer;
	
	/**
	 * Given to each World made here, so hits and platform landings in any new world play the
	 * matching sound.
	 */
	World.WorldListener worldListener = new World.WorldListener() {
		public void hit() {
			Assets.playSound(Assets.soundHit);
		}

		public void hitPlatform() {
			Assets.playSound(Assets.soundHitPlatform);
		}
	};

	World world;

	/**
	 * The world must exist before setGameState(GAME_READY), because that call resets its
	 * background; the renderer is built last, around that same world.
	 */
	public GameScreen(Game game) {
		super(game);
		this.screenType = GAME;
		paint = new Paint();
		world = new World(worldListener);
		
		// Initial game state is ready
		setGameState(GAME_READY);

		renderer = new WorldRenderer(game.getGraphics(), world);
	}
	

	/**
	 * Clips the energy image to the runner's energy as a share of 100: with energy 50 and an image
	 * 200 pixels wide, 100 columns are drawn from its left edge at (86, 26), over the frame image
	 * drawn at the same spot in presentRunning.
	 */
	private void drawEnergy(Graphics g) {
		int energyWidth = Assets.energy.getRawWidth();
		int energyHeight = Assets.energy.getRawHeight();
		float percentage = (world.runner.energy*energyWidth/100f);
		g.drawPixmap(Assets.energy, 86, 26, 0, 0, (int) percentage, energyHeight);
	}
	/**
	 * Both edges are exclusive and the far edge is cut by one more pixel, so a box at x 140 with
	 * width 66 accepts event.x only from 141 to 204.
	 */
	private boolean inBounds(Input.TouchEvent event, int x, int y, int width,
			int height) {
		if (event.x > x && event.x < x + width - 1 && event.y > y
				&& event.y < y + height - 1)
			return true;
		else
			return false;
	}

	/**
	 * Swaps in a fresh World and a renderer bound to it, since the old renderer still draws the
	 * old world.
	 */
	private void newGame() {
		setGameState(GAME_RUNNING);
		world = new World(worldListener);
		renderer = new WorldRenderer(game.getGraphics(), world);
	}

	/**
	 * oldState lets the running case tell a resume from pause apart from a fresh start.
	 */
	private void setGameState(int state) {
		int oldState = this.state;
		this.state = state;

		switch (state) {
		case GAME_READY:
			if (world != null)
				world.resetBackground();
			break;
		case GAME_RUNNING:
			// Game assets load on the first switch to running, and the flag stops every later
			// switch from loading them again.
			if (!Assets.assetsGameLoaded) {
				Assets.loadGameAssets(game.getGraphics());
				Assets.assetsGameLoaded = true;
			}
			// Returning from pause keeps the current run; coming from any other mode makes the
			// world start a new game.
			if (oldState != GAME_PAUSED)
				world.newGame();
			if (Settings.soundEnabled)
				Assets.soundBackground.play();
			break;
		case GAME_PAUSED:
			// Pausing stops the background sound; switching back to running plays it again only if
			// sound is enabled.
			if(Assets.soundBackground.isPlaying()) Assets.soundBackground.stop();
			break;
		case GAME_OVER:
			Assets.playSound(Assets.soundLose);
			// The run's distance is cut to an int and passed to Settings, whose farthest distance
			// is shown on the game-over screen.
			Settings.setFarthestDistance((int)world.totalDistance);
			break;
		case GAME_STORE:

			break;
		case GAME_BUY:
			
			break;
		default:
			break;
		}
	}

	/**
	 * 绘制游戏结束画面
	 * 
	 * @param g
	 */
	private void presentGameOver(Graphics g) {

		// The world stays drawn under the game-over panel; the figures are this run's distance in
		// big digits, then the best distance and the gold from Settings.
		renderer.render();
		g.drawPixmap(Assets.scene_gameover, 100, 25);
		g.drawPixmap(Assets.button_back, 140, 368);
		g.drawPixmap(Assets.button_return, 503, 368);
		g.drawPixmap(Assets.button_SC, 593, 368);
		if (pressedEffect != null)
			pressedEffect.present(g);
		drawNumbersGameoverBig(g, String.valueOf((int)world.totalDistance), 400, 160);
		drawNumbersGameoverSmall(g, String.valueOf(Settings.farthestDistance), 400, 240);
		drawNumbersGameoverSmall(g, String.valueOf(Settings.gold), 400, 300);
	}

	/**
	 * 游戏结束画面的响应
	 */
	private void updateGameOver() {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();
		pressedEffect = null;
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			// Only touch-down events pick a button. Touch-up events just clear the effect.
			if (event.type == Input.TouchEvent.TOUCH_DOWN) {
				// The back button's box is 66 by 77, larger than the 56 by 67 boxes of the other
				// two buttons.
				if (inBounds(event, 140, 368, 66, 77)) {
					pressedEffect = new EffectPressed(new Vector2(140, 368),
							EffectPressed.SIZE_SMALL);
					setGameState(GAME_READY);
				} else if (inBounds(event, 503, 368, 56, 67)) {
					pressedEffect = new EffectPressed(new Vector2(503, 368),
							EffectPressed.SIZE_SMALL);
					newGame();
				} else if (inBounds(event, 593, 368, 56, 67)) {
					pressedEffect = new EffectPressed(new Vector2(593, 368),
							EffectPressed.SIZE_SMALL);
					setGameState(GAME_STORE);
				}
			} else if (event.type == Input.TouchEvent.TOUCH_UP) {
				pressedEffect = null;
			}
		}
	}

	/**
	 * 绘制游戏暂停画面
	 * 
	 * @param g
	 */
	private void presentPaused(Graphics g) {
		// The continue, restart and back hit boxes in updatePaused sit at these same pixmap
		// positions.
		renderer.render();
		g.drawPixmap(Assets.scene_pause, 190, 100);
		g.drawPixmap(Assets.button_back, 237, 283);
		g.drawPixmap(Assets.button_goon, 362, 283);
		g.drawPixmap(Assets.button_return, 484, 283);
		drawNumbersRun(g, String.valueOf(Settings.gold), 350, 145);
		drawNumbersRun(g, String.valueOf((int)world.totalDistance), 350, 220);
		if (pressedEffect != null)
			pressedEffect.present(g);
	}

	/**
	 * 游戏暂停画面的响应
	 */
	private void updatePaused() {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();
		pressedEffect = null;
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_DOWN) {
				// Continue goes from paused to running, so setGameState keeps the current run;
				// restart builds a whole new world instead.
				if (inBounds(event, 362, 283, 56, 67)) {
					pressedEffect = new EffectPressed(new Vector2(362, 283),
							EffectPressed.SIZE_BIG);
					setGameState(GAME_RUNNING);
				} else if (inBounds(event, 484, 283, 56, 67)) {
					pressedEffect = new EffectPressed(new Vector2(484, 283),
							EffectPressed.SIZE_BIG);
					newGame();
				} else if (inBounds(event, 237, 283, 56, 67)) {
					pressedEffect = new EffectPressed(new Vector2(237, 283),
							EffectPressed.SIZE_SMALL);
					setGameState(GAME_READY);
				}
			} else if (event.type == Input.TouchEvent.TOUCH_UP) {
				pressedEffect = null;
			}
		}
	}


	/**
	 * 绘制游戏开始画面
	 * 
	 * @param g
	 */
	private void presentReady(Graphics g) {
		g.drawPixmap(Assets.scene_ready1, 0, 0);
		
		g.drawPixmap(Assets.scene_ready3, 170, 5);
		
		g.drawPixmap(Assets.scene_ready2, 30, 61);
		
		g.drawPixmap(Assets.scene_ready4, 400, 0);
		g.drawPixmap(Assets.button_SC1, 703, 395);
		// The sound button's image follows Settings.soundEnabled, which a touch on the same spot
		// toggles in updateReady.
		if (Settings.soundEnabled)
			g.drawPixmap(Assets.button_soundOn, 20, 390);
		else
			g.drawPixmap(Assets.button_soundOff, 20, 390);
		if (pressedEffect != null)
			pressedEffect.present(g);
	}

	/**
	 * The checks run in else-if order, so only the first box that contains a touch acts; the start
	 * box is 200 by 150 at (420, 200).
	 */
	private void updateReady(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();
		pressedEffect = null;
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_DOWN) {
				if (inBounds(event, 420, 200, 200, 150)) {
					pressedEffect = new EffectPressed(new Vector2(420, 200),
							EffectPressed.SIZE_BIG);
					setGameState(GAME_RUNNING);
				} else if (inBounds(event, 20, 390, 80, 47)) {
					pressedEffect = new EffectPressed(new Vector2(20, 390),
							EffectPressed.SIZE_SMALL);
					Settings.toggleSound();
				} else if (inBounds(event, 613, 395, 80, 47)) {
					
					pressedEffect = new EffectPressed(new Vector2(613, 395),
							EffectPressed.SIZE_SMALL);
				} 
				else if (inBounds(event, 703, 395, 80, 47)) {
					pressedEffect = new EffectPressed(new Vector2(703, 395),
							EffectPressed.SIZE_SMALL);
					setGameState(GAME_STORE);
				}
				else if (inBounds(event, 710, 0, 90, 90)) {
					// This flag is set on touch-down and cleared on touch-up, but only inside the same
					// 90 by 90 corner.
					moreGamesButtonPressed = true;
				}
			} else if (event.type == Input.TouchEvent.TOUCH_UP) {
				if (inBounds(event, 710, 0, 90, 90)) {
					moreGamesButtonPressed = false;
				}
				pressedEffect = null;
			}

		}
		// The background keeps moving on this menu even though the world itself is not running.
		world.updateBackground(deltaTime);
	}


	private void presentRunning(Graphics g) {
		renderer.render();
		g.drawPixmap(Assets.pause, 5, 20);
		g.drawPixmap(Assets.energy1, 86, 26);
		g.drawPixmap(Assets.scene_store5, 370, 26);
		g.drawPixmap(Assets.scene_store6, 440, 26);
		g.drawPixmap(Assets.scene_store7, 510, 26);
		g.drawPixmap(Assets.scene_RMB, 590, 26);
		g.drawPixmap(Assets.cpu, 650, 86);
		
		drawEnergy(g);
		
		drawNumbersGameoverSmall(g, String.valueOf(Settings.shield), 359, 93);
		drawNumbersGameoverSmall(g, String.valueOf(Settings.bambooShoots), 439, 93);
		drawNumbersGameoverSmall(g, String.valueOf(Settings.milk), 509, 93);
		String score = String.valueOf(Settings.gold);
		// Right-aligned: the start x is 760 minus 25 per digit, so gold of 1234 starts at x 660
		// and its last glyph ends at x 760.
		drawNumbersRun(g, score, 760 - score.length() * 25, 35);
		
		String distance = String.valueOf((int)world.totalDistance);
		drawNumbersRun(g, distance, 760 - distance.length() * 25, 85);
		
		// The jump button switches to the fly image while the runner is double-jumping or flying.
		if(world.runner.state == Runner.RUNNER_STATE_DOUBLE_JUMP || world.runner.state == Runner.RUNNER_STATE_FLY){
			g.drawPixmap(Assets.button_fly, 50, 355);
		}
		else
			g.drawPixmap(Assets.button_jump, 50, 355);
		g.drawPixmap(Assets.button_attack, 660, 355);
	}


	
	/**
	 * Input is handled before world.update, so a jump or throw from this frame is part of this
	 * frame's step.
	 */
	private void updateRunning(float deltaTime) {
		
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();
		pressedEffect = null;
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_DOWN) {
				if(inBounds(event, 5, 10, 100, 67)){ //Pause button pressed
					setGameState(GAME_PAUSED);
				}else if(inBounds(event, 0, 100, 400, 400)){
					world.runner.jump();
				}else if(inBounds(event, 401, 100, 400, 400)){
					world.throwWeapon();
				}
			} else if(event.type == Input.TouchEvent.TOUCH_UP){
				// Any touch-up, anywhere on screen, ends flying.
				world.runner.stopFlying();
			}
		}

		world.update(deltaTime);
		// Once the world reports game over, the mode changes and Settings is saved to file, so
		// gold and distance last past this run.
		if(world.state == World.WORLD_STATE_GAME_OVER){
			setGameState(GAME_OVER);
			Settings.save(game.getFileIO());
		}
	}

	/**
	 * 绘制游戏商店画面
	 * 
	 * @param g
	 */
	private void presentStore(Graphics g) {
		// Only the background is drawn here, not the world's objects; the prices are literal
		// strings and must match the amounts updateStore subtracts: 198, 26 and 99.
		renderer.renderBackground();
		g.drawPixmap(Assets.scene_store, 80, 20);
		g.drawPixmap(Assets.scene_store1, 530, 20);

		g.drawPixmap(Assets.scene_store2, 112, 142);
		g.drawPixmap(Assets.scene_store3, 112, 222);
		g.drawPixmap(Assets.scene_store4, 112, 302);

		g.drawPixmap(Assets.button_back1, 15, 417);

		g.drawPixmap(Assets.scene_store5, 565, 142);
		g.drawPixmap(Assets.scene_store6, 565, 222);
		g.drawPixmap(Assets.scene_store7, 565, 302);

		g.drawPixmap(Assets.scene_RMB, 450, 420);
		g.drawPixmap(Assets.button_shop, 690, 420);

		drawNumbersRun(g, String.valueOf(Settings.gold), 520, 430);

		drawNumbersRun(g, "198", 370, 170);
		drawNumbersRun(g, "26", 370, 250);
		drawNumbersRun(g, "99", 370, 330);

		drawNumbersGameoverSmall(g, String.valueOf(Settings.shield), 650, 160);
		drawNumbersGameoverSmall(g, String.valueOf(Settings.bambooShoots), 650, 240);
		drawNumbersGameoverSmall(g, String.valueOf(Settings.milk), 650, 320);

		if (pressedStoreItemEffect != null) {
			pressedStoreItemEffect.present(g);
		}
	}

	/**
	 * 游戏商店画面的响应
	 * 
	 * @param deltaTime
	 */
	private void updateStore(float deltaTime) {
		// The tests are separate ifs rather than else-if, but the boxes don't overlap, so one
		// touch hits at most one of them; each purchase saves Settings at once.
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();
		pressedEffect = null;
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_DOWN) {
				if (inBounds(event, 15, 417, 56, 67)) {
					pressedEffect = new EffectPressed(new Vector2(18, 403),
							EffectPressed.SIZE_SMALL);
					setGameState(GAME_READY);
				}
				if(inBounds(event, 680, 390, 110, 100)){
					pressedEffect = new EffectPressed(new Vector2(733, 403),
							EffectPressed.SIZE_SMALL);
					setGameState(GAME_BUY);
				}
				if(inBounds(event, 112, 142, 180, 60)){
					// A purchase needs gold of at least the price, so gold never drops below zero
					// here: with 200 gold a shield costs 198 and leaves 2.
					if(Settings.gold >= 198){
						Settings.shield++;
						Settings.gold -= 198;
						Settings.save(game.getFileIO());
						pressedStoreItemEffect = new EffectStoreItemPressed(new Vector2(112, 142), EffectStoreItemPressed.SIZE_BIG);
					}
				}
				if(inBounds(event, 112, 222, 180, 60)){
					if(Settings.gold >= 26){
						Settings.bambooShoots++;
						Settings.gold -= 26;
						Settings.save(game.getFileIO());
						pressedStoreItemEffect = new EffectStoreItemPressed(new Vector2(112, 222), EffectStoreItemPressed.SIZE_BIG);
					}
				}
				if(inBounds(event, 112, 302, 180, 60)){
					if(Settings.gold >= 99){
						Settings.milk++;
						Settings.gold -= 99;
						Settings.save(game.getFileIO());
						pressedStoreItemEffect = new EffectStoreItemPressed(new Vector2(112, 302), EffectStoreItemPressed.SIZE_BIG);
					}
				}
			} else {
				pressedStoreItemEffect = null;
			}

		}
		world.updateBackground(deltaTime);
	}
	private void presentBuy(Graphics g) {

		// The three rows show fixed figures from literals, 1000, 3000 and 6000 with 2, 4 and 6;
		// none of them comes from Settings.
		renderer.renderBackground();
		g.drawPixmap(Assets.scene_buy, 200, 100);
		g.drawPixmap(Assets.scene_RMB, 450, 420);
		g.drawPixmap(Assets.button_back1, 15, 417);
		
		drawNumbersRun(g, String.valueOf(Settings.gold), 520, 430);
		if(pressedStoreItemEffect != null){
			pressedStoreItemEffect.present(g);
		}

		g.drawPixmap(Assets.scene_buy2, 505, 127);
		g.drawPixmap(Assets.scene_buy2, 505, 209);
		g.drawPixmap(Assets.scene_buy2, 505, 292);
		
		drawNumbersRun(g, String.valueOf(1000), 320, 143);
		drawNumbersRun(g, String.valueOf(3000), 320, 230);
		drawNumbersRun(g, String.valueOf(6000), 320, 310);
		
		g.drawPixmap(Assets.scene_buy1, 440, 138);
		g.drawPixmap(Assets.scene_buy1, 440, 225);
		g.drawPixmap(Assets.scene_buy1, 440, 306);
		
		g.drawPixmap(Assets.scene_buy3, 547, 138);
		g.drawPixmap(Assets.scene_buy3, 547, 225);
		g.drawPixmap(Assets.scene_buy3, 547, 306);

		drawNumbersGameoverBig1(g, String.valueOf(2), 510, 135);
		drawNumbersGameoverBig1(g, String.valueOf(4), 510, 222);
		drawNumbersGameoverBig1(g, String.valueOf(6), 510, 303);
	}
	/**
	 * Each row's box is 385 by 60 at x 275; a touch-down there calls order on the AndroidGame with
	 * that row's code string and shows a highlight, and gold is not changed in this method. game
	 * must be an AndroidGame.
	 */
	private void updateBuy(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();
		pressedEffect = null;
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_DOWN) {
				if (inBounds(event, 15, 417, 56, 67)){
					pressedEffect = new EffectPressed(new Vector2(18, 403),
							EffectPressed.SIZE_SMALL);
					setGameState(GAME_STORE);
				}
				else if (inBounds(event, 275, 125, 385, 60)){
					((AndroidGame)game).order("PAY_1000");
					pressedStoreItemEffect = new EffectStoreItemPressed(new Vector2(275, 125), EffectStoreItemPressed.SIZE_BIG);
				}
				else if (inBounds(event, 275, 200, 385, 60)){
					((AndroidGame)game).order("PAY_3000");
					// The highlight is drawn at y 205 while the hit box starts at y 200.
					pressedStoreItemEffect = new EffectStoreItemPressed(new Vector2(275, 205), EffectStoreItemPressed.SIZE_BIG);
				}
				else if (inBounds(event, 275, 288, 385, 60)){
					((AndroidGame)game).order("PAY_6000");
					pressedStoreItemEffect = new EffectStoreItemPressed(new Vector2(275, 288), EffectStoreItemPressed.SIZE_BIG);
				}
			} else {
				pressedStoreItemEffect = null;
			}

		}
		world.updateBackground(deltaTime);
	}


	@Override
	public void dispose() {
	}

	/**
	 * 绘制游戏结束时的大数字
	 */
	public void drawNumbersGameoverBig(Graphics g, String string, int x, int y) {
		// Takes each glyph from a strip of 39-pixel digits, offset by the char minus '0', so the
		// string must hold only 0 to 9: for "305" the source x runs 117, 0, 195, and each glyph
		// moves the pen 39 pixels right.
		int len = string.length();
		for (int i = 0; i < len; i++) {
			char character = string.charAt(i);
			int srcX = 0;
			int srcWidth = 0;
			int srcY = 0;

			srcWidth = 39;
			srcX = (character - '0') * 39;
			g.drawPixmap(Assets.numbersBGameover, x, y, srcX, srcY, srcWidth,
					40);
			x += srcWidth;
		}
	}

	/**
	 * 绘制购买画面的大数字
	 */
	public void drawNumbersGameoverBig1(Graphics g, String string, int x, int y) {
		// Same layout as the big game-over digits, but taken from the second strip,
		// numbersBGameover1.
		int len = string.length();
		for (int i = 0; i < len; i++) {
			char character = string.charAt(i);
			int srcX = 0;
			int srcWidth = 0;
			int srcY = 0;

			srcWidth = 39;
			srcX = (character - '0') * 39;
			g.drawPixmap(Assets.numbersBGameover1, x, y, srcX, srcY, srcWidth,
					40);
			x += srcWidth;
		}
	}
	
	/**
	 * 绘制游戏结束时的小数字
	 */
	public void drawNumbersGameoverSmall(Graphics g, String string, int x, int y) {
		// Glyphs are 21 pixels wide and 25 high: "42" reads source x 84, then 42.
		int len = string.length();
		for (int i = 0; i < len; i++) {
			char character = string.charAt(i);
			int srcX = 0;
			int srcWidth = 0;
			int srcY = 0;

			srcWidth = 21;
			srcX = (character - '0') * 21;
			g.drawPixmap(Assets.numbersLGameover, x, y, srcX, srcY, srcWidth,
					25);
			x += srcWidth;
		}
	}
	
	public void drawNumbersRun(Graphics g, String string, int x, int y) {
		// Glyphs are 25 by 26; this width is the 25 per digit that presentRunning uses for right
		// alignment.
		int len = string.length();
		for (int i = 0; i < len; i++) {
			char character = string.charAt(i);
			int srcX = 0;
			int srcWidth = 0;
			int srcY = 0;

			srcWidth = 25;
			srcX = (character - '0') * 25;
			g.drawPixmap(Assets.numbersRun, x, y, srcX, srcY, srcWidth,
					26);
			x += srcWidth;
		}
	}

	/**
	 * 处理游戏暂停时的情况
	 */
	@Override
	public void pause() {
		// Only a running game is paused when the app loses focus; resume does nothing, so play
		// waits for the continue button.
		if (state == GAME_RUNNING)
			setGameState(GAME_PAUSED);
	}

	@Override
	public void resume() {
	}

	@Override
	public void update(float deltaTime) {
		// Caps one step at 0.1 s, so after a 0.5 s stall the world moves as if only 0.1 s had
		// passed instead of jumping far ahead.
		if (deltaTime > 0.1f)
			deltaTime = 0.1f;
		switch (state) {
		case GAME_READY:
			updateReady(deltaTime);
			break;
		case GAME_RUNNING:
			updateRunning(deltaTime);
			break;
		case GAME_PAUSED:
			updatePaused();
			break;
		case GAME_OVER:
			updateGameOver();
			break;
		case GAME_STORE:
			updateStore(deltaTime);
			break;
		case GAME_BUY:
			updateBuy(deltaTime);
			break;
		}
	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();

		// This switch mirrors the one in update, so each mode draws the buttons its update method
		// tests.
		switch (state) {
		case GAME_READY:
			presentReady(g);
			break;
		case GAME_RUNNING:
			presentRunning(g);
			break;
		case GAME_PAUSED:
			presentPaused(g);
			break;
		case GAME_OVER:
			presentGameOver(g);
			break;
		case GAME_STORE:
			presentStore(g);
			break;
		case GAME_BUY:
			presentBuy(g);
			break;
		}

	}

	/**
	 * Every "$" in the string resource is replaced by the point count before the toast shows. The
	 * points are then added through Settings.addGold. This needs game to be an AndroidGame.
	 */
	public void onReceivedPoints(int points) {
		// Shows a toast message for the currency you've earned in the app
		((AndroidGame) game).showToast(((AndroidGame) game).getString(
				R.string.from_offerwall_msg).replace("$",
				String.valueOf(points)));
		Settings.addGold(points);
	}

}
