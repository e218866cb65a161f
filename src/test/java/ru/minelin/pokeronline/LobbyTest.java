/*
 * Checks the lobby against the game server after a new account is registered. It covers the bot
 * requests in each bet column, creating a table from the bet panel or cancelling it, and joining a
 * request. It also covers the chat's length limit, smiles, line splitting and ignore list. row
 * looks up a table or request by ID, which lets the tests wait for the server's answer to show up
 * in the lists.
 */
package ru.minelin.pokeronline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import flm.b4a.accelerview.AcceleratedCanvas;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class LobbyTest extends ClientTest {
    /**
     * Searches columns 0 to 2 in order and returns the first entry with this ID, or null when none
     * has it, so waits can poll it until a row appears.
     */
    static tablecell._ttablecellinfo row(int id) {
        for (int col = 0; col < 3; col++) {
            for (int i = 0; i < main._tablecell._tablecelllist[col].getSize(); i++) {
                tablecell._ttablecellinfo info = (tablecell._ttablecellinfo) main._tablecell._tablecelllist[col].Get(i);
                if (info.ID == id) return info;
            }
        }
        return null;
    }

    @Test
    public void lobbyListsTheBotsRequests() throws Exception {
        startInLobby("lobby@player.ru");
        // Waits for at least three requests before looking, then expects each column to hold a
        // request whose DopStavka equals the column index and that already has players.
        waitFor(() -> main._tablecell._areqlist.getSize() >= 3);
        for (int col = 0; col < 3; col++) {
            boolean found = false;
            for (int i = 0; i < main._tablecell._tablecelllist[col].getSize(); i++) {
                tablecell._ttablecellinfo info = (tablecell._ttablecellinfo) main._tablecell._tablecelllist[col].Get(i);
                found |= info.IsRequest && info.DopStavka == col && info.Players.getSize() > 0;
            }
            assertTrue(found);
        }
    }

    @Test
    public void newTableWithAMoneyBetAppearsWithIt() throws Exception {
        ActivityController<main> c = startInLobby("bet@player.ru");
        menu(c, "Новый стол");
        // The taps use fixed points, so they wait until the panel's _yposition is 0.
        waitFor(() -> main._plusst._yposition == 0);
        // Picks the option at this point, then confirms at the bottom; the new request must carry
        // DopStavka 1.
        tap(700, 130);
        tap(200, 450);
        waitFor(() -> main._myrequestid != 0 && row(main._myrequestid) != null);
        assertEquals(1, row(main._myrequestid).DopStavka);
    }

    @Test
    public void aBalanceOfOneStepWithNoVipBetsMoney() throws Exception {
        ActivityController<main> c = startInLobby("onestep@player.ru");
        // With 15000 and no VIP balance, confirming without picking an option still gives
        // DopStavka 1, as the explicit pick in the test above does.
        main._player.Info.Money = 15000;
        menu(c, "Новый стол");
        waitFor(() -> main._plusst._yposition == 0);
        tap(200, 450);
        waitFor(() -> main._myrequestid != 0 && row(main._myrequestid) != null);
        assertEquals(1, row(main._myrequestid).DopStavka);
    }

    @Test
    public void cancelCreatesNoTable() throws Exception {
        ActivityController<main> c = startInLobby("cancel@player.ru");
        menu(c, "Новый стол");
        waitFor(() -> main._plusst._yposition == 0);
        // The tap at this point closes the panel; _myrequestid staying 0 shows no request was
        // sent.
        tap(550, 450);
        waitFor(() -> !main._plusst._getvisible());
        tap(400, 240);
        assertEquals(0, main._myrequestid);
    }

    @Test
    public void joiningARequestFillsIt() throws Exception {
        startInLobby("join@player.ru");
        waitFor(() -> main._tablecell._tablecelllist[0].getSize() > 0);
        // The first request of column 0 sits at the tapped point; once bots fill it, it stops
        // being a request and lists four players.
        int id = ((tablecell._ttablecellinfo) main._tablecell._tablecelllist[0].Get(0)).ID;
        tap(80, 65);
        assertEquals(id, main._tablecell._aselreq.ReqInfo.ID);
        tap(80, 65);
        waitFor(() -> row(id) != null && !row(id).IsRequest);
        assertEquals(4, row(id).Players.getSize());
    }

    @Test
    public void chatShowsSmilesAndHidesIgnoredPlayers() throws Exception {
        startInLobby("chat@player.ru");
        EditText field = main._editchat.getObject();
        // A text one character over _maxlenmessage is refused outright: the field ends up empty
        // rather than cut to length.
        field.setText("я".repeat(main._maxlenmessage + 1));
        assertEquals("", field.getText().toString());
        field.setText("Привет #03");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> main._chatlines.getSize() > 0);
        // Drawing the chat lines into an 800x480 bitmap fills the smile list, whose first entry
        // must be number 3 from the sent text.
        AcceleratedCanvas canvas = new AcceleratedCanvas(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)));
        main._drawchatlines(canvas, 500, 30);
        main._tsmileforchat smile = (main._tsmileforchat) main._sm._smileslist.Get(0);
        assertEquals(3, smile.NumberSmile);
        // A line broken before a smile or inside a long word loses no letter.
        String text = "Привет#05#05 Оченьдлинноесловобезпробелов";
        // Splits at width 120; joining the pieces and dropping spaces must give the text back, so
        // breaks may drop spaces but no letter.
        anywheresoftware.b4a.objects.collections.List lines = main._textsplit._splitstringbywidth(canvas, text, main._font2, 20, 120);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < lines.getSize(); i++) all.append(lines.Get(i)).append('|');
        assertEquals(text.replace(" ", ""), all.toString().replace("|", ""));
        // Ignoring the player's own ID hides their only line, so no chat line stays visible.
        main._nochat._add(main._player.Info.ID, false);
        assertEquals(0, main._visiblechatlines(5).getSize());
    }
}
