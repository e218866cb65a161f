/*
 * Covers the login window against the game server. It checks registering with an empty password
 * and logging back in from saved data, and a wrong password being refused. It also checks the
 * restore-password answer, reconnecting after the server drops connections, and the question the
 * back key asks before leaving. A client below the server's minimum version is sent to the store.
 * Each restart goes through start, which waits for a fresh login window.
 */
package ru.minelin.pokeronline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class LoginTest extends ClientTest {
    @Test
    public void registerThenLogInWithTheSavedPassword() throws Exception {
        ActivityController<main> c = start();
        // An empty password with saving ticked registers a new account; the answer names the
        // password, puts a six-character one into the field, and here sets the name to the part of
        // the mail before the at sign.
        login("new@player.ru", "", true);
        waitFor(() -> main._screen == main._scr_lobby && main._player.Info.ID != 0);
        assertTrue(message().contains("Ваш пароль"));
        assertEquals("new", main._player.Info.Name);
        String pass = main._loginwin._editloginpass.getText();
        assertEquals(6, pass.length());
        // After a restart the saved mail and password log in with no call to login, and the field
        // shows the same password.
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
        // The first login registers the account; after a restart the password "000000" must be
        // refused and the login screen must stay.
        login("wrong@player.ru", "", false);
        waitFor(() -> main._screen == main._scr_lobby);
        c.destroy();
        start();
        login("wrong@player.ru", "000000", false);
        waitFor(() -> message().contains("Неверный"));
        assertEquals(main._scr_login, main._screen);
        assertTrue(main._loginwin._isshow);
        // Tapping the message dismisses it and shows the mail field again.
        tap(400, 240);
        assertEquals(View.VISIBLE, main._loginwin._editloginmail.getObject().getVisibility());
    }

    @Test
    public void restorePasswordShowsTheAnswer() throws Exception {
        start();
        main._loginwin._editloginmail.setText("nobody@player.ru");
        // The tap beside the confirm button asks to restore the password for a mail that has no
        // account.
        tap(540, 375);
        waitFor(() -> message().contains("не зарегистрирован"));
    }

    @Test
    public void lostConnectionReconnectsOnTap() throws Exception {
        start();
        login("lost@player.ru", "", false);
        waitFor(() -> main._screen == main._scr_lobby && main._player.Info.ID != 0);
        tap(400, 240);
        // Dropping the connections shows a no-connection message; tapping it must bring the
        // account back online on the server.
        server.dropConnections();
        waitFor(() -> message().contains("Нет связи"));
        tap(400, 240);
        waitFor(() -> server.isOnline("lost@player.ru"));
    }

    @Test
    public void backKeyInTheLobbyAsksBeforeLeaving() throws Exception {
        ActivityController<main> c = start();
        login("back@player.ru", "", false);
        waitFor(() -> main._screen == main._scr_lobby);
        tap(400, 240);
        // The first back key asks a question and the second closes it without finishing; a third
        // asks again and the tap at this point confirms leaving.
        c.get().onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(main._infoonscreen._isquestionmessage());
        // Back again closes the question and stays.
        c.get().onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(!main._infoonscreen._isquestionmessage() && !c.get().isFinishing());
        c.get().onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        tap(270, 240);
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void oldVersionIsSentToTheMarket() throws Exception {
        ActivityController<main> c = start();
        // The finally block puts the minimum version back to 1 even when the wait fails.
        server.minVersion = 2;
        try {
            login("old@player.ru", "", false);
            waitFor(() -> message().contains("новая версия"));
        } finally {
            server.minVersion = 1;
        }
        tap(400, 240);
        // Tapping the version message must start an activity that opens the app's own page in the
        // store.
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(c.get()).getNextStartedActivity();
        assertEquals("market://details?id=ru.minelin.pokeronline", intent.getDataString());
    }
}
