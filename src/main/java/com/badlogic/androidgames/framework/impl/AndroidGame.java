/*
 * Hosts the game in an activity. onCreate builds the 800x480 frame buffer and the services for
 * drawing, touches, files and sound, then takes the subclass's start screen. The render view's
 * thread updates and presents whatever screen is current, and setScreen swaps that screen while
 * the thread runs. onResume resumes the screen before starting the thread, and onPause stops the
 * thread before pausing the screen, so the loop does not run against a paused screen; a finishing
 * activity also disposes it.
 */
package com.badlogic.androidgames.framework.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cc.appcloud.fee.FeeManager;

import com.badlogic.androidgames.framework.Audio;
import com.badlogic.androidgames.framework.FileIO;
import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Input;
import com.badlogic.androidgames.framework.Screen;

/**
 * The game's activity: a full-screen view showing an 800x480 frame, whatever the screen's size.
 * Screens draw into the frame through Graphics and read touches in frame coordinates.
 */
public abstract class AndroidGame extends Activity implements Game {
    public static final int FRAME_WIDTH = 800;
    public static final int FRAME_HEIGHT = 480;

    AndroidFastRenderView renderView;
    Bitmap frameBuffer;
    Graphics graphics;
    Audio audio;
    Input input;
    FileIO fileIO;
    Screen screen;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN );
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );

        frameBuffer = Bitmap.createBitmap( FRAME_WIDTH, FRAME_HEIGHT, Config.ARGB_8888 );
        renderView = new AndroidFastRenderView( this, frameBuffer );
        graphics = new AndroidGraphics( getAssets(), frameBuffer );
        fileIO = new AndroidFileIO( this );
        audio = new AndroidAudio( this );
        // Touches are scaled from the view's size to the frame's, so screens see 800x480
        // coordinates.
        input = new AndroidInput( renderView, FRAME_WIDTH, FRAME_HEIGHT );
        // Comes after the services are built, since the start screen may use them while it is
        // made.
        screen = getStartScreen();
        setContentView( renderView );
    }

    @Override
    public void onResume() {
        super.onResume();
        screen.resume();
        renderView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        renderView.pause();
        screen.pause();
        // Disposes only when the activity is closing for good, not on a pause that onResume may
        // follow.
        if( isFinishing() )
            screen.dispose();
    }

    public Input getInput() {
        return input;
    }

    public FileIO getFileIO() {
        return fileIO;
    }

    public Graphics getGraphics() {
        return graphics;
    }

    public Audio getAudio() {
        return audio;
    }

    /**
     * The old screen is paused and disposed, the new one resumed and updated once.
     */
    public void setScreen( Screen screen ) {
        if( screen == null )
            throw new IllegalArgumentException( "Screen must not be null" );
        // The old screen is paused and disposed before the new one runs, and the update with zero
        // time lets the new screen prepare before its first present. When a screen calls this from
        // its own update, as LoadingScreen does, the new screen's first update runs inside that
        // call.
        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        screen.update( 0 );
        this.screen = screen;
    }

    public Screen getCurrentScreen() {
        return screen;
    }

    public void stopRenderThread() {
        renderView.pause();
    }

    /**
     * Stops the render thread before recycling the frame buffer, because the loop draws that
     * bitmap every frame.
     */
    public void cleanUp() {
        renderView.pause();
        frameBuffer.recycle();
    }

    /**
     * Orders one item of the pay code through the carrier billing.
     */
    public void order( String payCode ) {
        FeeManager.getSharedFeeManager().order( payCode, 1 );
    }

    public void showToast( final String text ) {
        // Toasts must be shown on the UI thread, while screens call this from the render thread.
        runOnUiThread( new Runnable() {
            public void run() {
                Toast.makeText( AndroidGame.this, text, Toast.LENGTH_SHORT ).show();
            }
        } );
    }
}
