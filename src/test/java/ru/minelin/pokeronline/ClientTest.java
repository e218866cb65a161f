package ru.minelin.pokeronline;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** What the tests share: the server stand-in, starting the app as Android would, taps and waits. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class ClientTest {
    GameServer server;
    final List<ActivityController<main>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = GameServer.startDefault();
    }

    @After
    public void stopApps() {
        for (ActivityController<main> c : started) if (!c.get().isDestroyed()) c.destroy();
    }

    ActivityController<main> start() throws Exception {
        main._loginwin = null;
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        started.add(c);
        waitFor(() -> main._loginwin != null);
        return c;
    }

    /** Starts the app and registers a new account, which lands in the lobby. */
    ActivityController<main> startInLobby(String mail) throws Exception {
        ActivityController<main> c = start();
        login(mail, "", false);
        waitFor(() -> main._screen == main._scr_lobby && main._player.Info.ID != 0);
        tap(400, 240);
        return c;
    }

    /** Lets 20 ms pass and draws the screen, as the display would. */
    static void frame() {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        if (main.mostCurrent != null && main._surface != null) StartRunner.draw(main.mostCurrent);
    }

    /** Runs the app until the condition holds, as its threads answer, for 20 seconds at most. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            frame();
            Thread.sleep(5);
        }
        assertTrue("condition not reached", condition.call());
    }

    static String message() throws Exception {
        return main._infoonscreen._isinfomessage() ? String.valueOf(main._infoonscreen._infostring.getObject()) : "";
    }

    static void login(String mail, String pass, boolean save) throws Exception {
        main._loginwin._editloginmail.setText(mail);
        main._loginwin._editloginpass.setText(pass);
        if (save) tap(300, 310);
        tap(300, 375);
    }

    static void touch(int action, double x, double y) {
        View surface = main._surface.getObject();
        long now = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, action, (float) (x * main._rx), (float) (y * main._ry), 0));
    }

    /** Picks the item of the options menu with this title, as a user does. */
    static void menu(ActivityController<main> c, String title) {
        android.view.Menu menu = new android.widget.PopupMenu(c.get(), main._surface.getObject()).getMenu();
        c.get().onPrepareOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) c.get().onOptionsItemSelected(menu.getItem(i));
        }
        frame();
    }

    /** Taps the surface at a point given in the 800x480 units the modules use. */
    static void tap(double x, double y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        for (int i = 0; i < 5; i++) frame();
    }
}
