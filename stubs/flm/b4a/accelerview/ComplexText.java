// Stand-in for the Accelerated Surface library's ComplexText: a small working replacement written
// for this project, a text style (typeface, size, colour, alpha, bold, shadow) kept in a Paint.
package flm.b4a.accelerview;

import android.graphics.Paint;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;

public class ComplexText {
	final Paint paint = new Paint();
	private float size = 14;

	public ComplexText() {
		paint.setColor(0xFF000000);
		SetSize(size);
	}

	public void CreateText(TypefaceWrapper typeface, boolean antiAlias) {
		paint.setTypeface(typeface.getObject());
		paint.setAntiAlias(antiAlias);
	}

	/** Size in the same units as AcceleratedCanvas.DrawText (multiplied by the density). */
	public void SetSize(float size) {
		this.size = size;
		paint.setTextSize(size * AcceleratedCanvas.density());
	}

	public float GetSize() {
		return size;
	}

	/** Sets the colour including its alpha; SetAlpha afterwards changes the alpha alone. */
	public void SetColor(int color) {
		paint.setColor(color);
	}

	public int GetColor() {
		return paint.getColor();
	}

	public void SetAlpha(int alpha) {
		paint.setAlpha(Math.max(0, Math.min(255, alpha)));
	}

	public void SetBold(boolean bold) {
		paint.setFakeBoldText(bold);
	}

	public void SetShadow(float dx, float dy, float radius, int color) {
		paint.setShadowLayer(radius, dx, dy, color);
	}

	public float MeasureStringWidth(String text) {
		return paint.measureText(text);
	}
}
