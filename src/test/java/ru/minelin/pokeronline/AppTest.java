package ru.minelin.pokeronline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AppTest {
    /** Taps the surface at a point given in the 800x480 units the modules use. */
    static void tap(double x, double y) {
        View surface = (View) main._surface.getObject();
        long now = SystemClock.uptimeMillis();
        float px = (float) (x * main._rx), py = (float) (y * main._ry);
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, px, py, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void loginWithoutMailAsksForIt() throws Exception {
        Robolectric.buildActivity(main.class).setup();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(main._loginwin._isshow);
        assertEquals(View.VISIBLE, ((View) main._loginwin._editloginmail.getObject()).getVisibility());
        assertEquals(View.VISIBLE, ((View) main._loginwin._editloginpass.getObject()).getVisibility());
        assertFalse(main._infoonscreen._isinfomessage());
        tap(300, 375);
        assertTrue(main._infoonscreen._isinfomessage());
        assertEquals("Укажите корректный e-mail.", main._infoonscreen._infostring.Get(0));
    }
}
