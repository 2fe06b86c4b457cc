/*
 * A loaded sound effect, played at the given volume on each call.
 */
package com.badlogic.androidgames.framework;

public interface Sound {
    public void play( float volume );
}
