// Stand-in for the Accelerated Surface library's AcceleratedSurface: a small working replacement
// written for this project, an android.view.View that raises <event>_update on a regular timer,
// <event>_draw with an AcceleratedCanvas, and <event>_touch.
package flm.b4a.accelerview;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import anywheresoftware.b4a.BA;

public class AcceleratedSurface {
	private BA ba;
	private String eventName;
	private View view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Runnable loop;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(java.util.Locale.ROOT);
		view = new DrawView(ba.context);
	}

	public View getObject() {
		return view;
	}

	/** Every intervalMs: raises _update(elapsed ms since the last one), then redraws. */
	public void StartRegularUpdateAndDraw(final int intervalMs) {
		StopRegularUpdateAndDraw();
		loop = new Runnable() {
			long last = SystemClock.uptimeMillis();

			@Override
			public void run() {
				if (loop != this)
					return;
				long now = SystemClock.uptimeMillis();
				long elapsed = now - last;
				last = now;
				ba.raiseEvent(AcceleratedSurface.this, eventName + "_update", elapsed);
				view.invalidate();
				if (loop == this)
					handler.postDelayed(this, intervalMs);
			}
		};
		handler.postDelayed(loop, intervalMs);
	}

	public void StopRegularUpdateAndDraw() {
		if (loop != null)
			handler.removeCallbacks(loop);
		loop = null;
	}

	public void Invalidate() {
		view.invalidate();
	}

	private class DrawView extends View {
		DrawView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			ba.raiseEvent(AcceleratedSurface.this, eventName + "_draw", new AcceleratedCanvas(canvas));
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			ba.raiseEvent(AcceleratedSurface.this, eventName + "_touch", e.getActionMasked(), e.getX(), e.getY());
			return true;
		}
	}
}
