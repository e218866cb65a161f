/*
 * Choosing the new-table menu item before logging in shows the login window with both fields
 * instead of the bet panel. Confirming with an empty mail then shows a message asking for a valid
 * e-mail.
 */
package ru.minelin.pokeronline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

public class AppTest extends ClientTest {
    @Test
    public void loginWithoutMailAsksForIt() throws Exception {
        menu(start(), "Новый стол");
        assertFalse(main._plusst._getvisible());
        assertTrue(main._loginwin._isshow);
        assertEquals(View.VISIBLE, main._loginwin._editloginmail.getObject().getVisibility());
        assertEquals(View.VISIBLE, main._loginwin._editloginpass.getObject().getVisibility());
        assertFalse(main._infoonscreen._isinfomessage());
        // This is the confirm button that ClientTest.login taps.
        tap(300, 375);
        assertTrue(main._infoonscreen._isinfomessage());
        assertEquals("Укажите корректный e-mail.", main._infoonscreen._infostring.Get(0));
    }
}
