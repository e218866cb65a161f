package ru.minelin.pokeronline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LoginTest {
    GameServer server;

    @Before
    public void startServer() throws Exception {
        server = GameServer.startDefault();
    }

    /** Runs the main looper until the condition holds, as the app's threads answer. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.call());
    }

    static final java.util.List<ActivityController<main>> started = new java.util.ArrayList<>();

    @After
    public void stopApps() {
        for (ActivityController<main> c : started) if (!c.get().isDestroyed()) c.destroy();
        started.clear();
    }

    static ActivityController<main> start() throws Exception {
        main._loginwin = null;
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        started.add(c);
        waitFor(() -> main._loginwin != null);
        return c;
    }

    static String message() throws Exception {
        return main._infoonscreen._isinfomessage() ? String.valueOf(main._infoonscreen._infostring.getObject()) : "";
    }

    static void login(String mail, String pass, boolean save) throws Exception {
        main._loginwin._editloginmail.setText(mail);
        main._loginwin._editloginpass.setText(pass);
        if (save) AppTest.tap(300, 310);
        AppTest.tap(300, 375);
    }

    @Test
    public void registerThenLogInWithTheSavedPassword() throws Exception {
        ActivityController<main> c = start();
        login("new@player.ru", "", true);
        waitFor(() -> main._screen == main._scr_lobby && main._player.Info.ID != 0);
        assertTrue(message().contains("Ваш пароль"));
        assertEquals("new", main._player.Info.Name);
        String pass = main._loginwin._editloginpass.getText();
        assertEquals(6, pass.length());
        c.destroy();
        start();
        // The saved account logs in by itself.
        waitFor(() -> main._screen == main._scr_lobby && main._player.Info.ID != 0);
        assertEquals("new", main._player.Info.Name);
        assertEquals(pass, main._loginwin._editloginpass.getText());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        ActivityController<main> c = start();
        login("wrong@player.ru", "", false);
        waitFor(() -> main._screen == main._scr_lobby);
        c.destroy();
        start();
        login("wrong@player.ru", "000000", false);
        waitFor(() -> message().contains("Неверный"));
        assertEquals(main._scr_login, main._screen);
        assertTrue(main._loginwin._isshow);
        assertEquals(View.VISIBLE, ((View) main._loginwin._editloginmail.getObject()).getVisibility());
    }

    @Test
    public void restorePasswordShowsTheAnswer() throws Exception {
        start();
        main._loginwin._editloginmail.setText("nobody@player.ru");
        AppTest.tap(540, 375);
        waitFor(() -> message().contains("не зарегистрирован"));
    }

    @Test
    public void lostConnectionReconnectsOnTap() throws Exception {
        start();
        login("lost@player.ru", "", false);
        waitFor(() -> main._screen == main._scr_lobby && main._player.Info.ID != 0);
        AppTest.tap(400, 240);
        server.dropConnections();
        waitFor(() -> message().contains("Нет связи"));
        AppTest.tap(400, 240);
        waitFor(() -> server.isOnline("lost@player.ru"));
    }

    @Test
    public void backKeyInTheLobbyAsksBeforeLeaving() throws Exception {
        ActivityController<main> c = start();
        login("back@player.ru", "", false);
        waitFor(() -> main._screen == main._scr_lobby);
        AppTest.tap(400, 240);
        c.get().onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(main._infoonscreen._isquestionmessage());
        AppTest.tap(270, 240);
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void oldVersionIsSentToTheMarket() throws Exception {
        ActivityController<main> c = start();
        server.minVersion = 2;
        try {
            login("old@player.ru", "", false);
            waitFor(() -> message().contains("новая версия"));
        } finally {
            server.minVersion = 1;
        }
        AppTest.tap(400, 240);
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(c.get()).getNextStartedActivity();
        assertEquals("market://details?id=ru.minelin.pokeronline", intent.getDataString());
    }
}
