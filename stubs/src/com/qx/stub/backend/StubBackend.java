// Stand-in for the app's backend (BaseNet.BASE_URL), which cannot be reached here: a small HTTP server on
// 127.0.0.1 serving the endpoints of QXApi, with its state in memory and its seed data in stubs/data/backend.json.
package com.qx.stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Answers in the app's BaseModel shape: code 10000 success, 10001 logged in without a bound phone, 200xx
 * failures with a message. WeChat codes become tokens; SMS codes it issues go to its log (the SMS the phone
 * would get).
 */
public class StubBackend {
    public static final int SUCCESS = 10000;
    public static final int UNBIND_PHONE = 10001;
    public static final int FAIL = 20000;
    public static final int ARGUMENT_ERROR = 20001;
    public static final int UNLOGIN = 20002;
    public static final int CODE_ERROR = 20006;
    public static final int IS_BIND_ALREADY = 20007;

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Random random = new Random();
    private final Map<String, JsonObject> usersByToken = new LinkedHashMap<>();
    private final Map<String, String> tokensByWxCode = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final List<String> log = new ArrayList<>();
    private HttpServer server;
    private int nextId = 1;

    public StubBackend(String dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        for (JsonElement user : data.getAsJsonArray("users")) {
            String token = "seed-" + nextId++;
            usersByToken.put(token, user.getAsJsonObject());
            String wxCode = str(user.getAsJsonObject(), "wxCode");
            if (wxCode != null) {
                tokensByWxCode.put(wxCode, token);
            }
        }
    }

    /**
     * Starts on a free port of 127.0.0.1 and returns the base URL.
     */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public synchronized List<String> getLog() {
        return new ArrayList<>(log);
    }

    /**
     * The user of the token, or null.
     */
    public synchronized JsonObject user(String token) {
        return usersByToken.get(token);
    }

    /**
     * The token of a seeded or logged-in user, by phone.
     */
    public synchronized String tokenOfPhone(String phone) {
        for (Map.Entry<String, JsonObject> entry : usersByToken.entrySet()) {
            if (phone.equals(str(entry.getValue(), "phone"))) {
                return entry.getKey();
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject body = new JsonObject();
        byte[] raw = readAll(exchange.getRequestBody());
        if (raw.length > 0) {
            body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                body.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        JsonObject answer;
        synchronized (this) {
            log.add(exchange.getRequestMethod() + " " + path + " " + body);
            answer = route(path, body);
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private JsonObject route(String path, JsonObject body) {
        switch (path) {
            case "/api/user/wxLogin":
                return wxLogin(body);
            case "/api/user/info":
                return withUser(body, user -> ok(user));
            case "/api/sms/code":
                return smsCode(body);
            case "/api/user/bindPhone":
                return withUser(body, user -> bindPhone(user, body));
            case "/api/locations":
                return ok(data.getAsJsonArray("regions"));
            case "/api/user/region":
                return withUser(body, user -> region(user, body));
            case "/api/user/invitationCode":
                return withUser(body, user -> invitationCode(user, body));
            case "/api/resource":
                return resource(body);
            case "/api/account":
                return withUser(body, this::account);
            case "/api/order/create":
                return withUser(body, user -> createOrder(user, body));
            case "/api/order/payInfo":
                return withUser(body, user -> payInfo(body));
            case "/api/shop/interest":
                return withUser(body, user -> {
                    user.addProperty("ifShop", true);
                    return ok(user);
                });
            case "/api/taobao/auth":
                return withUser(body, user -> taobaoAuth(body));
            case "/api/store/info":
                return withUser(body, user -> user.has("ifShop") && user.get("ifShop").getAsBoolean()
                        ? ok(data.get("store")) : fail(FAIL, "尚未开店"));
            case "/api/banner":
                JsonObject banner = new JsonObject();
                banner.add("bannersList", data.get("banners"));
                return ok(banner);
            case "/api/navigation":
                return ok(data.get("navigation"));
            case "/api/notices":
                return ok(page(data.getAsJsonArray("notices"), body));
            case "/api/shops/recommend":
                return ok(page(data.getAsJsonArray("shops"), body));
            case "/api/store/equity":
            case "/api/store/equity/more":
                return ok(page(data.getAsJsonArray("equities"), body));
            default:
                return fail(FAIL, "接口不存在: " + path);
        }
    }

    private JsonObject wxLogin(JsonObject body) {
        String code = str(body, "code");
        if (code == null || code.isEmpty()) {
            return fail(ARGUMENT_ERROR, "缺少微信授权码");
        }
        String token = tokensByWxCode.get(code);
        if (token == null) {
            token = "tk-" + Long.toHexString(random.nextLong()) + "-" + nextId++;
            tokensByWxCode.put(code, token);
            JsonObject user = new JsonObject();
            user.addProperty("name", "微信用户" + code);
            user.addProperty("invitation", "QX" + (2000 + nextId));
            user.addProperty("roleId", 1);
            user.addProperty("roleName", "普通会员");
            user.addProperty("ifShop", false);
            usersByToken.put(token, user);
        }
        JsonObject answer = ok(new com.google.gson.JsonPrimitive(token));
        if (str(usersByToken.get(token), "phone") == null) {
            answer.addProperty("code", UNBIND_PHONE);
            answer.addProperty("msg", "请绑定手机号");
        }
        return answer;
    }

    private JsonObject smsCode(JsonObject body) {
        String phone = str(body, "phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail(ARGUMENT_ERROR, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        log.add("SMS " + phone + " " + code);
        JsonObject message = new JsonObject();
        message.addProperty("phone", phone);
        JsonObject answer = ok(message);
        answer.addProperty("msg", "信息已发送，请注意查收");
        return answer;
    }

    private JsonObject bindPhone(JsonObject user, JsonObject body) {
        String phone = str(body, "phone");
        String code = str(body, "code");
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            return fail(CODE_ERROR, "验证码错误");
        }
        String owner = tokenOfPhone(phone);
        if (owner != null && usersByToken.get(owner) != user) {
            return fail(IS_BIND_ALREADY, "该手机号已被绑定");
        }
        smsCodes.remove(phone);
        user.addProperty("phone", phone);
        JsonObject answer = new JsonObject();
        answer.addProperty("phone", phone);
        return ok(answer);
    }

    private JsonObject region(JsonObject user, JsonObject body) {
        int provinceId = num(body, "provinceId");
        int cityId = num(body, "cityId");
        int areaId = num(body, "areaId");
        for (JsonElement p : data.getAsJsonArray("regions")) {
            JsonObject province = p.getAsJsonObject();
            if (province.get("id").getAsInt() != provinceId) {
                continue;
            }
            for (JsonElement c : province.getAsJsonArray("citys")) {
                JsonObject city = c.getAsJsonObject();
                if (city.get("id").getAsInt() != cityId) {
                    continue;
                }
                for (JsonElement a : city.getAsJsonArray("areas")) {
                    if (a.getAsJsonObject().get("id").getAsInt() == areaId) {
                        user.addProperty("province", str(province, "province"));
                        user.addProperty("city", str(city, "city"));
                        user.addProperty("area", str(a.getAsJsonObject(), "area"));
                        return ok(new com.google.gson.JsonPrimitive("地区设置成功"));
                    }
                }
            }
        }
        return fail(ARGUMENT_ERROR, "地区不存在");
    }

    private JsonObject invitationCode(JsonObject user, JsonObject body) {
        String code = str(body, "invitationCode");
        if (code == null || code.isEmpty() || code.equals(str(user, "invitation"))) {
            return fail(ARGUMENT_ERROR, "邀请码无效");
        }
        for (JsonObject other : usersByToken.values()) {
            if (code.equals(str(other, "invitation"))) {
                user.addProperty("upInvitation", code);
                return ok(new com.google.gson.JsonPrimitive("邀请码绑定成功"));
            }
        }
        return fail(ARGUMENT_ERROR, "邀请码不存在");
    }

    private JsonObject resource(JsonObject body) {
        String key = String.valueOf(num(body, "key"));
        JsonObject resource = new JsonObject();
        resource.addProperty("keyType", num(body, "key"));
        JsonObject resources = data.getAsJsonObject("resources");
        resource.add("resourceResVos", resources.has(key) ? resources.get(key) : new JsonArray());
        return ok(resource);
    }

    private JsonObject account(JsonObject user) {
        JsonObject account = new JsonObject();
        account.addProperty("estimateProfit", user.has("estimateProfit") ? user.get("estimateProfit").getAsDouble() : 0);
        account.addProperty("account", user.has("account") ? user.get("account").getAsDouble() : 0);
        return ok(account);
    }

    private JsonObject createOrder(JsonObject user, JsonObject body) {
        String productId = str(body, "productId");
        JsonObject products = data.getAsJsonObject("products");
        if (productId == null || !products.has(productId)) {
            return fail(ARGUMENT_ERROR, "商品不存在");
        }
        String orderCode = "QX" + System.currentTimeMillis() + nextId++;
        JsonObject order = new JsonObject();
        order.addProperty("productId", productId);
        order.addProperty("amount", products.get(productId).getAsDouble());
        order.addProperty("paid", false);
        orders.put(orderCode, order);
        return ok(new com.google.gson.JsonPrimitive(orderCode));
    }

    private JsonObject payInfo(JsonObject body) {
        String orderCode = str(body, "orderCode");
        if (orderCode == null || !orders.containsKey(orderCode)) {
            return fail(ARGUMENT_ERROR, "订单不存在");
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("partnerId", "1900000109");
        pay.addProperty("prepayId", "wx" + orderCode);
        pay.addProperty("nonceStr", Long.toHexString(random.nextLong()));
        pay.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        // This sign is only the hex hash code of the order code and nonce. It is not the MD5 or
        // HMAC-SHA256 signature over the sorted parameters that WeChat Pay expects.
        pay.addProperty("sign", Integer.toHexString((orderCode + pay.get("nonceStr").getAsString()).hashCode()));
        return ok(pay);
    }

    private JsonObject taobaoAuth(JsonObject body) {
        JsonObject auth = new JsonObject();
        auth.addProperty("url", str(data, "taobaoAuthUrl") + "?state=" + str(body, "token"));
        return ok(auth);
    }

    private JsonArray page(JsonArray all, JsonObject body) {
        int page = body.has("page") ? num(body, "page") : 1;
        int pageSize = body.has("pageSize") ? num(body, "pageSize") : all.size();
        JsonArray result = new JsonArray();
        for (int i = Math.max(0, (page - 1) * pageSize); i < all.size() && i < page * pageSize; i++) {
            result.add(all.get(i));
        }
        return result;
    }

    private interface UserAction {
        JsonObject apply(JsonObject user);
    }

    private JsonObject withUser(JsonObject body, UserAction action) {
        JsonObject user = usersByToken.get(str(body, "token"));
        return user == null ? fail(UNLOGIN, "登录已失效，请重新登录") : action.apply(user);
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", SUCCESS);
        answer.addProperty("msg", "成功");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static String str(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    private static int num(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? (int) object.get(key).getAsDouble() : 0;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
