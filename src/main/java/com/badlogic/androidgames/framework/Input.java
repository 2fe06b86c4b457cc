package com.badlogic.androidgames.framework;

import java.util.List;

public interface Input {
    public static class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;
        public static final int TOUCH_DRAGGED = 2;
        public int type;
        /**
         * In the coordinates of the 800x480 frame, whatever the size of the view.
         */
        public int x, y;
    }

    /**
     * The events since the last call, oldest first.
     */
    public List<TouchEvent> getTouchEvents();
}
