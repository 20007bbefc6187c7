// Stand-in for the app's backends (SDK server and app server): a loopback HTTP server that the JVM's http proxy points at.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Every request reaches this server through http.proxyHost, whatever host its URL names, so no URL
 * of the app changes. Requests are routed by path (see Backend.handle); the state lives in Backend.
 */
public class BackendServer {

    /** Read by the SDK config: true turns on the test hosts (plain http). */
    public static final String TEST_MODE_PROPERTY = "qfq.test";

    private static BackendServer instance;

    public final HttpServer server;
    public final Backend backend = new Backend();

    private BackendServer(HttpServer server) {
        this.server = server;
    }

    /**
     * Starts the server once per class loader, points the JVM's http and https proxies at it and
     * turns test mode on. Call before the Application is created (e.g. in @BeforeClass).
     */
    public static synchronized BackendServer start() {
        if (instance == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                instance = new BackendServer(server);
                server.createContext("/", instance::serve);
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        String port = String.valueOf(instance.server.getAddress().getPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("http.nonProxyHosts", "");
        // https goes to the same port: its CONNECT fails here, so nothing leaves the machine
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        System.setProperty(TEST_MODE_PROPERTY, "true");
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.server.stop(0);
            instance = null;
        }
        for (String key : new String[]{"http.proxyHost", "http.proxyPort", "http.nonProxyHosts",
                "https.proxyHost", "https.proxyPort", TEST_MODE_PROPERTY}) {
            System.clearProperty(key);
        }
    }

    public static Backend backend() {
        return start().backend;
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject answer;
        if ("CONNECT".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        URI uri = exchange.getRequestURI();
        JsonObject params = new JsonObject();
        readForm(uri.getRawQuery(), params);
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                params.add(e.getKey(), e.getValue());
            }
        } else {
            readForm(body, params);
        }
        // "/v1/getuser" and "/api/recharge/index" alike: the version prefix of a base URL is dropped
        String path = uri.getPath().replaceFirst("^/+", "").replaceFirst("^v\\d+/", "");
        synchronized (backend) {
            try {
                answer = backend.handle(path, params);
            } catch (RuntimeException e) {
                // a request the server cannot read gets the app's error shape
                answer = Backend.obj("status", 1, "msg", String.valueOf(e));
            }
        }
        byte[] out = (answer == null ? "" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void readForm(String raw, JsonObject params) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                params.addProperty(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }
}
