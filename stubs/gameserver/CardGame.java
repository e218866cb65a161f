// Part of the stand-in for the game's server (see GameServer.java): the game of a full table of four.
// It deals the rounds of server.rounds from a 36-card deck, gives every player a bid estimated from his
// hand, lets humans (Move) and bots (after server.botDelayMs) play the tricks, and scores each round as
// statistics._getscoreinround does. Every message is built per human with player indexes relative to him
// (0 = himself, 1..3 = the next seats in playing order).
package gameserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CardGame {
    /** Multipliers in tenths (10 = x1), as statistics._show reads them, and the poverty rule (0 = off). */
    static final int MULT1 = 10, MULT2 = 10, POVERTY = 0;
    static final int JOKER = 1;

    final GameServer server;
    final List<GameServer.Account> seats;
    /** Per played round, in seat order: the bids, the tricks taken, the running totals. */
    final List<int[]> orders = new ArrayList<>(), results = new ArrayList<>(), totals = new ArrayList<>();
    /** Per played round: the seat whose joker took a trick first, or -1. */
    final List<Integer> jokers = new ArrayList<>();
    final int firstSeat;
    int round = -1, turn = -1, trump, inTrick;
    /** This round's cards, by their index in Deal: {Typ, Mast, seat}. */
    int[][] cards = new int[0][];
    boolean[] played = new boolean[0];
    final int[] trick = new int[4];
    boolean over;

    CardGame(GameServer server, List<GameServer.Account> seats) {
        this.server = server;
        this.seats = new ArrayList<>(seats);
        firstSeat = server.random.nextInt(4);
    }

    void start() {
        for (int me = 0; me < 4; me++) {
            JSONArray enemies = new JSONArray();
            for (int r = 1; r < 4; r++) {
                GameServer.Account a = seats.get((me + r) % 4);
                enemies.put(obj("ID", a.id, "Nick", a.name));
            }
            send(me, msg("GameStart", "Enemies", enemies, "Mult1", MULT1, "Mult2", MULT2, "Poverty", POVERTY));
        }
        deal(0);
    }

    /** A human's card: taken only on his turn, for a card of his hand that the follow-suit rule allows. */
    void move(GameServer.Account who, int card) {
        int seat = seats.indexOf(who);
        if (!over && seat >= 0 && seat == turn && legal(seat, card)) play(seat, card);
    }

    private void deal(int k) {
        round = k;
        int num = Math.min(server.rounds[k], 9);
        List<int[]> deck = new ArrayList<>();
        for (int mast = 1; mast <= 4; mast++)
            for (int typ = 6; typ <= 14; typ++) deck.add(new int[]{typ == 6 && mast <= 2 ? JOKER : typ, mast, -1});
        Collections.shuffle(deck, server.random);
        cards = new int[4 * num][];
        for (int i = 0; i < cards.length; i++) (cards[i] = deck.get(i))[2] = i % 4;
        // each hand together, jokers first, then by suit and falling rank
        java.util.Arrays.sort(cards, (a, b) -> a[2] != b[2] ? a[2] - b[2] : (a[0] == JOKER) != (b[0] == JOKER)
                ? (a[0] == JOKER ? -1 : 1) : a[1] != b[1] ? a[1] - b[1] : b[0] - a[0]);
        // the trump is the suit of the next card of the deck; a joker there, or no card left, means none
        int[] turned = cards.length < 36 ? deck.get(cards.length) : null;
        trump = turned == null || turned[0] == JOKER ? 0 : turned[1];
        played = new boolean[cards.length];
        inTrick = 0;
        int[] bids = new int[4];
        for (int s = 0; s < 4; s++) bids[s] = estimate(s, num);
        orders.add(bids);
        results.add(new int[4]);
        jokers.add(-1);
        int lead = (firstSeat + k) % 4;
        for (int me = 0; me < 4; me++) {
            JSONArray list = new JSONArray();
            for (int[] c : cards) list.put(new JSONArray().put(c[0]).put(c[1]).put(rel(me, c[2])));
            send(me, msg("Deal", "Round", k, "Num", num, "Cards", list, "FirstHod", rel(me, lead),
                    "Orders", relArray(me, bids), "Trump", trump));
        }
        next(lead);
    }

    /** The bid: one trick for each joker, ace and trump queen or higher in the hand, at most the cards dealt. */
    private int estimate(int seat, int num) {
        int bid = 0;
        for (int[] c : cards)
            if (c[2] == seat && (c[0] == JOKER || c[0] == 14 || (c[1] == trump && c[0] >= 12))) bid++;
        return Math.min(bid, num);
    }

    private void next(int seat) {
        if (over) return;
        turn = seat;
        if (seats.get(seat).bot) {
            server.later(server.botDelayMs, () -> {
                if (!over && turn == seat) play(seat, botCard(seat));
            });
        } else {
            send(seat, GameServer.command("YourMove"));
        }
    }

    private void play(int seat, int card) {
        turn = -1;
        played[card] = true;
        trick[inTrick++] = card;
        for (int me = 0; me < 4; me++) send(me, msg("Move", "Player", rel(me, seat), "Card", card));
        if (inTrick < 4) {
            next((seat + 1) % 4);
            return;
        }
        int best = trick[0];
        for (int i = 1; i < 4; i++) if (beats(trick[i], best)) best = trick[i];
        int winner = cards[best][2];
        inTrick = 0;
        results.get(round)[winner]++;
        if (cards[best][0] == JOKER && jokers.get(round) < 0) jokers.set(round, winner);
        for (int me = 0; me < 4; me++) send(me, msg("Trick", "Winner", rel(me, winner)));
        boolean roundOver = true;
        for (boolean p : played) roundOver &= p;
        if (roundOver) endRound();
        else server.later(server.botDelayMs, () -> next(winner));
    }

    /** Whether card a, played after card b, takes the trick from it. */
    private boolean beats(int a, int b) {
        int[] x = cards[a], y = cards[b];
        if (x[0] == JOKER) return true;
        if (y[0] == JOKER) return false;
        if (x[1] == y[1]) return x[0] > y[0];
        return x[1] == trump;
    }

    /** The suit led in the trick in play, or 0 when none is (no card yet, or a joker led). */
    private int led() {
        return inTrick == 0 || cards[trick[0]][0] == JOKER ? 0 : cards[trick[0]][1];
    }

    private boolean legal(int seat, int card) {
        if (card < 0 || card >= cards.length || played[card] || cards[card][2] != seat) return false;
        int led = led();
        if (led == 0 || cards[card][0] == JOKER || cards[card][1] == led) return true;
        for (int i = 0; i < cards.length; i++)
            if (!played[i] && cards[i][2] == seat && cards[i][0] != JOKER && cards[i][1] == led) return false;
        return true;
    }

    /** A bot plays its strongest allowed card while it still needs tricks for its bid, else its weakest. */
    private int botCard(int seat) {
        boolean wants = results.get(round)[seat] < orders.get(round)[seat];
        int pick = -1;
        for (int i = 0; i < cards.length; i++) {
            if (!legal(seat, i)) continue;
            if (pick < 0 || (wants ? strength(i) > strength(pick) : strength(i) < strength(pick))) pick = i;
        }
        return pick;
    }

    private int strength(int card) {
        int[] c = cards[card];
        int led = led();
        return c[0] == JOKER ? 100 : c[1] == trump ? 50 + c[0] : led == 0 || c[1] == led ? 20 + c[0] : c[0];
    }

    private void endRound() {
        int k = round;
        int[] prev = k == 0 ? new int[4] : totals.get(k - 1), sum = new int[4];
        for (int s = 0; s < 4; s++) sum[s] = prev[s] + score(Math.min(server.rounds[k], 9) - 1, orders.get(k)[s], results.get(k)[s], POVERTY);
        totals.add(sum);
        StringBuilder pole = new StringBuilder();
        for (int i = 0; i <= k; i++) pole.append(Math.min(server.rounds[i], 9));
        for (int me = 0; me < 4; me++) {
            JSONArray o = new JSONArray(), r = new JSONArray(), t = new JSONArray(), b = new JSONArray(), j = new JSONArray();
            for (int i = 0; i <= k; i++) {
                o.put(relArray(me, orders.get(i)));
                r.put(relArray(me, results.get(i)));
                t.put(relArray(me, totals.get(i)));
                b.put(relArray(me, new int[4]));
                j.put(jokers.get(i) < 0 ? -1 : rel(me, jokers.get(i)));
            }
            send(me, msg("RoundEnd", "Pole", pole.toString(), "Orders", o, "Results", r, "Scores", t, "Bonus", b, "Jokers", j));
        }
        if (k + 1 < server.rounds.length) server.later(server.botDelayMs, () -> deal(k + 1));
        else endGame();
    }

    /** The round's score exactly as statistics._getscoreinround counts it (roundnumber = the round's cards less one). */
    static int score(int roundnumber, int order, int result, int pov) {
        int s;
        if (result == order) s = result == 0 ? 5 : order * 10;
        else if (result < order) s = pov == 1 ? order * -10 : (order - result) * -10;
        else s = result;
        if (order == roundnumber + 1 && roundnumber > 0) s *= 2;
        return s;
    }

    /**
     * GameEnd: MaxScore is the most a player could have scored had he bid exactly the tricks he took in every
     * round, Kpd his final total as a share of it in hundredths of a percent (0..10000), as the sheet explains.
     */
    private void endGame() {
        over = true;
        int[] fin = totals.get(totals.size() - 1), max = new int[4], kpd = new int[4];
        for (int s = 0; s < 4; s++) {
            for (int i = 0; i < results.size(); i++) max[s] += score(Math.min(server.rounds[i], 9) - 1, results.get(i)[s], results.get(i)[s], POVERTY);
            kpd[s] = (int) Math.max(0, Math.min(10000, fin[s] * 10000L / max[s]));
        }
        for (int me = 0; me < 4; me++) send(me, msg("GameEnd", "MaxScore", relArray(me, max), "Kpd", relArray(me, kpd)));
        try {
            server.gameEnded(this, fin.clone());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The index of seat as the player at seat me sees it. */
    static int rel(int me, int seat) {
        return (seat - me + 4) % 4;
    }

    static JSONArray relArray(int me, int[] bySeat) {
        JSONArray a = new JSONArray();
        for (int r = 0; r < 4; r++) a.put(bySeat[(me + r) % 4]);
        return a;
    }

    private void send(int seat, JSONObject message) {
        if (!seats.get(seat).bot) server.sendTo(seats.get(seat), message);
    }

    static JSONObject msg(String cmd, Object... keysAndValues) {
        return fill(GameServer.command(cmd), keysAndValues);
    }

    static JSONObject obj(Object... keysAndValues) {
        return fill(new JSONObject(), keysAndValues);
    }

    private static JSONObject fill(JSONObject o, Object... kv) {
        try {
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
            return o;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
