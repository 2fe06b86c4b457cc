/*
 * Reads a stream to its end, closes it, and returns the content decoded with the platform default
 * charset.
 */
package cc.appcloud.fee;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UtilFile {
	public static String readTextFile(InputStream inputStream) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte buf[] = new byte[1024];
		int len;
		try {
			// Copies the data in 1 KB chunks until read returns -1 at end of stream.
			while ((len = inputStream.read(buf)) != -1) {
				outputStream.write(buf, 0, len);
			}
			outputStream.close();
			inputStream.close();
		} catch (IOException e) {
		}

		return outputStream.toString();
	}
}
