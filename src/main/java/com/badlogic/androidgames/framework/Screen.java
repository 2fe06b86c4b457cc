/*
 * Base for a game screen. Subclasses implement per-frame update and present, plus pause, resume
 * and dispose, and may set screenType to one of the five constants.
 */
package com.badlogic.androidgames.framework;

public abstract class Screen {
    public static final int MAIN_MENU = 1;
    public static final int GAME = 2;    
    public static final int HELP = 3;    
    public static final int CHOOSE_LEVEL = 4;    
    public static final int LOADING = 5;    
    protected final Game game;
    /**
     * Stays 0, which matches no constant, unless a subclass assigns it. getScreenType returns this
     * value.
     */
    protected int screenType; 
    public Screen( Game game ) {
        this.game = game;
    }

    public abstract void update( float deltaTime );
    public abstract void present( float deltaTime );
    public abstract void pause();
    public abstract void resume();
    public abstract void dispose();    
    public int getScreenType(){ return screenType; }
}
