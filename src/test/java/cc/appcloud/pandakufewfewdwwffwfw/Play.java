/*
 * Runs the real game loop rather than stepping frames. The activity's own render thread draws into
 * a shadow surface while the test thread turns script lines into touches, keys, dialog clicks and
 * waits, then prints a state line after each one. Saved files are copied into the app's files
 * directory before the activity starts and copied back after the last line. The render thread and
 * the "shot" command share one bitmap through the static holder, and a lock keeps a screenshot
 * from reading a half-drawn frame.
 */
package cc.appcloud.pandakufewfewdwwffwfw;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher: plays the device for PandakuActivity (an 800x480 landscape screen, a surface for
 * the render thread, media, the SIM's IMSI, touches, the Back key) and runs a script of lines
 * from -Dplay.script, printing the game's state after each. Not run by a plain `mvn test`; the
 * app's files are kept in target/play/files from one start to the next.
 */
@Config(shadows = Play.ShadowCanvasSurfaceView.class)
public class Play extends GameTestBase {
	/**
	 * report looks up screen.state in this array, so entry n names state n.
	 */
	static final String[] STATES = { "READY", "RUNNING", "PAUSED", "OVER", "STORE", "BUY" };

	/** Gives the render view a surface: an 800x480 bitmap that keeps the last frame posted. */
	@Implements(SurfaceView.class)
	public static class ShadowCanvasSurfaceView extends ShadowSurfaceView {
		/**
		 * Static so that the "shot" command can reach the surface without a view; it is made on
		 * the first getHolder and kept after that.
		 */
		static CanvasHolder holder;

		@Implementation
		protected SurfaceHolder getHolder() {
			if (holder == null)
				holder = new CanvasHolder();
			return holder;
		}
	}

	public static class CanvasHolder extends ShadowSurfaceView.FakeSurfaceHolder {
		/**
		 * One bitmap is reused for every frame, so it always holds the last frame drawn.
		 */
		final Bitmap surface = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		/**
		 * Held from lockCanvas until unlockCanvasAndPost, which lets save wait for the frame in
		 * progress.
		 */
		final ReentrantLock drawing = new ReentrantLock();
		boolean created;

		@Override
		public Canvas lockCanvas() {
			drawing.lock();
			// The first lockCanvas reports the surface as created and sized 800x480 to every
			// registered callback, and does so only once.
			if (!created) {
				created = true;
				for (SurfaceHolder.Callback callback : getCallbacks()) {
					callback.surfaceCreated(this);
					callback.surfaceChanged(this, PixelFormat.RGBA_8888, 800, 480);
				}
			}
			// A new Canvas each time, but always over the same bitmap.
			return new Canvas(surface);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			drawing.unlock();
		}

		/**
		 * Takes the drawing lock so the PNG never mixes two frames; meanwhile the render thread
		 * waits at lockCanvas.
		 */
		void save(File file) throws Exception {
			drawing.lock();
			try (FileOutputStream out = new FileOutputStream(file)) {
				surface.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				drawing.unlock();
			}
		}
	}

	/**
	 * The toast count at the last report, so that each toast is printed once.
	 */
	int toastsSeen = 0;

	@Test
	public void play() throws Exception {
		File dir = new File(System.getProperty("play.dir", "target/play"));
		File savedFiles = new File(dir, "files");
		File filesDir = RuntimeEnvironment.getApplication().getFilesDir();
		savedFiles.mkdirs();
		// Done before the activity starts, so it loads the settings kept from the previous play.
		copyFiles(savedFiles, filesDir);
		String imsi = System.getProperty("play.imsi", "");
		if (!imsi.isEmpty())
			setImsi(imsi);
		String script = System.getProperty("play.script", "");
		if (script.isEmpty())
			throw new IllegalArgumentException("give the script with -Dplay.script=FILE");
		List<String> lines = Files.readAllLines(new File(script).toPath());

		// No frames() calls follow, because the render thread drives the screen; the half-second
		// wait gives it time to load.
		controller = Robolectric.buildActivity(PandakuActivity.class).setup();
		activity = controller.get();
		waitSeconds(0.5f);
		report("start");
		for (String line : lines) {
			// Drops everything from # to the end of the line, so lines may carry comments; blank
			// lines are skipped.
			line = line.replaceAll("#.*", "").trim();
			if (line.isEmpty())
				continue;
			run(line.split("\\s+"), dir);
			report(line);
		}
		// Only a still-running activity is paused here; the "ok" command has already torn down one
		// that finished.
		if (!activity.isFinishing())
			controller.pause();
		copyFiles(filesDir, savedFiles);
	}

	void run(String[] words, File dir) throws Exception {
		switch (words[0]) {
		// The 0.1 s wait gives the render thread a frame in which to read both events.
		case "tap":
			touch(MotionEvent.ACTION_DOWN, words);
			touch(MotionEvent.ACTION_UP, words);
			waitSeconds(0.1f);
			break;
		// With down and up as separate commands, a script can hold a finger across wait lines, as
		// flying needs.
		case "down":
			touch(MotionEvent.ACTION_DOWN, words);
			break;
		case "up":
			touch(MotionEvent.ACTION_UP, words);
			break;
		case "wait":
			waitSeconds(Float.parseFloat(words[1]));
			break;
		case "back":
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			break;
		// Clicks the latest dialog's positive or negative button and runs what the click posted.
		// If that finished the activity, the lifecycle is driven through to destroy.
		case "ok":
		case "no":
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			dialog.getButton(words[0].equals("ok") ? DialogInterface.BUTTON_POSITIVE
					: DialogInterface.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			if (activity.isFinishing())
				controller.pause().stop().destroy();
			break;
		case "shot":
			// The name may hold a subdirectory, which is made here; the file gets .png added.
			new File(dir, words[1]).getParentFile().mkdirs();
			ShadowCanvasSurfaceView.holder.save(new File(dir, words[1] + ".png"));
			break;
		case "points":
			// the offer wall's callback
			((GameScreen) activity.getCurrentScreen()).onReceivedPoints(Integer.parseInt(words[1]));
			break;
		// An unknown command throws, which stops the script at that line.
		default:
			throw new IllegalArgumentException("unknown line: " + String.join(" ", words));
		}
	}

	/**
	 * Script coordinates are in the 800x480 frame and are scaled to the view's real size: "tap 400
	 * 240" on a 1600x960 view lands at 800,480.
	 */
	void touch(int action, String[] words) {
		touch(action, (int) (Float.parseFloat(words[1]) * view().getWidth() / 800f),
				(int) (Float.parseFloat(words[2]) * view().getHeight() / 480f));
	}

	/**
	 * Waits in wall-clock time, since the render thread runs on its own. Idling the main looper
	 * every 10 ms runs the toasts and dialogs it posts. The do-while makes even "wait 0" idle
	 * once, and the last idle catches work posted during the final sleep.
	 */
	void waitSeconds(float seconds) throws InterruptedException {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		} while (System.nanoTime() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	void report(String line) {
		// Each report gives the line that was run, then the state indented on the next line.
		StringBuilder out = new StringBuilder("> ").append(line).append("\n  ");
		if (activity.isFinishing()) {
			out.append("finished");
		} else if (activity.getCurrentScreen() instanceof GameScreen) {
			GameScreen screen = (GameScreen) activity.getCurrentScreen();
			World world = screen.world;
			out.append(STATES[screen.state])
					.append(" gold=").append(Settings.gold)
					.append(" distance=").append((int) world.totalDistance)
					.append(" best=").append(Settings.farthestDistance)
					.append(" shield=").append(Settings.shield)
					.append(" bamboo=").append(Settings.bambooShoots)
					.append(" milk=").append(Settings.milk)
					.append(" energy=").append((int) world.runner.energy)
					.append(" sound=").append(Settings.soundEnabled ? "on" : "off");
		} else {
			// Any current screen that is not a GameScreen is printed as LOADING.
			out.append("LOADING");
		}
		// Prints a toast only if it was shown since the last report.
		if (ShadowToast.shownToastCount() > toastsSeen) {
			toastsSeen = ShadowToast.shownToastCount();
			out.append(" toast=\"").append(ShadowToast.getTextOfLatestToast()).append('"');
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The latest dialog's title is printed only while that dialog is still showing.
		if (dialog != null && dialog.isShowing())
			out.append(" dialog=\"").append(shadowOf(dialog).getTitle()).append('"');
		System.out.println(out);
	}

	static void copyFiles(File from, File to) throws Exception {
		// A missing source gives null here, and then nothing is copied. Only plain files at the
		// top level are copied, replacing any file of the same name.
		File[] files = from.listFiles();
		if (files == null)
			return;
		to.mkdirs();
		for (File file : files)
			if (file.isFile())
				Files.copy(file.toPath(), new File(to, file.getName()).toPath(),
						StandardCopyOption.REPLACE_EXISTING);
	}
}
