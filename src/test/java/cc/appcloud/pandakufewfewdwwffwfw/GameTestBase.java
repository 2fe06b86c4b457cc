package cc.appcloud.pandakufewfewdwwffwfw;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.egame.terminal.smspay.EgamePay;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts PandakuActivity as the device would and steps its current screen frame by frame from
 * the test thread (the render thread has no canvas here, so it waits).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class GameTestBase {
	protected ActivityController<PandakuActivity> controller;
	protected PandakuActivity activity;

	@Before
	public void resetProgramState() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(550, 0));
		Assets.assetsMenuLoaded = false;
		Assets.assetsGameLoaded = false;
		Settings.soundEnabled = true;
		Settings.shield = 1;
		Settings.bambooShoots = 0;
		Settings.milk = 1;
		Settings.gold = 0;
		Settings.farthestDistance = 0;
		Settings.distanceOutOfBorder = 0;
		World.gravity.set(0, -20);
		Purchase.setPaid(false);
		EgamePay.setPaid(false);
	}

	@After
	public void stopRenderThread() {
		if (activity != null)
			activity.stopRenderThread();
	}

	protected void setImsi(String imsi) {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
				.setSubscriberId(imsi);
	}

	protected File settingsFile() {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), ".pk");
	}

	protected String savedSettings() throws Exception {
		return new String(Files.readAllBytes(settingsFile().toPath()), StandardCharsets.UTF_8);
	}

	/** Starts the game and runs the loading frame, so that the GameScreen shows READY. */
	protected GameScreen start() {
		stopRenderThread();
		controller = Robolectric.buildActivity(PandakuActivity.class).setup();
		activity = controller.get();
		frames(1);
		return (GameScreen) activity.getCurrentScreen();
	}

	protected GameScreen screen() {
		return (GameScreen) activity.getCurrentScreen();
	}

	protected void frames(int count) {
		for (int i = 0; i < count; i++) {
			activity.getCurrentScreen().update(1 / 60f);
			activity.getCurrentScreen().present(1 / 60f);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected View view() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	protected void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view().dispatchTouchEvent(event);
		event.recycle();
	}

	/** A finger down and up at a point of the frame, then one frame to read them. */
	protected void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	/** Starts a run from READY through the start area, with no items or obstacles on the way. */
	protected World startRun() {
		tap(500, 300);
		clearItems(screen().world);
		return screen().world;
	}

	/** Runs frames until the runner stands on a platform. */
	protected void land(World world) {
		for (int i = 0; i < 60 && (world.runner.isFalling || world.runner.state != Runner.RUNNER_STATE_RUN); i++)
			frames(1);
	}

	/** Takes away the generated items and obstacles, so that a test places its own. */
	protected void clearItems(World world) {
		world.listGold.clear();
		world.listBambooShoots.clear();
		world.listMushroom.clear();
		world.listBattery.clear();
		world.listSpring.clear();
		world.listBlockSnake.clear();
		world.listBlockBird.clear();
		world.listBlockBomb.clear();
	}

	/** Presents the current screen into a bitmap of the frame's size and gives it back. */
	protected Bitmap drawFrame() {
		Bitmap frame = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		activity.getGraphics().setCanvas(new Canvas(frame));
		activity.getCurrentScreen().present(0);
		return frame;
	}
}
