package com.badlogic.androidgames.framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Named files in the application's own storage.
 */
public interface FileIO {
    public InputStream readFile( String fileName ) throws IOException;
    public OutputStream writeFile( String fileName ) throws IOException;
}
