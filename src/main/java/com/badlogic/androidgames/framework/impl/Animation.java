package com.badlogic.androidgames.framework.impl;

import android.graphics.Rect;

/**
 * Frames are source rects on one sprite sheet, each shown for frameDuration seconds.
 */
public class Animation {
	public static final int ANIMATION_LOOPING = 0;
	public static final int ANIMATION_NONLOOPING = 1;
	public static final int ANIMATION_ONCE = 2;

	final String name;
	final float frameDuration;
	final Rect[] keyFrames;

	public Animation( String name, float frameDuration, Rect[] keyFrames ) {
		this.name = name;
		this.frameDuration = frameDuration;
		this.keyFrames = keyFrames;
	}

	/**
	 * Looping starts over after the last frame, non-looping stays on it, and once gives null
	 * after it.
	 */
	public Rect getKeyFrame( float stateTime, int mode ) {
		int frameNumber = (int) ( stateTime / frameDuration );
		switch( mode ) {
		case ANIMATION_LOOPING:
			return keyFrames[frameNumber % keyFrames.length];
		case ANIMATION_ONCE:
			return frameNumber < keyFrames.length ? keyFrames[frameNumber] : null;
		default:
			return keyFrames[Math.min( frameNumber, keyFrames.length - 1 )];
		}
	}
}
