/*
 * Declares an image handle with raw and regular dimensions, its pixel format, and dispose to
 * release it.
 */
package com.badlogic.androidgames.framework;

public interface Pixmap {
    public int getRawWidth();
    public int getRawHeight();
    public int getWidth();
    public int getHeight();
    public Graphics.PixmapFormat getFormat();    
    public void dispose();
}
