// Part of the stand-in for the game's server: purchases, who is online and private messages.
package gameserver;

import org.json.JSONException;
import org.json.JSONObject;

class Shop {
    final GameServer server;

    Shop(GameServer server) {
        this.server = server;
    }

    /** Buy, Private. */
    void handle(GameServer.Client client, JSONObject m) throws JSONException {
    }

    /** Sends Online to every connected account. */
    void online() {
    }
}
