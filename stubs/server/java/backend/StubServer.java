/*
 * Stand-in for the servers the merchant app talks to, for runs and tests on this machine:
 * - the app's backend (the paths of net/api/RetrofitService, envelope {code,msg,data}),
 *   with the SMS gateway it sends codes through (each code is printed: "SMS to <phone>: <code>");
 * - the Tencent map WebService place suggestion (ws/place/v1/suggestion of net/txapi/TxMapSerivce);
 * - the Aliyun OSS object store (PUT/GET/HEAD /<bucket>/<object key>, path style) with the STS
 *   credentials handed out by getSignature.
 * State lives in memory, loaded at start from stubs/server/seed.json (or the file named by the
 * property mj.server.seed). What the other side does (a customer orders, reviews or chats, the
 * platform reviews an entry, a good, an appeal or a withdrawal) is done by the public methods below
 * or by POST /_stub/<action> with a JSON body. Binds 127.0.0.1 only.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Handlers, stub actions and the place search all synchronize on this server (api, stubCall,
 * suggestion and every public action method), so the db collections, tokens, SMS keys and counters
 * change one request at a time; oss() runs outside that lock and touches only the concurrent
 * objects and stsTokens maps. Routes are registered once, in the constructor, and looked up by the
 * path under API.
 */
public class StubServer {
    /** Seed phones: approved shop owner, its manager, its delivery man, entry under review, unknown. */
    public static final String MERCHANT_PHONE = "13800000001", MANAGER_PHONE = "13800000002",
            DELIVERY_PHONE = "13800000003", REVIEWING_PHONE = "13800000004", UNREGISTERED_PHONE = "13900000009";
    /**
     * Request paths starting with this prefix are API calls, and the rest of the path is the route
     * key: "/17songshui/sys/config" is looked up as "sys/config".
     */
    static final String API = "/17songshui/";
    /**
     * Token lifetime of 604800 seconds; login answers it as "expire" and stores the expiry as
     * epoch millis.
     */
    static final long EXPIRE_SECONDS = 7 * 24 * 3600;
    /**
     * checkSms refuses a code older than 300000 ms, five minutes.
     */
    static final long SMS_VALID_MS = 5 * 60 * 1000;
    /**
     * Only these route keys run without a valid token, and for them the handler's Ctx may be null;
     * the check uses the full key, so a wildcard route is never public.
     */
    static final Set<String> PUBLIC = Set.of("app/sms/general", "bus/app-sms-login", "bus/app-register", "bus/app-login", "sys/config");
    /**
     * Indexed by the cancelRemark codes "0" to "4" of updateorderqx; "5" and any other code are
     * handled there.
     */
    static final String[] CANCEL_REASONS = {"顾客不在家", "顾客没有空桶", "联系不上顾客", "误操作", "地址错误"};
    /**
     * Stored times are strings in these formats, whose text order equals time order; inRange,
     * newest, listWaterSite and the today checks rely on that when they compare them as strings.
     */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"), DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /**
     * Keys starting with "_" are dropped from API answers, so they hold server-side state such as
     * owner links, passwords and flags; /_stub/ and place-search answers are written without this
     * filter and keep them.
     */
    static final PropertyFilter HIDE = (o, name, v) -> !name.startsWith("_");

    /** A failed call: answered as {code, msg}; thrown to callers of the Java methods. */
    public static class Fail extends IllegalStateException {
        /**
         * Becomes the envelope code; fail() always gives 1.
         */
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Who calls: the account, the shop owner it belongs to, the shop (null before approval). */
    static class Ctx {
        /**
         * employeeStatus is "0" for a shop owner and the employee's _employeeStatus otherwise ("1"
         * delivery man, "2" manager, as login reads them); token is set only when auth built the
         * context.
         */
        String token, employeeStatus;
        /**
         * merchant is the owner's record even when an employee calls, so the shop and the bills
         * are always found through the owner.
         */
        JSONObject account, merchant, site;
    }

    /**
     * A route handler: c is null only on a PUBLIC path called without a valid token; the return
     * value becomes the envelope's data and a thrown Fail its code and message.
     */
    interface Api {
        Object call(Ctx c, JSONObject b);
    }

    private final HttpServer http;
    /**
     * Daemon threads, so the pool never holds the JVM open by itself; the cached pool gives each
     * concurrent request its own thread.
     */
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final String base;
    /**
     * The whole state, one JSONArray per collection name as in the seed; list() adds an empty one
     * on first use.
     */
    private final JSONObject db;
    private final Map<String, Api> api = new HashMap<>();
    /**
     * The actions of /_stub/<action>, filled by stubs().
     */
    private final Map<String, Function<JSONObject, Object>> stub = new HashMap<>();
    /**
     * tokens maps a token to {account, expires}; sms maps a userKey to {phone, code, time} until
     * the code is used.
     */
    private final Map<String, JSONObject> tokens = new HashMap<>(), sms = new HashMap<>();
    /**
     * The last code per phone, kept after use so lastSmsCode can still give it.
     */
    private final Map<String, String> lastSms = new HashMap<>();
    /**
     * Calls per route key, counted before lookup and auth, so unknown and refused paths count too.
     */
    private final Map<String, Integer> calls = new HashMap<>();
    /**
     * The OSS store, keyed by the whole request path "/<bucket>/<key>"; chat files, QR codes and
     * seed pictures live here too. A concurrent map because oss() reads and writes it outside the
     * server lock.
     */
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /**
     * Security tokens handed out by signContent, each mapped to its expiry in epoch millis; oss()
     * accepts a token only before that time.
     */
    private final Map<String, Long> stsTokens = new ConcurrentHashMap<>();
    private final JSONArray messages = new JSONArray();
    private final SecureRandom random = new SecureRandom();
    /**
     * The counter behind id(), so the first id made ends in "100001".
     */
    private long seq = 100000;

    /**
     * The order matters: base must exist before resolve(), which writes it into "{server}" values
     * and keys the seed pictures by it; fillOrder needs the resolved times; routes and stubs are
     * registered before start() so that no request meets empty maps.
     */
    private StubServer(int port) throws IOException {
        // Bound to the loopback address; port 0 takes a free port, which base then reads back from
        // the bound address. Backlog 0 means the system default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        db = (JSONObject) resolve(JSON.parseObject(readSeed()));
        for (Object o : list("orders")) fillOrder((JSONObject) o);
        routes();
        stubs();
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /**
     * Rethrows the checked IOException unchecked; a port in use or a missing seed ends here.
     */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL, e.g. "http://127.0.0.1:18080/": the value for the property mj.server. */
    public String url() {
        return base;
    }

    /**
     * stop(0) does not wait for exchanges in progress; shutdownNow then interrupts the pool's
     * threads.
     */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /**
     * Port from the first argument, else the system property mj.server.port, else 18080.
     */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("mj.server.port", 18080);
        StubServer s = start(port);
        System.out.println("Backend stand-in at " + s.url() + " - run the app with -Dmj.server=" + s.url());
        for (Object o : s.list("merchants")) {
            JSONObject m = (JSONObject) o, e = m.getJSONObject("_entry");
            // reviewStatus 0, 1 and 2 pick the label by index.
            System.out.println("  shop owner " + m.getString("phone") + (e == null ? " (no entry)" : new String[]{" (entry under review)", " (shop approved)", " (entry rejected)"}[e.getIntValue("reviewStatus")]));
        }
        for (Object o : s.list("employees")) {
            JSONObject e = (JSONObject) o;
            // Status "2" prints as manager; any other employee status prints as delivery man.
            System.out.println("  " + ("2".equals(e.getString("_employeeStatus")) ? "manager " : "delivery man ") + e.getString("phone") + " of " + e.getString("_owner"));
        }
        System.out.println("  not registered " + s.db.getString("unregisteredPhone"));
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) {
        // The body is read in full first; then the path picks the API, a /_stub/ action, the place
        // search or, for everything else, an OSS object. Any Throwable answers HTTP 500 with a
        // code 500 envelope, and the exchange is closed in every case.
        try {
            String path = ex.getRequestURI().getPath();
            byte[] in = ex.getRequestBody().readAllBytes();
            if (path.startsWith(API)) {
                JSONObject r = api(path.substring(API.length()), ex, in);
                // API failures still answer HTTP 200 with their code in the envelope, and only an
                // unknown route answers 404; WriteMapNullValue keeps "data":null in the output,
                // and DisableCircularReferenceDetect writes an object that appears twice in full
                // instead of as a "$ref".
                send(ex, r.getIntValue("code") == 404 ? 404 : 200, JSON.toJSONString(r, HIDE, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect), "application/json;charset=utf-8");
            } else if (path.startsWith("/_stub/")) {
                // substring(7) removes "/_stub/"; the body is parsed like an API body.
                send(ex, 200, JSON.toJSONString(stubCall(path.substring(7), body(ex, in)), SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect), "application/json;charset=utf-8");
            } else if (path.equals("/ws/place/v1/suggestion")) {
                send(ex, 200, JSON.toJSONString(suggestion(body(ex, in))), "application/json;charset=utf-8");
            } else {
                oss(ex, path, in);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                // The message carries the exception's toString.
                send(ex, 500, JSON.toJSONString(envelope(500, "服务器内部错误：" + e, null)), "application/json;charset=utf-8");
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    /**
     * Synchronized, so each API handler runs alone against the shared state.
     */
    private synchronized JSONObject api(String path, HttpExchange ex, byte[] in) {
        calls.merge(path, 1, Integer::sum);
        JSONObject b = body(ex, in);
        Api h = api.get(path);
        if (h == null && path.lastIndexOf('/') > 0) {
            h = api.get(path.substring(0, path.lastIndexOf('/') + 1) + "*");
            b.put("_path", path.substring(path.lastIndexOf('/') + 1));
        }
        if (h == null) return envelope(404, "接口不存在：" + path, null);
        // The token comes from the "token" request header; auth gives null when it is missing,
        // unknown or expired, or when its account is gone.
        Ctx c = auth(ex.getRequestHeaders().getFirst("token"));
        if (c == null && !PUBLIC.contains(path)) return envelope(401, "登录已失效，请重新登录", null);
        try {
            // A Fail becomes its own code and message; any other exception escapes to handle() and
            // answers 500.
            return envelope(0, "success", h.call(c, b));
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), null);
        }
    }

    /**
     * Runs a /_stub/ action under the same lock as the API and needs no token; an unknown action
     * lists the known ones sorted by name.
     */
    private synchronized JSONObject stubCall(String action, JSONObject b) {
        Function<JSONObject, Object> f = stub.get(action);
        if (f == null) return envelope(404, "no such stub action: " + action + " (have " + new TreeMap<>(stub).keySet() + ")", null);
        try {
            return envelope(0, "success", f.apply(b));
        } catch (Fail e) {
            return envelope(e.code, e.getMessage(), null);
        }
    }

    /**
     * The API envelope {code, msg, data}, with its keys in this order.
     */
    static JSONObject envelope(int code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    /**
     * sendResponseHeaders takes -1 for "no body" while 0 would mean a chunked body of unknown
     * length, so an empty answer passes -1.
     */
    static void send(HttpExchange ex, int status, String body, String type) throws IOException {
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
    }

    /** Query parameters, then the JSON body (a bare array goes under "ids"), or multipart parts and headers. */
    private static JSONObject body(HttpExchange ex, byte[] in) {
        JSONObject b = new JSONObject(true);
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            // Pairs with no "=" or an empty name are skipped.
            if (i > 0) b.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
        }
        // String.valueOf turns a missing header into "null", so startsWith needs no null check.
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(type, in, b);
            for (String h : new String[]{"to", "from", "toType", "fromType", "type", "suffix", "width", "height", "length", "file_length"})
                b.put(h, ex.getRequestHeaders().getFirst(h));
        } else if (in.length > 0) {
            // A JSON scalar body is parsed but ignored.
            Object j = JSON.parse(new String(in, StandardCharsets.UTF_8));
            if (j instanceof JSONObject) b.putAll((JSONObject) j);
            else if (j instanceof JSONArray) b.put("ids", j);
        }
        return b;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /**
     * The boundary is taken from the Content-Type, its quotes removed and "--" put in front, and
     * matched as ISO-8859-1 bytes so binary parts stay intact; "multipart/form-data; boundary=xyz"
     * searches for "--xyz". Each part's headers end at the first blank line and its content ends
     * two bytes, the CRLF, before the next boundary. A file part fills _filename and _file, so of
     * several files only the last is kept; other parts become string fields.
     */
    private static void multipart(String type, byte[] in, JSONObject b) {
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int p = indexOf(in, boundary, 0);
        // Stops at the closing "--xyz--", whose byte after the boundary is '-', or when fewer than
        // two bytes follow the boundary.
        while (p >= 0 && p + boundary.length + 2 <= in.length && in[p + boundary.length] != '-') {
            int head = indexOf(in, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), p);
            int next = head < 0 ? -1 : indexOf(in, boundary, head + 4);
            // A part with no end of headers or no following boundary ends the parse; the fields
            // read before it are kept.
            if (next < 0) break;
            String headers = new String(in, p, head - p, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(in, head + 4, next - 2);
            // filename is tried first because the name pattern would also match inside
            // filename="...".
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers), n = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (f.find()) {
                b.put("_filename", f.group(1));
                b.put("_file", content);
            } else if (n.find()) b.put(n.group(1), new String(content, StandardCharsets.UTF_8));
            p = next;
        }
    }

    /**
     * Plain byte-by-byte search from the start clamped to 0; -1 when x does not occur.
     */
    private static int indexOf(byte[] a, byte[] x, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - x.length; i++) {
            for (int j = 0; j < x.length; j++) if (a[i + j] != x[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- OSS (path style /<bucket>/<key>)

    private void oss(HttpExchange ex, String path, byte[] in) throws IOException {
        // PUT needs a live security token; GET and HEAD are open except in a bucket whose name
        // ends with "-certificate". The key is the whole path, bucket included, so "/b/x.png" and
        // "/c/x.png" are separate objects.
        String method = ex.getRequestMethod();
        Headers out = ex.getResponseHeaders();
        // A fresh id for each response; ossError repeats it in its XML.
        out.set("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        String token = ex.getRequestHeaders().getFirst("x-oss-security-token");
        String query = ex.getRequestURI().getRawQuery();
        // The token may come as the x-oss-security-token header or as the security-token query
        // parameter of a signed URL; the header wins.
        if (token == null && query != null) for (String kv : query.split("&"))
            if (kv.startsWith("security-token=")) token = decode(kv.substring(15));
        Long exp = token == null ? null : stsTokens.get(token);
        boolean signed = exp != null && exp > System.currentTimeMillis();
        if (method.equals("PUT")) {
            if (!signed) {
                ossError(ex, 403, "InvalidAccessKeyId", "The security token you provided is invalid or expired.");
                return;
            }
            // Stores the body bytes as sent, replacing any earlier object at the same path.
            objects.put(path, in);
            // The ETag is the MD5 of the bytes as upper-case hex, in quotes.
            out.set("ETag", etag(in));
            ex.sendResponseHeaders(200, -1);
        } else if (method.equals("GET") || method.equals("HEAD")) {
            byte[] data = objects.get(path);
            if (data == null) {
                ossError(ex, 404, "NoSuchKey", "The specified key does not exist.");
            } else if (path.split("/")[1].endsWith("-certificate") && !signed) {
                ossError(ex, 403, "AccessDenied", "You have no right to access this object.");
            } else {
                out.set("ETag", etag(data));
                // The content type is guessed from the key's file extension, ".png" giving
                // image/png; an unknown one goes out as application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(path);
                out.set("Content-Type", type == null ? "application/octet-stream" : type);
                if (method.equals("HEAD")) {
                    // HEAD sends the length as a header and no body (-1).
                    out.set("Content-Length", String.valueOf(data.length));
                    ex.sendResponseHeaders(200, -1);
                } else {
                    ex.sendResponseHeaders(200, data.length == 0 ? -1 : data.length);
                    ex.getResponseBody().write(data);
                }
            }
        } else {
            ossError(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        }
    }

    private static void ossError(HttpExchange ex, int status, String code, String msg) throws IOException {
        send(ex, status, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + msg
                + "</Message><RequestId>" + ex.getResponseHeaders().getFirst("x-oss-request-id") + "</RequestId></Error>", "application/xml");
    }

    /** A QR code picture (PNG) of the text. */
    static byte[] qrPng(String text) {
        try {
            // A 300x300 QR matrix, dark modules painted black and the rest white, then encoded as
            // PNG; an encoder failure becomes IllegalStateException.
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            return png(img);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain picture for a seed path: one solid colour, taken from the name so that pictures tell apart. */
    static byte[] plainPng(String name) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        // The hue comes from the low 16 bits of the name's hashCode scaled to 0..1, with fixed
        // saturation and brightness, so one name always gives one colour.
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xFFFF) / 65535f, 0.45f, 0.85f);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, rgb);
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String etag(byte[] data) {
        return "\"" + md5(data).toUpperCase() + "\"";
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            // Two lower-case hex digits per byte, 32 characters for the 16-byte digest;
            // setPayPasswordApp stores this form.
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- Tencent place suggestion

    private synchronized JSONObject suggestion(JSONObject q) {
        // Answers in the place-suggestion format: status 311 for a blank key, 348 for a blank
        // keyword, else status 0 with every seed place whose title or address contains the
        // keyword.
        if (blank(q.getString("key"))) return obj("status", 311, "message", "key格式错误");
        String keyword = q.getString("keyword"), region = q.getString("region"), location = q.getString("location");
        if (blank(keyword)) return obj("status", 348, "message", "参数错误：keyword");
        List<JSONObject> hits = where("places", p -> str(p, "title").contains(keyword) || str(p, "address").contains(keyword));
        // Places in the region come first, matched by containment either way (city "A" matches
        // region "A City" and the reverse); List.sort is stable, so seed order holds within each
        // group, and a blank region puts every place in the first group.
        hits.sort(Comparator.comparing(p -> blank(region) || str(p, "city").contains(region) || region.contains(str(p, "city")) ? 0 : 1));
        JSONArray data = new JSONArray();
        for (JSONObject p : hits) {
            // The id depends only on the title, so a place keeps its id from one search to the
            // next.
            JSONObject d = obj("id", "P" + Math.abs(p.getString("title").hashCode()), "title", p.get("title"), "address", p.get("address"),
                    "city", p.get("city"), "location", obj("lat", p.get("lat"), "lng", p.get("lng")));
            // location is "lat,lng"; _distance in whole metres goes out with its underscore
            // because this answer is not written through HIDE.
            if (location != null && location.contains(","))
                d.put("_distance", (int) distance(Double.parseDouble(location.split(",")[0]), Double.parseDouble(location.split(",")[1]), p.getDoubleValue("lat"), p.getDoubleValue("lng")));
            data.add(d);
        }
        return obj("status", 0, "message", "query ok", "count", data.size(), "data", data);
    }

    /**
     * Haversine on a sphere of radius 6371000 m, giving metres; one degree of latitude comes to
     * about 111195 m.
     */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---------------------------------------------------------------- state helpers

    private String readSeed() throws IOException {
        // mj.server.seed names the file, else stubs/server/seed.json relative to the working
        // directory; when that file is absent /seed.json is read from the classpath, and without
        // either the server does not start.
        String named = System.getProperty("mj.server.seed");
        File f = new File(named != null ? named : "stubs/server/seed.json");
        if (f.isFile()) return Files.readString(f.toPath());
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("seed not found: " + f.getAbsolutePath() + " (set -Dmj.server.seed=<file>)");
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Turns "now-2h"/"today+7d" into times and "{server}" into the base URL, all through the seed. */
    private Object resolve(Object v) {
        // Walks maps and arrays and replaces each value in place. A string matching the whole
        // pattern becomes a time: "now-2h" is two hours ago as "yyyy-MM-dd HH:mm:ss" and
        // "today+7d" is the date seven days ahead as "yyyy-MM-dd".
        if (v instanceof JSONObject) ((JSONObject) v).replaceAll((k, x) -> resolve(x));
        else if (v instanceof JSONArray) ((JSONArray) v).replaceAll(this::resolve);
        else if (v instanceof String) {
            Matcher m = Pattern.compile("(now|today)(?:([+-]\\d+)([dhm]))?").matcher((String) v);
            if (!m.matches()) {
                // Any other string gets "{server}" replaced by base; a value may list several URLs
                // separated by commas, and computeIfAbsent gives a URL named more than once a
                // single picture.
                String s = ((String) v).replace("{server}", base);
                // the OSS store holds a plain picture for each seed object the seed names
                for (String part : s.split(","))
                    if (part.startsWith(base) && part.contains("/seed/")) objects.computeIfAbsent("/" + part.substring(base.length()), StubServer::plainPng);
                return s;
            }
            LocalDateTime t = LocalDateTime.now();
            if (m.group(2) != null) {
                // The signed number, such as "+7" or "-2", parses directly; the unit is d, h or m,
                // m being minutes.
                long n = Long.parseLong(m.group(2));
                t = m.group(3).equals("d") ? t.plusDays(n) : m.group(3).equals("h") ? t.plusHours(n) : t.plusMinutes(n);
            }
            // "today" keeps only the date, so an hour or minute offset on it changes the result
            // only when it crosses midnight.
            return m.group(1).equals("now") ? t.format(TIME) : t.format(DATE);
        }
        return v;
    }

    JSONArray list(String name) {
        // A missing collection is created and stored, so later adds persist and handlers can treat
        // an absent collection as empty.
        JSONArray a = db.getJSONArray(name);
        if (a == null) db.put(name, a = new JSONArray());
        return a;
    }

    List<JSONObject> where(String name, Predicate<JSONObject> p) {
        // A new list of the stored objects: removing from or sorting it leaves db alone, while
        // changing one of its objects changes the state.
        List<JSONObject> r = new ArrayList<>();
        for (Object o : list(name)) if (p.test((JSONObject) o)) r.add((JSONObject) o);
        return r;
    }

    JSONObject find(String name, String key, Object value) {
        // Compares through eq, so 7 and "7" match and null never matches; the first hit in stored
        // order wins.
        List<JSONObject> r = where(name, o -> eq(o.get(key), value));
        return r.isEmpty() ? null : r.get(0);
    }

    static JSONObject obj(Object... kv) {
        // Alternating key/value arguments into an ordered object; a later equal key overwrites an
        // earlier one.
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /**
     * Wrapped in a new ArrayList so the result can grow.
     */
    static JSONArray arr(Object... items) {
        return new JSONArray(new ArrayList<>(Arrays.asList(items)));
    }

    static boolean eq(Object a, Object b) {
        // Equal when the text forms match; null is never equal to anything, not even to null.
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    static boolean blank(String s) {
        // The text "null" counts as blank because String.valueOf of a null, and some query values,
        // arrive as that text.
        return s == null || s.trim().isEmpty() || s.equals("null");
    }

    static String str(JSONObject o, String k) {
        // "" for a missing key, so contains and compareTo never meet null.
        String s = o.getString(k);
        return s == null ? "" : s;
    }

    /** For handlers that answer no data. */
    static Object done(Object ignored) {
        // Lets a one-line handler do a put for its effect and still answer null data.
        return null;
    }

    static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    static <T> T need(T x, String msg) {
        // Throws fail(msg) for null and passes any other value through, so a lookup and its check
        // fit in one expression.
        if (x == null) throw fail(msg);
        return x;
    }

    /** Copies the given keys that the body carries. */
    static void copy(JSONObject from, JSONObject to, String... keys) {
        // A key present with a null value copies the null; an absent key leaves the target's value
        // alone.
        for (String k : keys) if (from.containsKey(k)) to.put(k, from.get(k));
    }

    synchronized String id(String prefix) {
        // One counter for every prefix, so ids are unique across kinds: after "O100001", id("G")
        // gives "G100002".
        return prefix + (++seq);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String daysAgo(int n) {
        return LocalDateTime.now().minusDays(n).format(TIME);
    }

    static long millis(String time) {
        // A blank time gives 0; a 10-character date is read as its midnight; the time is taken in
        // the system zone.
        return blank(time) ? 0 : LocalDateTime.parse(time.length() == 10 ? time + " 00:00:00" : time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static boolean inRange(String time, JSONObject b) {
        String from = b.getString("startTime"), to = b.getString("endTime");
        // startTime is inclusive, and a date-only endTime becomes 23:59:59 of that day so the
        // whole day counts; a null time is out of range. All comparisons are by text.
        return time != null && (blank(from) || time.compareTo(from) >= 0) && (blank(to) || time.compareTo(to.length() == 10 ? to + " 23:59:59" : to) <= 0);
    }

    /** A Pageable of the request's "limit" (page size) and "page" (1-based). */
    static JSONObject page(List<?> all, JSONObject b) {
        // Page size from limit (10 when missing or not positive), page from 1 up; a page past the
        // end gives an empty list. Example: 23 items, limit 10, page 3 gives items 21 to 23 and
        // totalPage (23+9)/10 = 3.
        int size = b.getIntValue("limit") > 0 ? b.getIntValue("limit") : 10, cur = Math.max(1, b.getIntValue("page")), n = all.size();
        return obj("list", new ArrayList<>(all.subList(Math.min(n, (cur - 1) * size), Math.min(n, cur * size))),
                "currPage", cur, "pageSize", size, "totalPage", (n + size - 1) / size, "totalCount", n);
    }

    static <T> List<T> map(List<JSONObject> in, Function<JSONObject, T> f) {
        List<T> r = new ArrayList<>();
        for (JSONObject o : in) r.add(f.apply(o));
        return r;
    }

    static Comparator<JSONObject> newest(String key) {
        // Descending by the key's text; a missing key reads as "" and sorts last.
        return Comparator.comparing((JSONObject o) -> str(o, key)).reversed();
    }

    // ---------------------------------------------------------------- accounts, tokens, SMS

    private Ctx auth(String token) {
        // An expired token is refused but stays in tokens. The token holds the account object
        // itself, so later edits to it, such as a new phone, show in later calls.
        JSONObject t = token == null ? null : tokens.get(token);
        if (t == null || t.getLongValue("expires") < System.currentTimeMillis()) return null;
        // who() gives null once the account is in neither list, such as an employee removed by
        // batch-delete.
        Ctx c = who(t.getJSONObject("account"));
        if (c != null) c.token = token;
        return c;
    }

    /**
     * The role follows from which list holds the account: an owner is its own merchant with status
     * "0", while an employee's merchant is found through _owner. site stays null until
     * approveEntry has created the owner's shop.
     */
    private Ctx who(JSONObject account) {
        Ctx c = new Ctx();
        c.account = account;
        // contains compares with equals, which for JSONObject compares contents.
        if (list("merchants").contains(account)) {
            c.merchant = account;
            c.employeeStatus = "0";
        } else if (list("employees").contains(account)) {
            c.merchant = find("merchants", "businessOperationId", account.get("_owner"));
            c.employeeStatus = account.getString("_employeeStatus");
        } else return null;
        c.site = find("sites", "_owner", c.merchant.get("businessOperationId"));
        return c;
    }

    private JSONObject account(String phone) {
        // Owners are searched before employees; null when neither has the phone.
        JSONObject m = find("merchants", "phone", phone);
        return m != null ? m : find("employees", "phone", phone);
    }

    static String chatId(JSONObject account) {
        // Employees carry sysUserOperationId and owners userOperationId; the result is the chat
        // username that login, getUsers and the message checks use.
        return account.getString(account.containsKey("sysUserOperationId") ? "sysUserOperationId" : "userOperationId");
    }

    private JSONObject sendSms(JSONObject b) {
        // Needs 11 digits starting with 1. Every send makes a new userKey, and earlier keys stay
        // valid until used or expired; the code is four digits, zero-padded, so 42 gives "0042".
        String phone = b.getString("phoneNumbers");
        if (phone == null || !phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
        String code = String.format("%04d", random.nextInt(10000)), key = UUID.randomUUID().toString().replace("-", "");
        sms.put(key, obj("phone", phone, "code", code, "time", System.currentTimeMillis()));
        lastSms.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code); // type "1" asks for a voice call; the code is the same
        return obj("userKey", key);
    }

    private void checkSms(String phone, String userKey, String code) {
        // An unknown key, a key issued for another phone and an expired one all give one message;
        // a wrong code gives another and keeps the key for a retry; only a match removes it, so
        // each code works once.
        JSONObject s = userKey == null ? null : sms.get(userKey);
        if (s == null || !eq(s.get("phone"), phone) || System.currentTimeMillis() - s.getLongValue("time") > SMS_VALID_MS)
            throw fail("验证码已失效，请重新获取");
        if (!eq(s.get("code"), code)) throw fail("验证码错误");
        sms.remove(userKey);
    }

    /** LoginResult by the account's state: type is UserStatus 0..5. */
    private JSONObject login(String phone, boolean register) {
        // type is 0 for no entry or an unknown phone, 1 for a phone known only as a customer, 2 in
        // review, 3 rejected, 4 approved and 5 for an employee refused here. An unknown phone gets
        // no token, and a known account gets one unless its type is 5. With register set an
        // unknown phone becomes a new owner, and an owner's own phone just logs in.
        JSONObject acc = account(phone);
        if (acc == null && register) {
            // _passwordStatus 0 means no pay password yet; createapp requires 1.
            acc = obj("businessOperationId", id("B"), "phone", phone, "realName", "", "userOperationId", id("U"), "_hxPassword", UUID.randomUUID().toString(), "_passwordStatus", 0);
            list("merchants").add(acc);
        } else if (register && !list("merchants").contains(acc)) throw fail("该手机号已是员工账号，请直接登录");
        if (acc == null) {
            boolean customer = find("customers", "phone", phone) != null;
            return obj("type", customer ? 1 : 0, "text", customer ? "您还未开通商家，请先注册" : "该手机号未注册，请先注册", "phone", phone);
        }
        Ctx c = who(acc);
        JSONObject entry = c.merchant.getJSONObject("_entry");
        int review = entry == null ? -1 : entry.getIntValue("reviewStatus");
        // reviewStatus -1 (no entry) gives 0, 0 gives 2, 2 gives 3 and any other value, 1 after
        // approval, gives 4; type 1 never comes from here.
        int type = review == -1 ? 0 : review == 0 ? 2 : review == 2 ? 3 : 4;
        String text = new String[]{"请先完善入驻资料", "", "入驻资料审核中", "入驻审核未通过，请修改后重新提交", "登录成功"}[type];
        // A delivery man ("1") is always refused; a manager ("2") only until the shop is approved.
        if ("1".equals(c.employeeStatus) || ("2".equals(c.employeeStatus) && type != 4)) {
            type = 5;
            text = "1".equals(c.employeeStatus) ? "配送员账号无权登录商家端" : "店铺尚未开通，店长暂不能登录";
        }
        // username and password are the chat login, the password being the account's _hxPassword.
        JSONObject r = obj("type", type, "text", text, "employeeStatus", c.employeeStatus, "username", chatId(acc), "password", acc.get("_hxPassword"),
                "phone", phone, "realName", acc.get("realName"), "imgLifePhoto", acc.get("imgLifePhoto"));
        if (type != 5) {
            String token = UUID.randomUUID().toString().replace("-", "");
            // The token maps to the account object and an expiry EXPIRE_SECONDS ahead, in millis.
            tokens.put(token, obj("account", acc, "expires", System.currentTimeMillis() + EXPIRE_SECONDS * 1000));
            r.put("token", token);
            r.put("expire", EXPIRE_SECONDS);
        }
        return r;
    }

    private JSONObject site(Ctx c) {
        // Fails with the shop-not-open message until approveEntry has created the site.
        return need(c.site, "店铺尚未开通");
    }

    /** The caller's shop; a body naming another shop is refused. */
    private JSONObject site(Ctx c, JSONObject b) {
        JSONObject s = site(c);
        // A blank waterSiteOperationId is accepted and means the caller's own shop.
        if (!blank(b.getString("waterSiteOperationId")) && !eq(b.get("waterSiteOperationId"), s.get("waterSiteOperationId"))) throw fail("无权操作该水站");
        return s;
    }

    private JSONObject mine(Ctx c, String coll, String key, Object id, String missing) {
        // A missing record and one of another shop fail with the same message.
        JSONObject o = find(coll, key, id);
        if (o == null || !eq(o.get("waterSiteOperationId"), site(c).get("waterSiteOperationId"))) throw fail(missing);
        return o;
    }

    /**
     * Looks at the names in other owners' entries and in sites not owned by self, so resubmitting
     * or keeping one's own name passes.
     */
    private boolean nameTaken(String name, JSONObject self) {
        for (JSONObject m : where("merchants", m -> m != self && m.getJSONObject("_entry") != null))
            if (eq(m.getJSONObject("_entry").getJSONObject("siteInfo").get("waterSiteName"), name)) return true;
        return !where("sites", s -> eq(s.get("waterSiteName"), name) && !eq(s.get("_owner"), self.get("businessOperationId"))).isEmpty();
    }

    // ---------------------------------------------------------------- orders, goods, money helpers

    static int st(JSONObject o) {
        return o.getIntValue("orderStatus");
    }

    static boolean active(JSONObject o) {
        // Open means status up to 7, or 11. As this file sets them, 2 is new, 3 an accepted
        // reservation, 7 delivering, 11 an accepted self pickup, 8 delivered, 9 picked up and 10
        // cancelled.
        return st(o) <= 7 || st(o) == 11;
    }

    /** Order list tabs (OrderListBean.SelectType as the order screens send them). */
    static boolean tab(JSONObject o, String t) {
        // dispatchingStatus is 0 for now, 1 reserved, 2 self pickup. Tab "10" is new orders, "5"
        // delivering, "9" reminded open ones, "4" accepted reservations, "7" accepted pickups, "6"
        // finished, "8" cancelled and "3" everything from 2 on except cancelled; an unknown or
        // missing tab matches all.
        int s = st(o), d = o.getIntValue("dispatchingStatus");
        switch (String.valueOf(t)) {
            case "10": return s <= 2;
            case "5": return s == 7 && d != 2;
            case "9": return o.getBooleanValue("_reminder") && active(o);
            case "4": return d == 1 && s >= 3 && s <= 6;
            case "7": return d == 2 && s >= 3 && active(o);
            case "6": return s == 8 || s == 9;
            case "8": return s == 10;
            case "3": return s >= 2 && s != 10;
            default: return true;
        }
    }

    /** Amounts, address and deadline an order carries, derived from its lines and its customer. */
    private void fillOrder(JSONObject o) {
        // putIfAbsent lets seed values win over derived ones; the customer's _address keys fill
        // the order's address fields only where they are missing.
        JSONObject cu = find("customers", "userOperationId", o.get("userOperationId"));
        if (cu != null && cu.getJSONObject("_address") != null) cu.getJSONObject("_address").forEach(o::putIfAbsent);
        long total = 0;
        int n = 0;
        for (Object x : o.getJSONArray("detailList")) {
            total += ((JSONObject) x).getLongValue("detailGoodsTotalPrices");
            n += ((JSONObject) x).getIntValue("detailGoodsAmount");
        }
        // The first line is read unguarded, so every order needs at least one line; its name,
        // amount and total overwrite the order's top-level copies.
        JSONObject first = o.getJSONArray("detailList").getJSONObject(0);
        copy(first, o, "detailGoodsName", "detailGoodsAmount", "detailGoodsTotalPrices");
        o.putIfAbsent("goodsAmount", n);
        o.putIfAbsent("shippingFee", 0L);
        o.putIfAbsent("merchantSubsidies", 0L);
        o.putIfAbsent("platSubsidies", 0L);
        // The commission is 5% of the goods total, shipping excluded, by integer division.
        // Example: lines of 20000 and a shippingFee of 3000 give userPaidAmount 23000,
        // merchantCommission 1000 and expectsRevenueAmount 22000 plus platSubsidies.
        long paid = total + o.getLongValue("shippingFee"), commission = total * 5 / 100;
        o.putIfAbsent("userPaidAmount", paid);
        o.putIfAbsent("merchantCommission", commission);
        o.putIfAbsent("expectsRevenueAmount", paid - commission + o.getLongValue("platSubsidies"));
        // The deadline is one hour after createTime for an open order and 0 otherwise; orderView
        // flags open orders past it.
        o.putIfAbsent("overtime", active(o) ? millis(o.getString("createTime")) + 3600 * 1000 : 0L);
    }

    private JSONObject orderView(JSONObject o) {
        // The computed fields are put on a clone so they stay out of the stored order;
        // userNumberOrders counts this customer's orders at this shop, this one included.
        JSONObject v = o.clone();
        v.put("userNumberOrders", where("orders", x -> eq(x.get("userOperationId"), o.get("userOperationId")) && eq(x.get("waterSiteOperationId"), o.get("waterSiteOperationId"))).size());
        // overtimeStatus 2 marks an open order past its deadline, 0 anything else.
        v.put("overtimeStatus", active(o) && o.getLongValue("overtime") > 0 && o.getLongValue("overtime") < System.currentTimeMillis() ? 2 : 0);
        JSONObject s = find("sites", "waterSiteOperationId", o.get("waterSiteOperationId"));
        // Distance in whole metres from the shop to the address, only when the order has a
        // latitude.
        if (s != null && !blank(o.getString("addressLatitude")))
            v.put("distance", Math.round(distance(s.getDoubleValue("latitude"), s.getDoubleValue("longitude"), o.getDoubleValue("addressLatitude"), o.getDoubleValue("addressLongitude"))));
        return v;
    }

    /** createDeliveryOrder: accept a new order, or start delivering a reserved one. */
    private void accept(JSONObject o, JSONObject by) {
        // From new (2 or below) the order gets a delivery id and goes to 11 for pickup, 3 for a
        // reservation and 7 otherwise; an accepted reservation (3 to 6) goes to 7. A reservation
        // thus takes two calls: the first gives 3, the second 7 with the deliverer's name.
        int s = st(o), d = o.getIntValue("dispatchingStatus");
        if (s <= 2) {
            o.put("dispatchingOperationId", id("D"));
            o.put("orderStatus", d == 2 ? 11 : d == 1 ? 3 : 7);
        } else if (s <= 6 && d != 2) o.put("orderStatus", 7);
        else throw fail("订单状态已变化，请刷新后重试");
        // The deliverer is recorded only on the move to 7 and only if none is set, so a transfer
        // made earlier through updateOrder keeps its name.
        if (st(o) == 7 && blank(o.getString("deliveryRealName"))) {
            o.put("deliveryRealName", by.get("realName"));
            o.put("deliveryPhone", by.get("phone"));
        }
    }

    /** Delivered or picked up: the shop is credited and the goods counted as sold. */
    private void complete(JSONObject o, int status) {
        // Status becomes 8 (delivered) or 9 (picked up), and the reminder is cleared.
        o.put("orderStatus", status);
        o.put("confirmReceivingTime", now());
        o.put("_reminder", false);
        JSONObject s = find("sites", "waterSiteOperationId", o.get("waterSiteOperationId")), cu = find("customers", "userOperationId", o.get("userOperationId"));
        // The shop owner is credited expectsRevenueAmount as a receipt bill (transStatus "0",
        // singType 0 for plus); an order without positive revenue adds no bill.
        if (o.getLongValue("expectsRevenueAmount") > 0) list("bills").add(obj("businessBillOperationId", id("BL"), "_owner", s.get("_owner"), "transStatus", "0", "singType", 0, "transAmount", o.getLongValue("expectsRevenueAmount"),
                "orderOperationId", o.get("orderOperationId"), "paymentNo", o.get("orderNumber"), "createTime", now(), "nickname", cu == null ? "" : cu.get("nickname"),
                "avatar", cu == null ? "" : cu.get("avatar"), "waterSiteOperationId", s.get("waterSiteOperationId"), "waterSiteName", s.get("waterSiteName")));
        // Sales counters grow by each line's amount; lines whose good has since been deleted are
        // skipped.
        for (Object x : o.getJSONArray("detailList")) {
            JSONObject g = find("goods", "goodsOperationId", ((JSONObject) x).get("_goodsOperationId"));
            if (g != null) for (String k : new String[]{"totalSales", "monthlySales"}) g.put(k, g.getIntValue(k) + ((JSONObject) x).getIntValue("detailGoodsAmount"));
        }
    }

    /** A good, or a set meal (the set meal screen sends its ids through the goods calls). */
    private JSONObject item(Ctx c, String id) {
        // Goods are searched first, then set meals, and either must belong to the caller's shop.
        JSONObject g = find("goods", "goodsOperationId", id);
        if (g == null) g = find("setMeals", "goodsPackageOperationId", id);
        if (g == null || !eq(g.get("waterSiteOperationId"), site(c).get("waterSiteOperationId"))) throw fail("商品不存在");
        return g;
    }

    static boolean isMeal(JSONObject g) {
        return g.containsKey("goodsPackageOperationId");
    }

    private void setSale(JSONObject g, int state) {
        // Going on sale (1) needs an approved review, except for set meals, and stock above 0; any
        // other state is set without checks.
        if (state == 1 && !isMeal(g) && g.getIntValue("reviewStatus") != 1) throw fail("商品未审核通过，不能上架");
        if (state == 1 && g.getIntValue("goodsStock") <= 0) throw fail("库存不足，不能上架");
        g.put("saleState", state);
    }

    private void checkGood(JSONObject b, boolean draft) {
        // A draft needs only a name; otherwise the price must be above 0, and goodsClassify 0 also
        // needs a brand.
        if (blank(b.getString("goodsName"))) throw fail("请填写商品名称");
        if (draft) return;
        if (b.getLongValue("waterSitePrice") <= 0) throw fail("请填写商品价格");
        if (b.getIntValue("goodsClassify") == 0 && blank(b.getString("brandOperationId"))) throw fail("桶装水请选择品牌");
    }

    /** Merges the body's fields into the good (new ones are added to the list) once the result passes the checks; a stored delivery fee stays (it changes through updatedeliveryfee). */
    private void putGood(JSONObject b, JSONObject g) {
        // Merging into a clone means a failed check leaves the stored good unchanged; the good is
        // then refilled in place, so every list holding it sees the change. Underscore keys and
        // the two id keys never come from the body.
        JSONObject merged = g.clone();
        b.forEach((k, v) -> {
            if (!k.startsWith("_") && !k.equals("goodsOperationId") && !k.equals("waterSiteOperationId") && !(k.equals("deliveryFee") && g.containsKey(k))) merged.put(k, v);
        });
        // The app may send these flags as strings; they are stored as ints so later getIntValue
        // and eq comparisons agree.
        for (String k : new String[]{"saleState", "recomState", "freeShippingState", "warnStock", "goodsStock", "reviewStatus", "goodsClassify"})
            if (merged.containsKey(k)) merged.put(k, merged.getIntValue(k));
        // reviewStatus -1 marks a draft, which is checked by name only.
        checkGood(merged, merged.getIntValue("reviewStatus") == -1);
        // Any reviewStatus sent in the body clears the platform's rejection feedback.
        if (b.containsKey("reviewStatus")) merged.remove("feedback");
        g.clear();
        g.putAll(merged);
        // Only a new good is added; contains compares by content.
        if (!list("goods").contains(g)) list("goods").add(g);
    }

    private List<JSONObject> bills(Ctx c) {
        // All bills of the caller's owner, so a manager sees the shop's money.
        return where("bills", x -> eq(x.get("_owner"), c.merchant.get("businessOperationId")));
    }

    /** A bill as the bill lists answer it: type and withdrawal state as their names, the sign as "+"/"-". */
    static JSONObject billView(JSONObject bill) {
        // transStatus codes index the label array (0 receipt, 1 withdrawal, 4 refund of a failed
        // withdrawal, as this file writes them); singType 0 shows "+" and anything else "-";
        // withdrawStatus 0 to 3 becomes its label.
        JSONObject v = bill.clone();
        String[] types = {"收款", "提现", "调整余额", "取消订单退回", "提现失败退款", "平台补贴", "入驻奖励", "邀请奖励", "", "", "套餐补贴", "购买套餐", "水票使用", "水票使用(赠品)", "水票退款", "水票退款(赠品)"};
        v.put("transStatus", types[bill.getIntValue("transStatus")]);
        v.put("singTypeStr", bill.getIntValue("singType") == 0 ? "+" : "-");
        v.put("paymentTime", bill.get("createTime"));
        if (bill.containsKey("withdrawStatus")) v.put("withdrawStatus", new String[]{"审核中", "处理中", "提现成功", "提现失败"}[bill.getIntValue("withdrawStatus")]);
        return v;
    }

    static long signed(JSONObject bill) {
        // singType 0 adds the amount, any other value subtracts it.
        return bill.getIntValue("singType") == 0 ? bill.getLongValue("transAmount") : -bill.getLongValue("transAmount");
    }

    static boolean usable(JSONObject bill) {
        // Codes 10 and up, the set meal and water-ticket kinds in billView's labels, are held back
        // from the withdrawable balance.
        return bill.getIntValue("transStatus") < 10;
    }

    private long balance(Ctx c, boolean usable) {
        // Sums the signed amounts of either the usable or the held-back bills. Example: a 22000
        // receipt and a 1000 withdrawal leave 21000; a withdrawal counts from the moment it is
        // applied for, and a failed one is paid back by a new transStatus "4" bill.
        long sum = 0;
        for (JSONObject x : bills(c)) if (usable(x) == usable) sum += signed(x);
        return sum;
    }

    private JSONObject employeeView(JSONObject e) {
        JSONObject v = e.clone();
        // Counts delivering orders whose _deliveryUser is this employee; only updateOrder sets
        // that link.
        v.put("orderNumberPsz", where("orders", o -> st(o) == 7 && eq(o.get("_deliveryUser"), e.get("sysUserOperationId"))).size());
        // workingStatus 1 shows as working and any other value as on leave; sex 0 shows as male
        // and any other value as female.
        v.put("workingStatusStr", e.getIntValue("workingStatus") == 1 ? "工作中" : "休假中");
        v.put("sexName", e.getIntValue("sex") == 0 ? "男" : "女");
        return v;
    }

    private JSONObject activityView(JSONObject a) {
        JSONObject v = a.clone();
        String today = LocalDateTime.now().format(DATE), start = str(a, "activityStartTime"), end = str(a, "activityEndTime");
        // The first ten characters are compared as dates with today: ended ("2") when _ended is
        // set or the end date is past, not started ("0") when the start date is ahead, else
        // running ("1"); the end day itself still counts as running.
        v.put("activityState", a.getBooleanValue("_ended") || (!end.isEmpty() && end.substring(0, 10).compareTo(today) < 0) ? "2"
                : !start.isEmpty() && start.substring(0, 10).compareTo(today) > 0 ? "0" : "1");
        return v;
    }

    private List<JSONObject> comments(Ctx c) {
        // Reviews hidden by a passed appeal are left out.
        return where("comments", x -> eq(x.get("waterSiteOperationId"), site(c).get("waterSiteOperationId")) && !x.getBooleanValue("_hidden"));
    }

    static boolean commentType(JSONObject x, String t) {
        // A review counts as replied once it has any reply; score 3 from writeReview, stored as
        // 3000, falls in neither the good nor the bad group.
        boolean replied = !x.getJSONArray("replyAppraisesEntityList").isEmpty();
        switch (String.valueOf(t)) {
            case "NOREPLY": return !replied;
            case "REPLY": return replied;
            case "ISIMAGES": return !blank(x.getString("images"));
            case "GOODAPPRAISES": return x.getIntValue("totalAvgScore") >= 4000; // scores are x1000
            case "FAILAPPRAISES": return x.getIntValue("totalAvgScore") <= 2000;
            default: return true;
        }
    }

    private JSONObject reply(JSONObject comment, String content, String by) {
        // createByType "2" and the shop owner's id mark the reply as the shop's; it is appended to
        // the review's reply list.
        JSONObject r = obj("replyAppraisesOperationId", id("RP"), "orderAppraisesOperationId", comment.get("orderAppraisesOperationId"),
                "businessOperationId", find("sites", "waterSiteOperationId", comment.get("waterSiteOperationId")).get("_owner"),
                "waterSiteOperationId", comment.get("waterSiteOperationId"), "createByType", "2", "content", content, "createTime", now(), "createBy", by);
        comment.getJSONArray("replyAppraisesEntityList").add(r);
        return r;
    }

    private JSONObject chatUser(String id) {
        // Customers are tried first, then employees, then owners; type 0, 1 or 2 tells which
        // matched.
        JSONObject cu = find("customers", "userOperationId", id), e = find("employees", "sysUserOperationId", id), m = find("merchants", "userOperationId", id);
        if (cu != null) return obj("sysUserOperationId", id, "nickname", cu.get("nickname"), "avatar", cu.get("avatar"), "type", 0);
        if (e != null) return obj("sysUserOperationId", id, "nickname", e.get("realName"), "avatar", e.get("imgLifePhoto"), "type", 1);
        if (m != null) return obj("sysUserOperationId", id, "nickname", m.get("realName"), "avatar", m.get("imgLifePhoto"), "type", 2);
        return null;
    }

    private JSONObject withdrawDetail(JSONObject x, Ctx c) {
        // Each process step gets the bill id; the account label carries the bound WeChat nickname
        // when there is one; the fee is always 0.
        JSONArray process = new JSONArray();
        for (Object p : x.getJSONArray("_process") == null ? new JSONArray() : x.getJSONArray("_process")) process.add(obj("businessBillOperationId", x.get("businessBillOperationId")).fluentPutAll((JSONObject) p));
        JSONObject w = c.merchant.getJSONObject("_wechat");
        return obj("businessBillOperationId", x.get("businessBillOperationId"), "withdrawStatus", x.getIntValue("withdrawStatus"), "detailId", x.get("businessBillOperationId"),
                "transAmount", x.get("transAmount"), "withdrawFailure", x.get("withdrawFailure"), "applyTime", x.get("createTime"), "arrivalTime", x.get("arrivalTime"),
                "paymentAscriptionAbstract", x.get("paymentAscription"), "partnerTradeNo", x.get("paymentNo"), "serviceFee", 0, "realName", c.merchant.get("realName"),
                "withdrawalRemark", x.get("withdrawalRemark"), "withdrawalAccount", "微信" + (w == null ? "" : "(" + w.getString("miniNickName") + ")"), "processOutList", process);
    }

    // ---------------------------------------------------------------- endpoints

    private void on(String path, Api h) {
        api.put(path, h);
    }

    private void routes() {
        // session
        on("app/sms/general", (c, b) -> sendSms(b));
        // The pay-password flow sends its code through the same SMS keys.
        on("sys/businesspassword/general", (c, b) -> sendSms(b));
        on("bus/app-sms-login", (c, b) -> {
            // The code must have been sent to the same mobile; no account is created here, so an
            // unknown phone gets type 0 or 1 without a token.
            checkSms(b.getString("mobile"), b.getString("userKey"), b.getString("validationCode"));
            return login(b.getString("mobile"), false);
        });
        on("bus/app-register", (c, b) -> {
            // Registering a known owner's phone just logs in; an employee's phone is refused
            // inside login.
            checkSms(b.getString("mobile"), b.getString("userKey"), b.getString("validationCode"));
            return login(b.getString("mobile"), true);
        });
        on("bus/app-login", (c, b) -> {
            // The phone is the last 11 digits of accessToken when they start with 1, so
            // "x13800000001" gives 13800000001; nothing else in the token is read.
            Matcher m = Pattern.compile("(1\\d{10})$").matcher(String.valueOf(b.getString("accessToken")));
            if (!m.find()) throw fail("一键登录失败，请使用短信验证码登录");
            return login(m.group(1), false);
        });
        // Removes only the caller's token; other tokens of the same account stay valid.
        on("bus/logout", (c, b) -> done(tokens.remove(c.token)));
        // The code must have been sent to the new number, and a number held by any owner or
        // employee is refused; tokens stay valid since they hold the account object.
        on("sys/business/mobilebind", (c, b) -> {
            String phone = b.getString("mobile");
            checkSms(phone, b.getString("userKey"), b.getString("validationCode"));
            if (account(phone) != null) throw fail("该手机号已被使用");
            c.account.put("phone", phone);
            return null;
        });
        // Public, so the Ctx may be null; underscore keys of appConfig are filtered out by HIDE.
        on("sys/config", (c, b) -> db.getJSONObject("appConfig"));
        on("sys/h5connect", (c, b) -> need(find("webLinks", "notifyType", b.get("notifyType")), "未找到对应链接"));
        // The same chat credentials login answers, for an account already logged in.
        on("sys/hx/getUsers", (c, b) -> obj("username", chatId(c.account), "password", c.account.get("_hxPassword")));

        // merchant entry
        on("sys/business/query", (c, b) -> need(c.merchant.getJSONObject("_entry"), "暂无入驻信息"));
        on("sys/business/create", (c, b) -> {
            JSONObject m = c.merchant, e = m.getJSONObject("_entry"), si = b.getJSONObject("siteInfo");
            // Employees are refused; an entry may be submitted when there is none or when it was
            // rejected (2).
            if (!"0".equals(c.employeeStatus)) throw fail("只有店主可以提交入驻资料");
            if (e != null && e.getIntValue("reviewStatus") != 2) throw fail(e.getIntValue("reviewStatus") == 0 ? "入驻资料审核中，请勿重复提交" : "店铺已开通");
            if (si == null || blank(si.getString("waterSiteName"))) throw fail("请填写店铺名称");
            if (blank(b.getString("realName")) || blank(b.getString("phone"))) throw fail("请填写联系人和联系电话");
            if (nameTaken(si.getString("waterSiteName"), m)) throw fail("店铺名称已存在");
            // The whole body becomes the entry, reset to review 0 and cleared of feedback; its
            // realName also becomes the owner's name.
            b.put("businessOperationId", m.get("businessOperationId"));
            b.put("reviewStatus", 0);
            b.remove("feedback");
            m.put("_entry", b);
            m.put("realName", b.get("realName"));
            return null;
        });
        // type 1 means another owner already uses the name.
        on("sys/watersitebusiness/waterSiteNameOne", (c, b) -> obj("type", nameTaken(b.getString("waterSiteName"), c.merchant) ? 1 : 0));
        on("sys/app-config/businessLicense", (c, b) -> {
            // Only the path of imgPath is used, so the URL's host does not matter as long as the
            // object was put to this server.
            String path = b.getString("imgPath") == null ? null : URI.create(b.getString("imgPath")).getPath();
            byte[] img = need(path == null ? null : objects.get(path), "营业执照图片不存在，请重新上传");
            Object text; // a JSON text "image" is read as the licence fields; real pictures can't be read here
            try {
                // An uploaded JSON text such as {"companyName":"X"} answers {"companyName":"X"};
                // any other content, or JSON that is not an object, gives the manual-entry
                // failure.
                text = JSON.parse(new String(img, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                text = null;
            }
            if (!(text instanceof JSONObject)) throw fail("未识别到营业执照信息，请手动填写");
            JSONObject r = new JSONObject(true);
            copy((JSONObject) text, r, "registrationNumber", "companyName", "businessAddress", "legalPerson");
            return r;
        });
        // openState filters only when the body carries the key; city matches as a substring of
        // regionName.
        on("sys/region/queryRegionList", (c, b) -> where("regions", r -> (!b.containsKey("openState") || eq(r.get("openState"), b.get("openState")))
                && (blank(b.getString("city")) || str(r, "regionName").contains(b.getString("city")))));
        on("app/file-service/signContent", (c, b) -> {
            // The token is valid for one hour; oss() checks only securityToken, while accessKeyId
            // and accessKeySecret are random and read by no code here. accessKeyId takes a number
            // from the shared id counter.
            String token = "STS." + UUID.randomUUID().toString().replace("-", "");
            long exp = System.currentTimeMillis() + 3600 * 1000;
            stsTokens.put(token, exp);
            return obj("credentials", obj("accessKeyId", "STS.AK" + id(""), "accessKeySecret", UUID.randomUUID().toString().replace("-", ""),
                    "securityToken", token, "expiration", Instant.ofEpochMilli(exp).atOffset(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"))));
        });

        // water site
        on("sys/watersitebusiness/businesssite", (c, b) -> c.site == null ? new JSONArray() : arr(c.site));
        on("sys/watersitebusiness/siteconfig", (c, b) -> {
            JSONObject s = site(c);
            JSONObject r = obj("waterSiteOperationId", s.get("waterSiteOperationId"), "waterSiteName", s.get("waterSiteName"), "distributionScope", s.getString("distributionScope"),
                    "startDeliveryTime", s.get("startDeliveryTime"), "endDeliveryTime", s.get("endDeliveryTime"));
            // The site's _config keys are merged over the base fields.
            r.putAll(s.getJSONObject("_config"));
            return r;
        });
        on("sys/watersitebusiness/updatesiteconfig", (c, b) -> {
            // Only these five settings are kept; site() fails before approval.
            copy(b, site(c).getJSONObject("_config"), "automaticStatus", "reserveStatus", "reserveTimeInterval", "siteStartDeliveryTime", "siteEndDeliveryTime");
            return null;
        });
        on("sys/watersitebusiness/update", (c, b) -> {
            JSONObject s = site(c, b);
            if (b.containsKey("waterSiteName") && blank(b.getString("waterSiteName"))) throw fail("请填写店铺名称");
            // A name is checked for clashes only when it is sent and differs from the current one.
            if (!eq(b.get("waterSiteName"), s.get("waterSiteName")) && b.containsKey("waterSiteName") && nameTaken(b.getString("waterSiteName"), c.merchant)) throw fail("店铺名称已存在");
            copy(b, s, "waterSiteName", "siteAddress", "startDeliveryTime", "endDeliveryTime", "phoneNumber", "description", "longitude", "latitude", "icon", "remark",
                    "operateState", "businessLicense", "indoorPic", "addressDetail", "freeShippingState", "fees", "elevatorFee");
            // Stored as ints whatever form the app sends.
            if (b.containsKey("distributionScope")) s.put("distributionScope", b.getIntValue("distributionScope"));
            if (b.containsKey("dispatchingType")) s.put("dispatchingType", b.getIntValue("dispatchingType"));
            return null;
        });
        // "1" opens the shop and any other value closes it; placeOrder refuses orders while it is
        // not "1".
        on("sys/watersitebusiness/updateoperatestate", (c, b) -> done(site(c, b).put("operateState", "1".equals(b.getString("operateState")) ? "1" : "0")));
        // autoReply 1 makes writeReview reply on the shop's behalf.
        on("sys/watersitebusiness/updateAutoReply", (c, b) -> done(site(c, b).put("autoReply", b.getIntValue("autoReply"))));
        on("sys/watersitebusiness/waterSiteQrCode", (c, b) -> obj("invitation", base + "h5/invite?code=" + site(c, b).get("_owner"),
                "invitationRewardText", db.getJSONObject("appConfig").get("_invitationRewardText")));
        on("sys/watersitebusiness/watersitecode/*", (c, b) -> {
            // The wildcard segment must be the caller's own site id.
            if (!eq(b.get("_path"), site(c).get("waterSiteOperationId"))) throw fail("无权操作该水站");
            String key = "gzmjkj/qrcode/" + b.get("_path") + ".png"; // the app shows the answer as a picture
            // The picture is made again on every call and can be read without a token, since its
            // bucket does not end with "-certificate"; the answer is its URL.
            objects.put("/" + key, qrPng(base + "h5/store?waterSiteOperationId=" + b.get("_path")));
            return base + key;
        });
        on("sys/business/listWaterSite", (c, b) -> {
            String region = b.getString("regionId");
            int t = b.getIntValue("timeType");
            // timeType 1, 2 and 3 look back 30, 91 and 365 days; any other value uses "", which
            // every time text is at or after, so all history counts.
            String from = t == 1 ? daysAgo(30) : t == 2 ? daysAgo(91) : t == 3 ? daysAgo(365) : "";
            List<JSONObject> r = new ArrayList<>();
            for (JSONObject s : where("sites", s -> blank(region) || eq(s.get("_cityCode"), region))) {
                int orders = where("orders", o -> eq(o.get("waterSiteOperationId"), s.get("waterSiteOperationId")) && (st(o) == 8 || st(o) == 9) && str(o, "confirmReceivingTime").compareTo(from) >= 0).size();
                long withdrawn = 0;
                // Sums the withdrawals (transStatus "1") of the shop's owner in the window.
                for (JSONObject x : where("bills", x -> eq(x.get("_owner"), s.get("_owner")) && eq(x.get("transStatus"), "1") && str(x, "createTime").compareTo(from) >= 0)) withdrawn += x.getLongValue("transAmount");
                r.add(obj("waterSiteName", s.get("waterSiteName"), "icon", s.get("icon"), "orderNumber", orders, "withdrawAmount", withdrawn));
            }
            // Seed rankSites join unchanged, with their own orderNumber, before the descending
            // sort.
            r.addAll(where("rankSites", s -> blank(region) || eq(s.get("_cityCode"), region)));
            r.sort(Comparator.comparing((JSONObject o) -> o.getIntValue("orderNumber")).reversed());
            return r;
        });
        // The location is stored on the account as an underscore key, so no API answer shows it.
        on("sys/business/setbusinesslocation", (c, b) -> done(c.account.put("_location", obj("latitude", b.get("latitude"), "longitude", b.get("longitude"), "time", now()))));
        on("bus/indexslideshow", (c, b) -> list("banners"));
        on("sys/business/queryManagerPage", (c, b) -> page(where("managers", m -> blank(b.getString("region")) || eq(m.get("_region"), b.get("region"))), b));
        on("sys/invitedrecord/list", (c, b) -> page(where("invitedRecords", r -> eq(r.get("_owner"), c.merchant.get("businessOperationId"))), b));

        // orders
        on("sys/orderbusiness/list", (c, b) -> {
            // The customer, set meal and comma-separated order id filters narrow the shop's orders
            // before anything is counted.
            JSONObject s = site(c, b);
            String user = b.getString("userOperationId"), meal = b.getString("goodsPackageOperationId"), ids = b.getString("orderOperationIds");
            List<JSONObject> all = where("orders", o -> eq(o.get("waterSiteOperationId"), s.get("waterSiteOperationId")) && (blank(user) || eq(o.get("userOperationId"), user))
                    && (blank(meal) || eq(o.get("_goodsPackageOperationId"), meal)) && (blank(ids) || Arrays.asList(ids.split(",")).contains(o.getString("orderOperationId"))));
            all.sort(newest("createTime"));
            JSONObject r = new JSONObject(true);
            // Tab counts are taken over all filtered orders before selectType narrows the list, so
            // they do not change with the tab shown.
            for (String[] k : new String[][]{{"djd", "10"}, {"psz", "5"}, {"cd", "9"}, {"yyd", "4"}, {"dzt", "7"}, {"yzf", "3"}})
                r.put(k[0], all.stream().filter(o -> tab(o, k[1])).count());
            all.removeIf(o -> !tab(o, b.getString("selectType")));
            // Views are built before paging, so each listed order carries its distance and
            // overtime status.
            r.put("page", page(map(all, this::orderView), b));
            return r;
        });
        on("sys/orderbusiness/info", (c, b) -> orderView(mine(c, "orders", "orderOperationId", b.get("orderOperationId"), "订单不存在")));
        on("sys/orderbusiness/createdeliveryorder", (c, b) -> {
            // The caller becomes the deliverer named when the order moves to 7.
            accept(mine(c, "orders", "orderOperationId", b.get("orderOperationId"), "订单不存在"), c.account);
            return null;
        });
        on("sys/orderbusiness/receipt", (c, b) -> {
            JSONObject o = mine(c, "orders", "orderOperationId", b.get("orderOperationId"), "订单不存在");
            // Only a pickup order that is accepted (11) or in 3 to 7 can be marked picked up (9).
            if (o.getIntValue("dispatchingStatus") != 2 || !(st(o) == 11 || (st(o) >= 3 && st(o) <= 7))) throw fail("订单状态已变化，请刷新后重试");
            complete(o, 9);
            return null;
        });
        on("sys/orderbusiness/update", (c, b) -> {
            JSONObject o = mine(c, "orders", "orderOperationId", b.get("orderOperationId"), "订单不存在");
            // Only a delivering (7) order that is not a pickup is marked delivered (8);
            // businessOrderRemark is stored first.
            if (st(o) != 7 || o.getIntValue("dispatchingStatus") == 2) throw fail("订单状态已变化，请刷新后重试");
            copy(b, o, "businessOrderRemark");
            complete(o, 8);
            return null;
        });
        on("sys/orderbusiness/updateorderqx", (c, b) -> {
            JSONObject o = mine(c, "orders", "orderOperationId", b.get("orderOperationId"), "订单不存在");
            if (!active(o)) throw fail("订单已完成或已取消，不能取消");
            String code = str(b, "cancelRemark");
            // cancelRemark "0" to "4" picks from CANCEL_REASONS, "5" takes other or a default
            // text, and anything else stores a generic merchant-cancel text.
            o.put("cancelOrderRemark", code.matches("[0-4]") ? CANCEL_REASONS[Integer.parseInt(code)] : code.equals("5") ? (blank(b.getString("other")) ? "其他原因" : b.getString("other")) : "商家取消订单");
            o.put("cancelOrderTime", now());
            o.put("orderStatus", 10);
            o.put("_reminder", false);
            // Each line's amount goes back to its good's stock; lines of deleted goods are
            // skipped.
            for (Object x : o.getJSONArray("detailList")) {
                JSONObject g = find("goods", "goodsOperationId", ((JSONObject) x).get("_goodsOperationId"));
                if (g != null) g.put("goodsStock", g.getIntValue("goodsStock") + ((JSONObject) x).getIntValue("detailGoodsAmount"));
            }
            return null;
        });
        on("sys/orderbusiness/updateOrder", (c, b) -> {
            // Found by the delivery id that accept() gives, sent as orderDeliveryOperationId.
            JSONObject o = mine(c, "orders", "dispatchingOperationId", b.get("orderDeliveryOperationId"), "派送单不存在");
            JSONObject e = find("employees", "sysUserOperationId", b.get("sysUserOperationId"));
            // The target must be a delivery man ("1") of the caller's owner, and at work.
            if (e == null || !eq(e.get("_owner"), c.merchant.get("businessOperationId")) || !"1".equals(e.getString("_employeeStatus"))) throw fail("配送员不存在");
            if (e.getIntValue("workingStatus") != 1) throw fail("该配送员休假中，不能转单");
            if (!active(o) || st(o) <= 2 || o.getIntValue("dispatchingStatus") == 2) throw fail("订单状态已变化，请刷新后重试");
            // The status does not change; _deliveryUser links the order to the employee for
            // employeeView's count and for the delete guard.
            copy(obj("deliveryType", 2, "deliveryRealName", e.get("realName"), "deliveryPhone", e.get("phone"), "deliveryRemark", "商家转单", "_deliveryUser", e.get("sysUserOperationId")), o,
                    "deliveryType", "deliveryRealName", "deliveryPhone", "deliveryRemark", "_deliveryUser");
            return null;
        });
        // Only delivery men who are at work.
        on("sys/business/queryemployee", (c, b) -> map(where("employees", e -> eq(e.get("_owner"), c.merchant.get("businessOperationId")) && "1".equals(e.getString("_employeeStatus"))
                && e.getIntValue("workingStatus") == 1), this::employeeView));
        on("sys/orderbusiness/axbBindNumber", (c, b) -> {
            JSONObject o = mine(c, "orders", "orderOperationId", b.get("orderOperationId"), "订单不存在");
            if (blank(b.getString("phoneNumber"))) throw fail("请输入您的手机号");
            // "1700" plus seven digits from the hash of order id and caller's phone, so one pair
            // always gets the same 11-digit number; each call logs a binding.
            String virtual = String.format("1700%07d", Math.abs((o.getString("orderOperationId") + b.getString("phoneNumber")).hashCode()) % 10000000);
            list("numberBindings").add(obj("phoneNumber", virtual, "a", b.get("phoneNumber"), "b", o.get("addressPhone"), "orderOperationId", o.get("orderOperationId"), "time", now()));
            return obj("phoneNumber", virtual);
        });

        // goods
        on("sys/watergoodsbusiness/queryGoods", (c, b) -> {
            // saleState null or "100" lists all; "-1" drafts, "2" in review, "3" rejected, and any
            // other value approved goods with that saleState.
            String sid = site(c, b).getString("waterSiteOperationId"), s = b.getString("saleState");
            List<JSONObject> r = where("goods", g -> eq(g.get("waterSiteOperationId"), sid) && (s == null || "100".equals(s) || (s.equals("-1") ? g.getIntValue("reviewStatus") == -1
                    : s.equals("2") ? g.getIntValue("reviewStatus") == 0 : s.equals("3") ? g.getIntValue("reviewStatus") == 2 : g.getIntValue("reviewStatus") == 1 && eq(g.get("saleState"), s))));
            // goodsSort is stored as text and parsed here; blank ones sort last, ties by
            // createTime.
            r.sort(Comparator.comparing((JSONObject g) -> blank(g.getString("goodsSort")) ? Integer.MAX_VALUE : g.getIntValue("goodsSort")).thenComparing(g -> str(g, "createTime")));
            return r;
        });
        // Approved goods whose stock is at or under warnStock.
        on("sys/watergoodsbusiness/querystock", (c, b) -> where("goods", g -> eq(g.get("waterSiteOperationId"), site(c, b).get("waterSiteOperationId"))
                && g.getIntValue("reviewStatus") == 1 && g.getIntValue("goodsStock") <= g.getIntValue("warnStock")));
        on("sys/watergoodsbusiness/save", (c, b) -> {
            JSONObject s = site(c, b);
            JSONObject g = blank(b.getString("goodsOperationId")) ? null : mine(c, "goods", "goodsOperationId", b.get("goodsOperationId"), "商品不存在");
            // Every save takes the good off sale.
            b.put("saleState", 0);
            // A new good gets an id, the site and zero sales counters; it has no deliveryFee yet,
            // so putGood takes one from the body.
            putGood(b, g != null ? g : obj("goodsOperationId", id("G"), "waterSiteOperationId", s.get("waterSiteOperationId"), "createTime", now(), "totalSales", 0, "monthlySales", 0, "goodsScore", 5));
            return null;
        });
        on("sys/watergoodsbusiness/goodstemplate", (c, b) -> {
            JSONObject s = site(c, b), t = need(find("templates", "templateOperationId", b.get("templateOperationId")), "商品模板不存在");
            // One good per template per shop.
            if (!where("goods", g -> eq(g.get("templateOperationId"), t.get("templateOperationId")) && eq(g.get("waterSiteOperationId"), s.get("waterSiteOperationId"))).isEmpty())
                throw fail("该模板商品已添加");
            // A template good starts approved but off sale with stock 0, so setSale refuses it
            // until stock is set.
            list("goods").add(obj("goodsOperationId", id("G"), "waterSiteOperationId", s.get("waterSiteOperationId"), "templateOperationId", t.get("templateOperationId"), "goodsName", t.get("templateName"),
                    "goodsImg", t.get("templateImg"), "image", t.get("templateImg"), "spec", t.get("spec"), "deliveryFee", 0, "marketPrice", t.get("marketPrice"), "waterSitePrice", t.get("waterSitePrice"),
                    "saleState", 0, "recomState", 0, "goodsDesc", t.get("templateDesc"), "freeShippingState", 0, "warnStock", 0, "goodsStock", 0, "brandOperationId", t.get("brandOperationId"),
                    "goodsClassify", 0, "waterInspectionReport", t.get("waterInspectionReport"), "barrelDeposit", t.getLongValue("barrelDeposit") / 1000, "reviewStatus", 1, "phValue", t.get("phValue"),
                    "createTime", now(), "totalSales", 0, "monthlySales", 0, "goodsScore", 5));
            return null;
        });
        on("sys/watergoodsbusiness/submit", (c, b) -> {
            JSONObject g = mine(c, "goods", "goodsOperationId", b.get("goodsOperationId"), "商品不存在");
            // Submitting sets review 0 and runs the full checks, since putGood treats only -1 as a
            // draft.
            b.put("reviewStatus", 0);
            putGood(b, g);
            return null;
        });
        on("sys/watergoodsbusiness/update", (c, b) -> {
            JSONObject g = mine(c, "goods", "goodsOperationId", b.get("goodsOperationId"), "商品不存在");
            // The body cannot change the review state here.
            b.remove("reviewStatus");
            // The current saleState stays unless both the stored stock and the body's stock (0
            // when absent) are 0, which takes the good off sale.
            b.put("saleState", g.getIntValue("goodsStock") > 0 || b.getIntValue("goodsStock") > 0 ? g.getIntValue("saleState") : 0);
            putGood(b, g);
            return null;
        });
        on("sys/watergoodsbusiness/delete", (c, b) -> {
            // A single id runs through batch-delete with the same checks.
            b.put("ids", List.of(str(b, "goodsOperationId")));
            return api.get("sys/watergoodsbusiness/batch-delete").call(c, b);
        });
        on("sys/watergoodsbusiness/batch-delete", (c, b) -> {
            List<JSONObject> items = new ArrayList<>();
            // Every id is resolved before anything is removed, so one unknown id fails the whole
            // call.
            for (String id : b.getJSONArray("ids").toJavaList(String.class)) items.add(item(c, id));
            // One item on sale refuses the whole batch.
            for (JSONObject g : items) if (g.getIntValue("saleState") == 1) throw fail("在售商品不能删除，请先下架");
            for (JSONObject g : items) list(isMeal(g) ? "setMeals" : "goods").remove(g);
            return null;
        });
        on("sys/watergoodsbusiness/updatesalestate", (c, b) -> {
            setSale(item(c, b.getString("goodsOperationId")), b.getIntValue("saleState"));
            return null;
        });
        on("sys/watergoodsbusiness/batch-sale", (c, b) -> {
            List<JSONObject> items = new ArrayList<>();
            for (String id : b.getJSONArray("goodsOperationIds").toJavaList(String.class)) items.add(item(c, id));
            for (JSONObject g : items) setSale(g.clone(), b.getIntValue("saleState")); // all or none
            for (JSONObject g : items) setSale(g, b.getIntValue("saleState"));
            return null;
        });
        on("sys/watergoodsbusiness/updategoodsprice", (c, b) -> {
            // The body's waterSitePrice is used for both kinds; on a set meal it becomes
            // packageUnitPrice.
            if (b.getLongValue("waterSitePrice") <= 0) throw fail("价格必须大于0");
            JSONObject g = item(c, b.getString("goodsOperationId"));
            return done(g.put(isMeal(g) ? "packageUnitPrice" : "waterSitePrice", b.getLongValue("waterSitePrice")));
        });
        on("sys/watergoodsbusiness/updatedeliveryfee", (c, b) -> {
            // The only route that changes a stored deliveryFee, which putGood keeps.
            if (b.getLongValue("deliveryFee") < 0) throw fail("运费不能小于0");
            return done(item(c, b.getString("goodsOperationId")).put("deliveryFee", b.getLongValue("deliveryFee")));
        });
        on("sys/watergoodsbusiness/updategoodsstock", (c, b) -> {
            if (b.getIntValue("goodsStock") < 0) throw fail("库存不能小于0");
            return done(item(c, b.getString("goodsOperationId")).put("goodsStock", b.getIntValue("goodsStock")));
        });
        on("sys/watergoodsbusiness/updategoodssort", (c, b) -> {
            for (Object x : b.getJSONArray("goodsSortList")) {
                JSONObject g = item(c, ((JSONObject) x).getString("goodsOperationId"));
                // Goods keep their sort as text in goodsSort, set meals as an int in packageSort.
                g.put(isMeal(g) ? "packageSort" : "goodsSort", isMeal(g) ? ((JSONObject) x).getIntValue("goodsSort") : ((JSONObject) x).getString("goodsSort"));
            }
            return null;
        });
        on("sys/goodsbrandbusiness/list", (c, b) -> list("brands"));
        // Only templates whose enable is "1".
        on("sys/goodstemplatebusiness/list", (c, b) -> where("templates", t -> "1".equals(t.getString("enable"))));

        // set meals
        on("sys/business/goodspackage/query-package", (c, b) -> {
            // saleState filters only when the body sends it.
            List<JSONObject> r = where("setMeals", m -> eq(m.get("waterSiteOperationId"), site(c, b).get("waterSiteOperationId")) && (!b.containsKey("saleState") || eq(m.get("saleState"), b.get("saleState"))));
            r.sort(Comparator.comparing((JSONObject m) -> m.getIntValue("packageSort")));
            return r;
        });
        on("sys/business/goodspackage/save", (c, b) -> {
            JSONObject s = site(c, b), g = mine(c, "goods", "goodsOperationId", b.get("goodsOperationId"), "请选择套餐商品");
            for (String k : new String[]{"packageUnitPrice", "packageTotalPrice"}) // the app sends these as typed, in yuan ("12.5"); kept in 厘
                if (b.getBigDecimal(k) != null) b.put(k, b.getBigDecimal(k).movePointRight(3).longValue());
            if (blank(b.getString("packageName"))) throw fail("请填写套餐名称");
            // For example "12.5" becomes 12500; digits past the third decimal are cut off, so
            // "0.0005" becomes 0 and fails this check.
            if (b.getIntValue("goodsNumber") <= 0 || b.getLongValue("packageUnitPrice") <= 0) throw fail("请填写套餐数量和单价");
            // Without giftState 1 the gift is an empty object, so the gift fields are stored as
            // null.
            JSONObject gift = b.getIntValue("giftState") == 1 ? mine(c, "goods", "goodsOperationId", b.get("giftGoodsOperationId"), "请选择赠品") : new JSONObject();
            // A new set meal starts on sale; its packageSort is one more than the number of set
            // meals stored across all shops.
            list("setMeals").add(obj("goodsPackageOperationId", id("P"), "waterSiteOperationId", s.get("waterSiteOperationId"), "goodsOperationId", g.get("goodsOperationId"),
                    "goodsName", g.get("goodsName"), "goodsImg", g.get("goodsImg"), "image", g.get("image"), "packageName", b.get("packageName"), "packageClassify", b.getIntValue("packageClassify"),
                    "packageValidityTime", b.getIntValue("packageValidityTime"), "goodsNumber", b.getIntValue("goodsNumber"), "packageUnitPrice", b.getLongValue("packageUnitPrice"),
                    "packageTotalPrice", b.getLongValue("packageTotalPrice"), "saleState", 1, "recomState", 0, "giftState", b.getIntValue("giftState"), "giftNumber", b.getIntValue("giftNumber"),
                    "giftGoodsOperationId", gift.get("goodsOperationId"), "giftGoodsName", gift.get("goodsName"), "giftGoodsImg", gift.get("goodsImg"), "totalSales", 0, "monthlySales", 0,
                    "goodsStock", b.getIntValue("goodsStock"), "warnStock", 0, "packageSort", list("setMeals").size() + 1, "remark", b.get("remark")));
            return null;
        });
        on("sys/business/goodspackage/sale-state", (c, b) -> {
            // Set meals skip the review check in setSale but still need stock.
            setSale(mine(c, "setMeals", "goodsPackageOperationId", b.get("goodsPackageOperationId"), "套餐不存在"), b.getIntValue("saleState"));
            return null;
        });
        // Only the list of the requested page is returned, without the totals page() also works
        // out.
        on("sys/business/goodspackage/record", (c, b) -> page(where("setMealRecords", r -> eq(r.get("waterSiteOperationId"), site(c, b).get("waterSiteOperationId"))
                && (!b.containsKey("couponState") || eq(r.get("_couponState"), b.get("couponState"))) && inRange(r.getString("buyTime"), b)), b).get("list"));

        // promotions
        on("sys/activity/listpage", (c, b) -> {
            List<JSONObject> r = map(where("activities", a -> eq(a.get("waterSiteOperationId"), site(c).get("waterSiteOperationId"))), this::activityView);
            // Filters on the state activityView computes, not on the stored one.
            r.removeIf(a -> b.containsKey("activityState") && !eq(a.get("activityState"), b.get("activityState")));
            r.sort(newest("activityStartTime"));
            return page(r, b);
        });
        on("sys/activity/save", (c, b) -> {
            JSONObject s = site(c, b);
            JSONObject a = blank(b.getString("activityOperationId")) ? null : mine(c, "activities", "activityOperationId", b.get("activityOperationId"), "活动不存在");
            if (blank(b.getString("activityStartTime")) || blank(b.getString("activityEndTime"))) throw fail("请选择活动时间");
            // Compared as text, which orders TIME and DATE strings correctly.
            if (b.getString("activityEndTime").compareTo(b.getString("activityStartTime")) < 0) throw fail("结束时间不能早于开始时间");
            if ("1".equals(b.getString("activityType")) && (b.getJSONArray("reduceRuleList") == null || b.getJSONArray("reduceRuleList").isEmpty())) throw fail("请设置满减规则");
            // An activity the view shows as ended can no longer be edited.
            if (a != null && "2".equals(activityView(a).getString("activityState"))) throw fail("活动已结束，不能修改");
            // A new activity gets an id and the caller's site, and the body's fields are then
            // copied over it.
            if (a == null) list("activities").add(a = obj("activityOperationId", id("AC"), "waterSiteOperationId", s.get("waterSiteOperationId")));
            copy(b, a, "activityState", "activityMode", "dropWalleAmount", "activityStartTime", "activityEndTime", "enableTime", "memberLevel", "orderType", "couponAmount", "activityType", "reduceRuleList");
            // The name follows activityType: "1" gives the reduction activity, anything else the
            // new-user reward.
            a.put("activityName", "1".equals(a.getString("activityType")) ? "满减活动" : "新用户奖励");
            return null;
        });
        // Same checks and effect as save.
        on("sys/activity/update", (c, b) -> api.get("sys/activity/save").call(c, b));
        on("sys/activity/updatestate", (c, b) -> {
            JSONObject a = mine(c, "activities", "activityOperationId", b.get("activityOperationId"), "活动不存在");
            // Ending sets _ended, which activityView reads before the dates.
            if ("2".equals(b.getString("activityState"))) a.put("_ended", true);
            else a.put("activityState", b.get("activityState"));
            return null;
        });

        // employees
        on("sys/business/employeelist", (c, b) -> page(map(where("employees", e -> eq(e.get("_owner"), c.merchant.get("businessOperationId")) && "1".equals(e.getString("_employeeStatus"))), this::employeeView), b));
        on("sys/business/employeesave", (c, b) -> {
            if (blank(b.getString("realName"))) throw fail("请填写姓名");
            // The phone is checked first, so a refused phone does not use up its SMS code.
            if (account(b.getString("phone")) != null) throw fail("该手机号已被注册");
            checkSms(b.getString("phone"), b.getString("userKey"), b.getString("validationCode"));
            // A new delivery man ("1") of the caller's owner, with his own ids and chat password.
            JSONObject e = obj("businessOperationId", id("E"), "sysUserOperationId", id("U"), "_owner", c.merchant.get("businessOperationId"), "_employeeStatus", "1", "_hxPassword", UUID.randomUUID().toString(), "reviewStatus", 1);
            copy(b, e, "realName", "phone", "imgFrontId", "imgBackId", "imgLifePhoto");
            e.put("sex", b.getIntValue("sex"));
            e.put("workingStatus", b.getIntValue("workingStatus"));
            list("employees").add(e);
            return null;
        });
        on("sys/business/employeeupdate", (c, b) -> {
            JSONObject e = find("employees", "businessOperationId", b.get("businessOperationId"));
            if (e == null || !eq(e.get("_owner"), c.merchant.get("businessOperationId"))) throw fail("配送员不存在");
            JSONObject other = account(b.getString("phone"));
            // The employee may keep his own phone; any other account's phone is refused.
            if (other != null && other != e) throw fail("该手机号已被注册");
            // A code sent to the body's phone is needed on every update.
            checkSms(b.getString("phone"), b.getString("userKey"), b.getString("validationCode"));
            copy(b, e, "realName", "phone", "imgFrontId", "imgBackId", "imgLifePhoto");
            e.put("sex", b.getIntValue("sex"));
            e.put("workingStatus", b.getIntValue("workingStatus"));
            return null;
        });
        on("sys/business/updateworkingstatus", (c, b) -> {
            // Without an id the caller's own record is used; that passes the owner check only for
            // an employee, since an owner's record carries no _owner.
            JSONObject e = blank(b.getString("businessOperationId")) ? c.account : find("employees", "businessOperationId", b.get("businessOperationId"));
            if (e == null || !eq(e.get("_owner"), c.merchant.get("businessOperationId"))) throw fail("配送员不存在");
            e.put("workingStatus", b.getIntValue("workingStatus"));
            return null;
        });
        on("sys/business/batch-delete", (c, b) -> {
            // ids comes from a bare JSON array body or from an "ids" key.
            List<JSONObject> gone = where("employees", e -> eq(e.get("_owner"), c.merchant.get("businessOperationId")) && b.getJSONArray("ids").contains(e.getString("businessOperationId")));
            // Any employee still delivering refuses the whole call.
            for (JSONObject e : gone)
                if (!where("orders", o -> st(o) == 7 && eq(o.get("_deliveryUser"), e.get("sysUserOperationId"))).isEmpty()) throw fail(e.getString("realName") + "还有配送中的订单，不能删除");
            // Removed employees fail auth from then on, since who() no longer finds them.
            list("employees").removeAll(gone);
            return null;
        });

        // reviews, replies, templates, appeals
        on("sys/orderappraises/listTypeCount", (c, b) -> {
            JSONObject r = new JSONObject(true);
            // One count per review type, over the reviews not hidden by an appeal.
            for (String t : new String[]{"ALL", "NOREPLY", "REPLY", "ISIMAGES", "GOODAPPRAISES", "FAILAPPRAISES"})
                r.put(t, comments(c).stream().filter(x -> commentType(x, t)).count());
            return r;
        });
        on("sys/orderappraises/list", (c, b) -> {
            List<JSONObject> r = comments(c);
            r.removeIf(x -> !commentType(x, b.getString("queryType")));
            r.sort(newest("createTime"));
            return page(r, b);
        });
        on("sys/replyappraises/list", (c, b) -> mine(c, "comments", "orderAppraisesOperationId", b.get("orderAppraisesOperationId"), "评价不存在").getJSONArray("replyAppraisesEntityList"));
        on("sys/replyappraises/save", (c, b) -> {
            if (blank(b.getString("content"))) throw fail("请输入回复内容");
            // The reply is signed with the caller's realName.
            reply(mine(c, "comments", "orderAppraisesOperationId", b.get("orderAppraisesOperationId"), "评价不存在"), b.getString("content"), c.account.getString("realName"));
            return null;
        });
        on("sys/templateappraises/list", (c, b) -> {
            List<JSONObject> r = where("commentTemplates", t -> eq(t.get("waterSiteOperationId"), site(c).get("waterSiteOperationId")));
            r.sort(Comparator.comparing((JSONObject t) -> t.getIntValue("sort")));
            return r;
        });
        on("sys/templateappraises/save", (c, b) -> {
            JSONObject s = site(c, b);
            if (blank(b.getString("content"))) throw fail("请输入模板内容");
            // At most 10 templates per shop; sort goes on from the count of templates over all
            // shops.
            if (where("commentTemplates", t -> eq(t.get("waterSiteOperationId"), s.get("waterSiteOperationId"))).size() >= 10) throw fail("最多只能添加10条回复模板");
            list("commentTemplates").add(obj("templateAppraisesOperationId", id("TA"), "businessOperationId", s.get("_owner"), "waterSiteOperationId", s.get("waterSiteOperationId"),
                    "content", b.get("content"), "sort", list("commentTemplates").size() + 1));
            return null;
        });
        on("sys/templateappraises/update", (c, b) -> {
            if (blank(b.getString("content"))) throw fail("请输入模板内容");
            return done(mine(c, "commentTemplates", "templateAppraisesOperationId", b.get("templateAppraisesOperationId"), "模板不存在").put("content", b.get("content")));
        });
        on("sys/templateappraises/sort", (c, b) -> {
            for (Object x : b.getJSONArray("templateAppraisesSortList"))
                mine(c, "commentTemplates", "templateAppraisesOperationId", ((JSONObject) x).get("templateAppraisesOperationId"), "模板不存在").put("sort", ((JSONObject) x).getIntValue("sort"));
            return null;
        });
        on("sys/orderappraisesappeal/save", (c, b) -> {
            JSONObject x = mine(c, "comments", "orderAppraisesOperationId", b.get("orderAppraisesOperationId"), "评价不存在");
            if (blank(b.getString("content"))) throw fail("请填写申诉理由");
            // At most one pending (status 0) appeal per review.
            if (!where("appeals", a -> eq(a.get("orderAppraisesOperationId"), x.get("orderAppraisesOperationId")) && a.getIntValue("status") == 0).isEmpty()) throw fail("该评价已在申诉中");
            list("appeals").add(obj("orderAppraisesAppealOperationId", id("AP"), "businessOperationId", c.merchant.get("businessOperationId"), "waterSiteOperationId", x.get("waterSiteOperationId"),
                    "orderAppraisesOperationId", x.get("orderAppraisesOperationId"), "orderOperationId", x.get("orderOperationId"), "orderNumber", x.get("orderNumber"), "content", b.get("content"),
                    "images", b.get("images"), "status", 0, "appealEndTime", b.get("appealEndTime"), "remark", "", "createBy", b.get("createBy"), "createTime", now()));
            return null;
        });
        on("sys/orderappraisesappeal/list", (c, b) -> {
            List<JSONObject> r = where("appeals", a -> eq(a.get("waterSiteOperationId"), site(c, b).get("waterSiteOperationId")));
            r.sort(newest("createTime"));
            return page(r, b);
        });
        on("sys/orderappraisesappeal/update", (c, b) -> {
            JSONObject a = mine(c, "appeals", "orderAppraisesAppealOperationId", b.get("orderAppraisesAppealOperationId"), "申诉不存在");
            // Only a pending appeal changes, to the status the body sends; reviewAppeal uses 99
            // for passed and 20 for rejected.
            if (a.getIntValue("status") != 0) throw fail("当前申诉状态不能取消");
            a.put("status", b.getIntValue("status"));
            return null;
        });

        // money, bills, withdrawal, pay password, WeChat
        on("sys/business/bill/todayincome", (c, b) -> {
            // today is the date prefix that stored times start with.
            String today = LocalDateTime.now().format(DATE), sid = site(c).getString("waterSiteOperationId");
            long income = 0, expected = 0;
            for (JSONObject x : bills(c)) if (eq(x.get("transStatus"), "0") && str(x, "createTime").startsWith(today)) income += x.getLongValue("transAmount");
            List<JSONObject> orders = where("orders", o -> eq(o.get("waterSiteOperationId"), sid));
            // Expected income sums expectsRevenueAmount of open orders from status 2 on.
            for (JSONObject o : orders) if (active(o) && st(o) >= 2) expected += o.getLongValue("expectsRevenueAmount");
            // status is 1 once the owner has any withdrawal bill; the counts look only at today.
            return obj("paymentNumber", bills(c).stream().filter(x -> eq(x.get("transStatus"), "0") && str(x, "createTime").startsWith(today)).count(),
                    "finishOrderNumberToday", orders.stream().filter(o -> (st(o) == 8 || st(o) == 9) && str(o, "confirmReceivingTime").startsWith(today)).count(),
                    "todayIncome", income, "prospectiveIncome", expected,
                    "refundNumber", orders.stream().filter(o -> st(o) == 10 && str(o, "cancelOrderTime").startsWith(today)).count(),
                    "status", bills(c).stream().anyMatch(x -> eq(x.get("transStatus"), "1")) ? 1 : 0);
        });
        on("sys/business/listWithdrawApply", (c, b) -> {
            // Withdrawal bills of every owner, plus the seed's withdrawPublic rows, newest first
            // by updateTime.
            List<JSONObject> r = map(where("bills", x -> eq(x.get("transStatus"), "1")), x -> obj("waterSiteName", x.get("waterSiteName"), "withdrawApply", x.get("transAmount"), "updateTime", x.get("createTime")));
            r.addAll(list("withdrawPublic").toJavaList(JSONObject.class));
            r.sort(newest("updateTime"));
            return page(r, b);
        });
        // Withdrawable and held-back amounts both come from balance().
        on("sys/business/income/withdraw", (c, b) -> obj("incomeBusinessOperationId", c.merchant.get("businessOperationId"), "sysUserOperationId", c.merchant.get("userOperationId"),
                "realName", c.merchant.get("realName"), "withdrawAmount", balance(c, true), "unusableAmount", balance(c, false),
                "unusableAmountRemarks", "套餐（水票）收入在顾客使用水票后转为可提现金额", "activateStatus", 1));
        on("sys/business/bill/list", (c, b) -> {
            List<JSONObject> r = bills(c);
            // With transStatus, the bills of that code; without it, only usable ones; both within
            // the time range.
            r.removeIf(x -> !((b.containsKey("transStatus") ? eq(x.get("transStatus"), b.get("transStatus")) : usable(x)) && inRange(x.getString("createTime"), b)));
            r.sort(newest("createTime"));
            return page(map(r, StubServer::billView), b);
        });
        on("sys/business/bill/billUnusable", (c, b) -> {
            List<JSONObject> r = bills(c);
            // Only held-back bills; transStatus "-1" keeps all of them, another value only that
            // code.
            r.removeIf(x -> usable(x) || !("-1".equals(b.getString("transStatus")) || eq(x.get("transStatus"), b.get("transStatus"))) || !inRange(x.getString("createTime"), b));
            r.sort(newest("createTime"));
            return page(map(r, StubServer::billView), b);
        });
        on("sys/business/bill/billrecord", (c, b) -> {
            // Totals one selection: with transStatus "-1" the held-back bills, with another code
            // that code, without it the usable ones. Positive amounts add to in and negative ones
            // to out, as positive numbers.
            long in = 0, out = 0;
            for (JSONObject x : bills(c))
                if ((b.containsKey("transStatus") ? ("-1".equals(b.getString("transStatus")) ? !usable(x) : eq(x.get("transStatus"), b.get("transStatus"))) : usable(x)) && inRange(x.getString("createTime"), b)) {
                    if (signed(x) > 0) in += signed(x);
                    else out -= signed(x);
                }
            return obj("time", str(b, "startTime").length() >= 10 ? str(b, "startTime").substring(0, 10) : "", "realAmount", in, "refundAmount", out, "paymentAmount", in, "paymentName", "收入");
        });
        on("sys/business/bill/billcount", (c, b) -> {
            // Days sorted newest first as "yyyy-MM-dd" text; a day appears only when it has a
            // receipt or a cancellation.
            Map<String, JSONObject> days = new TreeMap<>(Comparator.reverseOrder());
            Function<String, JSONObject> day = d -> days.computeIfAbsent(d, k -> obj("time", k, "paymentAmount", 0L, "realAmount", 0L, "paymentNumber", 0, "refundNumber", 0, "refundAmount", 0L, "paymentName", "收款", "refundName", "退款"));
            for (JSONObject x : bills(c))
                if (eq(x.get("transStatus"), "0") && inRange(x.getString("createTime"), b)) {
                    // Receipts (transStatus "0") count on their creation day.
                    JSONObject d = day.apply(x.getString("createTime").substring(0, 10));
                    d.put("paymentAmount", d.getLongValue("paymentAmount") + x.getLongValue("transAmount"));
                    d.put("realAmount", d.getLongValue("realAmount") + x.getLongValue("transAmount"));
                    d.put("paymentNumber", d.getIntValue("paymentNumber") + 1);
                }
            // Refunds are the userPaidAmount of orders cancelled in range, counted on their cancel
            // day.
            for (JSONObject o : where("orders", o -> eq(o.get("waterSiteOperationId"), site(c).get("waterSiteOperationId")) && st(o) == 10 && inRange(o.getString("cancelOrderTime"), b))) {
                JSONObject d = day.apply(o.getString("cancelOrderTime").substring(0, 10));
                d.put("refundNumber", d.getIntValue("refundNumber") + 1);
                d.put("refundAmount", d.getLongValue("refundAmount") + o.getLongValue("userPaidAmount"));
            }
            return new ArrayList<>(days.values());
        });
        on("sys/billwithdrawprocess/info/*", (c, b) -> {
            JSONObject x = find("bills", "businessBillOperationId", b.get("_path"));
            // The id must be a withdrawal of the caller's owner.
            if (x == null || !bills(c).contains(x) || !eq(x.get("transStatus"), "1")) throw fail("提现记录不存在");
            return withdrawDetail(x, c);
        });
        on("sys/withdraw/apply/createapp", (c, b) -> {
            JSONObject m = c.merchant;
            long amount = b.getLongValue("withdrawAmount");
            if (m.getIntValue("_passwordStatus") != 1) throw fail("请先设置支付密码");
            // The stored value is the lower-case MD5 hex that setPayPasswordApp made, so the body
            // must send that hash, not the six digits.
            if (!eq(m.get("_payPassword"), b.get("password"))) throw fail("支付密码错误");
            if (m.getJSONObject("_wechat") == null) throw fail("请先绑定微信");
            if (amount <= 0) throw fail("提现金额不正确");
            // Until the owner has a withdrawal bill, only exactly 1000 may be withdrawn.
            if (bills(c).stream().noneMatch(x -> eq(x.get("transStatus"), "1")) && amount != 1000) throw fail("首次提现只能提现1元");
            if (amount > balance(c, true)) throw fail("可提现余额不足");
            JSONObject s = site(c);
            // singType 1 takes the amount off the balance at once; withdrawStatus "0" holds until
            // finishWithdraw.
            list("bills").add(obj("businessBillOperationId", id("BL"), "_owner", m.get("businessOperationId"), "transStatus", "1", "singType", 1, "transAmount", amount, "withdrawStatus", "0",
                    "createTime", now(), "paymentAscription", "微信零钱", "withdrawalRemark", b.get("withdrawalRemark"), "waterSiteOperationId", s.get("waterSiteOperationId"), "waterSiteName", s.get("waterSiteName"),
                    "_process", arr(obj("withdrawStatus", 0, "withdrawStatusAbstract", "发起提现", "createTime", now(), "createBy", c.account.get("realName")))));
            return null;
        });
        on("sys/businesspassword/queryBusinessPassword", (c, b) -> obj("passwordStatus", c.merchant.getIntValue("_passwordStatus")));
        on("sys/businesspassword/setPayPasswordApp", (c, b) -> {
            // The code must be for the logged-in account's phone.
            if (!eq(b.get("mobile"), c.account.get("phone"))) throw fail("手机号与登录账号不一致");
            checkSms(b.getString("mobile"), b.getString("userKey"), b.getString("verificationCode"));
            if (b.getString("password") == null || !b.getString("password").matches("\\d{6}")) throw fail("支付密码须为6位数字");
            // Stored as md5() of the digits.
            c.merchant.put("_payPassword", md5(b.getString("password").getBytes(StandardCharsets.UTF_8)));
            c.merchant.put("_passwordStatus", 1);
            return null;
        });
        on("sys/business/querybusinessbinding", (c, b) -> {
            // When bound, the _wechat keys are added last and overwrite both binding statuses with
            // 1.
            JSONObject w = c.merchant.getJSONObject("_wechat");
            // unbound: the merchant's id with bindingStatus 0 (个人未绑定), which the app needs to start a binding
            return obj("businessOperationId", c.merchant.get("businessOperationId"), "phone", c.merchant.get("phone"), "bindingStatus", 0, "bindingStatusApp", 0).fluentPutAll(w == null ? obj() : w);
        });
        on("bus/app-binding", (c, b) -> {
            JSONObject m = c.merchant;
            if ("1234".equals(b.getString("code"))) { // the app unbinds with this literal code
                if (m.remove("_wechat") == null) throw fail("未绑定微信");
            } else {
                if (blank(b.getString("code"))) throw fail("微信授权失败");
                if (m.getJSONObject("_wechat") != null) throw fail("已绑定微信，请先解绑");
                // Any other non-blank code binds, the nickname taken from its last four
                // characters, so "abcdef" gives "微信用户cdef".
                m.put("_wechat", obj("miniNickName", "微信用户" + b.getString("code").substring(Math.max(0, b.getString("code").length() - 4)), "avatarUrl", "", "bindingStatus", 1, "bindingStatusApp", 1));
            }
            return null;
        });

        // chat relay
        on("sys/hxmessages/getUserInfo", (c, b) -> need(chatUser(b.getString("hxId")), "用户不存在"));
        on("sys/hx/sendMessages", (c, b) -> {
            JSONObject hx = need(b.getJSONObject("hx"), "消息内容为空"), business = b.getJSONObject("business"), msg = hx.getJSONObject("msg");
            // The first target is the recipient; an empty target fails as an unknown recipient.
            String to = hx.getJSONArray("target") == null || hx.getJSONArray("target").isEmpty() ? null : hx.getJSONArray("target").getString(0);
            // The sender must be the caller's own chat id.
            if (!eq(hx.get("from"), chatId(c.account))) throw fail("发送方与登录账号不一致");
            need(to == null ? null : chatUser(to), "接收方不存在");
            // A missing msg is relayed as an empty text.
            JSONObject m = obj("msgId", id("M"), "from", hx.get("from"), "to", to, "type", msg == null ? "txt" : msg.get("type"), "msg", msg == null ? "" : msg.get("msg"), "time", System.currentTimeMillis());
            if (business != null) copy(business, m, "orderOperationId", "toType", "fromType");
            messages.add(m);
            return m.getString("msgId");
        });
        on("sys/hx/chatfilesAndSendMessage", (c, b) -> {
            // A multipart request: the file part is required, and from, to, type, suffix and the
            // size fields come from request headers through body().
            byte[] file = need((byte[]) b.get("_file"), "文件为空");
            if (!eq(b.get("from"), chatId(c.account))) throw fail("发送方与登录账号不一致");
            need(chatUser(b.getString("to")), "接收方不存在");
            // Stored under "hx/F<seq>.<suffix>", "bin" without a suffix; GET serves it without a
            // token, and the answer is its URL.
            String key = "hx/" + id("F") + "." + (blank(b.getString("suffix")) ? "bin" : b.getString("suffix"));
            objects.put("/" + key, file);
            JSONObject m = obj("msgId", id("M"), "from", b.get("from"), "to", b.get("to"), "type", b.get("type"), "url", base + key, "filename", b.get("_filename"), "time", System.currentTimeMillis());
            copy(b, m, "toType", "fromType", "width", "height", "length", "file_length");
            messages.add(m);
            return base + key;
        });
    }

    // ---------------------------------------------------------------- the other side (tests and /_stub/)

    private void stubs() {
        // count 0 defaults to 1, as score 0 to 5 below; these answers go out without HIDE, so
        // underscore keys show.
        stub.put("placeOrder", b -> placeOrder(b.getString("customerId"), b.getString("goodsOperationId"), b.getIntValue("count") == 0 ? 1 : b.getIntValue("count"), b.getIntValue("dispatchingStatus")));
        stub.put("remindOrder", b -> { remindOrder(b.getString("orderOperationId")); return null; });
        stub.put("writeReview", b -> writeReview(b.getString("customerId"), b.getString("orderOperationId"), b.getIntValue("score") == 0 ? 5 : b.getIntValue("score"), b.getString("content")));
        stub.put("customerChat", b -> customerChat(b.getString("customerId"), b.getString("to"), b.getString("text")));
        stub.put("approveEntry", b -> { approveEntry(b.getString("phone")); return null; });
        stub.put("rejectEntry", b -> {
            Map<String, String> feedback = new LinkedHashMap<>();
            // Feedback values are stored as their text.
            if (b.getJSONObject("feedback") != null) b.getJSONObject("feedback").forEach((k, v) -> feedback.put(k, String.valueOf(v)));
            rejectEntry(b.getString("phone"), feedback);
            return null;
        });
        stub.put("reviewGood", b -> { reviewGood(b.getString("goodsOperationId"), b.getBooleanValue("pass"), b.getString("feedback")); return null; });
        stub.put("reviewAppeal", b -> { reviewAppeal(b.getString("orderAppraisesAppealOperationId"), b.getBooleanValue("pass")); return null; });
        stub.put("finishWithdraw", b -> { finishWithdraw(b.getString("businessBillOperationId"), b.getBooleanValue("success")); return null; });
        stub.put("lastSmsCode", b -> lastSmsCode(b.getString("phone")));
        stub.put("messages", b -> chatMessages());
    }

    /** A customer orders count pieces of a good; dispatchingStatus 0 now, 1 reserved, 2 self pickup. Returns the order id. */
    public synchronized String placeOrder(String customerId, String goodsOperationId, int count, int dispatchingStatus) {
        // Checked in order: customer, good, shop open, good approved and on sale, enough stock.
        // Stock is taken at ordering and given back only by a cancel.
        JSONObject cu = need(find("customers", "userOperationId", customerId), "顾客不存在"), g = need(find("goods", "goodsOperationId", goodsOperationId), "商品不存在");
        JSONObject s = find("sites", "waterSiteOperationId", g.get("waterSiteOperationId"));
        if (!"1".equals(s.getString("operateState"))) throw fail("店铺休息中，暂不接单");
        if (g.getIntValue("reviewStatus") != 1 || g.getIntValue("saleState") != 1) throw fail("商品未上架");
        if (count <= 0 || g.getIntValue("goodsStock") < count) throw fail("库存不足");
        g.put("goodsStock", g.getIntValue("goodsStock") - count);
        String id = id("O");
        // orderNumber is today's yyyyMMdd followed by the id's digits, so id "O100042" gives
        // "<yyyyMMdd>100042". Pickup gets deliveryType 3; a reservation's preset time is 24 hours
        // ahead, others one hour; shipping is 0 for pickup or a free-shipping good, else its
        // deliveryFee; the line total is waterSitePrice times count.
        JSONObject o = obj("orderOperationId", id, "orderNumber", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + id.substring(1), "waterSiteOperationId", s.get("waterSiteOperationId"),
                "userOperationId", cu.get("userOperationId"), "orderStatus", 2, "dispatchingStatus", dispatchingStatus, "deliveryType", dispatchingStatus == 2 ? 3 : 1, "createTime", now(),
                "presetTime", LocalDateTime.now().plusHours(dispatchingStatus == 1 ? 24 : 1).format(TIME), "orderUserRemark", "",
                "shippingFee", dispatchingStatus == 2 || g.getIntValue("freeShippingState") == 1 ? 0L : g.getLongValue("deliveryFee"),
                "detailList", arr(obj("detailGoodsName", g.get("goodsName"), "detailGoodsAmount", count, "detailGoodsTotalPrices", g.getLongValue("waterSitePrice") * count, "_goodsOperationId", g.get("goodsOperationId"))));
        fillOrder(o);
        list("orders").add(o);
        // When the shop's automaticStatus is 0 the order is accepted at once with the owner as
        // deliverer, so an order for now goes straight to 7.
        if (s.getJSONObject("_config").getIntValue("automaticStatus") == 0) accept(o, find("merchants", "businessOperationId", s.get("_owner")));
        return id;
    }

    /** The customer urges an open order: it shows in the reminder tab. */
    public synchronized void remindOrder(String orderOperationId) {
        JSONObject o = need(find("orders", "orderOperationId", orderOperationId), "订单不存在");
        // Only open orders.
        if (!active(o)) throw fail("订单已完成或已取消");
        o.put("_reminder", true);
    }

    /** The customer reviews a finished order (score 1..5). Returns the review id. */
    public synchronized String writeReview(String customerId, String orderOperationId, int score, String content) {
        JSONObject o = need(find("orders", "orderOperationId", orderOperationId), "订单不存在"), cu = need(find("customers", "userOperationId", customerId), "顾客不存在");
        // The order must be this customer's, finished (8 or 9) and not yet reviewed.
        if (!eq(o.get("userOperationId"), customerId)) throw fail("不是该顾客的订单");
        if (st(o) != 8 && st(o) != 9) throw fail("订单未完成，不能评价");
        if (find("comments", "orderOperationId", orderOperationId) != null) throw fail("该订单已评价");
        // All four scores are the given score times 1000.
        JSONObject x = obj("orderAppraisesOperationId", id("CM"), "waterSiteOperationId", o.get("waterSiteOperationId"), "orderOperationId", orderOperationId, "orderNumber", o.get("orderNumber"),
                "userOperationId", customerId, "userOperationName", cu.get("nickname"), "userOperationAvatar", cu.get("avatar"), "anonymousSate", 1, "speedScore", score * 1000, "waterQualityScore", score * 1000,
                "packScore", score * 1000, "totalAvgScore", score * 1000, "content", content, "images", "", "status", "0", "createTime", now(), "replyAppraisesEntityList", new JSONArray());
        list("comments").add(x);
        JSONObject s = find("sites", "waterSiteOperationId", o.get("waterSiteOperationId"));
        // With autoReply 1 the lowest-sort template replies, or a fixed thank-you text when the
        // shop has no templates.
        if (s.getIntValue("autoReply") == 1) {
            List<JSONObject> templates = where("commentTemplates", t -> eq(t.get("waterSiteOperationId"), s.get("waterSiteOperationId")));
            templates.sort(Comparator.comparing((JSONObject t) -> t.getIntValue("sort")));
            reply(x, templates.isEmpty() ? "感谢您的评价！" : templates.get(0).getString("content"), "自动回复");
        }
        return x.getString("orderAppraisesOperationId");
    }

    /** The customer sends a chat text to a chat user (LoginResult.username of the shop). Returns the relayed message. */
    public synchronized JSONObject customerChat(String customerId, String to, String text) {
        need(find("customers", "userOperationId", customerId), "顾客不存在");
        // The recipient must be a known chat user; the message is logged like the app's messages
        // and returned.
        need(chatUser(to), "接收方不存在");
        JSONObject m = obj("msgId", id("M"), "from", customerId, "to", to, "type", "txt", "msg", text, "time", System.currentTimeMillis());
        messages.add(m);
        return m;
    }

    /** The platform approves the entry of the account with this phone: the shop opens. */
    public synchronized void approveEntry(String phone) {
        // Needs review 0. A site is created only if the owner has none, with defaults including
        // automaticStatus 1; siteInfo's name, phone, addresses and pictures, the coordinates, the
        // licence from certification and cityCode are then copied, and the site id is written back
        // into siteInfo. Login then answers type 4.
        JSONObject m = need(find("merchants", "phone", phone), "账号不存在"), e = need(m.getJSONObject("_entry"), "未提交入驻资料"), si = e.getJSONObject("siteInfo"), cert = e.getJSONObject("certification");
        if (e.getIntValue("reviewStatus") != 0) throw fail("入驻资料不在审核中");
        e.put("reviewStatus", 1);
        JSONObject s = find("sites", "_owner", m.get("businessOperationId"));
        if (s == null) list("sites").add(s = obj("waterSiteOperationId", id("WS"), "_owner", m.get("businessOperationId"), "distributionScope", 3000, "dispatchingType", 2, "freeShippingState", 0,
                "fees", new JSONArray(), "elevatorFee", 0, "waterSiteScore", 5000, "operateState", "1", "autoReply", 0, "startDeliveryTime", "08:00", "endDeliveryTime", "20:00", "description", "", "remark", "",
                "_config", obj("automaticStatus", 1, "reserveStatus", 1, "reserveTimeInterval", 60, "siteStartDeliveryTime", "08:00", "siteEndDeliveryTime", "20:00", "automaticRemarks", "开启后新订单将自动接单")));
        copy(si, s, "waterSiteName", "phoneNumber", "siteAddress", "addressDetail", "icon", "indoorPic");
        copy(obj("username", m.get("phone"), "longitude", si.getString("longitude"), "latitude", si.getString("latitude"), "businessLicense", cert == null ? null : cert.get("businessLicense"),
                "_cityCode", si.get("cityCode")), s, "username", "longitude", "latitude", "businessLicense", "_cityCode");
        si.put("waterSiteOperationId", s.get("waterSiteOperationId"));
    }

    /** The platform rejects the entry; feedback maps field names (waterSiteName, imgFrontId, ...) to remarks. */
    public synchronized void rejectEntry(String phone, Map<String, String> feedback) {
        JSONObject e = need(need(find("merchants", "phone", phone), "账号不存在").getJSONObject("_entry"), "未提交入驻资料");
        if (e.getIntValue("reviewStatus") != 0) throw fail("入驻资料不在审核中");
        e.put("reviewStatus", 2);
        // Review 2 lets sys/business/create take a new submission.
        e.put("feedback", new JSONObject(new LinkedHashMap<>(feedback)));
    }

    /** The platform reviews a submitted good. */
    public synchronized void reviewGood(String goodsOperationId, boolean pass, String feedback) {
        JSONObject g = need(find("goods", "goodsOperationId", goodsOperationId), "商品不存在");
        if (g.getIntValue("reviewStatus") != 0) throw fail("商品不在审核中");
        // Passing sets 1, failing sets 2 with the feedback; putGood clears the feedback on the
        // next review change.
        g.put("reviewStatus", pass ? 1 : 2);
        g.put("feedback", pass ? null : feedback);
    }

    /** The platform decides an appeal; a passed appeal takes the review off the shop's list. */
    public synchronized void reviewAppeal(String orderAppraisesAppealOperationId, boolean pass) {
        JSONObject a = need(find("appeals", "orderAppraisesAppealOperationId", orderAppraisesAppealOperationId), "申诉不存在");
        if (a.getIntValue("status") != 0) throw fail("申诉不在审核中");
        // 99 marks passed and hides the review through _hidden; 20 marks rejected.
        a.put("status", pass ? 99 : 20);
        if (pass) need(find("comments", "orderAppraisesOperationId", a.get("orderAppraisesOperationId")), "评价不存在").put("_hidden", true);
    }

    /** The payment channel finishes a withdrawal; a failed one is paid back to the balance. */
    public synchronized void finishWithdraw(String businessBillOperationId, boolean success) {
        JSONObject x = need(find("bills", "businessBillOperationId", businessBillOperationId), "提现记录不存在");
        // Only a withdrawal in status 0 or 1.
        if (!eq(x.get("transStatus"), "1") || x.getIntValue("withdrawStatus") >= 2) throw fail("提现不在处理中");
        x.put("withdrawStatus", success ? "2" : "3");
        if (success) x.put("arrivalTime", now());
        else {
            x.put("withdrawFailure", "收款账户异常");
            // A failed withdrawal is credited back as a new transStatus "4" bill with singType 0
            // and the same amount, which restores the balance.
            list("bills").add(obj("businessBillOperationId", id("BL"), "_owner", x.get("_owner"), "transStatus", "4", "singType", 0, "transAmount", x.get("transAmount"), "createTime", now(),
                    "note", "提现失败退款", "waterSiteOperationId", x.get("waterSiteOperationId"), "waterSiteName", x.get("waterSiteName")));
        }
        // Appends the step that withdrawDetail shows in processOutList.
        x.getJSONArray("_process").add(obj("withdrawStatus", success ? 2 : 3, "withdrawStatusAbstract", success ? "提现成功" : "提现失败", "createTime", now(), "createBy", "系统"));
    }

    /** The last code the SMS gateway sent to this phone (null if none). */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** How often the app has called the API {@code path} (e.g. "sys/config"). */
    public synchronized int calls(String path) {
        // Counts every call to that route key, failed and unknown ones included.
        return calls.getOrDefault(path, 0);
    }

    /** Every chat message relayed so far, oldest first: {msgId, from, to, type, msg|url, time, ...}. */
    public synchronized JSONArray chatMessages() {
        // Synchronized like the handlers that append, so the clone is never taken during an add.
        return (JSONArray) messages.clone();
    }

    /** The live state (collections as in seed.json), for assertions; lock on this server to change it. */
    public JSONObject data() {
        // Handlers, stub actions and the public methods all lock this server, so holding its lock
        // keeps them out; oss() does not lock.
        return db;
    }
}
