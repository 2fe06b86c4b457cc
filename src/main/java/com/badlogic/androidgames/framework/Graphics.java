/*
 * Declares the drawing operations game code calls. It covers loading pixmaps from file paths, and
 * drawing pixels, lines, rectangles, pixmaps, text and rotated bitmaps onto the canvas set by
 * setCanvas. It also has helpers for world-space and centred placement. Only signatures are given,
 * so units and clipping depend on the implementation.
 */
package com.badlogic.androidgames.framework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

public interface Graphics {
    /**
     * Pixel layouts named like Android Bitmap.Config values: 32 bits per pixel, then 16 and 16.
     */
    public static enum PixmapFormat {
        ARGB8888, ARGB4444, RGB565
    }
    public Pixmap newPixmap( String filePath, PixmapFormat format, boolean isTransparent );

    public void setCanvas( Canvas c );
    public void clear( int color );
    public void drawPixel( int x, int y, int color );
    public void drawLine( int x, int y, int x2, int y2, int color );
    public void drawRect( int x, int y, int width, int height, int color );
    public void drawPixmap( Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight );
    public void drawPixmap( Pixmap pixmap, int x, int y, int srcX, int srcY );
    /**
     * This float overload is the one EffectPressed and EffectStoreItemPressed call with Vector2
     * coordinates.
     */
    public void drawPixmap( Pixmap pixmap, float x, float y );
    public void drawPixmap( Pixmap pixmap, int x, int y );
    public void drawPixmap(Pixmap pixmap, int x, int y, int srcRectIndex);
    public void drawText( String text, float x, float y, Paint paint );
    public void drawBitmapByAngle( Bitmap bitmap, float x, float y, float angle);

    public void drawPixmapToRealWorld( Pixmap p, float x, float y, Rect srcRect );
    public void drawPixmapToRealWorld( Pixmap p, float x, float y );
    public void drawPixmapInParentCenter( Pixmap p, Point parentCenter );
    public void drawRGB( int r, int g, int b );
    public Bitmap newBitmap( Pixmap pixmap, Rect srcRect );
    public Point getCenter( Pixmap p, float x, float y );
}
