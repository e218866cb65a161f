// Part of the stand-in for the game's server: the lobby's requests (tables waiting for
// players), the bots that sit at them and the games they turn into once four are seated.
package gameserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class Lobby {
    /** A table: a request while it waits for players, then a game. */
    static class Table {
        int id, dopStavka, amount;
        final List<GameServer.Account> seats = new ArrayList<>();
        CardGame game;
    }

    static final String[] BOT_NAMES = {"Алиса", "Борис", "Вера", "Глеб", "Дина", "Егор", "Жанна", "Захар", "Ирина", "Кирилл"};
    final GameServer server;
    final List<Table> tables = new ArrayList<>();
    private int nextId = 1;

    Lobby(GameServer server) {
        this.server = server;
        // Ten bots fill the rating tables' top ten; a bot table of each kind of bet fills the lobby.
        for (int i = 0; i < BOT_NAMES.length; i++) newBot().rate += 10 * i;
        for (int dop = 0; dop < 3; dop++) open(bot(), dop, dop == 2 ? 1 : 10000);
    }

    GameServer.Account newBot() {
        GameServer.Account a = server.register("bot" + server.accounts.size() + "@bots.local");
        a.bot = true;
        a.name = BOT_NAMES[a.id % BOT_NAMES.length];
        a.avatar = a.id % 15 + 1;
        a.vips[2] = 10;
        return a;
    }

    GameServer.Account bot() {
        for (GameServer.Account a : server.accounts.values()) if (a.bot && tableOf(a) == null) return a;
        return newBot();
    }

    Table tableOf(GameServer.Account a) {
        for (Table t : tables) if (t.seats.contains(a)) return t;
        return null;
    }

    Table open(GameServer.Account a, int dopStavka, int amount) {
        Table t = new Table();
        t.id = nextId++;
        t.dopStavka = dopStavka;
        t.amount = amount;
        t.seats.add(a);
        tables.add(t);
        return t;
    }

    boolean canPay(GameServer.Account a, Table t) {
        return t.dopStavka == 0 || (t.dopStavka == 1 ? a.money : a.vips[2]) >= t.amount;
    }

    /** CreateRequest {DopStavka, Amount}. */
    void create(GameServer.Account a, int dopStavka, int amount) throws JSONException {
        Table t = new Table();
        t.dopStavka = dopStavka;
        t.amount = amount;
        if (tableOf(a) != null) {
            server.sendTo(a, GameServer.info("Вы уже сидите за столом."));
        } else if (!canPay(a, t)) {
            server.sendTo(a, GameServer.info("Не хватает средств на ставку."));
        } else {
            open(a, dopStavka, amount);
            broadcast();
        }
    }

    /** Join {ID}. */
    void join(GameServer.Account a, int id) throws JSONException {
        for (Table t : tables) {
            if (t.id != id || t.game != null || t.seats.size() >= 4 || tableOf(a) != null) continue;
            if (!canPay(a, t)) {
                server.sendTo(a, GameServer.info("Не хватает средств на ставку."));
                return;
            }
            t.seats.add(a);
            fill(t);
            broadcast();
            return;
        }
    }

    /** A table where a player sits gets a bot after a while, until it is full and plays. */
    void fill(Table t) {
        if (t.seats.size() == 4) {
            // A bot's table that starts playing is replaced by a new one, so the lobby keeps one of each kind.
            if (t.seats.get(0).bot) open(bot(), t.dopStavka, t.amount);
            t.game = new CardGame(server, t.seats);
            server.games.add(t.game);
            t.game.start();
            return;
        }
        boolean human = false;
        for (GameServer.Account a : t.seats) human |= !a.bot;
        if (!human) return;
        server.later(server.botJoinMs, () -> {
            if (!tables.contains(t) || t.game != null || t.seats.size() == 4) return;
            t.seats.add(bot());
            fill(t);
            broadcast();
        });
    }

    /** The game at this table is over: its bet goes to the winner, the table is gone. */
    void ended(CardGame game, int[] totals) {
        for (Table t : new ArrayList<>(tables)) {
            if (t.game != game) continue;
            tables.remove(t);
            int winner = 0;
            for (int i = 1; i < 4; i++) if (totals[i] > totals[winner]) winner = i;
            for (int i = 0; i < 4 && t.dopStavka > 0; i++) {
                long pay = i == winner ? 3L * t.amount : -t.amount;
                if (t.dopStavka == 1) t.seats.get(i).money += pay;
                else t.seats.get(i).vips[2] += (int) pay;
            }
        }
        broadcast();
    }

    void broadcast() {
        for (GameServer.Client c : server.clients) {
            if (c.account == null) continue;
            try {
                c.send(tablesFor(c.account));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Tables {Requests, Games, MyRequest}: each {T0, T1, T2}, a column by the kind of bet. */
    JSONObject tablesFor(GameServer.Account a) throws JSONException {
        JSONObject requests = new JSONObject(), games = new JSONObject();
        for (int col = 0; col < 3; col++) {
            requests.put("T" + col, new JSONArray());
            games.put("T" + col, new JSONArray());
        }
        for (Table t : tables) {
            JSONArray players = new JSONArray();
            for (GameServer.Account p : t.seats) {
                players.put(new JSONArray().put(p.avatar == 0 ? 0 : 10 + p.avatar).put(crown(p)).put(p.id));
            }
            JSONArray row = new JSONArray().put(t.id).put(0).put(t.dopStavka).put(players);
            (t.game == null ? requests : games).getJSONArray("T" + t.dopStavka).put(row);
        }
        Table mine = tableOf(a);
        return GameServer.command("Tables").put("Requests", requests).put("Games", games)
                .put("MyRequest", mine == null || mine.game != null ? 0 : mine.id);
    }

    /** The crown shown on a seat: the highest VIP kind the player holds. */
    static int crown(GameServer.Account a) {
        for (int k = 4; k >= 1; k--) if (a.vips[k] > 0) return k;
        return 0;
    }
}
