// A stand-in for the company's API server: the endpoints the app's screens reach, answered from
// the in-memory Store (seeded from seed.json) with the envelope {code, msg, data}.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class ApiServer {
    public static final int SUCCESS = 1;
    public static final int LOGIN_EXPIRED = 40001;
    static final int PAGE_SIZE = 10;
    /** Path of the update package described by checkVersion. */
    static final String PACKAGE = "files/app-release.apk";
    static final Gson GSON = new Gson();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The served data; reset() puts the seed back. */
    public volatile Store store;
    private final HttpServer http;
    private final String base;
    private int uploadCount;

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static ApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        return new ApiServer(http);
    }

    private ApiServer(HttpServer http) throws IOException {
        this.http = http;
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        reset();
        http.createContext("/", this::handle);
        http.start();
    }

    /** Back to the seed data: tests call it so that each case starts from the same state. */
    public void reset() throws IOException {
        Store seeded = Store.load(base);
        seeded.files.put(PACKAGE, makePackage(seeded.version));
        store = seeded;
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    /** A refused request: its code and Chinese message go back in the envelope. */
    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    record Ok(String msg, Object data) {
    }

    static Refused refuse(String msg) {
        return new Refused(0, msg);
    }

    static Ok ok(Object data) {
        return new Ok("请求成功", data);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] body = ex.getRequestBody().readAllBytes();
            if (method.equals("GET") && (path.startsWith("img/") || path.startsWith("uploads/") || path.startsWith("files/"))) {
                byte[] file;
                synchronized (store) {
                    file = path.startsWith("img/") && path.endsWith(".png") ? png(path) : store.files.get(path);
                }
                send(ex, file == null ? 404 : 200, contentType(path), file == null ? new byte[0] : file);
                return;
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            int status = 200;
            synchronized (store) {
                try {
                    Ok ok = route(method + " " + path, ex, params(ex, body), body);
                    reply.put("code", SUCCESS);
                    reply.put("msg", ok.msg());
                    reply.put("data", ok.data());
                } catch (Refused r) {
                    status = r.code == 404 ? 404 : 200;
                    reply.put("code", r.code);
                    reply.put("msg", r.getMessage());
                }
            }
            send(ex, status, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Protected endpoints call me(ex) first; the others are public. */
    private Ok route(String key, HttpExchange ex, Map<String, String> p, byte[] body) {
        switch (key) {
            case "POST api/v1/user/login": return login(p);
            case "POST api/common/upload": return upload(ex, body);
            case "POST api/v1/user/becomeAgent": return becomeAgent(p);
            case "GET api/v1/index/checkVersion": return checkVersion();
            case "GET api/v1/sms/send": return sendSms(p);
            case "GET api/v1/index/index": return index(me(ex));
            case "GET api/v1/bulletin/index": return ok(Map.of("bulletins", bulletins(me(ex))));
            case "GET api/v1/bulletin/read": return readBulletin(me(ex), p);
            case "GET api/v1/order/index": me(ex); return orders(p);
            case "GET api/v1/order/read": me(ex); return ok(order(intParam(p, "id")));
            case "POST api/v1/order/confirmReceipt": me(ex); return confirmReceipt(p);
            case "GET api/v1/feedback/read": me(ex); return readFeedback(p);
            case "POST api/v1/feedback/save": me(ex); return saveFeedback(p);
            case "GET api/v1/statistics/index": me(ex); return general(month(p));
            case "GET api/v1/statistics/storage": me(ex); return single(month(p), store::stockIn);
            case "GET api/v1/statistics/sales": me(ex); return single(month(p), store::sold);
            case "GET api/v1/statistics/stock": me(ex); return single(month(p), store::onHand);
            case "POST api/v1/common/getProvinceList": me(ex); return ok(store.provinces);
            case "POST api/v1/user/modifyPwd": return modifyPwd(me(ex), p);
            case "GET api/v1/user/logout": me(ex); return logout(ex);
            default: throw new Refused(404, "接口不存在");
        }
    }

    private Store.Account me(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("token");
        Store.Account account = token == null ? null : store.tokens.get(token);
        if (account == null) {
            throw new Refused(LOGIN_EXPIRED, token == null ? "请先登录" : "登录已过期，请重新登录");
        }
        return account;
    }

    private Ok login(Map<String, String> p) {
        String mobile = p.get("username");
        String password = p.get("password");
        if (blank(mobile) || blank(password)) {
            throw refuse("请输入手机号和密码");
        }
        Store.Account account = store.accounts.stream().filter(a -> mobile.equals(a.mobile)).findFirst()
                .orElseThrow(() -> refuse("该手机号未注册"));
        if (!account.password.equals(password)) {
            throw refuse("密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, account);
        return new Ok("登录成功", map("id", account.id, "username", account.username, "mobile", account.mobile, "token", token));
    }

    private Ok logout(HttpExchange ex) {
        store.tokens.remove(ex.getRequestHeaders().getFirst("token"));
        return new Ok("已退出登录", null);
    }

    /** Checks the old password, stores the new one and ends every token of the account. */
    private Ok modifyPwd(Store.Account account, Map<String, String> p) {
        String old = p.get("old_password");
        String pwd = p.get("new_password");
        if (blank(old) || blank(pwd) || blank(p.get("new_password_confirm"))) {
            throw refuse("请填写完整的密码信息");
        }
        if (!account.password.equals(old)) {
            throw refuse("原密码错误");
        }
        if (!pwd.equals(p.get("new_password_confirm"))) {
            throw refuse("两次输入的新密码不一致");
        }
        account.password = pwd;
        store.tokens.values().removeIf(a -> a == account);
        return new Ok("密码修改成功，请重新登录", null);
    }

    private Ok sendSms(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw refuse("请输入正确的手机号");
        }
        return new Ok("验证码已发送至" + mobile, null);
    }

    /**
     * Dashboard: fresh_time is the clock's date (the screen adds the hour); totalMoney is the money
     * of all sales; currentMonth is the units sold in the
     * clock's month and the units on hand now; recentOrders the newest three orders (placed date as
     * transport_date); latestShipping the newest order in transit with its latest trace.
     */
    private Ok index(Store.Account account) {
        LocalDateTime now = LocalDateTime.now(store.clock);
        YearMonth month = YearMonth.from(now);
        List<Store.Order> newest = newestFirst(store.orders);
        Store.Order shipping = newest.stream().filter(o -> o.shipping_status == 1).findFirst().orElse(null);
        Map<String, Object> latest = null;
        if (shipping != null) {
            Store.ShippingInfo trace = shipping.shipping_info == null ? null : shipping.shipping_info.stream()
                    .max(Comparator.comparing(s -> s.AcceptTime)).orElse(null);
            latest = map("id", shipping.id, "shipping_status", shipping.shipping_status, "transport_sn", shipping.transport_sn,
                    "transport_company_name", shipping.transport_company_name, "transport_pay_type", shipping.transport_pay_type,
                    "image", shipping.count_info.isEmpty() ? null : shipping.count_info.get(0).type_image,
                    "shippingInfo", trace == null ? null : "[" + trace.AcceptTime + "]" + trace.AcceptStation);
        }
        List<Map<String, Object>> recent = newest.stream().limit(3).map(o -> map("id", o.id, "transport_sn", o.transport_sn,
                "transport_company_name", o.transport_company_name, "transport_date", o.create_time)).collect(Collectors.toList());
        List<Map<String, Object>> bulletins = bulletins(account).stream().map(b -> map("id", b.get("id"), "title", b.get("title"),
                "content", b.get("content"))).collect(Collectors.toList());
        return ok(map("customer_name", account.customer_name,
                "fresh_time", now.toLocalDate().toString(),
                "totalMoney", money(store.money(m -> true, null)),
                "ads", store.ads.isEmpty() ? null : store.ads,
                "bulletins", bulletins.isEmpty() ? null : bulletins,
                "currentMonth", map("sales", "" + store.sold(month, null), "stock", "" + store.onHand(month, null)),
                "recentOrders", recent.isEmpty() ? null : recent,
                "latestShipping", latest));
    }

    /** Bulletins newest first, with this account's read state. */
    private List<Map<String, Object>> bulletins(Store.Account account) {
        return store.bulletins.stream().sorted(Comparator.comparing((Store.Bulletin b) -> b.create_time).reversed())
                .map(b -> map("id", b.id, "title", b.title, "content", b.content, "create_time", b.create_time,
                        "is_read", account.read_bulletins.contains(b.id))).collect(Collectors.toList());
    }

    private Ok readBulletin(Store.Account account, Map<String, String> p) {
        int id = intParam(p, "id");
        Store.Bulletin b = store.bulletins.stream().filter(x -> x.id == id).findFirst()
                .orElseThrow(() -> refuse("公告不存在"));
        account.read_bulletins.add(id);
        return ok(map("id", b.id, "title", b.title, "content", b.content, "create_time", b.create_time, "is_read", true));
    }

    static List<Store.Order> newestFirst(List<Store.Order> orders) {
        List<Store.Order> list = new ArrayList<>(orders);
        list.sort(Comparator.comparing((Store.Order o) -> o.create_time).thenComparingInt(o -> o.id).reversed());
        return list;
    }

    /** One page (1-based) of orders, newest first, optionally of one shipping_status. */
    private Ok orders(Map<String, String> p) {
        int page = intParam(p, "page");
        Integer status = p.containsKey("shipping_status") ? intParam(p, "shipping_status") : null;
        return ok(newestFirst(store.orders).stream().filter(o -> status == null || o.shipping_status == status)
                .skip(Math.max(0, (page - 1) * PAGE_SIZE)).limit(PAGE_SIZE).collect(Collectors.toList()));
    }

    private Store.Order order(int id) {
        return store.orders.stream().filter(o -> o.id == id).findFirst().orElseThrow(() -> refuse("订单不存在"));
    }

    /** Only an order in transit (1) can be received; it becomes 2. */
    private Ok confirmReceipt(Map<String, String> p) {
        Store.Order order = order(intParam(p, "id"));
        if (order.shipping_status != 1) {
            throw refuse(order.shipping_status == 2 ? "该订单已确认收货" : "该订单尚未发货");
        }
        order.shipping_status = 2;
        return new Ok("确认收货成功", null);
    }

    private Ok readFeedback(Map<String, String> p) {
        int id = intParam(p, "order_id");
        Store.Feedback f = store.feedback.stream().filter(x -> x.order_id == id).findFirst()
                .orElseThrow(() -> refuse("该订单暂无反馈"));
        return ok(map("content", f.content, "image_json", f.image_json));
    }

    /** Stores the order's feedback and marks it is_feedbacked = 2 (1 = not yet). */
    private Ok saveFeedback(Map<String, String> p) {
        String content = p.get("content");
        if (blank(content)) {
            throw refuse("请填写反馈内容");
        }
        Store.Order order = order(intParam(p, "transport_order_id"));
        if (order.is_feedbacked == 2) {
            throw refuse("该订单已反馈");
        }
        Store.Feedback f = new Store.Feedback();
        if (!blank(p.get("image_json"))) {
            try {
                f.image_json = GSON.fromJson(p.get("image_json"), new TypeToken<List<String>>() { }.getType());
            } catch (JsonSyntaxException e) {
                throw refuse("图片格式错误");
            }
        }
        f.order_id = order.id;
        f.content = content.trim();
        f.create_time = LocalDateTime.now(store.clock).format(TIME);
        store.feedback.add(f);
        order.is_feedbacked = 2;
        return new Ok("反馈提交成功", null);
    }

    /** Keeps every file part in memory and answers one URL per part, served back by GET. */
    private Ok upload(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        List<String> urls = new ArrayList<>();
        if (boundary.find()) {
            // ISO-8859-1 maps bytes to chars one to one, so the parts can be cut as text.
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(Pattern.quote("--" + boundary.group(1)))) {
                int end = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
                if (!name.find()) {
                    continue;
                }
                String ext = name.group(1).replaceAll("^.*?(\\.[A-Za-z0-9]{1,5})?$", "$1").toLowerCase();
                String path = "uploads/" + (++uploadCount) + ext;
                store.files.put(path, part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                urls.add(base + path);
            }
        }
        if (urls.isEmpty()) {
            throw refuse("请选择要上传的文件");
        }
        return new Ok("上传成功", map("urls", urls));
    }

    private Ok becomeAgent(Map<String, String> p) {
        String[][] fields = {{"contact_man", "联系人"}, {"contact_phone", "联系电话"}, {"id_card_front_image", "身份证正面照片"},
                {"id_card_back_image", "身份证反面照片"}, {"business_license_image", "营业执照照片"}, {"opening_permit_image", "开户许可证照片"}};
        for (String[] field : fields) {
            if (blank(p.get(field[0]))) {
                throw refuse("请提供" + field[1]);
            }
        }
        Store.AgentApplication application = GSON.fromJson(GSON.toJsonTree(p), Store.AgentApplication.class);
        application.create_time = LocalDateTime.now(store.clock).format(TIME);
        store.agentApplications.add(application);
        return new Ok("申请已提交，请等待审核", null);
    }

    private Ok checkVersion() {
        Store.Version v = store.version;
        if (v != null) {
            v.downloadurl = base + PACKAGE;
            v.packagesize = size(store.files.get(PACKAGE).length);
        }
        return ok(v);
    }

    /** General statistics of a month: units sold, units on hand at its end, sales money, and per model units and money sold. */
    private Ok general(YearMonth m) {
        List<Object> table = new ArrayList<>();
        for (String type : store.types()) {
            int amount = store.sold(m, type);
            if (amount != 0) {
                table.add(map("type_no", type, "amount", amount, "money", money(store.money(m::equals, type))));
            }
        }
        return ok(map("chartArr", map("sales", "" + store.sold(m, null), "stock", "" + store.onHand(m, null)),
                "totalMoney", money(store.money(m::equals, null)), "tableArr", table));
    }

    /** chartArr: the figure of the six months ending at m; tableArr: the figure of m per model. */
    private Ok single(YearMonth m, BiFunction<YearMonth, String, Integer> figure) {
        List<Object> chart = new ArrayList<>();
        for (int i = 5; i >= 0; i--) {
            YearMonth x = m.minusMonths(i);
            chart.add(map("year", "" + x.getYear(), "month", "" + x.getMonthValue(), "count", figure.apply(x, null)));
        }
        List<Object> table = new ArrayList<>();
        for (String type : store.types()) {
            int count = figure.apply(m, type);
            if (count != 0) {
                table.add(map("type_no", type, "count", count, "month", m.toString()));
            }
        }
        return ok(map("chartArr", chart, "tableArr", table));
    }

    static YearMonth month(Map<String, String> p) {
        try {
            return YearMonth.parse(p.getOrDefault("date", ""));
        } catch (DateTimeParseException e) {
            throw refuse("日期格式错误，应为yyyy-MM");
        }
    }

    static int intParam(Map<String, String> p, String name) {
        try {
            return Integer.parseInt(p.get(name));
        } catch (NumberFormatException e) {
            throw refuse("参数错误：" + name);
        }
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    static String size(int bytes) {
        return bytes < 1024 * 1024 ? String.format(Locale.ROOT, "%.1fK", bytes / 1024.0)
                : String.format(Locale.ROOT, "%.1fM", bytes / 1048576.0);
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** Query parameters plus the fields of a url-encoded form body. */
    static Map<String, String> params(HttpExchange ex, byte[] body) {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null) {
            return;
        }
        for (String pair : s.split("&")) {
            if (!pair.isEmpty()) {
                int i = pair.indexOf('=');
                into.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    /** A plain picture for img/<name>.png, its colour taken from the name. */
    static byte[] png(String name) {
        BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[320 * 160];
        Arrays.fill(pixels, 0x404040 | (name.hashCode() & 0xbfbfbf));
        image.setRGB(0, 0, 320, 160, pixels, 0, 320);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The update package: an archive naming its version, padded to a realistic download. */
    static byte[] makePackage(Store.Version version) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("version_code=" + version.version_code + "\nversion_name=" + version.version_name + "\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("payload.bin"));
            byte[] payload = new byte[96 * 1024];
            new Random(version.version_code).nextBytes(payload);
            zip.write(payload);
        }
        return out.toByteArray();
    }
}
