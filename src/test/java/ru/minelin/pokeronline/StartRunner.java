/*
 * Runs the app without a device: it starts the default game server, builds main through
 * Robolectric in an 800 by 480 landscape configuration with native graphics, and advances the main
 * looper in 20 ms steps, drawing the window after each step. It runs for the number of seconds in
 * the run.seconds property, 2 by default, then writes the last frame to target/screen.png. draw
 * keeps a single bitmap and makes a new one only when the window size changes, so frames of the
 * same size reuse it.
 */
package ru.minelin.pokeronline;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** The start command: starts the game server stand-in and main as Android would, lets it run, and saves the screen to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartRunner {
    private static Bitmap screen;

    /** Draws the window as the display does each frame, and returns the picture. */
    static Bitmap draw(main activity) {
        View root = activity.getWindow().getDecorView();
        // A new bitmap is made only on the first call or when the window size changes.
        if (screen == null || screen.getWidth() != root.getWidth() || screen.getHeight() != root.getHeight()) {
            screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        }
        root.draw(new Canvas(screen));
        return screen;
    }

    @Test
    public void start() throws Exception {
        gameserver.GameServer.startDefault();
        ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
        // Fifty 20 ms steps make one second, so the default of 2 gives 100 steps.
        for (long i = Long.getLong("run.seconds", 2) * 50; i > 0; i--) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            draw(controller.get());
        }
        Bitmap bitmap = draw(controller.get());
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Saved " + out.getAbsolutePath());
    }
}
