// Part of the stand-in for the game's server: achievements and the championship tables.
// Each of the 15 achievements counts the games an account played, won, or its longest run of wins,
// up to a total, once its level (page of five) is open: the first is, the next one opens when the
// one before is done. A prize is paid once, in money, boost or VIPs by the variant asked for, and a
// level done pays a level prize (index 101..103). The week's championship ranks the points
// scored in games; the pair championship counts the games in which two players took places 1 and 2.
package gameserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Achievements {
    /** What each achievement counts: G games played, W games won, S the longest run of wins (tests may change it). */
    public static String counts = "GWGGGGWGGSGWGGS";
    /** The total of each achievement (tests may change them). */
    public static int[] totals = {10, 1, 25, 10, 1, 100, 25, 200, 10, 3, 500, 100, 1000, 50, 10};
    /** By page: the money prize (in the units the balance is shown in), the boost prize and the level's boost. */
    static final int[] MONEY = {500, 1000, 2500}, BOOST = {10, 25, 50}, LEVEL_BOOST = {25, 50, 100};
    static final long DAY = 24L * 3600 * 1000;

    static class State {
        final boolean[] prize = new boolean[15], level = new boolean[3];
        final int[] done = new int[15];
        int run, points;
        long pointsAt;
    }

    final GameServer server;
    final Map<GameServer.Account, State> states = new HashMap<>();
    /** Pairs that took places 1 and 2 together, with the games they did so in. */
    final List<Object[]> pairs = new ArrayList<>();

    Achievements(GameServer server) {
        this.server = server;
    }

    State state(GameServer.Account a) {
        return states.computeIfAbsent(a, k -> new State());
    }

    static boolean pageDone(State s, int page) {
        for (int i = page * 5; i < page * 5 + 5; i++) if (s.done[i] < totals[i]) return false;
        return true;
    }

    /** AchievePriz, GetChempTables. */
    void handle(GameServer.Client client, JSONObject m) throws JSONException {
        if (m.optString("cmd").equals("GetChempTables")) {
            client.send(week());
            client.send(pairTable());
            return;
        }
        GameServer.Account a = client.account;
        State s = state(a);
        int index = m.optInt("Index"), variant = m.optInt("Variant");
        boolean ok;
        if (index > 100) {
            int page = index - 101;
            ok = page < 3 && !s.level[page] && pageDone(s, page);
            if (ok) {
                s.level[page] = true;
                a.vips[page + 1] += 15;
                boost(a, LEVEL_BOOST[page], page == 2 ? 5 : 3);
            }
        } else {
            int i = index - 1, page = i / 5;
            ok = i >= 0 && i < 15 && variant >= 1 && variant <= 9 && !s.prize[i] && s.done[i] == totals[i];
            if (ok) {
                s.prize[i] = true;
                int kind = (variant - 1) % 3;
                if (kind == 0) a.money += MONEY[page] * 100L;
                else if (kind == 1) a.vips[page + 1] += 3;
                else boost(a, BOOST[page], 3);
            }
        }
        client.send(GameServer.command("AchievePriz").put("Result", ok ? 1 : 0));
    }

    static void boost(GameServer.Account a, int percent, int days) {
        a.boost = Math.max(a.boost, percent);
        a.boostTime = Math.max(a.boostTime, System.currentTimeMillis()) + days * DAY;
    }

    /** Achievements {Complete, Total, Prize, Levels, ForGame} for this account; each list starts with its length. */
    JSONObject of(GameServer.Account a, boolean forGame) throws JSONException {
        State s = state(a);
        JSONArray complete = new JSONArray().put(15), total = new JSONArray().put(15), prize = new JSONArray().put(15);
        JSONArray levels = new JSONArray().put(3);
        for (int i = 0; i < 15; i++) {
            complete.put(s.done[i]);
            total.put(totals[i]);
            prize.put(s.prize[i] ? 1 : 0);
        }
        for (boolean l : s.level) levels.put(l ? 1 : 0);
        return GameServer.command("Achievements").put("Complete", complete).put("Total", total).put("Prize", prize)
                .put("Levels", levels).put("ForGame", forGame);
    }

    /** A game is over: progress for its players, and ForGame to the humans. */
    void gameEnded(CardGame game, int[] scores) {
        int best = Integer.MIN_VALUE, second = -1, first = -1;
        for (int t : scores) best = Math.max(best, t);
        for (int i = 0; i < 4; i++) {
            State s = state(game.seats.get(i));
            boolean won = scores[i] == best;
            s.run = won ? s.run + 1 : 0;
            int open = pageDone(s, 0) ? pageDone(s, 1) ? 15 : 10 : 5;
            for (int k = 0; k < open; k++) {
                char c = counts.charAt(k);
                s.done[k] = Math.min(totals[k], c == 'G' ? s.done[k] + 1 : c == 'W' ? s.done[k] + (won ? 1 : 0) : Math.max(s.done[k], s.run));
            }
            s.points += scores[i];
            s.pointsAt = System.nanoTime();
            if (first < 0 || scores[i] > scores[first]) {
                second = first;
                first = i;
            } else if (second < 0 || scores[i] > scores[second]) {
                second = i;
            }
        }
        pairWon(game.seats.get(first), game.seats.get(second));
        try {
            for (GameServer.Account a : game.seats) if (!a.bot) server.sendTo(a, of(a, true));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void pairWon(GameServer.Account x, GameServer.Account y) {
        for (Object[] p : pairs) {
            if ((p[0] == x && p[1] == y) || (p[0] == y && p[1] == x)) {
                p[2] = (Integer) p[2] + 1;
                return;
            }
        }
        pairs.add(new Object[]{x, y, 1});
    }

    /** BestTable 4: every account by the points of its games, ties to the one that had them first. */
    JSONObject week() throws JSONException {
        List<GameServer.Account> list = new ArrayList<>(server.accounts.values());
        list.sort((x, y) -> state(x).points != state(y).points ? Integer.compare(state(y).points, state(x).points)
                : state(x).pointsAt != state(y).pointsAt ? Long.compare(state(x).pointsAt, state(y).pointsAt) : x.id - y.id);
        JSONArray rows = new JSONArray();
        for (GameServer.Account a : list) rows.put(row(a, state(a).points));
        return GameServer.command("BestTable").put("N", 4).put("L", rows);
    }

    /** BestTable 5: two rows a pair, the pair with the most games won first. */
    JSONObject pairTable() throws JSONException {
        List<Object[]> list = new ArrayList<>(pairs);
        list.sort((p, q) -> (Integer) q[2] - (Integer) p[2]);
        JSONArray rows = new JSONArray();
        for (Object[] p : list) {
            rows.put(row((GameServer.Account) p[0], (Integer) p[2]));
            rows.put(row((GameServer.Account) p[1], (Integer) p[2]));
        }
        return GameServer.command("BestTable").put("N", 5).put("L", rows);
    }

    static JSONArray row(GameServer.Account a, int score) {
        return new JSONArray().put(a.id).put(a.name).put(score);
    }
}
