// Part of the stand-in for the game's server: purchases, who is online and private messages.
package gameserver;

import anywheresoftware.b4a.inappbilling3.BillingManager3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles Private and Buy: Private relays the text to every connection of the account with that
 * ID, telling the sender when none is online; Buy takes the last ARTICLES row matching ArticleID,
 * charges a consumed store order or the balance (money times 100), then adds money, a 24-hour
 * boost or VIP days. online() broadcasts each logged-in account once.
 */
class Shop {
    /** The price list: article, what it gives (0 money, 1 silver, 2 gold, 3 rubin VIP days, 5 a boost in %),
     *  how much, what pays (-1 the store, 0 money, 2 gold, 4 diamonds) and how much; money in the units the client shows. */
    static final int[][] ARTICLES = {
            {1, 0, 4500, -1, 0}, {2, 0, 15000, -1, 0}, {3, 0, 45000, -1, 0}, {4, 0, 150000, -1, 0}, {5, 0, 375000, -1, 0},
            {58, 0, 1200, 2, 10}, {59, 0, 12000, 2, 100}, {67, 0, 1500, 4, 1},
            {52, 1, 1, 0, 1000}, {53, 1, 7, 0, 5000}, {54, 1, 30, 0, 15000},
            {11, 2, 30, -1, 0}, {12, 2, 100, -1, 0}, {13, 2, 300, -1, 0}, {14, 2, 1000, -1, 0}, {68, 2, 10, 4, 1},
            {21, 3, 1, -1, 0}, {22, 3, 10, -1, 0}, {23, 3, 30, -1, 0}, {24, 3, 100, -1, 0}, {25, 3, 250, -1, 0},
            {56, 3, 1, 0, 1800}, {57, 3, 7, 0, 12600}, {60, 3, 1, 2, 12}, {61, 3, 7, 2, 84}, {69, 3, 1, 4, 1},
            {71, 5, 10, 2, 1}, {72, 5, 25, 2, 3}, {73, 5, 50, 2, 8}, {74, 5, 100, 2, 20}};
    static final long BOOST_MS = 24 * 3600 * 1000L;
    final GameServer server;

    Shop(GameServer server) {
        this.server = server;
    }

    /** Buy, Private. */
    void handle(GameServer.Client client, JSONObject m) throws JSONException {
        GameServer.Account a = client.account;
        if (m.optString("cmd").equals("Private")) {
            GameServer.Account to = server.byId(m.optInt("ID"));
            JSONObject message = GameServer.command("Private").put("ID", a.id).put("Name", a.name).put("Txt", m.optString("Txt"));
            boolean sent = false;
            for (GameServer.Client c : server.clients) {
                if (to != null && c.account == to) {
                    c.send(message);
                    sent = true;
                }
            }
            if (!sent) client.send(GameServer.info("Игрок не в сети, сообщение не доставлено."));
            return;
        }
        int[] art = null;
        for (int[] row : ARTICLES) if (row[0] == m.optInt("ArticleID")) art = row;
        if (art == null) {
            client.send(GameServer.info("Такого товара нет."));
            return;
        }
        if (art[3] < 0) {
            // Paid in the store: only an order that the store took payment for, once.
            if (!BillingManager3.consume(m.optString("OrderId"))) {
                client.send(GameServer.info("Покупка не оплачена."));
                return;
            }
        } else {
            if (!a.pay(art[3], art[3] == 0 ? art[4] * 100L : art[4])) {
                client.send(GameServer.info("Не хватает средств для покупки."));
                return;
            }
        }
        if (art[1] == 0) {
            a.money += art[2] * 100L;
        } else if (art[1] == 5) {
            a.boost = art[2];
            a.boostTime = System.currentTimeMillis() + BOOST_MS;
        } else {
            a.vips[art[1]] += art[2];
        }
        client.send(GameServer.info("Покупка совершена."));
        client.send(server.userInfo(a));
    }

    /** Sends Online to every connected account. */
    void online() {
        List<GameServer.Account> on = new ArrayList<>();
        JSONArray list = new JSONArray();
        for (GameServer.Client c : server.clients) {
            if (c.account != null && !on.contains(c.account)) {
                on.add(c.account);
                list.put(new JSONArray().put(c.account.id).put(c.account.name));
            }
        }
        try {
            JSONObject message = GameServer.command("Online").put("L", list);
            for (GameServer.Client c : server.clients) if (c.account != null) c.send(message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
