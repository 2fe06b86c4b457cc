package com.badlogic.androidgames.framework.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Runs the game loop on its own thread: each frame updates and presents the current screen, then
 * puts the frame buffer on the surface, scaled to it. While the holder gives no canvas the thread
 * sleeps and the game does not advance.
 */
public class AndroidFastRenderView extends SurfaceView implements Runnable {
    static final long NO_CANVAS_WAIT_MS = 20;

    final AndroidGame game;
    final Bitmap frameBuffer;
    final SurfaceHolder holder;
    final Rect dstRect = new Rect();
    Thread renderThread = null;
    volatile boolean running = false;

    public AndroidFastRenderView( AndroidGame game, Bitmap frameBuffer ) {
        super( game );
        this.game = game;
        this.frameBuffer = frameBuffer;
        this.holder = getHolder();
    }

    public void resume() {
        if( running )
            return;
        running = true;
        renderThread = new Thread( this, "render" );
        renderThread.start();
    }

    public void run() {
        long startTime = System.nanoTime();
        while( running ) {
            Canvas canvas = holder.lockCanvas();
            if( canvas == null ) {
                try {
                    Thread.sleep( NO_CANVAS_WAIT_MS );
                } catch( InterruptedException e ) {
                    // checks running again
                }
                startTime = System.nanoTime();
                continue;
            }
            float deltaTime = ( System.nanoTime() - startTime ) / 1000000000.0f;
            startTime = System.nanoTime();
            try {
                game.getCurrentScreen().update( deltaTime );
                game.getCurrentScreen().present( deltaTime );
                canvas.getClipBounds( dstRect );
                canvas.drawBitmap( frameBuffer, null, dstRect, null );
            } finally {
                holder.unlockCanvasAndPost( canvas );
            }
        }
    }

    /**
     * Stops the thread and waits for it to end. Called from the thread itself, it only stops the
     * loop after the current frame.
     */
    public void pause() {
        running = false;
        Thread thread = renderThread;
        if( thread == null || thread == Thread.currentThread() )
            return;
        while( true ) {
            try {
                thread.join();
                return;
            } catch( InterruptedException e ) {
                // retry
            }
        }
    }
}
