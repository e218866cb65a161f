// Stand-in for the Accelerated Surface library's ImageUtils: a small working replacement written
// for this project, loading and cutting bitmaps with android.graphics.
package flm.b4a.accelerview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
	/** Reads dir/fileName (assets or a folder, through File.OpenInput) and scales it to width x height. */
	public Bitmap LoadScaledBitmap(String dir, String fileName, int width, int height, boolean filter) throws Exception {
		Bitmap b;
		try (InputStream in = Common.File.OpenInput(dir, fileName).getObject()) {
			b = BitmapFactory.decodeStream(in);
		}
		if (b == null)
			throw new IOException("Cannot decode image: " + fileName);
		return Bitmap.createScaledBitmap(b, Math.max(1, width), Math.max(1, height), filter);
	}

	/** The part of the bitmap at (left, top) of width x height. */
	public Bitmap Crop(BitmapWrapper bmp, int left, int top, int width, int height) {
		return Bitmap.createBitmap(bmp.getObject(), left, top, width, height);
	}
}
