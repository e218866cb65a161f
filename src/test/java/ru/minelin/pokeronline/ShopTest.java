/*
 * Tests buying in the shop screen, opened from the lobby menu. A real-money purchase is left
 * unpaid, and a paid one adds 30 of VIP kind 2, which is then spent on game money and on a boost.
 * Game money pays for VIP kind 1 once there is enough of it. vip(kind) reads the player's count of
 * a kind as an int, whatever number type VipsAll holds.
 */
package ru.minelin.pokeronline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.inappbilling3.BillingManager3;

import org.junit.Test;

public class ShopTest extends ClientTest {
    static int vip(int kind) {
        return (int) BA.ObjectToNumber(main._player.Info.VipsAll.Get(kind));
    }

    void openShop(String mail) throws Exception {
        menu(startInLobby(mail), "Магазин");
        assertEquals(main._scr_shop, main._screen);
    }

    @Test
    public void realMoneyPurchaseStaysUnpaid() throws Exception {
        openShop("unpaid@shop.ru");
        tap(500, 320);
        waitFor(() -> message().contains("не оплачена"));
        // An unpaid purchase adds nothing to kind 2.
        assertEquals(0, vip(2));
    }

    @Test
    public void buyingMoneyWithGoldLowersGoldAndRaisesMoney() throws Exception {
        openShop("gold@shop.ru");
        // Marks product "11" paid, so only the next purchase of it completes.
        BillingManager3.payForTest("11");
        tap(500, 320);
        waitFor(() -> vip(2) == 30);
        tap(400, 240);
        tap(100, 210);
        touch(MotionEvent.ACTION_DOWN, 500, 400);
        touch(MotionEvent.ACTION_MOVE, 500, 200);
        touch(MotionEvent.ACTION_UP, 500, 200);
        tap(500, 390);
        waitFor(() -> vip(2) == 20);
        // Spending 10 of kind 2 (30 to 20) adds 1200 * 100 to the starting 100000, giving 220000.
        assertEquals(100000 + 1200 * 100, main._player.Info.Money);
        tap(400, 240);
        tap(100, 270);
        tap(500, 320);
        waitFor(() -> main._player.Info.Boost == 10);
        // The boost costs one more of kind 2.
        assertEquals(19, vip(2));
        assertTrue(main._player.Info.BoostTime > System.currentTimeMillis());
    }

    @Test
    public void moneyPaysForSilverAndAShortBalanceIsRefused() throws Exception {
        openShop("silver@shop.ru");
        tap(100, 90);
        tap(500, 50);
        waitFor(() -> message().contains("Не хватает"));
        tap(400, 240);
        tap(500, 230);
        waitFor(() -> vip(1) == 1);
        // The purchase that succeeds takes the whole balance, leaving 0.
        assertEquals(0, main._player.Info.Money);
    }
}
