/*
 * Opens named files in the application's private files folder for reading and writing. Reading a
 * missing file throws FileNotFoundException, which is an IOException, and writing in private mode
 * replaces any earlier contents of the file.
 */
package com.badlogic.androidgames.framework.impl;

import android.content.Context;

import com.badlogic.androidgames.framework.FileIO;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files live in the application's private files folder.
 */
public class AndroidFileIO implements FileIO {
    final Context context;

    public AndroidFileIO( Context context ) {
        this.context = context;
    }

    public InputStream readFile( String fileName ) throws IOException {
        return context.openFileInput( fileName );
    }

    public OutputStream writeFile( String fileName ) throws IOException {
        return context.openFileOutput( fileName, Context.MODE_PRIVATE );
    }
}
