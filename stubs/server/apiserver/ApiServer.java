/*
 * Replacement of the app's server (the unreachable https://api.example/... of NetUtils), run in the
 * tests. A plain JDK HttpServer on 127.0.0.1 that the app reaches as its proxy; requests are routed
 * by path, and the pictures and uploads it names (http://api.example/...) come the same way.
 *
 * Every answer is {"status":"1","msg":"...","data":...} or, on failure, {"status":"0"/"2",...,
 * "data":null}. State lives in Store (loaded from /apiserver/seed.json).
 *
 * The app calls https://api.example/...: HTTPS goes through the proxy as a CONNECT tunnel to
 * tlsPort(), where the TLS of api.example ends (its key and self-signed certificate are in
 * api.example.p12 beside this file, made for this replacement) and the requests go on to the same
 * HttpServer. proxy() points this JVM's proxy settings at the server and has it trust that
 * certificate.
 *
 * Modules: each group of endpoints is a class with `static void register(ApiServer s)` that calls
 * s.route(path, handler) for its paths; registerModules() below lists them, one line a module.
 */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class ApiServer {

    public static final int PAGE_SIZE = 10;

    /** One endpoint: answers the `data` of a success, or throws Fail. */
    public interface Handler {
        Object handle(Req req);
    }

    /** A failed answer: status "0" (message) or "2" (expired token). */
    public static class Fail extends RuntimeException {
        public final String status;
        public final String msg;

        public Fail(String status, String msg) {
            super(msg);
            this.status = status;
            this.msg = msg;
        }

        public static Fail msg(String msg) {
            return new Fail("0", msg);
        }

        public static Fail expired() {
            return new Fail("2", "token失效，请重新登录");
        }
    }

    private final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    private ServerSocket tunnels;
    private SSLContext tls;
    private File trustStore;

    public ApiServer() {
        registerModules();
    }

    private void registerModules() {
        LoginApi.register(this);
        ToolApi.register(this);
        CertApi.register(this);
        MineApi.register(this);
        DeviceApi.register(this);
        MallApi.register(this);
        CartApi.register(this);
        HomeApi.register(this);
        OrderApi.register(this);
        WalletApi.register(this);
        RecordApi.register(this);
        StaffApi.register(this);
    }

    public static ApiServer start(int port) {
        ApiServer s = new ApiServer();
        try {
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        s.executor = Executors.newCachedThreadPool();
        s.server.setExecutor(s.executor);
        s.server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                s.serve(exchange);
            }
        });
        s.server.start();
        s.startTunnels();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The port that takes the proxy's CONNECT tunnels for https://api.example. */
    public int tlsPort() {
        return tunnels.getLocalPort();
    }

    /** Points the JVM's HTTP and HTTPS proxy at this server and trusts its certificate. */
    public void proxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tlsPort()));
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", KEY_PASSWORD);
    }

    public void stop() {
        server.stop(0);
        try {
            tunnels.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        executor.shutdownNow();
    }

    private static final String KEY_PASSWORD = "apiserver";

    /** Loads the key of api.example, writes its certificate to a trust store, and takes tunnels. */
    private void startTunnels() {
        try (InputStream in = ApiServer.class.getResourceAsStream("/apiserver/api.example.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, KEY_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, KEY_PASSWORD.toCharArray());
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("api.example", keys.getCertificate("api.example"));
            trustStore = File.createTempFile("apiserver-trust", ".p12");
            trustStore.deleteOnExit();
            try (OutputStream out = new FileOutputStream(trustStore)) {
                trusted.store(out, KEY_PASSWORD.toCharArray());
            }
            tunnels = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        executor.execute(() -> {
            while (!tunnels.isClosed()) {
                try {
                    final Socket client = tunnels.accept();
                    executor.execute(() -> tunnel(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    /**
     * One CONNECT tunnel: answers the proxy request, ends TLS as api.example, and passes the
     * requests inside on to the HttpServer and its answers back.
     */
    private void tunnel(Socket client) {
        try (Socket socket = client) {
            InputStream in = socket.getInputStream();
            int last = 0;
            // The CONNECT request's head ends with an empty line; the TLS handshake follows it.
            for (int b; last != 0x0d0a0d0a && (b = in.read()) >= 0; ) {
                last = (last << 8) | b;
            }
            OutputStream out = socket.getOutputStream();
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            final SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(socket, null, socket.getPort(), false);
            secure.setUseClientMode(false);
            try (Socket plain = new Socket(InetAddress.getLoopbackAddress(), port())) {
                executor.execute(() -> pipe(plain, secure));
                pipe(secure, plain);
            }
        } catch (IOException e) {
            // The app or the server closed the connection.
        }
    }

    /** Copies from one socket to the other until the first ends, then ends the other's output. */
    private static void pipe(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException | UnsupportedOperationException e) {
            // Either side closed.
        }
    }

    public Store store() {
        return store;
    }

    /** The code last sent to this mobile (what a person reads in the SMS), or null. */
    public String lastCode(String mobile) {
        return store.lastCode(mobile);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public static JSONArray page(List<?> all, int page) {
        JSONArray out = new JSONArray();
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        for (int i = from; i < all.size() && i < from + PAGE_SIZE; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** The data of an answer that only tells how it went: {status "1", msg}. */
    public static JSONObject ok(String msg) {
        JSONObject data = new JSONObject(true);
        data.put("status", "1");
        data.put("msg", msg);
        return data;
    }

    /** The rows sorted by their time field (text of one format), latest first. */
    public static List<JSONObject> latestFirst(List<JSONObject> rows, final String field) {
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getString(field).compareTo(a.getString(field));
            }
        });
        return rows;
    }

    /** The time now as "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    /** The time now in the pattern (SimpleDateFormat). */
    public static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/uploads/") && "GET".equals(ex.getRequestMethod())) {
                Upload upload = store.upload(path.substring("/uploads/".length()));
                if (upload == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, upload.contentType, upload.bytes);
                }
                return;
            }
            if (path.startsWith("/images/") && "GET".equals(ex.getRequestMethod())) {
                send(ex, 200, "image/png", seedImage(path));
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null && !path.startsWith("/api/")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JSONObject answer = new JSONObject(true);
            byte[] out;
            // The data may hold stored objects: it is written out before another request changes them.
            synchronized (store) {
                try {
                    if (handler == null) {
                        throw Fail.msg("未知接口 " + path);
                    }
                    Req req = new Req(this, ex.getRequestURI().getRawQuery(),
                            ex.getRequestHeaders().getFirst("Content-Type"), body,
                            ex.getRequestHeaders().getFirst("token"));
                    System.out.println("[api] " + path + " " + req.params.toJSONString());
                    Object data = handler.handle(req);
                    answer.put("status", "1");
                    answer.put("msg", req.msg);
                    answer.put("data", data);
                } catch (Fail f) {
                    answer.put("status", f.status);
                    answer.put("msg", f.msg);
                    answer.put("data", null);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    answer.put("status", "0");
                    answer.put("msg", "服务器错误 " + e);
                    answer.put("data", null);
                }
                out = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
            }
            send(ex, 200, "application/json; charset=utf-8", out);
        } finally {
            ex.close();
        }
    }

    /** The seed data's pictures (/images/<name>.png): a solid square whose colour comes from the name. */
    private static byte[] seedImage(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(path.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.port());
    }
}
