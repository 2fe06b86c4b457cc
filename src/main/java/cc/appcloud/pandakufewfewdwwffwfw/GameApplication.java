/*
 * Application class for the app; its onCreate only runs the base class setup.
 */
package cc.appcloud.pandakufewfewdwwffwfw;

import android.app.Application;

public class GameApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
