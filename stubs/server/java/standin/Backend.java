package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend: every endpoint the app calls, over an in-memory store seeded
 * from data.json. Answers in the envelope the app's entities read: {code, message, body|Body|data},
 * code 200 on success, -1 with a message on a refused request, 999 when the token header of the
 * user's own endpoints is missing or unknown. SMS codes are made and checked here and written to
 * the log instead of sent. Images named in the data are served as solid-colour PNGs under /app/
 * on every host, uploaded avatars as uploaded.
 */
final class Backend {
    static final class Request {
        String method;
        String path;
        String token;
        String remoteIp;
        JsonObject json;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
    }

    static final class Reply {
        int status;
        String type;
        byte[] bytes;
        String note;

        static Reply json(int status, JsonObject body) {
            Reply reply = new Reply();
            reply.status = status;
            reply.type = "application/json; charset=utf-8";
            reply.bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            reply.note = body.has("code") ? "code=" + body.get("code") : null;
            return reply;
        }

        static Reply of(int status, String type, byte[] bytes) {
            Reply reply = new Reply();
            reply.status = status;
            reply.type = type;
            reply.bytes = bytes;
            return reply;
        }
    }

    private static final String[] PURPOSES = {"注册", "找回密码", "登录"};
    /** Paths that need the token header of a logged-in user. */
    private static final Set<String> USER_PATHS = new HashSet<>(Arrays.asList(
            "/api/mine/user/info", "/api/mine/userInfo/update", "/api/mine/userAvatar/upload",
            "/api/mine/identity/info", "/api/mine/message/list", "/api/mine/distribute/register"));

    private final JsonObject data;
    private final JsonArray users;
    private final JsonArray messages;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> deviceIds = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Set<String> imagePaths = new HashSet<>();
    private final SecureRandom random = new SecureRandom();

    Backend(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        users = data.getAsJsonArray("users");
        messages = data.getAsJsonArray("messages");
        for (JsonElement u : users) {
            if (u.getAsJsonObject().has("token")) {
                tokens.put(u.getAsJsonObject().get("token").getAsString(), u.getAsJsonObject().get("id").getAsInt());
            }
        }
        collectImages(data);
    }

    private void collectImages(JsonElement element) {
        if (element.isJsonObject()) {
            element.getAsJsonObject().entrySet().forEach(e -> collectImages(e.getValue()));
        } else if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(this::collectImages);
        } else if (element.isJsonPrimitive() && element.getAsString().matches("[\\w/.-]+\\.(png|jpg)")) {
            imagePaths.add(element.getAsString());
        }
    }

    synchronized Reply handle(Request r) {
        String path = r.path.length() > 1 && r.path.endsWith("/")
                ? r.path.substring(0, r.path.length() - 1) : r.path;
        if (path.startsWith("/app/")) {
            return image(path.substring("/app/".length()));
        }
        if (path.startsWith("/page/")) {
            return page(path.substring("/page/".length()).replaceFirst("\\.html$", ""));
        }
        if (USER_PATHS.contains(path)) {
            Integer userId = r.token == null ? null : tokens.get(r.token);
            if (userId == null) {
                return Reply.json(200, envelope(999, "登录已失效，请重新登录", null, null));
            }
            return userEndpoint(path, r, userById(userId));
        }
        switch (path) {
            // home
            case "/api/home/banner/list":
                return ok("body", data.get("banners"));
            case "/api/home/goodsCategory/list":
                return homeCategories(intParam(r, "top", Integer.MAX_VALUE));
            case "/api/home/goodsRecommend/list":
                return recommend(r);
            case "/api/home/goods/details":
                return goodsDetail(intParam(r, "id", 0));
            case "/api/home/goodsColor/list":
                return goodsColors(intParam(r, "id", 0));
            case "/api/home/goodsComment/list":
                return goodsComments(r);
            // supply goods
            case "/api/goodsSupply/category/list":
                return supplyCategories(intParam(r, "parentId", 0));
            case "/api/goodsSupply/filterConfig/list":
                return ok("body", array(select(data.getAsJsonArray("filterOptions"),
                        o -> o.get("orderType").getAsInt() == intParam(r, "orderType", 0), "orderType")));
            case "/api/goodsSupply/info/list":
                return goodsList(r);
            // mine, courses, tools
            case "/api/mine/keyword/list":
                return ok("body", page(array(select(data.getAsJsonArray("keywords"),
                        k -> contains(k, "name", param(r, "keyword")))), r, 15));
            case "/api/mine/tool/list":
                return ok("body", array(select(data.getAsJsonArray("menus"),
                        m -> !has(r, "type") || m.get("type").getAsInt() == intParam(r, "type", 0), "type")));
            case "/api/mine/app/list":
                return ok("body", page(data.getAsJsonArray("apps"), r, 20));
            case "/api/course/type/list":
                return ok("body", data.get("courseTypes"));
            case "/api/course/info/list":
                return ok("body", array(select(data.getAsJsonArray("courses"),
                        c -> c.get("courseTypeId").getAsInt() == intParam(r, "courseTypeId", 0))));
            case "/Api/Tools/GetTools":
                return ok("Body", data.get("tools"));
            case "/Api/Tools/GetPayment":
                return ok("Body", data.get("payment"));
            // general
            case "/api/general/config/info":
                return ok("body", data.get("config"));
            case "/api/general/version/info":
                return ok("body", data.get("version"));
            case "/api/access/device/report":
            case "/api/access/regStatistics/report":
                return deviceReport(r);
            // account
            case "/api/access/smsCode/send":
                return sendCode(param(r, "telephone"), intParam(r, "type", -1));
            case "/api/access/user/login":
                return login(param(r, "telephone"), param(r, "smsCode"));
            case "/api/access/numberAuthentication/login":
                return oneKeyLogin(param(r, "accessToken"));
            case "/Api/User/IsPhoneRegist":
                return userByPhone(param(r, "telephone")) != null
                        ? Reply.json(200, envelope(200, "该手机号已注册", null, null))
                        : refuse("该手机号未注册");
            case "/Api/User/Regist":
                return register(param(r, "telephone"), param(r, "password"), param(r, "smsCode"));
            case "/Api/User/UpdatePwd":
                return updatePassword(param(r, "telephone"), param(r, "password"), param(r, "smsCode"));
            // customer-service chat and the IP look-up
            case "/Im/autoReply":
                return autoReply(param(r, "serviceUserAccount"), param(r, "appUserAccount"));
            case "/Im/history":
                return history(r);
            case "/ipv4":
                return ipQuery(r);
            default:
                return Reply.json(404, envelope(404, "接口不存在：" + path, null, null));
        }
    }

    // ---- the user's own endpoints (token checked) ----

    private Reply userEndpoint(String path, Request r, JsonObject user) {
        switch (path) {
            case "/api/mine/user/info":
                return ok("body", userView(user));
            case "/api/mine/userInfo/update": {
                String userName = param(r, "userName");
                String address = param(r, "regiAddre");
                if (isEmpty(userName) && isEmpty(address)) {
                    return refuse("没有要修改的内容");
                }
                if (!isEmpty(userName)) {
                    user.addProperty("userName", userName);
                }
                if (!isEmpty(address)) {
                    user.addProperty("regiAddre", address);
                }
                return ok("body", userView(user));
            }
            case "/api/mine/userAvatar/upload": {
                byte[] file = r.files.get("file");
                if (file == null || file.length == 0) {
                    return refuse("请选择头像文件");
                }
                String name = r.fileNames.getOrDefault("file", "");
                String ext = name.matches(".*\\.\\w+$") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".png";
                String stamp = isEmpty(param(r, "timestamp")) ? "" + System.currentTimeMillis() : param(r, "timestamp");
                String suffix = "avatar/" + user.get("id").getAsInt() + "-" + stamp.replaceAll("\\W", "") + ext;
                uploads.put(suffix, file);
                user.addProperty("avatar", suffix);
                JsonObject body = new JsonObject();
                body.addProperty("uploadResult", true);
                body.addProperty("avatarUrlSuffix", suffix);
                return ok("body", body);
            }
            case "/api/mine/identity/info": {
                JsonObject info = service();
                info.addProperty("userId", user.get("id").getAsInt());
                return ok("data", info);
            }
            case "/api/mine/message/list": {
                String account = user.get("id").getAsString();
                JsonArray records = new JsonArray();
                for (JsonObject m : sortedMessages(m -> account.equals(str(m, "send")) || account.equals(str(m, "receive")))) {
                    JsonObject record = new JsonObject();
                    record.add("send", m.get("send"));
                    // the time as the app shows it: "yyyy-MM-dd HH:mm:ss"
                    record.addProperty("formatTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(m.get("time").getAsLong())));
                    record.add("content", m.get("content"));
                    records.add(record);
                }
                return ok("data", records(page(records, r, 20)));
            }
            default: { // "/api/mine/distribute/register"
                if (isEmpty(param(r, "name")) || isEmpty(param(r, "mobile"))) {
                    return refuse("请填写姓名和手机号");
                }
                JsonObject record = new JsonObject();
                for (Map.Entry<String, String> e : r.params.entrySet()) {
                    record.addProperty(e.getKey(), e.getValue());
                }
                user.add("distribute", record);
                JsonObject body = new JsonObject();
                body.addProperty("serviceId", service().get("serviceId").getAsString());
                // the IM account of an app user is its user id, as the chat history compares it
                body.addProperty("account", user.get("id").getAsString());
                body.addProperty("token", tokenOf(user));
                return ok("data", body);
            }
        }
    }

    // ---- account ----

    private Reply sendCode(String phone, int type) {
        if (!isPhone(phone)) {
            return refuse("请输入正确的手机号码");
        }
        if (type < 0 || type >= PURPOSES.length) {
            return refuse("验证码类型不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "#" + type, code);
        StandInServer.log("SMS code " + code + " for " + phone + " type " + type + " (" + PURPOSES[type] + ")");
        return Reply.json(200, envelope(200, "验证码已发送", null, null));
    }

    /** True when the code is the one last sent to this phone for this purpose; it is used up. */
    private boolean takeCode(String phone, int type, String code) {
        String key = phone + "#" + type;
        if (code != null && code.equals(smsCodes.get(key))) {
            smsCodes.remove(key);
            return true;
        }
        return false;
    }

    private Reply login(String phone, String code) {
        if (!isPhone(phone)) {
            return refuse("请输入正确的手机号码");
        }
        if (isEmpty(code)) {
            return refuse("请输入短信验证码");
        }
        JsonObject user = userByPhone(phone);
        // the password screen sends its password in the code field: a user's password counts too
        boolean passwordOk = user != null && !isEmpty(str(user, "password")) && code.equals(str(user, "password"));
        if (!takeCode(phone, 2, code) && !passwordOk) {
            return refuse("验证码错误");
        }
        return loggedIn(user != null ? user : newUser(phone, ""));
    }

    /** The one-key stand-in's token is "onekey:" followed by the phone number it vouches for. */
    private Reply oneKeyLogin(String accessToken) {
        String phone = accessToken == null || !accessToken.startsWith("onekey:") ? null : accessToken.substring(7);
        if (!isPhone(phone)) {
            return refuse("一键登录失败，请使用验证码登录");
        }
        JsonObject user = userByPhone(phone);
        return loggedIn(user != null ? user : newUser(phone, ""));
    }

    private Reply loggedIn(JsonObject user) {
        tokenOf(user);
        JsonObject view = userView(user);
        // a user's first login is reported as new (isOldUser 0); later ones as old
        user.addProperty("isOldUser", 1);
        return Reply.json(200, envelope(200, "登录成功", "body", view));
    }

    private Reply register(String phone, String password, String code) {
        if (!isPhone(phone)) {
            return refuse("请输入正确的手机号码");
        }
        if (isEmpty(password)) {
            return refuse("请输入密码");
        }
        if (userByPhone(phone) != null) {
            return refuse("该手机号已注册");
        }
        if (!takeCode(phone, 0, code)) {
            return refuse("验证码错误");
        }
        JsonObject user = newUser(phone, password);
        tokenOf(user);
        return Reply.json(200, envelope(200, "注册成功", "body", userView(user)));
    }

    private Reply updatePassword(String phone, String password, String code) {
        JsonObject user = userByPhone(phone);
        if (user == null) {
            return refuse("该手机号未注册");
        }
        if (isEmpty(password)) {
            return refuse("请输入新密码");
        }
        if (!takeCode(phone, 1, code)) {
            return refuse("验证码错误");
        }
        user.addProperty("password", password);
        return Reply.json(200, envelope(200, "密码修改成功", null, null));
    }

    private JsonObject newUser(String phone, String password) {
        int id = 0;
        for (JsonElement u : users) {
            id = Math.max(id, u.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", id + 1);
        user.addProperty("telephone", phone);
        user.addProperty("password", password);
        user.addProperty("userName", "用户" + phone.substring(phone.length() - 4));
        user.addProperty("avatar", "");
        user.addProperty("regiAddre", "");
        user.addProperty("isApprove", 0);
        user.addProperty("versionStatus", 0);
        user.addProperty("isOldUser", 0);
        users.add(user);
        StandInServer.log("new user " + (id + 1) + " " + phone);
        return user;
    }

    /** The user's token, made at its first login and kept. */
    private String tokenOf(JsonObject user) {
        if (!user.has("token")) {
            String token = UUID.randomUUID().toString().replace("-", "");
            user.addProperty("token", token);
            tokens.put(token, user.get("id").getAsInt());
        }
        return user.get("token").getAsString();
    }

    /** The user as the app reads it: no password, isOldUser 1 unless set. */
    private static JsonObject userView(JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        view.remove("distribute");
        if (!view.has("isOldUser")) {
            view.addProperty("isOldUser", 1);
        }
        return view;
    }

    private JsonObject userByPhone(String phone) {
        for (JsonElement u : users) {
            if (u.getAsJsonObject().get("telephone").getAsString().equals(phone)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject userById(int id) {
        for (JsonElement u : users) {
            if (u.getAsJsonObject().get("id").getAsInt() == id) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private Reply deviceReport(Request r) {
        // one id per device (android id, imei, mac); each report is kept in the log
        String device = param(r, "androidid") + "|" + param(r, "imei") + "|" + param(r, "mac");
        String cid = deviceIds.computeIfAbsent(device, d -> "cid" + (deviceIds.size() + 1));
        StandInServer.log("report type " + param(r, "type") + " user " + param(r, "userId") + " event "
                + param(r, "event_type") + " " + param(r, "manufacturer") + " " + param(r, "model")
                + " Android " + param(r, "androidVersion") + " ip " + param(r, "ip") + " -> " + cid);
        JsonObject body = new JsonObject();
        body.addProperty("cid", cid);
        return ok("body", body);
    }

    // ---- goods ----

    private Reply homeCategories(int top) {
        JsonArray list = new JsonArray();
        for (JsonElement id : data.getAsJsonArray("homeCategories")) {
            JsonObject category = byId(data.getAsJsonArray("categories"), id.getAsInt());
            if (category != null && list.size() < top) {
                list.add(without(category, "parentId"));
            }
        }
        return ok("body", list);
    }

    private Reply supplyCategories(int parentId) {
        JsonArray list = new JsonArray();
        for (JsonObject category : select(data.getAsJsonArray("categories"), c -> c.get("parentId").getAsInt() == parentId)) {
            JsonObject item = category.deepCopy();
            int id = category.get("id").getAsInt();
            item.add("sonList", array(select(data.getAsJsonArray("categories"), c -> c.get("parentId").getAsInt() == id)));
            list.add(item);
        }
        return ok("body", list);
    }

    /** Home goods and the ranking lists: the list of type (4 home, 0-3 rankings), in its order. */
    private Reply recommend(Request r) {
        JsonElement ranking = data.getAsJsonObject("rankings").get(param(r, "type"));
        if (ranking == null) {
            return refuse("榜单类型不正确");
        }
        String keyWords = param(r, "keyWords");
        JsonArray list = new JsonArray();
        for (JsonElement id : ranking.getAsJsonArray()) {
            JsonObject goods = byId(data.getAsJsonArray("goods"), id.getAsInt());
            if (goods != null && contains(goods, "goodsName", keyWords)) {
                list.add(goodsView(goods));
            }
        }
        return ok("body", page(list, r, 10));
    }

    /**
     * Supply goods: filtered by category (its own or its parent) and keywords, sorted by
     * orderFieldValue ("field,asc|desc", the values of the filter options) or else by orderType
     * (1 overall, 2 sales, 3 price, as the app's filter groups).
     */
    private Reply goodsList(Request r) {
        String category = param(r, "categoryId");
        int categoryId = isEmpty(category) || "null".equals(category) ? 0 : (int) Double.parseDouble(category);
        String keyWords = param(r, "keyWords");
        List<JsonObject> goods = select(data.getAsJsonArray("goods"), g -> contains(g, "goodsName", keyWords)
                && (categoryId == 0 || g.get("categoryId").getAsInt() == categoryId
                || parentOf(g.get("categoryId").getAsInt()) == categoryId));
        String order = param(r, "orderFieldValue");
        if (isEmpty(order) || "null".equals(order)) {
            int orderType = intParam(r, "orderType", 1);
            order = orderType == 2 ? "salesVolume,desc" : orderType == 3 ? "purchasePrice,asc" : "id,asc";
        }
        String[] parts = order.split(",");
        String field = parts[0].trim();
        if (goods.size() > 0 && !goods.get(0).has(field)) {
            return refuse("排序方式不正确");
        }
        Comparator<JsonObject> comparator = (a, b) -> a.get(field).getAsJsonPrimitive().isNumber()
                ? Double.compare(a.get(field).getAsDouble(), b.get(field).getAsDouble())
                : a.get(field).getAsString().compareTo(b.get(field).getAsString());
        goods.sort(parts.length > 1 && "desc".equalsIgnoreCase(parts[1].trim()) ? comparator.reversed() : comparator);
        JsonArray list = new JsonArray();
        goods.forEach(g -> list.add(goodsView(g)));
        return ok("body", page(list, r, 10));
    }

    private int parentOf(int categoryId) {
        JsonObject category = byId(data.getAsJsonArray("categories"), categoryId);
        return category == null ? -1 : category.get("parentId").getAsInt();
    }

    private Reply goodsDetail(int id) {
        JsonObject goods = byId(data.getAsJsonArray("goods"), id);
        return goods == null ? refuse("商品不存在") : ok("body", goodsView(goods));
    }

    private Reply goodsColors(int id) {
        JsonObject goods = byId(data.getAsJsonArray("goods"), id);
        if (goods == null) {
            return refuse("商品不存在");
        }
        JsonArray list = new JsonArray();
        if (goods.has("colors")) {
            for (JsonElement color : goods.getAsJsonArray("colors")) {
                JsonObject item = new JsonObject();
                item.add("sizeColorName", color);
                list.add(item);
            }
        }
        return ok("body", list);
    }

    private Reply goodsComments(Request r) {
        JsonObject goods = byId(data.getAsJsonArray("goods"), intParam(r, "goodsId", 0));
        if (goods == null) {
            return refuse("商品不存在");
        }
        return ok("body", page(goods.has("comments") ? goods.getAsJsonArray("comments") : new JsonArray(), r, 10));
    }

    private static JsonObject goodsView(JsonObject goods) {
        return without(goods, "colors", "comments");
    }

    // ---- customer-service chat, IP look-up ----

    private JsonObject service() {
        JsonObject service = data.getAsJsonObject("service").deepCopy();
        service.remove("autoReply");
        return service;
    }

    private Reply autoReply(String serviceAccount, String appAccount) {
        if (isEmpty(serviceAccount) || isEmpty(appAccount)) {
            return refuse("缺少客服或用户账号");
        }
        JsonObject message = new JsonObject();
        message.addProperty("send", serviceAccount);
        message.addProperty("receive", appAccount);
        message.add("content", data.getAsJsonObject("service").get("autoReply"));
        message.addProperty("time", System.currentTimeMillis());
        messages.add(message);
        return Reply.json(200, envelope(200, "成功", null, null));
    }

    /** The messages between a service account and an app user, oldest first, paged. */
    private Reply history(Request r) {
        String service = param(r, "serviceUserAccount");
        String app = param(r, "appUserAccount");
        if (isEmpty(service) || isEmpty(app)) {
            return refuse("缺少客服或用户账号");
        }
        JsonArray records = new JsonArray();
        for (JsonObject m : sortedMessages(m -> (service.equals(str(m, "send")) && app.equals(str(m, "receive")))
                || (app.equals(str(m, "send")) && service.equals(str(m, "receive"))))) {
            records.add(without(m, "receive"));
        }
        return ok("data", records(page(records, r, 20)));
    }

    private List<JsonObject> sortedMessages(Predicate<JsonObject> filter) {
        List<JsonObject> list = select(messages, filter);
        list.sort(Comparator.comparingLong(m -> m.get("time").getAsLong()));
        return list;
    }

    /** ip138's answer: the caller's address, as JSON or, for datatype jsonp, wrapped in callback. */
    private Reply ipQuery(Request r) {
        JsonObject body = new JsonObject();
        body.addProperty("ret", "ok");
        body.addProperty("ip", r.remoteIp);
        String callback = r.params.get("callback");
        String text = "jsonp".equals(r.params.get("datatype")) && !isEmpty(callback)
                ? callback + "(" + body + ")" : body.toString();
        return Reply.of(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    // ---- images and pages ----

    private Reply image(String path) {
        byte[] upload = uploads.get(path);
        if (upload != null) {
            return Reply.of(200, path.endsWith(".png") ? "image/png" : "image/jpeg", upload);
        }
        if (data.getAsJsonObject("version").get("downloadUrl").getAsString().endsWith("/app/" + path)) {
            // the update package of the version check: 64 KB of filler to download
            byte[] apk = new byte[64 * 1024];
            Arrays.fill(apk, (byte) 'A');
            return Reply.of(200, "application/vnd.android.package-archive", apk);
        }
        if (!imagePaths.contains(path)) {
            return Reply.of(404, "text/plain; charset=utf-8", new byte[0]);
        }
        // a plain placeholder: one solid colour per path
        BufferedImage image = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 256f, 0.45f, 0.9f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, path.endsWith(".png") ? "png" : "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Reply.of(200, path.endsWith(".png") ? "image/png" : "image/jpeg", out.toByteArray());
    }

    private Reply page(String name) {
        JsonElement title = data.getAsJsonObject("pages").get(name);
        if (title == null) {
            return Reply.of(404, "text/plain; charset=utf-8", new byte[0]);
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title.getAsString()
                + "</title></head><body><h1>" + title.getAsString() + "</h1></body></html>";
        return Reply.of(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- helpers ----

    static JsonObject envelope(int code, String message, String key, JsonElement payload) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        if (key != null) {
            body.add(key, payload);
        }
        return body;
    }

    private static Reply ok(String key, JsonElement payload) {
        return Reply.json(200, envelope(200, "成功", key, payload));
    }

    private static Reply refuse(String message) {
        return Reply.json(200, envelope(-1, message, null, null));
    }

    /** One page (pageIndex from 1, pageSize) of the list: {pageIndex, pageSize, totalRecords, list}. */
    private static JsonObject page(JsonArray all, Request r, int defaultSize) {
        int pageIndex = Math.max(1, intParam(r, "pageIndex", 1));
        int pageSize = Math.max(1, intParam(r, "pageSize", defaultSize));
        JsonArray list = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(all.size(), pageIndex * pageSize); i++) {
            list.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageIndex", pageIndex);
        page.addProperty("pageSize", pageSize);
        page.addProperty("totalRecords", all.size());
        page.add("list", list);
        return page;
    }

    /** A page as the chat and message entities read it: {records, total, current, size}. */
    private static JsonObject records(JsonObject page) {
        JsonObject records = new JsonObject();
        records.add("records", page.get("list"));
        records.add("total", page.get("totalRecords"));
        records.add("current", page.get("pageIndex"));
        records.add("size", page.get("pageSize"));
        return records;
    }

    /** Copies of the objects that pass the filter, less the keys in drop. */
    private static List<JsonObject> select(JsonArray array, Predicate<JsonObject> filter, String... drop) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            if (filter.test(e.getAsJsonObject())) {
                list.add(without(e.getAsJsonObject(), drop));
            }
        }
        return list;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private static JsonObject without(JsonObject o, String... keys) {
        JsonObject copy = o.deepCopy();
        for (String key : keys) {
            copy.remove(key);
        }
        return copy;
    }

    private static JsonObject byId(JsonArray array, int id) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A request value: from the JSON body, else the query, form or multipart fields; null if absent. */
    private static String param(Request r, String name) {
        if (r.json != null && r.json.has(name)) {
            JsonElement value = r.json.get(name);
            return value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
        return r.params.get(name);
    }

    private static boolean has(Request r, String name) {
        return !isEmpty(param(r, name));
    }

    private static int intParam(Request r, String name, int def) {
        String value = param(r, name);
        if (isEmpty(value) || "null".equals(value)) {
            return def;
        }
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static boolean contains(JsonObject o, String key, String text) {
        return isEmpty(text) || (str(o, key) != null && str(o, key).toLowerCase().contains(text.trim().toLowerCase()));
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
