// Part of the stand-in for the game's server: achievements and the championship tables.
package gameserver;

import org.json.JSONException;
import org.json.JSONObject;

class Achievements {
    final GameServer server;

    Achievements(GameServer server) {
        this.server = server;
    }

    /** AchievePriz, GetChempTables. */
    void handle(GameServer.Client client, JSONObject m) throws JSONException {
    }

    /** Achievements {Complete, Total, Prize, Levels, ForGame} for this account. */
    JSONObject of(GameServer.Account a, boolean forGame) throws JSONException {
        return GameServer.command("Achievements");
    }

    /** A game is over: progress for its players, and ForGame to the humans. */
    void gameEnded(CardGame game, int[] totals) {
    }
}
