// Part of the stand-in for the game's server: presents and avatars.
package gameserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Presents {
    /** A present on its way or received: its id (1..21), the sender and his comment. */
    static class Gift {
        int present;
        GameServer.Account from;
        String comment;
    }

    /** The 21 presents' prices [TypeCost, Cost]: the first 13 in money (hundredths), then two of each VIP kind. */
    static final int[][] PRICES = new int[21][];
    static {
        for (int i = 0; i < 21; i++) PRICES[i] = i < 13 ? new int[]{0, 1000 * (i + 1)} : new int[]{1 + (i - 13) / 2, 1 + (i - 13) % 2 * 2};
    }

    final GameServer server;
    /** Presents waiting for the receiver's answer, oldest first, and those he accepted. */
    final Map<GameServer.Account, List<Gift>> waiting = new HashMap<>(), received = new HashMap<>();

    Presents(GameServer server) {
        this.server = server;
    }

    /** PresentGet, PresentGetID, SendPresent, PresentAnswer, SetMan. */
    void handle(GameServer.Client client, JSONObject m) throws JSONException {
        GameServer.Account a = client.account;
        String cmd = m.optString("cmd");
        JSONArray prices = new JSONArray();
        for (int[] p : PRICES) prices.put(new JSONArray().put(p[0]).put(p[1]));
        if (cmd.equals("PresentGet")) {
            JSONArray my = new JSONArray();
            for (Gift g : list(received, a)) {
                my.put(new JSONObject().put("idPresent", g.present).put("PlayerName", g.from.name).put("idPlayer", g.from.id).put("Comment", g.comment));
            }
            client.send(GameServer.command("PresentGet").put("Presents", prices).put("My", my));
        } else if (cmd.equals("PresentGetID")) {
            GameServer.Account to = server.byId(m.optInt("ID"));
            if (to != null) client.send(GameServer.command("PresentGetID").put("ID", to.id).put("Presents", prices).put("My", of(to)));
        } else if (cmd.equals("SendPresent")) {
            send(a, server.byId(m.optInt("ID")), m.optInt("Present"), m.optString("Comment"));
        } else if (cmd.equals("PresentAnswer")) {
            List<Gift> list = list(waiting, a);
            if (list.isEmpty()) return;
            Gift g = list.remove(0);
            if (m.optInt("Answer") == 0) {
                list(received, a).add(g);
                a.prizeRating++;
            }
            client.send(server.userInfo(a));
            offer(a);
        } else if (cmd.equals("SetMan")) {
            int man = m.optInt("Man");
            if (man >= 0 && man <= 15) a.avatar = man;
            client.send(server.userInfo(a));
        }
    }

    /** SendPresent: paid from the balance its price names; the receiver is asked when it is his turn. */
    void send(GameServer.Account from, GameServer.Account to, int present, String comment) throws JSONException {
        if (to == null || present < 1 || present > 21) return;
        int[] price = PRICES[present - 1];
        if (!from.pay(price[0], price[1])) {
            server.sendTo(from, GameServer.info("Не хватает средств на этот подарок."));
            return;
        }
        Gift g = new Gift();
        g.present = present;
        g.from = from;
        g.comment = comment;
        list(waiting, to).add(g);
        if (list(waiting, to).size() == 1) offer(to);
        server.sendTo(from, GameServer.info("Подарок отправлен."));
    }

    /** Sends NewPresent for the oldest present waiting for this account, if any (on login too). */
    void offer(GameServer.Account to) throws JSONException {
        List<Gift> list = list(waiting, to);
        if (list.isEmpty()) return;
        Gift g = list.get(0);
        server.sendTo(to, GameServer.command("NewPresent").put("idPresent", g.present).put("fromName", g.from.name).put("comment", g.comment));
    }

    static List<Gift> list(Map<GameServer.Account, List<Gift>> map, GameServer.Account a) {
        return map.computeIfAbsent(a, k -> new ArrayList<>());
    }

    /** The account's received presents, as UserInfo's Presents. */
    JSONArray of(GameServer.Account a) {
        JSONArray ids = new JSONArray();
        for (Gift g : list(received, a)) ids.put(g.present);
        return ids;
    }
}
