package com.badlogic.androidgames.framework.impl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Pixmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws into the frame buffer, or into the canvas last given to setCanvas. Coordinates are
 * pixels of that target, with y growing downwards.
 */
public class AndroidGraphics implements Graphics {
    final AssetManager assets;
    Canvas canvas;
    final Paint paint = new Paint();
    final Rect srcRect = new Rect();
    final RectF dstRect = new RectF();

    public AndroidGraphics( AssetManager assets, Bitmap frameBuffer ) {
        this.assets = assets;
        this.canvas = new Canvas( frameBuffer );
        paint.setAntiAlias( false );
    }

    /**
     * An image that is to keep its transparent parts is not decoded without alpha: RGB565 asked
     * with isTransparent gives ARGB8888.
     */
    public Pixmap newPixmap( String fileName, PixmapFormat format, boolean isTransparent ) {
        Config config = Config.ARGB_8888;
        if( format == PixmapFormat.RGB565 && !isTransparent )
            config = Config.RGB_565;
        else if( format == PixmapFormat.ARGB4444 )
            config = Config.ARGB_4444;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        options.inScaled = false;
        Bitmap bitmap;
        try( InputStream in = assets.open( fileName ) ) {
            bitmap = BitmapFactory.decodeStream( in, null, options );
        } catch( IOException e ) {
            throw new RuntimeException( "Couldn't load bitmap from asset '" + fileName + "'", e );
        }
        if( bitmap == null )
            throw new RuntimeException( "Couldn't decode bitmap from asset '" + fileName + "'" );
        if( bitmap.getConfig() == Config.RGB_565 )
            format = PixmapFormat.RGB565;
        else if( bitmap.getConfig() == Config.ARGB_4444 )
            format = PixmapFormat.ARGB4444;
        else
            format = PixmapFormat.ARGB8888;
        return new AndroidPixmap( bitmap, format, options.outWidth, options.outHeight );
    }

    public void setCanvas( Canvas c ) {
        this.canvas = c;
    }

    public void clear( int color ) {
        canvas.drawRGB( ( color & 0xff0000 ) >> 16, ( color & 0xff00 ) >> 8, color & 0xff );
    }

    public void drawPixel( int x, int y, int color ) {
        paint.setColor( color );
        canvas.drawPoint( x, y, paint );
    }

    public void drawLine( int x, int y, int x2, int y2, int color ) {
        paint.setColor( color );
        canvas.drawLine( x, y, x2, y2, paint );
    }

    public void drawRect( int x, int y, int width, int height, int color ) {
        paint.setColor( color );
        paint.setStyle( Paint.Style.FILL );
        canvas.drawRect( x, y, x + width, y + height, paint );
    }

    public void drawPixmap( Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight ) {
        srcRect.set( srcX, srcY, srcX + srcWidth, srcY + srcHeight );
        dstRect.set( x, y, x + srcWidth, y + srcHeight );
        canvas.drawBitmap( ( (AndroidPixmap) pixmap ).bitmap, srcRect, dstRect, null );
    }

    /**
     * Draws the part of the pixmap from srcX, srcY to its right and bottom edges.
     */
    public void drawPixmap( Pixmap pixmap, int x, int y, int srcX, int srcY ) {
        drawPixmap( pixmap, x, y, srcX, srcY, pixmap.getWidth() - srcX, pixmap.getHeight() - srcY );
    }

    public void drawPixmap( Pixmap pixmap, float x, float y ) {
        canvas.drawBitmap( ( (AndroidPixmap) pixmap ).bitmap, x, y, null );
    }

    public void drawPixmap( Pixmap pixmap, int x, int y ) {
        canvas.drawBitmap( ( (AndroidPixmap) pixmap ).bitmap, x, y, null );
    }

    /**
     * Reads the pixmap as a row of square cells as wide as it is high, and draws cell
     * srcRectIndex (0 is the leftmost).
     */
    public void drawPixmap( Pixmap pixmap, int x, int y, int srcRectIndex ) {
        int size = pixmap.getHeight();
        drawPixmap( pixmap, x, y, srcRectIndex * size, 0, size, size );
    }

    public void drawText( String text, float x, float y, Paint paint ) {
        canvas.drawText( text, x, y, paint );
    }

    /**
     * Draws the bitmap with its top left corner at x, y, turned by angle degrees clockwise about
     * its centre.
     */
    public void drawBitmapByAngle( Bitmap bitmap, float x, float y, float angle ) {
        canvas.save();
        canvas.rotate( angle, x + bitmap.getWidth() / 2f, y + bitmap.getHeight() / 2f );
        canvas.drawBitmap( bitmap, x, y, null );
        canvas.restore();
    }

    /**
     * Takes a position already turned from world units into pixels, kept as floats.
     */
    public void drawPixmapToRealWorld( Pixmap p, float x, float y, Rect srcRect ) {
        dstRect.set( x, y, x + srcRect.width(), y + srcRect.height() );
        canvas.drawBitmap( ( (AndroidPixmap) p ).bitmap, srcRect, dstRect, null );
    }

    public void drawPixmapToRealWorld( Pixmap p, float x, float y ) {
        drawPixmap( p, x, y );
    }

    /**
     * Draws the pixmap so that its centre falls on parentCenter.
     */
    public void drawPixmapInParentCenter( Pixmap p, Point parentCenter ) {
        drawPixmap( p, parentCenter.x - p.getWidth() / 2, parentCenter.y - p.getHeight() / 2 );
    }

    public void drawRGB( int r, int g, int b ) {
        canvas.drawRGB( r, g, b );
    }

    public Bitmap newBitmap( Pixmap pixmap, Rect srcRect ) {
        return Bitmap.createBitmap( ( (AndroidPixmap) pixmap ).bitmap, srcRect.left, srcRect.top,
                srcRect.width(), srcRect.height() );
    }

    /**
     * The centre of the pixmap when its top left corner is drawn at x, y.
     */
    public Point getCenter( Pixmap p, float x, float y ) {
        return new Point( (int) ( x + p.getWidth() / 2f ), (int) ( y + p.getHeight() / 2f ) );
    }
}
