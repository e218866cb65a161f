/*
 * Drives the player-info window of the main activity against the server: opening it for a lobby
 * player or for a second account run by RawClient, filing a complaint, ignoring a player across an
 * activity restart, and sending or receiving presents. Each test logs in under its own e-mail,
 * taps screen points, then waits on main's static fields, on what the other client received or on
 * the server log. chatFrom scans the visible chat for a sender, and openInfo asks for a player's
 * info and returns once the window shows that player.
 */
package ru.minelin.pokeronline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class PlayerInfoTest extends ClientTest {
    static boolean chatFrom(int id) throws Exception {
        // The list is fetched anew on each pass, and a line matches when its map's ID equals the
        // boxed id; an ID stored as another number type, such as a Long or Double, would not
        // match.
        for (int i = 0; i < main._visiblechatlines(50).getSize(); i++) {
            if (((anywheresoftware.b4a.objects.collections.Map) main._visiblechatlines(50).Get(i)).Get("ID").equals(id)) return true;
        }
        return false;
    }

    static void openInfo(int id) throws Exception {
        main._requestinfoaboutplayer(id);
        // Both conditions are needed, so a window still open on an earlier player does not end the
        // wait.
        waitFor(() -> main._isenemyinfo && main._aenemyinfo.Info.ID == id);
    }

    @Test
    public void complaintOnAPlayerOfTheLobbyReachesTheServer() throws Exception {
        startInLobby("complain@player.ru");
        // The tap below depends on the first table list having rows, so it waits for them.
        waitFor(() -> main._tablecell._tablecelllist[0].getSize() > 0);
        tap(123, 63);
        waitFor(() -> main._isenemyinfo);
        // The ID is read from the window that opened, so the expected log line names whichever
        // player the tap picked.
        int id = main._aenemyinfo.Info.ID;
        tap(666, 116);
        EditText field = main._complaint._editforinputcomplaint.getObject();
        assertTrue(field.isShown());
        field.setText("Грубит");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // With an own ID of 5 and a target of 7 the line reads "complaint from 5: !Жалоба на id=7
        // Грубит".
        String line = "complaint from " + main._player.Info.ID + ": !Жалоба на id=" + id + " Грубит";
        // Holds the server's lock while reading log, so the read does not race with writers that
        // append under the same lock.
        waitFor(() -> { synchronized (server) { return server.log.contains(line); } });
        waitFor(() -> message().contains("Жалоба"));
        tap(400, 240);
        tap(50, 50);
        // After the message is dismissed, the tap at (50, 50) must have closed the info window.
        assertFalse(main._isenemyinfo);
    }

    @Test
    public void playerIgnoredForEverStaysHiddenAfterARestartUntilLifted() throws Exception {
        ActivityController<main> c = startInLobby("ignore@player.ru");
        // The password is read before the activity is destroyed, because the login after the
        // restart needs it.
        String pass = main._loginwin._editloginpass.getText();
        try (RawClient b = new RawClient("spammer@player.ru")) {
            b.send(new JSONObject().put("cmd", "Chat").put("Txt", "Купи!").put("Kind", 0));
            waitFor(() -> chatFrom(b.id));
            openInfo(b.id);
            tap(550, 342);
            tap(270, 240);
            // Once ignored, the sender's chat line must no longer be among the visible ones.
            assertFalse(chatFrom(b.id));
            c.destroy();
            // A long list, as years of ignoring give, is read back whole.
            StringBuilder more = new StringBuilder();
            // Adds IDs 1000000 to 1002999, 3000 lines, each ending in a newline.
            for (int id = 1000000; id < 1003000; id++) more.append(id).append('\n');
            // APPEND keeps b.id, written there by the ignore before the restart, ahead of the new
            // lines.
            java.nio.file.Files.writeString(java.nio.file.Paths.get(anywheresoftware.b4a.keywords.Common.File.getDirInternal(), main._nochat._filename), more, java.nio.file.StandardOpenOption.APPEND);
            start();
            // Both the first ignored ID and the last appended one must be in the list read back
            // after start().
            assertTrue(main._nochat._isinlist(b.id) && main._nochat._isinlist(1002999));
            login("ignore@player.ru", pass, false);
            waitFor(() -> main._screen == main._scr_lobby && main._player.Info.ID != 0);
            openInfo(b.id);
            // The same button that set the ignore now lifts it.
            tap(550, 342);
            assertFalse(main._nochat._isinlist(b.id));
        }
    }

    @Test
    public void presentIsPaidAndReachesThePlayerUnlessItCannotBePaid() throws Exception {
        startInLobby("giver@player.ru");
        try (RawClient b = new RawClient("taker@player.ru")) {
            openInfo(b.id);
            tap(620, 118);
            // The present list must hold all 21 entries before a present can be chosen.
            waitFor(() -> main._isenemypresentwindow && main._presentslist.getSize() == 21);
            tap(400, 455);
            tap(710, 350);
            // The present picked by the tap at (400, 455) costs more than the balance, so the
            // payment is refused.
            assertEquals("[Не хватает средств на этот подарок.]", message());
            tap(400, 240);
            // The balance expected after paying for the second list entry is computed before
            // paying.
            long left = main._player.Info.Money - ((main._newpresentitem) main._presentslist.Get(1)).Cost;
            tap(195, 95);
            main._present._editcomment.setText("С праздником!");
            tap(500, 270);
            JSONObject p = b.next("NewPresent");
            // The entry at list index 1 reaches the other player as idPresent 2.
            assertEquals(2, p.getInt("idPresent"));
            assertEquals("С праздником!", p.getString("comment"));
            // The balance must fall by exactly that entry's Cost.
            waitFor(() -> main._player.Info.Money == left);
        }
    }

    @Test
    public void declinedPresentGoesAndAnAcceptedOneIsCounted() throws Exception {
        startInLobby("receiver@player.ru");
        try (RawClient b = new RawClient("sender@player.ru")) {
            gameserver.Grants.vip(server, b.id, 2, 1);
            // The first present, 3, is declined below, and the second, 16, is accepted.
            for (int present : new int[]{3, 16}) {
                b.send(new JSONObject().put("cmd", "SendPresent").put("ID", main._player.Info.ID).put("Present", present).put("Comment", "Держи!"));
            }
            waitFor(() -> main._present._isshowreceivepresent);
            tap(770, 48);
            assertTrue(main._present._isshowquestionforreceived);
            tap(400, 250);
            waitFor(() -> main._present._isshowreceivepresent && main._present._receivedpresent.idPresent == 16);
            tap(770, 48);
            tap(250, 250);
            // Only the accepted present is counted.
            waitFor(() -> main._presentscount == 1);
            tap(120, 445);
            waitFor(() -> main._isnewpresentwindow && main._mypresentslist.getSize() == 1);
            assertEquals(b.id, ((main._tmynewpresents) main._mypresentslist.Get(0)).idPlayer);
            // The count for present 16 sits at index 15, as id 2 sat at index 1 in the test above.
            assertEquals(1, main._present._countpresents(main._presentslist, main._present._getidfrommypresents(main._mypresentslist)).Get(15));
            // A present of the third row shows its sender.
            tap(190, 350);
            assertEquals(2, main._present._infonamesmypresents.getSize());
        }
    }
}
