/*
 * Fetches a URL's body either as text or as a bitmap. Each call opens its own stream and blocks
 * until the read ends.
 */
package additional;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * GET of a URL as text or as a bitmap. Any failure gives null.
 */
public class UrlLoaderY {

	public String fLoadJSONString(String url) {
		try {
			InputStream is = new URL(url).openStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			// Copies in 4096-byte chunks until read returns -1 at the end of the stream, so the
			// whole body is gathered before it is decoded as UTF-8.
			while ((count = is.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			is.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	public Bitmap fLoadBitmap(String url) {
		try {
			InputStream is = new URL(url).openStream();
			// decodeStream returns null for data it cannot decode, so a null result can come here
			// without any exception.
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}
}
