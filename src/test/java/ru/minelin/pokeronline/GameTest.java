package ru.minelin.pokeronline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class GameTest extends ClientTest {
    @After
    public void defaults() {
        server.rounds = new int[]{1, 2, 3};
        server.botDelayMs = 300;
    }

    /** Sits down at the first bot table; the bots fill it and the game starts soon after. */
    ActivityController<main> sitDown(String mail) throws Exception {
        ActivityController<main> c = startInLobby(mail);
        waitFor(() -> main._tablecell._tablecelllist[0].getSize() > 0);
        tap(80, 65);
        tap(80, 65);
        return c;
    }

    /** Joins the first bot table and waits for the deal. */
    void joinGame(String mail) throws Exception {
        sitDown(mail);
        waitFor(() -> main._screen == main._scr_table && hand() > 0);
    }

    static int hand() throws Exception {
        return main._apreselected._scoreplayercards(main._cards);
    }

    /** An own card that may be played now: of the suit led when the player has one. */
    static int legalCard() throws Exception {
        int led = -1, any = -1, follow = -1;
        if (main._trick.getSize() > 0) {
            main._tcard first = main._cards[(Integer) main._trick.Get(0)];
            if (first.Typ != 1) led = first.Mast;
        }
        for (int u = 0; u < 36; u++) {
            if (!main._inhand(u) || main._cards[u].Typ == 1) continue;
            if (any == -1) any = u;
            if (main._cards[u].Mast == led && follow == -1) follow = u;
        }
        for (int u = 0; u < 36 && any == -1; u++) if (main._inhand(u)) any = u;
        return follow != -1 ? follow : any;
    }

    static void tapCard(int u) {
        tap((main._cards[u].X + main._sizx / 2.0) / main._rx, (main._cards[u].Y + main._sizy / 2.0) / main._ry);
    }

    @Test
    public void fullTableDealsThePlayersCards() throws Exception {
        server.rounds = new int[]{2};
        ActivityController<main> c = sitDown("deal@player.ru");
        // A game that starts while the bet panel is open closes it and opens no table of its own.
        menu(c, "Новый стол");
        assertTrue(main._plusst._getvisible());
        waitFor(() -> main._screen == main._scr_table && hand() > 0 && !main._plusst._getvisible());
        menu(c, "Новый стол");
        assertTrue(!main._plusst._getvisible());
        assertEquals(2, hand());
        assertEquals(4, main._enemy.length + 1);
        assertTrue(main._enemy[0].Nick.length() > 0);
        // Before the first round ends the sheet button opens nothing.
        tap(80, 440);
        assertTrue(!main._stat._isshow);
        assertEquals(main._scr_table, main._screen);
        assertEquals("", message());
    }

    @Test
    public void preselectedCardIsPlayedOnThePlayersTurn() throws Exception {
        server.rounds = new int[]{3, 3, 3};
        server.botDelayMs = 600;
        joinGame("fast@player.ru");
        // Play along until another player has led a trick the player is still to play in, with two cards in hand.
        waitFor(() -> {
            if (main._mymove) tapCard(legalCard());
            boolean played = false;
            for (int i = 0; i < main._trick.getSize(); i++) played |= main._cards[(Integer) main._trick.Get(i)].ForPlayer == 0;
            return !main._mymove && main._trick.getSize() > 0 && !played && hand() >= 2;
        });
        int u = legalCard();
        double y = main._cards[u].Y;
        tapCard(u);
        assertEquals(y - main._apreselected._shift_y_for_selected_card * main._ry, main._cards[u].Y, 0.01);
        tapCard(u);
        assertEquals(y, main._cards[u].Y, 0.01);
        tapCard(u);
        waitFor(() -> main._cards[u].MovTrick);
    }

    @Test
    public void wholeGameEndsWithTheSheetScoredByTheRule() throws Exception {
        server.rounds = new int[]{1, 2, 1, 1, 1, 1, 1};
        server.botDelayMs = 50;
        joinGame("sheet@player.ru");
        waitFor(() -> {
            if (main._mymove) tapCard(legalCard());
            return main._gameover;
        });
        assertTrue(main._stat._isshow);
        assertEquals(7, main._sheetcol);
        for (int p = 0; p < 4; p++) {
            int total = 0;
            for (int r = 0; r < 7; r++) {
                total += main._stat._getscoreinround(server.rounds[r] - 1, main._sheetorders[r][p], main._sheetresults[r][p], main._poverty);
                assertEquals(total, main._sheetscores[r][p]);
            }
        }
        waitFor(() -> !main._apole.IsMove && main._achieve._isneedwindowendgame());
        tap(400, 240);
        // The sheet is taller than the screen: it is dragged up, then a tap below it closes it.
        touch(MotionEvent.ACTION_DOWN, 400, 400);
        touch(MotionEvent.ACTION_MOVE, 400, 100);
        touch(MotionEvent.ACTION_UP, 400, 100);
        tap(400, 470);
        assertEquals(main._scr_lobby, main._screen);
    }
}
