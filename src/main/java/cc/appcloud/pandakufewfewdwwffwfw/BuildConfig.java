package cc.appcloud.pandakufewfewdwwffwfw;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
