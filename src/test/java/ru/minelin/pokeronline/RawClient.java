package ru.minelin.pokeronline;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A second player for the tests: a plain client of the server stand-in, speaking its protocol. */
class RawClient implements AutoCloseable {
    final Socket socket;
    final OutputStream out;
    final List<JSONObject> received = new ArrayList<>();
    int id;

    /** Connects to the stand-in and registers a new account with this e-mail. */
    RawClient(String mail) throws Exception {
        socket = new Socket("localhost", gameserver.GameServer.defaultPort());
        out = socket.getOutputStream();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    synchronized (received) {
                        received.add(new JSONObject(line));
                    }
                }
            } catch (Exception ignored) {
                // closed
            }
        });
        reader.setDaemon(true);
        reader.start();
        send(new JSONObject().put("cmd", "Login").put("Mail", mail).put("Pass", "").put("Version", 1));
        id = next("UserInfo").getInt("ID");
    }

    void send(JSONObject m) throws Exception {
        out.write((m.toString() + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /** Waits for the next message with this cmd, taking it and those before it off the list. */
    JSONObject next(String cmd) throws Exception {
        for (int i = 0; i < 1000; i++) {
            synchronized (received) {
                while (!received.isEmpty()) {
                    JSONObject m = received.remove(0);
                    if (m.getString("cmd").equals(cmd)) return m;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + cmd);
    }

    @Override
    public void close() throws Exception {
        socket.close();
    }
}
