/*
 * Stand-in for the app's backend (the /yg-api/... paths on several hosts), which cannot be had here:
 * a small working server on the JDK's HttpServer and Gson. It serves only the paths the app calls,
 * from data.json beside it, and keeps real state in memory: visitor logins with their tokens, phone
 * bindings with SMS codes (the SMS gateway is this console), orders that are never paid, feedback and
 * free-VIP submissions. Replies are the app's ResultBase JSON {code, message, data}.
 *
 * Alone: java -cp <gson.jar> stubs/server/stubserver/StubServer.java [port]   (from the project root)
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class StubServer {
    private static final Gson GSON = new Gson();
    /** 1x1 transparent PNG: served for a path under /files/ that names no file. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    /** The data of data.json; tests may change it, as the backend's operators would. */
    public final JsonObject data;
    private final HttpServer server;
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    /** The SMS gateway's outbox: the last code sent to each phone (also printed on the console). */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Everything posted that the app sends for keeps: orders, feedback, free-VIP submissions. */
    public final List<JsonObject> orders = new CopyOnWriteArrayList<>();
    public final List<JsonObject> feedbacks = new CopyOnWriteArrayList<>();
    public final List<JsonObject> freeVips = new CopyOnWriteArrayList<>();
    /** The paths asked for (after /yg-api/, with their query), in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private final Random random = new Random();

    public StubServer(Path dataFile, int port) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        try (DirectoryStream<Path> pictures = Files.newDirectoryStream(dataFile.resolveSibling("files"))) {
            for (Path picture : pictures) files.put("/files/" + picture.getFileName(), Files.readAllBytes(picture));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(Path.of("stubs/server/data.json"), args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend stand-in on " + s.base());
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A request: its path after /yg-api/, query, body, caller and the host it was sent to. */
    private static final class Call {
        String method;
        String path;
        Map<String, String> query = new HashMap<>();
        Map<String, String> form = new HashMap<>();
        JsonObject json = new JsonObject();
        JsonObject user;
        String host;
    }

    private void handle(HttpExchange ex) throws IOException {
        Call call = new Call();
        call.method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        call.host = ex.getRequestHeaders().getFirst("Host");
        call.user = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("accessToken")));
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) for (String kv : query.split("&")) {
            String[] p = kv.split("=", 2);
            call.query.put(decode(p[0]), p.length > 1 ? decode(p[1]) : "");
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), call.form);
        } else if (body.length > 0 && body[0] == '{') {
            call.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        if (path.startsWith("/files/")) {
            send(ex, files.getOrDefault(path, PNG), "image/png");
            return;
        }
        call.path = path.replaceFirst("^/yg-api/", "");
        requests.add(call.path + (query == null ? "" : "?" + query));
        JsonObject reply;
        try {
            reply = route(call);
        } catch (RuntimeException e) {
            reply = reply(500, e.getMessage(), null);
        }
        if (reply == null) {
            send(ex, new byte[0], "text/plain", 404);
            return;
        }
        send(ex, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
    }

    private JsonObject route(Call c) {
        switch (c.path) {
            case "wechatApp/visitorLogin":
                return ok(visitorLogin(c));
            case "advertising/configuration/list":
                return ok(data.get("promote"));
            case "advertisementController/prefix/active":
            case "advertisementController/user/active":
                return ok(null);
            case "app/common/list":
                return ok(data.get("commonList"));
            case "cheating/getAliyunSdkSwitch":
                return ok(data.get("aliyunSdkSwitch"));
            case "cheating/getAliyunTime":
                return ok(data.get("aliyunTime"));
            case "cheating/checkUserInfo":
                // a device token from the device SDK passes; an empty or missing one is refused
                boolean hasToken = c.json.has("deviceToken") && !c.json.get("deviceToken").getAsString().isEmpty();
                return reply(200, hasToken ? "" : "设备异常", null);
            case "app/common/getAdvertOaid":
                return ok(data.get("adSlots"));
            case "app/promote/getPromote":
                JsonObject update = data.getAsJsonObject("update");
                boolean newer = update.get("versionCode").getAsInt() > Integer.parseInt(c.query.getOrDefault("appVersion", "0"));
                return ok(newer ? update : null);
            case "app/driving/getQuestions":
                return ok(filter("questions", "subject", "type_6".equals(c.query.get("type")) ? "1" : "4"));
            case "driving/views/list":
                return ok(videos(c));
            case "app/driving/getPictures":
                return ok(withHost(filter("pictures", "type", c.query.get("type")), c, "pictureAddr"));
            case "base/team/memberList":
                return ok(withHost(data.getAsJsonArray("members").deepCopy(), c, "avator"));
            case "pay/getProductList":
                return ok(data.get("products"));
            case "app/ai/chat":
                return ok(chat(c.json.get("question").getAsString()));
            default:
                return c.user == null ? reply(10000, "登录已过期，请重新登录", null) : userRoute(c);
        }
    }

    /** The paths that need a logged-in user (a valid accessToken). */
    private JsonObject userRoute(Call c) {
        JsonObject user = c.user;
        switch (c.path) {
            case "wechatApp/userLogout":
                tokens.values().remove(user);
                return ok(null);
            case "wechatApp/deleteUser":
                tokens.values().removeIf(u -> u.get("userId").equals(user.get("userId")));
                return ok(null);
            case "pay/getUserVipStatus":
                JsonObject vip = new JsonObject();
                vip.addProperty("status", 0);
                return ok(vip);
            case "validate/team/getMemberTeam":
                return ok(null);
            case "aliyun/dysmsapi/sendSms":
                String phone = c.json.get("phone").getAsString();
                if (!phone.matches("1\\d{10}")) return reply(500, "手机号格式不正确", null);
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("[SMS] " + phone + " 验证码 " + code);
                return reply(200, "验证码已发送", null);
            case "aliyun/dysmsapi/bindPhone":
                String bound = c.json.get("phone").getAsString();
                if (!c.json.get("code").getAsString().equals(smsCodes.get(bound))) return reply(500, "验证码错误", null);
                smsCodes.remove(bound);
                user.addProperty("phone", bound);
                return ok(null);
            case "pay/placeOrderByWx":
            case "pay/placeOrderByWx1":
            case "pay/placeOrderByAli":
            case "pay/placeOrderByAli1":
                return ok(order(c));
            case "app/feedback/add":
                if (c.form.getOrDefault("content", "").isEmpty()) return reply(500, "请填写反馈内容", null);
                feedbacks.add(submission(c, user));
                return ok(null);
            case "app/freeVip/add":
                freeVips.add(submission(c, user));
                return ok(null);
            case "app/freeVip/list":
                JsonArray own = new JsonArray();
                for (JsonObject s : freeVips) if (s.get("userId").equals(user.get("userId"))) own.add(withHost(s, c));
                return ok(own);
            default:
                if (c.path.startsWith("aliyun/dysmsapi/")) {
                    JsonObject phoneData = new JsonObject();
                    phoneData.add("phone", user.get("phone"));
                    return ok(phoneData);
                }
                return null;
        }
    }

    private JsonObject visitorLogin(Call c) {
        long id = ids.incrementAndGet();
        JsonObject user = new JsonObject();
        user.addProperty("userId", id);
        user.addProperty("userNumber", 100000 + id);
        user.addProperty("nickName", "游客" + (100000 + id));
        user.addProperty("avator", "1");
        user.addProperty("loginChannel", "YK");
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        JsonObject login = new JsonObject();
        login.addProperty("accessToken", token);
        login.add("user", user);
        return login;
    }

    private JsonArray filter(String list, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (String.valueOf(value).equals(e.getAsJsonObject().get(key).getAsString())) found.add(e.deepCopy());
        }
        return found;
    }

    /** A subject's videos for C1 or C2 (type), or one item's videos (itemType). */
    private JsonArray videos(Call c) {
        String item = c.query.get("itemType");
        JsonArray found = item != null ? filter("videos", "item", item) : filter("videos", "subject", c.query.get("subject"));
        if (item == null && "2".equals(c.query.get("type"))) {
            found.forEach(v -> v.getAsJsonObject().addProperty("title", v.getAsJsonObject().get("title").getAsString() + "（C2）"));
        }
        return withHost(withHost(found, c, "picture"), c, "url");
    }

    /** Paths of pictures made into URLs of this server, as the client reached it. */
    private JsonArray withHost(JsonArray list, Call c, String key) {
        list.forEach(e -> {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().startsWith("/")) o.addProperty(key, "http://" + c.host + o.get(key).getAsString());
        });
        return list;
    }

    private JsonObject withHost(JsonObject submission, Call c) {
        JsonArray one = new JsonArray();
        one.add(submission.deepCopy());
        withHost(one, c, "goodScreenshot");
        return withHost(one, c, "userInfoUrl").get(0).getAsJsonObject();
    }

    private JsonObject order(Call c) {
        String productId = c.json.get("productId").getAsString();
        JsonObject product = null;
        for (JsonElement p : data.getAsJsonArray("products")) {
            if (p.getAsJsonObject().get("id").getAsString().equals(productId)) product = p.getAsJsonObject();
        }
        if (product == null) throw new IllegalArgumentException("商品不存在");
        boolean discounted = c.path.endsWith("1");
        double price = product.get("productPrice").getAsDouble() - (discounted ? product.get("discount").getAsDouble() : 0);
        String orderNo = "KKT" + ids.incrementAndGet();
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("userId", c.user.get("userId").getAsLong());
        order.addProperty("productId", productId);
        order.addProperty("price", Math.round(price * 100) / 100.0);
        order.addProperty("paid", false);
        orders.add(order);
        JsonObject pay = new JsonObject();
        if (c.path.contains("Wx")) {
            pay.addProperty("appid", "wx0000000000000000");
            pay.addProperty("partnerid", "0000000000");
            pay.addProperty("prepayid", orderNo);
            pay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.addProperty("package", "Sign=WXPay");
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("sign", "UNSIGNED");
        } else {
            pay.addProperty("body", "out_trade_no=" + orderNo + "&total_amount=" + order.get("price"));
        }
        return pay;
    }

    /** A stored upload: its text fields, its files kept under /files/ paths, its user and time. */
    private JsonObject submission(Call c, JsonObject user) {
        JsonObject s = new JsonObject();
        c.form.forEach(s::addProperty);
        s.addProperty("id", String.valueOf(ids.incrementAndGet()));
        s.addProperty("userId", user.get("userId").getAsLong());
        s.addProperty("status", "1");
        s.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return s;
    }

    /** The question of the bank that shares most two-character words with the asked one. */
    private String chat(String question) {
        JsonObject best = null;
        int bestScore = 0;
        for (JsonElement e : data.getAsJsonArray("questions")) {
            String text = e.getAsJsonObject().get("question").getAsString();
            int score = 0;
            for (int i = 0; i + 2 <= question.length(); i++) if (text.contains(question.substring(i, i + 2))) score++;
            if (score > bestScore) {
                bestScore = score;
                best = e.getAsJsonObject();
            }
        }
        if (best == null) return "暂时没有找到相关的题目，换个问法试试吧。";
        return "相关题目：" + best.get("question").getAsString() + "\n答案：" + best.get("answer").getAsString()
                + "\n解析：" + best.get("explains").getAsString();
    }

    /** Text fields into form; each file is kept and its field gets the file's path. */
    private void multipart(byte[] body, String boundary, Map<String, String> form) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                String file = "/files/" + ids.incrementAndGet();
                files.put(file, content.getBytes(StandardCharsets.ISO_8859_1));
                form.put(name, file);
            } else {
                form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static JsonObject ok(Object data) {
        return reply(200, "操作成功", data);
    }

    private static JsonObject reply(int code, String message, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("data", GSON.toJsonTree(data));
        return reply;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, byte[] body, String type) throws IOException {
        send(ex, body, type, 200);
    }

    private static void send(HttpExchange ex, byte[] body, String type, int status) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
