/*
 * One music track that can be started, stopped, looped and given a volume.
 */
package com.badlogic.androidgames.framework;

public interface Music {
    public void play();
    public void stop();
    public boolean isPlaying();
    public void setLooping( boolean looping );
    public void setVolume( float volume );
}
