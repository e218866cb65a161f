// Stand-in for the Accelerated Surface library's ComplexObject: a small working replacement written
// for this project, a bitmap or a rectangle (coloured or tiled with a texture) drawn on
// android.graphics.Canvas with its own alpha.
package flm.b4a.accelerview;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

public class ComplexObject {
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private Bitmap bitmap;
	private int width, height;

	public ComplexObject() {
		paint.setColor(0xFF000000);
	}

	/** An object that draws this bitmap at its own size. */
	public void CreateBitmap(Bitmap bmp) {
		bitmap = bmp;
	}

	/** A width x height rectangle, filled with the colour (SetColor) or the texture (SetTexture). */
	public void CreateRect(int width, int height, boolean antiAlias) {
		bitmap = null;
		this.width = width;
		this.height = height;
		paint.setAntiAlias(antiAlias);
	}

	/** Tiles the bitmap over the rectangle. */
	public void SetTexture(BitmapWrapper bmp) {
		paint.setShader(new BitmapShader(bmp.getObject(), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
	}

	/** Sets the colour including its alpha; SetAlpha afterwards changes the alpha alone. */
	public void SetColor(int color) {
		paint.setColor(color);
	}

	public void SetAlpha(int alpha) {
		paint.setAlpha(Math.max(0, Math.min(255, alpha)));
	}

	/** Draws at the canvas origin (the caller has translated the canvas). */
	void draw(Canvas canvas) {
		if (bitmap != null)
			canvas.drawBitmap(bitmap, 0, 0, paint);
		else
			canvas.drawRect(0, 0, width, height, paint);
	}
}
