/*
 * Receives the view's touches on the UI thread and queues them, scaled to frame coordinates, until
 * the render thread takes the batch with getTouchEvents. Both sides lock the instance. Taking the
 * batch swaps in a fresh list, so the returned list gets no further events.
 */
package com.badlogic.androidgames.framework.impl;

import android.view.MotionEvent;
import android.view.View;

import com.badlogic.androidgames.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the view's touches, turned into frame coordinates, until the game asks for them.
 */
public class AndroidInput implements Input, View.OnTouchListener {
    final int frameWidth;
    final int frameHeight;
    List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();

    public AndroidInput( View view, int frameWidth, int frameHeight ) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        view.setOnTouchListener( this );
    }

    public boolean onTouch( View v, MotionEvent event ) {
        int type;
        switch( event.getActionMasked() ) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_POINTER_DOWN:
            type = TouchEvent.TOUCH_DOWN;
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP:
        case MotionEvent.ACTION_CANCEL:
            type = TouchEvent.TOUCH_UP;
            break;
        case MotionEvent.ACTION_MOVE:
            type = TouchEvent.TOUCH_DRAGGED;
            break;
        default:
            // Other actions, such as hover, are not consumed and add no event.
            return false;
        }
        // A view not laid out yet counts as the frame's own size.
        float scaleX = v.getWidth() > 0 ? (float) frameWidth / v.getWidth() : 1;
        float scaleY = v.getHeight() > 0 ? (float) frameHeight / v.getHeight() : 1;
        synchronized( this ) {
            // A move reports every pointer, so all of them are queued as drags, while a down or up
            // concerns only the pointer at the action index. Example: a second finger down at x
            // 1000 on a view 1600 pixels wide gives one TOUCH_DOWN at x 500.
            int first = type == TouchEvent.TOUCH_DRAGGED ? 0 : event.getActionIndex();
            int last = type == TouchEvent.TOUCH_DRAGGED ? event.getPointerCount() - 1 : first;
            for( int i = first; i <= last; i++ ) {
                TouchEvent touchEvent = new TouchEvent();
                touchEvent.type = type;
                touchEvent.x = (int) ( event.getX( i ) * scaleX );
                touchEvent.y = (int) ( event.getY( i ) * scaleY );
                touchEventsBuffer.add( touchEvent );
            }
        }
        return true;
    }

    public synchronized List<TouchEvent> getTouchEvents() {
        List<TouchEvent> touchEvents = touchEventsBuffer;
        touchEventsBuffer = new ArrayList<TouchEvent>();
        return touchEvents;
    }
}
