/*
 * Wraps a decoded bitmap together with the format it was decoded to and a raw size given by its
 * creator. getWidth and getHeight ask the bitmap on each call. dispose recycles the bitmap, and a
 * recycled bitmap can no longer be drawn.
 */
package com.badlogic.androidgames.framework.impl;

import android.graphics.Bitmap;

import com.badlogic.androidgames.framework.Graphics.PixmapFormat;
import com.badlogic.androidgames.framework.Pixmap;

/**
 * The raw size is the image file's own; the width and height are those of the decoded bitmap.
 */
public class AndroidPixmap implements Pixmap {
    final Bitmap bitmap;
    final PixmapFormat format;
    /**
     * AndroidGraphics passes the decoder's outWidth and outHeight here.
     */
    final int rawWidth;
    final int rawHeight;

    public AndroidPixmap( Bitmap bitmap, PixmapFormat format, int rawWidth, int rawHeight ) {
        this.bitmap = bitmap;
        this.format = format;
        this.rawWidth = rawWidth;
        this.rawHeight = rawHeight;
    }

    public int getRawWidth() {
        return rawWidth;
    }

    public int getRawHeight() {
        return rawHeight;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public PixmapFormat getFormat() {
        return format;
    }

    public void dispose() {
        bitmap.recycle();
    }
}
