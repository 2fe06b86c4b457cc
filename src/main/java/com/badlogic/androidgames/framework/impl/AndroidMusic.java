/*
 * Plays one asset through a media player that is prepared once in the constructor. stop leaves the
 * player unprepared and clears the flag, so the next play prepares it again before starting. play
 * does nothing while the track is already playing. play and stop share the instance lock, while
 * looping, volume and the playing query go straight to the player.
 */
package com.badlogic.androidgames.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.badlogic.androidgames.framework.Music;

import java.io.IOException;

/**
 * A stopped player has to be prepared again before it plays, so play prepares it when needed.
 */
public class AndroidMusic implements Music {
    final MediaPlayer mediaPlayer = new MediaPlayer();
    boolean isPrepared;

    public AndroidMusic( AssetFileDescriptor assetDescriptor ) {
        try {
            mediaPlayer.setDataSource( assetDescriptor.getFileDescriptor(),
                    assetDescriptor.getStartOffset(), assetDescriptor.getLength() );
            mediaPlayer.prepare();
            isPrepared = true;
        } catch( IOException e ) {
            throw new RuntimeException( "Couldn't load music", e );
        }
    }

    public synchronized void play() {
        if( mediaPlayer.isPlaying() )
            return;
        try {
            if( !isPrepared ) {
                mediaPlayer.prepare();
                isPrepared = true;
            }
            mediaPlayer.start();
        } catch( IOException e ) {
            throw new RuntimeException( "Couldn't prepare music", e );
        }
    }

    public synchronized void stop() {
        if( isPrepared ) {
            // The flag is cleared here, so a second stop does nothing.
            mediaPlayer.stop();
            isPrepared = false;
        }
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public void setLooping( boolean looping ) {
        mediaPlayer.setLooping( looping );
    }

    public void setVolume( float volume ) {
        mediaPlayer.setVolume( volume, volume );
    }
}
