/*
 * Tests private messages in the main activity, with a RawClient account as the other party. The
 * tests cover a discussion that is written, answered, kept across an activity restart and then
 * erased; the announcement of an incoming message and its absence once the writer is ignored; and
 * dragging a discussion of four messages between its ends. last() gives the newest entry of the
 * open discussion, and its From field tells who wrote it.
 */
package ru.minelin.pokeronline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class PrivateTest extends ClientTest {
    static main._tprivatemessage last() {
        // On an empty discussion this asks for index -1, so callers use it only after a message is
        // in.
        return (main._tprivatemessage) main._privmes._messagesdiscussion.Get(main._privmes._messagesdiscussion.getSize() - 1);
    }

    @Test
    public void aChatIsWrittenAnsweredKeptOverARestartAndErased() throws Exception {
        ActivityController<main> c = startInLobby("writer@private.ru");
        try (RawClient other = new RawClient("reader@private.ru")) {
            int me = main._player.Info.ID;
            // Waits until the client knows the other account's name before opening the discussion.
            waitFor(() -> main._privatename(other.id).equals("reader"));
            main._openprivate(other.id);
            tap(500, 465);
            EditText field = main._editchat.getObject();
            assertTrue(field.isShown());
            field.setText("Привет!");
            field.onEditorAction(EditorInfo.IME_ACTION_DONE);
            JSONObject got = other.next("Private");
            assertEquals(me, got.getInt("ID"));
            assertEquals("Привет!", got.getString("Txt"));
            // From 0 marks a message written by this player, and From 1, checked below, marks one
            // received.
            assertEquals(0, last().From);
            other.send(new JSONObject().put("cmd", "Private").put("ID", me).put("Txt", "Здравствуй"));
            waitFor(() -> main._privmes._messagesdiscussion.getSize() == 2);
            assertEquals(1, last().From);
            // An answer arriving in the open discussion raises no message.
            assertEquals("", message());
        }
        // Read before destroy, since the login after the restart needs the password.
        String pass = main._loginwin._editloginpass.getText();
        c.destroy();
        c = start();
        login("writer@private.ru", pass, false);
        waitFor(() -> main._screen == main._scr_lobby);
        tap(400, 240);
        menu(c, "Сообщения");
        tap(200, 100);
        assertTrue(main._privmes._isnowdiscussion());
        // Both messages, own and received, survive the restart.
        assertEquals(2, main._privmes._messagesdiscussion.getSize());
        assertEquals("Здравствуй", last().Txt);
        tap(80, 465);
        tap(270, 240);
        // The erase tap and its confirmation empty the discussion.
        assertEquals(0, main._privmes._messagesdiscussion.getSize());
        c.get().onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        // Back leaves the discussion for the list of discussions, not the lobby.
        assertTrue(!main._privmes._isnowdiscussion() && main._screen == main._scr_private);
    }

    @Test
    public void aMessageIsAnnouncedUnlessItsWriterIsIgnored() throws Exception {
        startInLobby("told@private.ru");
        int me = main._player.Info.ID;
        try (RawClient other = new RawClient("teller@private.ru")) {
            other.send(new JSONObject().put("cmd", "Private").put("ID", me).put("Txt", "Как\nдела?"));
            waitFor(() -> message().contains("от teller"));
            // The message from a writer who is not ignored is announced and stored once.
            assertEquals(1, main._privmes._loadtextmessagesbyid(other.id).getSize());
            main._nochat._add(other.id, false);
            other.send(new JSONObject().put("cmd", "Private").put("ID", me).put("Txt", "Ау"));
            // A public chat sent after the private one on the same connection acts as a marker:
            // once it shows, the private message before it has been handled too.
            other.send(new JSONObject().put("cmd", "Chat").put("Txt", "после").put("Kind", 0));
            waitFor(() -> main._chatlines.getSize() > 0);
            // Still one, so the message from the ignored writer was not stored.
            assertEquals(1, main._privmes._loadtextmessagesbyid(other.id).getSize());
        }
    }

    @Test
    public void aChatOfFourMessagesDragsToItsFirstAndBack() throws Exception {
        ActivityController<main> c = startInLobby("scroller@private.ru");
        int me = main._player.Info.ID;
        try (RawClient other = new RawClient("sender@private.ru")) {
            for (int i = 1; i <= 4; i++) other.send(new JSONObject().put("cmd", "Private").put("ID", me).put("Txt", "Письмо " + i));
            waitFor(() -> main._privmes._loadtextmessagesbyid(other.id).getSize() == 4);
        }
        tap(400, 240);
        menu(c, "Сообщения");
        tap(200, 100);
        // The four-message discussion opens scrolled to -30 * _ry.
        assertEquals(-30 * main._ry, main._privmes._yfordiscussion, 0.01);
        touch(MotionEvent.ACTION_DOWN, 400, 100);
        touch(MotionEvent.ACTION_MOVE, 400, 200);
        // A 100-point drag down brings the offset to 0, and the 200-point drag back up below ends
        // at -30 * _ry, not lower, so the offset stays between these two bounds.
        assertEquals(0, main._privmes._yfordiscussion, 0.01);
        touch(MotionEvent.ACTION_MOVE, 400, 0);
        touch(MotionEvent.ACTION_UP, 400, 0);
        assertEquals(-30 * main._ry, main._privmes._yfordiscussion, 0.01);
    }
}
