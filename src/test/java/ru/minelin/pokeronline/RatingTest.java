/*
 * Checks the top-100 screen opened from the lobby menu. All five rubrics must be sorted by falling
 * Score. The player's own first-rubric position from Pos must point at their entry. Choosing
 * rubric 3 and tapping its first row opens that player's info, and two Backs return to the lobby.
 */
package ru.minelin.pokeronline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class RatingTest extends ClientTest {
    @Test
    public void top100ListsTheAccountsByScoreAndATapAsksForThePlayer() throws Exception {
        ActivityController<main> c = startInLobby("rating@player.ru");
        waitFor(() -> main._abesttables._besttablecount[4] > 10);
        menu(c, "Рейтинг");
        assertEquals(main._scr_top100, main._screen);
        besttables t = main._abesttables;
        for (int n = 0; n < 5; n++) {
            for (int i = 1; i < t._besttablecount[n]; i++) assertTrue(t._abest[n][i - 1].Score >= t._abest[n][i].Score);
        }
        int own = (int) main._player.Info.Pos.Get(1);
        // Pos holds a position counted from 1, so position 1 is index 0.
        assertEquals(main._player.Info.ID, t._abest[0][own - 1].ID);
        // Rubric buttons are 55 points apart, so rubric 3 is tapped at y = 55 * 3 + 20 = 185.
        tap(100, 55 * 3 + 20);
        assertEquals(3, t._top100rubricnumshow);
        int first = t._abest[3][0].ID;
        assertNotEquals(main._player.Info.ID, first);
        tap(500, 50);
        waitFor(() -> main._isenemyinfo && main._aenemyinfo.Info.ID == first);
        // Back closes the player's info window first, then the top 100.
        for (int i = 0; i < 2; i++) c.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main._scr_lobby, main._screen);
    }
}
