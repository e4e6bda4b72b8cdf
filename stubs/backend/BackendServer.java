// Stand-in for the app's backend (the *-kb.php paths of apiclient/APIInterface), which can't be had
// here. A small HTTP server on 127.0.0.1 that keeps users, balances and history in memory and
// computes every answer from that state and from the seed file /backend/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    private static final Pattern PART_NAME = Pattern.compile("(?i)content-disposition:[^\\r\\n]*?\\bname=\"([^\"]*)\"");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
    private static final Map<String, String> METHODS = new HashMap<>();
    static {
        METHODS.put("googlepay", "Google Pay");
        METHODS.put("phonepe", "PhonePe");
        METHODS.put("paytm", "Paytm");
    }
    // Row kinds: a single digit, any panna, or a panna with 1, 2 or 3 different digits.
    private static final int DIGIT = -1, ANY_PANNA = 0, TRIPLE = 1, DOUBLE = 2, SINGLE = 3;

    private static BackendServer instance;

    private final Gson gson = new Gson();
    private final JsonObject seed;
    private final Map<String, Game> games = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> overrides = new HashMap<>();
    private final Random random = new Random();
    private Integer clock; // seconds of the day, or null for the real time
    private int lastId;
    private final HttpServer http;

    private static final class User {
        String id, name, mobile, password, mpin, email = "", otp, token;
        boolean verified;
        int balance;
        final Map<String, String> numbers = new HashMap<>();
        final LinkedList<Map<String, String>> history = new LinkedList<>();
    }

    private static final class Game {
        String id, name, openTime, closeTime;
        boolean star;
        final List<String> results = new ArrayList<>(); // markets: "openPanna-closePanna"; starline: "panna"
    }

    private BackendServer() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json");
        if (in == null) throw new IllegalStateException("/backend/seed.json is not on the classpath");
        seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("markets")) {
            JsonObject o = e.getAsJsonObject();
            Game g = game(o, str(o, "openTime"), str(o, "closeTime"), false);
            for (JsonElement r : o.getAsJsonArray("results")) g.results.add(r.getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("starline")) {
            JsonObject o = e.getAsJsonObject();
            game(o, str(o, "time"), str(o, "time"), true).results.add(str(o, "result"));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
    }

    private Game game(JsonObject o, String open, String close, boolean star) {
        Game g = new Game();
        g.id = str(o, "gameId");
        g.name = str(o, "name");
        g.openTime = open;
        g.closeTime = close;
        g.star = star;
        games.put(g.id, g);
        return g;
    }

    // ---- public API for the tests and the start ----

    /** Starts the server once on 127.0.0.1 (a free port) and points "bazarkb.api.url" at it. */
    public static synchronized BackendServer startLocal() {
        if (instance == null) {
            try {
                BackendServer s = new BackendServer();
                // Started from a daemon thread so that the server's dispatcher thread is a daemon too.
                Thread t = new Thread(s.http::start);
                t.setDaemon(true);
                t.start();
                t.join();
                instance = s;
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("backend server did not start", e);
            }
        }
        System.setProperty("bazarkb.api.url", "http://127.0.0.1:" + instance.http.getAddress().getPort() + "/");
        return instance;
    }

    /** Back to the seed: no users, no history, no overrides, the real time of day. */
    public synchronized void reset() {
        users.clear();
        overrides.clear();
        clock = null;
    }

    /** Adds a verified user (or updates the one with that mobile) and returns its userId. */
    public synchronized String addUser(String name, String mobile, String password, String mpin, int balance) {
        User u = byMobile(mobile);
        if (u == null) u = newUser(mobile);
        u.name = name;
        u.password = password;
        u.mpin = mpin;
        u.balance = balance;
        u.verified = true;
        return u.id;
    }

    /** The user's current OTP (null if none). */
    public synchronized String otpOf(String mobile) {
        User u = byMobile(mobile);
        return u == null ? null : u.otp;
    }

    public synchronized int balanceOf(String userId) {
        User u = users.get(userId);
        if (u == null) throw new IllegalArgumentException("no user " + userId);
        return u.balance;
    }

    /** Overrides a checkLogin seed field, or with "clock" fixes the time of day ("HH:mm"); null clears. */
    public synchronized void set(String key, String value) {
        if ("clock".equals(key)) {
            clock = value == null || value.isEmpty() ? null : secs(value);
        } else if (value == null) {
            overrides.remove(key);
        } else {
            overrides.put(key, value);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String name = path.endsWith("-kb.php") ? path.substring(0, path.length() - 7) : "";
        InputStream image = path.matches("banner\\d+\\.png") ? BackendServer.class.getResourceAsStream("/backend/" + path) : null;
        if (image != null) {
            ByteArrayOutputStream png = bytes(image);
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.size());
            png.writeTo(ex.getResponseBody());
            ex.close();
            return;
        }
        int code = 200;
        Map<String, Object> out;
        try {
            out = "POST".equals(ex.getRequestMethod()) ? route(name, params(ex)) : null;
            if (out == null) {
                code = 404;
                out = fail("Not found: " + ex.getRequestMethod() + " " + path);
            }
        } catch (RuntimeException e) {
            code = 500;
            out = fail("Server error: " + e);
        }
        byte[] b = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        OutputStream os = ex.getResponseBody();
        os.write(b);
        os.close();
    }

    /** Reads a multipart/form-data or an application/x-www-form-urlencoded body. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = bytes(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> p = new HashMap<>();
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (!bm.find()) return p;
            // ISO-8859-1 keeps one char a byte, so the parts can be cut and then decoded as UTF-8.
            String body = new String(buf.toByteArray(), StandardCharsets.ISO_8859_1);
            for (String part : body.split(Pattern.quote("--" + bm.group(1)))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                Matcher m = PART_NAME.matcher(part.substring(0, h));
                if (!m.find()) continue;
                String v = part.substring(h + 4);
                if (v.endsWith("\r\n")) v = v.substring(0, v.length() - 2);
                p.put(m.group(1), new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else {
            for (String kv : new String(buf.toByteArray(), StandardCharsets.UTF_8).split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        return p;
    }

    private synchronized Map<String, Object> route(String name, Map<String, String> p) {
        User u = users.get(v(p, "userId"));
        switch (name) {
            case "signupAccount": return signup(p);
            case "checkLoginOtp": return checkOtp(p);
            case "loginAccount": return login(p);
            case "forgotPassword": return forgotPassword(p);
            case "changePassword": return changePassword(p);
            case "checkLogin": return checkLogin(u);
            case "contactDetail": return fromSeed("contact");
            case "UPIList": return fromSeed("upi");
            case "sliderList": return sliders();
            case "gameList": return gameList("gameList", false);
            case "starlineGameList": return gameList("starlineList", true);
            case "pannaChart": return pannaChart(v(p, "gameId"));
            case "walletHistory": return walletHistory(u);
            case "updateProfile": return updateProfile(u, p);
            case "updateGooglePayNo": return saveNumber(u, "googlepay", v(p, "number"));
            case "updatephonePayNo": return saveNumber(u, "phonepe", v(p, "number"));
            case "updatePaytmNo": return saveNumber(u, "paytm", v(p, "number"));
            case "addFundPoint": return addFund(u, p);
            case "withdrawPoint": return withdraw(u, p);
            case "checkTransferPoint": return checkTransfer(u, p);
            case "transferPoint": return transfer(u, p);
            case "singleDigitList": return list("digitList", DIGIT);
            case "singlePannaList": return list("pannaList", SINGLE);
            case "doublePannaList": return list("pannaList", DOUBLE);
            case "triplePannaList": return list("pannaList", TRIPLE);
            case "allPannaList": return list("pannaList", ANY_PANNA);
            case "singleDigitBid": return bid(u, p, "Single Digit", DIGIT);
            case "singlePannaBid": return bid(u, p, "Single Panna", SINGLE);
            case "doublePannaBid": return bid(u, p, "Double Panna", DOUBLE);
            case "triplePannaBid": return bid(u, p, "Triple Panna", TRIPLE);
            case "halfSangamBid": return bid(u, p, "Half Sangam", ANY_PANNA);
            default: return null; // not a path of the app
        }
    }

    // ---- accounts ----

    private Map<String, Object> signup(Map<String, String> p) {
        String name = v(p, "name"), mobile = v(p, "mobile"), password = v(p, "password"), mpin = v(p, "mpin");
        if (name.isEmpty() || mobile.isEmpty() || password.isEmpty() || mpin.isEmpty()) {
            return fail("Name, mobile, password and MPIN are required");
        }
        User u = byMobile(mobile);
        if (u != null && u.verified) return fail("This mobile number is already registered");
        if (u == null) u = newUser(mobile);
        u.name = name;
        u.password = password;
        u.mpin = mpin;
        sendOtp(u);
        return ok("OTP sent to " + mobile);
    }

    private Map<String, Object> checkOtp(Map<String, String> p) {
        User u = byMobile(v(p, "mobile"));
        if (u == null || u.otp == null || !u.otp.equals(v(p, "otp"))) return fail("Invalid OTP");
        u.otp = null;
        u.verified = true;
        Map<String, Object> out = account(u, "Mobile number verified");
        out.put("email", u.email);
        return out;
    }

    private Map<String, Object> login(Map<String, String> p) {
        User u = byMobile(v(p, "mobile"));
        if (u == null || !v(p, "password").equals(u.password)) return fail("Invalid mobile number or password");
        if (!u.verified) return fail("Verify your mobile number first");
        u.token = v(p, "token_id");
        return account(u, "Login successful");
    }

    private static Map<String, Object> account(User u, String msg) {
        Map<String, Object> out = ok(msg);
        out.put("userId", u.id);
        out.put("name", u.name);
        out.put("mobile", u.mobile);
        out.put("mpin", u.mpin);
        return out;
    }

    private Map<String, Object> forgotPassword(Map<String, String> p) {
        User u = byMobile(v(p, "mobile"));
        if (u == null) return fail("This mobile number is not registered");
        sendOtp(u);
        Map<String, Object> out = ok("OTP sent to " + u.mobile);
        out.put("mobile", u.mobile);
        return out;
    }

    private Map<String, Object> changePassword(Map<String, String> p) {
        User u = byMobile(v(p, "mobile"));
        if (u == null) return fail("This mobile number is not registered");
        if (u.otp == null || !u.otp.equals(v(p, "otp"))) return fail("Invalid OTP");
        if (v(p, "password").isEmpty()) return fail("Enter a password");
        u.otp = null;
        u.password = v(p, "password");
        return ok("Password changed");
    }

    private Map<String, Object> checkLogin(User u) {
        if (u == null) return fail("User not found");
        Map<String, Object> out = ok("");
        for (String k : seed.getAsJsonObject("settings").keySet()) out.put(k, setting(k));
        out.put("balanceAvailable", String.valueOf(u.balance));
        return out;
    }

    private Map<String, Object> updateProfile(User u, Map<String, String> p) {
        if (u == null) return fail("User not found");
        String name = v(p, "name"), mobile = v(p, "mobile");
        if (name.isEmpty() || mobile.isEmpty()) return fail("Name and mobile are required");
        User other = byMobile(mobile);
        if (other != null && other != u) return fail("This mobile number is already registered");
        u.name = name;
        u.mobile = mobile;
        u.email = v(p, "email");
        return ok("Profile updated");
    }

    private Map<String, Object> saveNumber(User u, String method, String number) {
        if (u == null) return fail("User not found");
        if (number.isEmpty()) return fail("Enter your " + METHODS.get(method) + " number");
        u.numbers.put(method, number);
        return ok(METHODS.get(method) + " number saved");
    }

    // ---- seed lists ----

    private Map<String, Object> fromSeed(String key) {
        Map<String, Object> out = ok("");
        JsonObject o = seed.getAsJsonObject(key);
        for (String k : o.keySet()) out.put(k, str(o, k));
        return out;
    }

    private Map<String, Object> sliders() {
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("image", "http://127.0.0.1:" + http.getAddress().getPort() + "/" + e.getAsString());
            list.add(item);
        }
        Map<String, Object> out = ok("");
        out.put("sliderlist", list);
        return out;
    }

    /** Session "open" before openTime, "close" before closeTime, else "" (a slot's times are equal). */
    private Map<String, Object> gameList(String key, boolean star) {
        int now = now();
        List<Map<String, String>> list = new ArrayList<>();
        for (Game g : games.values()) {
            if (g.star != star) continue;
            String session = "", msg = "Betting closed";
            if (now < secs(g.openTime)) {
                session = "open";
                msg = "Betting open";
            } else if (now < secs(g.closeTime)) {
                session = "close";
                msg = "Betting running for close";
            }
            String last = g.results.get(g.results.size() - 1);
            Map<String, String> item = new LinkedHashMap<>();
            item.put("gameId", g.id);
            item.put("name", g.name);
            item.put("openTime", g.openTime);
            item.put("closeTime", g.closeTime);
            item.put("result", star ? last + "-" + digitOf(last) : String.join("-", chartRow(last)));
            item.put("msg", msg);
            item.put("session", session);
            list.add(item);
        }
        Map<String, Object> out = ok("");
        out.put(key, list);
        return out;
    }

    /** Rows of three cells: open panna, jodi (the two digits), close panna; oldest first. */
    private Map<String, Object> pannaChart(String gameId) {
        Game g = games.get(gameId);
        if (g == null || g.star) return fail("No chart for this game");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String r : g.results) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("resultList", chartRow(r));
            rows.add(row);
        }
        Map<String, Object> out = ok("");
        out.put("panelChart", rows);
        return out;
    }

    private static List<String> chartRow(String result) {
        String[] pp = result.split("-");
        return Arrays.asList(pp[0], digitOf(pp[0]) + digitOf(pp[1]), pp[1]);
    }

    private static String digitOf(String panna) {
        int sum = 0;
        for (char c : panna.toCharArray()) sum += c - '0';
        return String.valueOf(sum % 10);
    }

    private Map<String, Object> list(String key, int kind) {
        List<String> list = new ArrayList<>();
        if (kind == DIGIT) {
            for (int d = 0; d <= 9; d++) list.add(String.valueOf(d));
        } else {
            // Ranks 1..10 where 0 ranks 10 (last); rising order means each rank >= the one before.
            for (int a = 1; a <= 10; a++)
                for (int b = a; b <= 10; b++)
                    for (int c = b; c <= 10; c++) {
                        String s = "" + a % 10 + b % 10 + c % 10;
                        if (valid(s, kind)) list.add(s);
                    }
        }
        Map<String, Object> out = ok("");
        out.put(key, list);
        return out;
    }

    /** A digit, or a panna (3 digits rising, 0 last) with kind different digits (any if ANY_PANNA). */
    private static boolean valid(String s, int kind) {
        if (kind == DIGIT) return s.matches("\\d");
        if (!s.matches("\\d{3}")) return false;
        Set<Character> distinct = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            distinct.add(s.charAt(i));
            if (i > 0 && rank(s.charAt(i - 1)) > rank(s.charAt(i))) return false;
        }
        return kind == ANY_PANNA || distinct.size() == kind;
    }

    private static int rank(char c) {
        return c == '0' ? 10 : c - '0';
    }

    private Map<String, Object> walletHistory(User u) {
        if (u == null) return fail("User not found");
        Map<String, Object> out = ok("");
        out.put("walletList", new ArrayList<>(u.history));
        return out;
    }

    // ---- money ----

    private Map<String, Object> bid(User u, Map<String, String> p, String type, int kind) {
        if (u == null) return fail("User not found");
        if (!"1".equals(setting("bettingStatus"))) return fail("Betting is stopped");
        Game g = games.get(v(p, "gameId"));
        if (g == null) return fail("Unknown game");
        String session = v(p, "session");
        if (!session.equals("open") && !session.equals("close")) return fail("Choose the open or close session");
        if (now() >= secs(session.equals("open") ? g.openTime : g.closeTime)) {
            return fail(g.name + " " + session + " session is closed");
        }
        boolean sangam = type.equals("Half Sangam");
        String[] digits = split(v(p, "digits")), points = split(v(p, "points"));
        String[] pannas = sangam ? split(v(p, "pannas")) : digits;
        if (digits.length == 0 || points.length != digits.length || pannas.length != digits.length) {
            return fail("Add at least one complete bid");
        }
        int min = num(setting("minBidAmount")), max = num(setting("maxBidAmount")), total = 0;
        int[] amounts = new int[digits.length];
        for (int i = 0; i < digits.length; i++) {
            if (!valid(digits[i], sangam ? DIGIT : kind)) return fail("Invalid " + type + " " + digits[i]);
            if (sangam && !valid(pannas[i], ANY_PANNA)) return fail("Invalid panna " + pannas[i]);
            amounts[i] = num(points[i]);
            if (amounts[i] < min || amounts[i] > max) return fail("Bid points must be between " + min + " and " + max);
            total += amounts[i];
        }
        if (total > u.balance) return fail("Insufficient balance");
        u.balance -= total;
        for (int i = 0; i < digits.length; i++) {
            String what = sangam ? digits[i] + "-" + pannas[i] : digits[i];
            entry(u, g.name + " " + type + " (" + session + ") " + what, amounts[i], "minus", "0", "");
        }
        return ok("Bid placed successfully");
    }

    private Map<String, Object> addFund(User u, Map<String, String> p) {
        if (u == null) return fail("User not found");
        int amount = num(v(p, "amount")), min = num(setting("minDeposite")), max = num(setting("maxDeposite"));
        if (amount < min || amount > max) return fail("Amount must be between " + min + " and " + max);
        u.balance += amount;
        String txn = v(p, "txn_id");
        entry(u, "Points added via " + v(p, "getwayType") + (txn.isEmpty() ? "" : " (txn " + txn + ")"),
                amount, "plus", "0", "");
        return ok("Points added successfully");
    }

    private Map<String, Object> withdraw(User u, Map<String, String> p) {
        if (u == null) return fail("User not found");
        String method = v(p, "method");
        if (!METHODS.containsKey(method)) return fail("Choose a withdrawal method");
        int amount = num(v(p, "amount")), min = num(setting("minWithdrawal")), max = num(setting("maxWithdrawal"));
        if (amount < min || amount > max) return fail("Withdrawal must be between " + min + " and " + max + " points");
        if (amount > u.balance) return fail("Insufficient balance");
        String open = setting("withdrawOpenTime"), close = setting("withdrawCloseTime");
        if (now() < secs(open) || now() > secs(close)) {
            return fail("Withdrawal is open from " + open + " to " + close);
        }
        String number = u.numbers.get(method);
        if (number == null) return fail("Save your " + METHODS.get(method) + " number first");
        u.balance -= amount;
        entry(u, "Withdraw to " + METHODS.get(method) + " " + number, amount, "minus", "1", "Pending");
        return ok("Withdraw request submitted");
    }

    private Map<String, Object> checkTransfer(User u, Map<String, String> p) {
        User to = byMobile(v(p, "mobile"));
        String error = transferError(u, to, num(v(p, "point")));
        if (error != null) return fail(error);
        Map<String, Object> out = ok("User found");
        out.put("name", to.name);
        out.put("userId", to.id);
        return out;
    }

    private Map<String, Object> transfer(User u, Map<String, String> p) {
        User to = users.get(v(p, "transferUserId"));
        int points = num(v(p, "point"));
        String error = transferError(u, to, points);
        if (error != null) return fail(error);
        u.balance -= points;
        to.balance += points;
        entry(u, "Transferred to " + to.name + " (" + to.mobile + ")", points, "minus", "0", "");
        entry(to, "Received from " + u.name + " (" + u.mobile + ")", points, "plus", "0", "");
        return ok("Points transferred to " + to.name);
    }

    private String transferError(User u, User to, int points) {
        if (u == null) return "User not found";
        if (!"1".equals(setting("transferStatus"))) return "Transfer is stopped";
        if (to == null || !to.verified) return "No user with this mobile number";
        if (to == u) return "You can't transfer points to yourself";
        if (points <= 0) return "Enter valid points";
        if (points > num(setting("maxTransfer"))) return "You can transfer at most " + setting("maxTransfer") + " points";
        if (points > u.balance) return "Insufficient balance";
        return null;
    }

    // ---- helpers ----

    private void entry(User u, String remark, int amount, String balanceType, String requestStatus, String stage) {
        Map<String, String> e = new LinkedHashMap<>();
        e.put("remark", remark);
        e.put("date", LocalDateTime.of(LocalDate.now(), LocalTime.ofSecondOfDay(now())).format(DATE));
        e.put("balanceType", balanceType);
        e.put("amount", String.valueOf(amount));
        e.put("requestStatus", requestStatus);
        e.put("requestStage", stage);
        e.put("requestRemark", "");
        u.history.addFirst(e);
    }

    private User newUser(String mobile) {
        User u = new User();
        u.id = String.valueOf(++lastId); // never reused, so a stale userId never finds a newer user
        u.mobile = mobile;
        users.put(u.id, u);
        return u;
    }

    private void sendOtp(User u) {
        u.otp = String.valueOf(1000 + random.nextInt(9000));
        System.out.println("[backend stub] SMS to " + u.mobile + ": your OTP is " + u.otp);
    }

    private User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    private String setting(String key) {
        return overrides.containsKey(key) ? overrides.get(key) : str(seed.getAsJsonObject("settings"), key);
    }

    private int now() {
        return clock != null ? clock : LocalTime.now().toSecondOfDay();
    }

    /** "HH:mm" or "HH:mm:ss" to seconds of the day. */
    private static int secs(String time) {
        String[] t = time.trim().split(":");
        return Integer.parseInt(t[0]) * 3600 + Integer.parseInt(t[1]) * 60 + (t.length > 2 ? Integer.parseInt(t[2]) : 0);
    }

    /** The integer value, or -1 if it isn't one. */
    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static ByteArrayOutputStream bytes(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return buf;
    }

    private static String[] split(String s) {
        if (s.trim().isEmpty()) return new String[0];
        String[] a = s.split(",", -1);
        for (int i = 0; i < a.length; i++) a[i] = a[i].trim();
        return a;
    }

    private static String v(Map<String, String> p, String key) {
        String s = p.get(key);
        return s == null ? "" : s.trim();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Map<String, Object> ok(String msg) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", true);
        out.put("msg", msg);
        return out;
    }

    private static Map<String, Object> fail(String msg) {
        Map<String, Object> out = ok(msg);
        out.put("status", false);
        return out;
    }
}
