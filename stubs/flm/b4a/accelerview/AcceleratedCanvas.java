// Stand-in for the Accelerated Surface library's AcceleratedCanvas: a small working replacement
// written for this project, drawing on android.graphics.Canvas.
package flm.b4a.accelerview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper;

public class AcceleratedCanvas {
	public static final int ALIGN_LEFT = 0, ALIGN_CENTER = 1, ALIGN_RIGHT = 2;
	private static final Paint.Align[] ALIGNS = {Paint.Align.LEFT, Paint.Align.CENTER, Paint.Align.RIGHT};
	private final Canvas canvas;
	private final Paint paint = new Paint();
	/** Set by MatrixSetScale/MatrixSetRotate2; used by the next *WithMatrixAt call, then reset. */
	private final Matrix matrix = new Matrix();

	public AcceleratedCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

	/** Text sizes are given in dip-like units (callers divide by the density), as in B4A. */
	static float density() {
		return Resources.getSystem().getDisplayMetrics().density;
	}

	private Paint reset(int color, boolean antiAlias) {
		paint.reset();
		paint.setColor(color);
		paint.setAntiAlias(antiAlias);
		return paint;
	}

	/** Draws text with its baseline at y; align is ALIGN_LEFT, ALIGN_CENTER or ALIGN_RIGHT. */
	public void DrawText(String text, float x, float y, TypefaceWrapper typeface, float size, int color, int align) {
		Paint p = reset(color, true);
		p.setTypeface(typeface.getObject());
		p.setTextSize(size * density());
		p.setTextAlign(ALIGNS[align]);
		canvas.drawText(text, x, y, p);
	}

	public void DrawTextObject(ComplexText obj, String text, float x, float y, int align) {
		obj.paint.setTextAlign(ALIGNS[align]);
		canvas.drawText(text, x, y, obj.paint);
	}

	public float MeasureStringWidth(String text, TypefaceWrapper typeface, float size) {
		Paint p = reset(0, true);
		p.setTypeface(typeface.getObject());
		p.setTextSize(size * density());
		return p.measureText(text);
	}

	public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth, boolean antiAlias) {
		Paint p = reset(color, antiAlias);
		p.setStrokeWidth(strokeWidth);
		canvas.drawLine(x1, y1, x2, y2, p);
	}

	public void DrawRect(RectWrapper rect, int color, boolean filled, float strokeWidth, boolean antiAlias) {
		Paint p = reset(color, antiAlias);
		p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		p.setStrokeWidth(strokeWidth);
		canvas.drawRect(rect.getObject(), p);
	}

	public void DrawBitmapAt(BitmapWrapper bmp, int x, int y) {
		canvas.drawBitmap(bmp.getObject(), x, y, reset(0xFF000000, false));
	}

	/** Draws the object (bitmap or rectangle) with its top-left corner at (x, y), with its alpha. */
	public void DrawObjectAt(ComplexObject obj, float x, float y) {
		canvas.save();
		canvas.translate(x, y);
		obj.draw(canvas);
		canvas.restore();
	}

	/** Scale about the drawn bitmap's top-left corner, for the next *WithMatrixAt call. */
	public void MatrixSetScale(float sx, float sy) {
		matrix.setScale(sx, sy);
	}

	/** Rotation by degrees about (px, py), given relative to the drawn bitmap's top-left corner. */
	public void MatrixSetRotate2(float degrees, float px, float py) {
		matrix.setRotate(degrees, px, py);
	}

	public void DrawBitmapWithMatrixAt(BitmapWrapper bmp, int x, int y, boolean filter) {
		Bitmap b = bmp.getObject();
		Paint p = reset(0xFF000000, filter);
		p.setFilterBitmap(filter);
		withMatrix(x, y);
		canvas.drawBitmap(b, 0, 0, p);
		canvas.restore();
	}

	public void DrawBitmapObjectWithMatrixAt(ComplexObject obj, int x, int y) {
		withMatrix(x, y);
		obj.draw(canvas);
		canvas.restore();
	}

	private void withMatrix(int x, int y) {
		canvas.save();
		canvas.translate(x, y);
		canvas.concat(matrix);
		matrix.reset();
	}

	public void SaveState() {
		canvas.save();
	}

	public void RestoreState() {
		canvas.restore();
	}

	public void RotateCanvasAround(float degrees, float px, float py) {
		canvas.rotate(degrees, px, py);
	}
}
