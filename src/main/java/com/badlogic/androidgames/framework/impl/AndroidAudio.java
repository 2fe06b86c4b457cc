/*
 * Loads music and sound effects from the application's assets. Each music file gets its own media
 * player, while sound effects share one pool that plays up to 20 at once. A file that can't be
 * opened becomes a runtime exception naming it. The activity's volume keys are pointed at the
 * music stream so that they change the game's sound.
 */
package com.badlogic.androidgames.framework.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.badlogic.androidgames.framework.Audio;
import com.badlogic.androidgames.framework.Music;
import com.badlogic.androidgames.framework.Sound;

import java.io.IOException;

/**
 * Sound files must be stored uncompressed in the assets, so that they can be opened as file
 * descriptors.
 */
public class AndroidAudio implements Audio {
    final AssetManager assets;
    final SoundPool soundPool;

    public AndroidAudio( Activity activity ) {
        activity.setVolumeControlStream( AudioManager.STREAM_MUSIC );
        this.assets = activity.getAssets();
        this.soundPool = new SoundPool( 20, AudioManager.STREAM_MUSIC, 0 );
    }

    public Music newMusic( String fileName ) {
        try( AssetFileDescriptor assetDescriptor = assets.openFd( fileName ) ) {
            return new AndroidMusic( assetDescriptor );
        } catch( IOException e ) {
            throw new RuntimeException( "Couldn't load music '" + fileName + "'", e );
        }
    }

    public Sound newSound( String fileName ) {
        try( AssetFileDescriptor assetDescriptor = assets.openFd( fileName ) ) {
            // The pool's load returns an id that AndroidSound keeps to play the sample later;
            // try-with-resources closes the descriptor after the sound is built.
            return new AndroidSound( soundPool, soundPool.load( assetDescriptor, 0 ) );
        } catch( IOException e ) {
            throw new RuntimeException( "Couldn't load sound '" + fileName + "'", e );
        }
    }
}
