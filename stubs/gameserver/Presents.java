// Part of the stand-in for the game's server: presents and avatars.
package gameserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Presents {
    final GameServer server;

    Presents(GameServer server) {
        this.server = server;
    }

    /** PresentGet, PresentGetID, SendPresent, PresentAnswer, SetMan. */
    void handle(GameServer.Client client, JSONObject m) throws JSONException {
    }

    /** The account's received presents, as UserInfo's Presents. */
    JSONArray of(GameServer.Account a) {
        return new JSONArray();
    }
}
