// Stand-in for the game's server, which can't be had here: plain Java, in memory, computing every
// answer from what the clients send. One JSON object a line over TCP, as README.md describes.
// The tests and the start runner start it inside their JVM.
package gameserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GameServer {
    /** The client's version that is still served; an older one is told to update. */
    public int minVersion = 1;
    /** What the stand-in would have mailed, complaints and events: for whoever runs it to read. */
    public final List<String> log = new ArrayList<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final List<Client> clients = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    /** How long a bot thinks before it acts, in ms. */
    public int botDelayMs = 300;
    /** The cards dealt to each player in the rounds of a game. */
    public int[] rounds = {1, 2, 3};
    /** How long a table with a player waits for each bot, in ms. */
    public int botJoinMs = 1000;
    final List<CardGame> games = new ArrayList<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "game-server-timer");
        t.setDaemon(true);
        return t;
    });
    private final ServerSocket serverSocket;
    private static GameServer running;
    final Lobby lobby;
    final Presents presents = new Presents(this);
    final Achievements achievements = new Achievements(this);
    final Shop shop = new Shop(this);

    /** One account, with the figures that UserInfo sends. */
    static class Account {
        int id;
        String mail, pass, name;
        long money = 100000;
        int[] vips = new int[5];
        int boost, rate = 1000, prizeRating, winScore, avatar;
        long boostTime;
        boolean bot;
        int games, wins, gamesToday;

        /** Takes the amount from the balance of this kind (0 money, 1..4 a VIP kind) when it holds that much. */
        boolean pay(int kind, long amount) {
            if ((kind == 0 ? money : vips[kind]) < amount) return false;
            if (kind == 0) money -= amount;
            else vips[kind] -= amount;
            return true;
        }
    }

    /** One connection; {@code account} is set once it has logged in. */
    class Client {
        final Socket socket;
        final OutputStream out;
        Account account;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        void send(JSONObject message) {
            try {
                synchronized (out) {
                    out.write((message.toString() + "\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    public GameServer(int port) throws IOException {
        lobby = new Lobby(this);
        serverSocket = new ServerSocket(port);
        Thread accept = new Thread(this::acceptLoop, "game-server");
        accept.setDaemon(true);
        accept.start();
    }

    /** The port named in the app's setting src/main/assets/server.txt (host, then port). */
    public static int defaultPort() throws IOException {
        return Integer.parseInt(Files.readAllLines(Paths.get("src/main/assets/server.txt")).get(1).trim());
    }

    /** Starts the stand-in on the setting's port once for this JVM and returns it. */
    public static synchronized GameServer startDefault() throws IOException {
        if (running == null) running = new GameServer(defaultPort());
        return running;
    }

    public static void main(String[] args) throws Exception {
        new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : defaultPort());
        Thread.currentThread().join();
    }

    /** Closes every connection, as a network failure would. */
    public synchronized void dropConnections() {
        for (Client c : new ArrayList<>(clients)) c.close();
    }

    public synchronized boolean isOnline(String mail) {
        for (Client c : clients) if (c.account != null && c.account.mail.equals(mail)) return true;
        return false;
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Client client = new Client(serverSocket.accept());
                synchronized (this) {
                    clients.add(client);
                }
                Thread reader = new Thread(() -> readLoop(client), "game-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readLoop(Client client) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(client.socket.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty()) continue;
                synchronized (this) {
                    handle(client, new JSONObject(line));
                }
            }
        } catch (IOException | JSONException e) {
            // the connection is gone or spoke no JSON: drop it
        } finally {
            synchronized (this) {
                clients.remove(client);
                if (client.account != null) shop.online();
            }
            client.close();
        }
    }

    void handle(Client client, JSONObject m) throws JSONException {
        String cmd = m.optString("cmd");
        if (cmd.equals("Login")) {
            login(client, m);
        } else if (cmd.equals("PassReset")) {
            Account a = accounts.get(m.optString("Mail").trim().toLowerCase());
            if (a == null) {
                client.send(info("Этот e-mail не зарегистрирован."));
            } else {
                log.add("mail to " + a.mail + ": password " + a.pass);
                client.send(info("Пароль отправлен на", a.mail));
            }
        } else if (cmd.equals("Event")) {
            log.add("event from " + (client.account == null ? "?" : client.account.id) + ": " + m.optString("Txt"));
        } else if (client.account == null) {
            client.send(info("Сначала войдите в игру."));
        } else if (cmd.equals("CreateRequest")) {
            lobby.create(client.account, m.optInt("DopStavka"), m.optInt("Amount"));
        } else if (cmd.equals("Join")) {
            lobby.join(client.account, m.optInt("ID"));
        } else if (cmd.equals("Chat")) {
            chat(client.account, m.optString("Txt"), m.optInt("Kind"));
        } else if (cmd.equals("Move")) {
            CardGame g = gameOf(client.account);
            if (g != null) g.move(client.account, m.optInt("Card"));
        } else if (cmd.equals("UserInfo")) {
            Account a = byId(m.optInt("ID"));
            if (a != null) client.send(userInfo(a));
        } else if (cmd.startsWith("Present") || cmd.equals("SendPresent") || cmd.equals("SetMan")) {
            presents.handle(client, m);
        } else if (cmd.equals("AchievePriz") || cmd.equals("GetChempTables")) {
            achievements.handle(client, m);
        } else if (cmd.equals("Buy") || cmd.equals("Private")) {
            shop.handle(client, m);
        }
    }

    private void login(Client client, JSONObject m) throws JSONException {
        String mail = m.optString("Mail").trim().toLowerCase();
        String pass = m.optString("Pass").trim();
        Account a = accounts.get(mail);
        JSONObject answer = command("Login");
        answer.put("Update", m.optInt("Version") < minVersion);
        if (pass.isEmpty()) {
            if (a != null) {
                client.send(answer.put("Result", 0).put("Msg", new JSONArray().put("Этот e-mail уже зарегистрирован.").put("Введите пароль или восстановите его.")));
                return;
            }
            a = register(mail);
            answer.put("Pass", a.pass).put("Msg", new JSONArray().put("Вы зарегистрированы.").put("Ваш пароль: " + a.pass));
        } else if (a == null || !a.pass.equals(pass)) {
            client.send(answer.put("Result", 0).put("Msg", new JSONArray().put("Неверный e-mail или пароль.")));
            return;
        }
        client.account = a;
        client.send(answer.put("Result", 1));
        client.send(userInfo(a));
        client.send(lobby.tablesFor(a));
        for (int n = 0; n < 4; n++) client.send(bestTable(n));
        client.send(achievements.of(a, false));
        presents.offer(a);
        shop.online();
    }

    Account register(String mail) {
        Account a = new Account();
        a.id = accounts.size() + 1;
        a.mail = mail;
        a.name = mail.substring(0, mail.indexOf('@'));
        a.pass = String.valueOf(100000 + random.nextInt(900000));
        accounts.put(mail, a);
        return a;
    }

    /** The figure that rubric n of the rating tables ranks by. */
    static int score(Account a, int n) {
        return n == 0 ? a.rate : n == 1 ? a.gamesToday : n == 2 ? a.prizeRating : a.winScore;
    }

    /** The accounts best first in rubric n. */
    List<Account> ranking(int n) {
        List<Account> list = new ArrayList<>(accounts.values());
        list.sort((x, y) -> score(y, n) != score(x, n) ? Integer.compare(score(y, n), score(x, n)) : Integer.compare(x.id, y.id));
        return list;
    }

    /** BestTable {N, L}: [ID, Nick, Score] rows of rubric n, best first. */
    JSONObject bestTable(int n) throws JSONException {
        JSONArray rows = new JSONArray();
        for (Account a : ranking(n)) rows.put(new JSONArray().put(a.id).put(a.name).put(score(a, n)));
        return command("BestTable").put("N", n).put("L", rows);
    }

    /** The game is over: the figures of its players, the lobby and the rating tables. */
    void gameEnded(CardGame game, int[] totals) {
        games.remove(game);
        int best = Math.max(Math.max(totals[0], totals[1]), Math.max(totals[2], totals[3]));
        for (int i = 0; i < 4; i++) {
            Account a = game.seats.get(i);
            a.games++;
            a.gamesToday++;
            if (totals[i] == best) {
                a.wins++;
                a.winScore += totals[i];
                a.rate += 10;
            } else {
                a.rate -= 3;
            }
        }
        lobby.ended(game, totals);
        achievements.gameEnded(game, totals);
        try {
            for (Client c : clients) {
                if (c.account == null) continue;
                if (game.seats.contains(c.account)) c.send(userInfo(c.account));
                for (int n = 0; n < 4; n++) c.send(bestTable(n));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends to every connection logged in as this account; bots have none. */
    void sendTo(Account a, JSONObject message) {
        for (Client c : clients) if (c.account == a) c.send(message);
    }

    /** Runs the task after ms milliseconds with the server's lock held. */
    void later(int ms, Runnable task) {
        timer.schedule(() -> {
            synchronized (this) {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    log.add("error: " + e);
                }
            }
        }, ms, TimeUnit.MILLISECONDS);
    }

    CardGame gameOf(Account a) {
        for (CardGame g : games) if (g.seats.contains(a)) return g;
        return null;
    }

    /** Chat {Txt, Kind}: kind 0 goes to everyone connected, kind 1 (a complaint) to the moderators' log. */
    void chat(Account from, String txt, int kind) throws JSONException {
        if (kind == 1) {
            log.add("complaint from " + from.id + ": " + txt);
            sendTo(from, info("Жалоба отправлена модераторам."));
            return;
        }
        JSONObject line = command("Chat").put("ID", from.id).put("Name", from.name).put("Txt", txt);
        for (Client c : clients) if (c.account != null) c.send(line);
    }

    Account byId(int id) {
        for (Account a : accounts.values()) if (a.id == id) return a;
        return null;
    }

    static JSONObject command(String cmd) {
        try {
            return new JSONObject().put("cmd", cmd);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject info(String... lines) throws JSONException {
        JSONArray msg = new JSONArray();
        for (String line : lines) msg.put(line);
        return command("Info").put("Msg", msg);
    }

    JSONObject userInfo(Account a) throws JSONException {
        JSONArray vips = new JSONArray();
        for (int v : a.vips) vips.put(v);
        JSONArray pos = new JSONArray().put(0);
        for (int n = 0; n < 4; n++) pos.put(ranking(n).indexOf(a) + 1);
        return command("UserInfo").put("ID", a.id).put("Name", a.name).put("Money", a.money).put("VipsAll", vips)
                .put("Boost", a.boost).put("BoostTime", a.boostTime).put("Rate", a.rate).put("PrizeRating", a.prizeRating)
                .put("WinScore", a.winScore).put("Pos", pos).put("Avatar", a.avatar).put("Presents", presents.of(a));
    }
}
