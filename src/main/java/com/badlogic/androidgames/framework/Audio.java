package com.badlogic.androidgames.framework;

/**
 * Sounds and music are read from the application's assets.
 */
public interface Audio {
    public Music newMusic( String fileName );
    public Sound newSound( String fileName );
}
