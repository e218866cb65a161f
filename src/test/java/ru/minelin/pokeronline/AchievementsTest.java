/*
 * Checks the achievements page after a finished game against the game server. playOneGame shortens
 * the rounds and bot timings, joins the first bot table, and plays legal cards on each of the
 * player's moves until the end-of-game window is due. It then closes that window and the sheet and
 * opens the page from the options menu. The tests change server fields and static Achievements
 * fields, so the After method sets them back to fixed values for the tests that follow.
 */
package ru.minelin.pokeronline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gameserver.Achievements;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class AchievementsTest extends ClientTest {
    @After
    public void defaults() {
        server.rounds = new int[]{1, 2, 3};
        server.botDelayMs = 300;
        server.botJoinMs = 1000;
        // The Achievements fields are static and outlive a test, so they are reset together with
        // the server's.
        Achievements.counts = "GWGGGGWGGSGWGGS";
        Achievements.totals[0] = 10;
        Achievements.totals[2] = 25;
        Achievements.totals[3] = 10;
    }

    /** Plays one short game at a bot table, closes what the game added and the sheet, and opens the page. */
    ActivityController<main> playOneGame(String mail) throws Exception {
        server.rounds = new int[]{1};
        server.botDelayMs = 50;
        server.botJoinMs = 50;
        ActivityController<main> c = startInLobby(mail);
        waitFor(() -> main._tablecell._tablecelllist[0].getSize() > 0);
        // The first tap on the request at this point selects it and the second joins it, as
        // joiningARequestFillsIt in LobbyTest checks through _aselreq.
        tap(80, 65);
        tap(80, 65);
        // The condition plays a card whenever it is the player's move, so this one wait both
        // drives the game and watches for the end-of-game window.
        waitFor(() -> {
            if (main._mymove) GameTest.tapCard(GameTest.legalCard());
            return main._achieve._isneedwindowendgame();
        });
        tap(400, 240);
        assertTrue(main._stat._isshow);
        // The tap below the sheet waits until _apole has stopped moving.
        waitFor(() -> !main._apole.IsMove);
        tap(400, 470);
        menu(c, "Достижения");
        assertEquals(main._scr_achieve, main._screen);
        return c;
    }

    @Test
    public void finishedAchievementsPrizeIsPaidOnce() throws Exception {
        playOneGame("prize@player.ru");
        assertEquals(1, main._achieve._completed[4].Complete);
        long money = main._player.Info.Money;
        // The first tap opens the prize choice and the second picks it; the wait needs both the
        // prize mark and exactly 50000 added to the balance.
        tap(716, 285);
        assertTrue(main._achieve._iswindowprizeselected);
        tap(257, 265);
        waitFor(() -> main._achieve._completed[4].isPrizeGet && main._player.Info.Money == money + 50000);
        assertTrue(!main._achieve._iswindowprizeselected);
        // A second claim is refused and pays nothing.
        main._player.Info.Money = 0;
        main._achieve._iswaitprizeget = true;
        main._achievepriz(5, 1);
        waitFor(() -> !main._achieve._iswaitprizeget && main._player.Info.Money != 0);
        assertEquals(money + 50000, main._player.Info.Money);
    }

    @Test
    public void pageTurnsOnlyPastACompletedOne() throws Exception {
        // With the first five characters replaced and these totals at 1, one game completes the
        // first achievement, so _percent[0] becomes 100.
        Achievements.counts = "GGGGG" + Achievements.counts.substring(5);
        Achievements.totals[0] = Achievements.totals[2] = Achievements.totals[3] = 1;
        playOneGame("pages@player.ru");
        assertEquals(100, main._achieve._percent[0]);
        tap(750, 30);
        assertEquals(1, main._achieve._page);
        // A second tap and a restart of the app both leave the page at 1.
        tap(750, 30);
        assertEquals(1, main._achieve._page);
        start();
        assertEquals(1, main._achieve._page);
    }
}
