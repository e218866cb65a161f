package gameserver;

/** For tests: gives an account of the server stand-in a VIP balance, as a purchase or a prize would. */
public class Grants {
    public static void vip(GameServer server, int id, int kind, int amount) {
        synchronized (server) {
            server.byId(id).vips[kind] += amount;
        }
    }
}
