/*
 * Stand-in for the portal API server (portal.example) and its image hosts (app.example,
 * reports.example, media.example), which cannot be reached here. It is an HTTPS tunnel proxy on
 * 127.0.0.1 built on OkHttp's MockWebServer, with a certificate of its own for those hosts; the JVM
 * is pointed at it by the https.proxyHost/https.proxyPort and javax.net.ssl.trustStore settings, so
 * the app's absolute URLs stay as they are. State lives in memory, seeded from portal-data.json,
 * and every answer is computed from that state and from what the app sent.
 */
package portal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

public class PortalServer {

    /** Answers one request; return null to answer 404. */
    public interface Route {
        MockResponse handle(PortalRequest request) throws Exception;
    }

    private static final String[] HOSTS = {"portal.example", "app.example", "reports.example", "media.example"};
    private static PortalServer instance;

    public final Gson gson = new Gson();
    private final MockWebServer server = new MockWebServer();
    private final List<Object[]> routes = new ArrayList<>();
    private JsonObject data;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextId;

    /** Starts the stand-in once per JVM and points the JVM's HTTPS at it. */
    public static synchronized PortalServer start() throws Exception {
        if (instance == null) {
            instance = new PortalServer();
            instance.listen();
        }
        instance.reset();
        return instance;
    }

    private void listen() throws Exception {
        HeldCertificate.Builder builder = new HeldCertificate.Builder().commonName(HOSTS[0]);
        for (String host : HOSTS) builder.addSubjectAlternativeName(host);
        HeldCertificate certificate = builder.build();
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder()
                .heldCertificate(certificate).build();

        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("portal", certificate.certificate());
        File trustFile = File.createTempFile("portal-trust", ".p12");
        trustFile.deleteOnExit();
        try (OutputStream out = new FileOutputStream(trustFile)) {
            trustStore.store(out, "portal".toCharArray());
        }

        java.util.logging.Logger.getLogger(MockWebServer.class.getName()).setLevel(java.util.logging.Level.WARNING);
        server.useHttps(serverCertificates.sslSocketFactory(), true);
        server.setProtocolNegotiationEnabled(false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest recorded) {
                if ("CONNECT".equals(recorded.getMethod())) return peek();
                return answer(recorded);
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);

        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
        System.setProperty("javax.net.ssl.trustStore", trustFile.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "portal");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        PortalRoutes.register(this);
    }

    /** Forgets every change: the state is the seed again, no token is valid, no file is stored. */
    public synchronized void reset() {
        data = new JsonParser().parse(new InputStreamReader(
                PortalServer.class.getResourceAsStream("/portal-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        tokens.clear();
        files.clear();
        nextId = 1000;
    }

    /**
     * Adds a route. The pattern is "METHOD host/path" with {name} segments and a trailing "**" for
     * any rest; host "portal.example" paths start after "/api/". With auth, a request without a
     * token this stand-in issued is answered 401.
     */
    public void route(String method, String pattern, boolean auth, Route route) {
        routes.add(new Object[]{method, pattern.split("/"), auth, route});
    }

    private synchronized MockResponse answer(RecordedRequest recorded) {
        String host = recorded.getHeader("Host");
        if (host == null) host = HOSTS[0];
        host = host.replaceAll(":\\d+$", "");
        String path = recorded.getPath();
        int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);
        if (host.equals(HOSTS[0]) && path.startsWith("/api/")) path = path.substring(5);
        else if (path.startsWith("/")) path = path.substring(1);
        String[] segments = (host + "/" + path).split("/");

        for (Object[] route : routes) {
            if (!route[0].equals(recorded.getMethod())) continue;
            Map<String, String> params = match((String[]) route[1], segments);
            if (params == null) continue;
            PortalRequest request = new PortalRequest(this, recorded, params);
            if ((Boolean) route[2] && request.nrp() == null) {
                return new MockResponse().setResponseCode(401)
                        .setBody(envelope("error", "Unauthorized", null).toString());
            }
            try {
                MockResponse response = ((Route) route[3]).handle(request);
                if (response != null) return response;
            } catch (Exception e) {
                e.printStackTrace();
                return new MockResponse().setResponseCode(500);
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    private static Map<String, String> match(String[] pattern, String[] segments) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].equals("**")) return params;
            if (i >= segments.length) return null;
            if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                params.put(pattern[i].substring(1, pattern[i].length() - 1), segments[i]);
            } else if (!pattern[i].equals(segments[i])) {
                return null;
            }
        }
        return pattern.length == segments.length ? params : null;
    }

    // ---- state

    /** The whole mutable state tree; a top-level array per kind of thing. */
    public JsonObject data() {
        return data;
    }

    public JsonArray table(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The first row of a table whose field equals the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return row.getAsJsonObject();
        }
        return null;
    }

    public synchronized int nextId() {
        return ++nextId;
    }

    /** Issues a token for an officer, as a login does. */
    public synchronized String issueToken(String nrp) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, nrp);
        return token;
    }

    synchronized String officerOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Keeps an uploaded file, served back at https://host/path. */
    public synchronized void putFile(String hostAndPath, byte[] bytes) {
        files.put(hostAndPath, bytes);
    }

    public synchronized byte[] file(String hostAndPath) {
        return files.get(hostAndPath);
    }

    public int requestCount() {
        return server.getRequestCount();
    }

    // ---- answers

    public JsonObject envelope(String status, String message, Object payload) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("message", message);
        if (payload != null) body.add("data", payload instanceof JsonElement ? (JsonElement) payload : gson.toJsonTree(payload));
        return body;
    }

    public MockResponse json(JsonObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    public MockResponse success(String message, Object payload) {
        return json(envelope("success", message, payload));
    }

    public MockResponse error(String message) {
        return json(envelope("error", message, null));
    }

    /** One page of a list: 10 rows a page from 1; past the end, data is null. */
    public MockResponse page(List<JsonObject> rows, int page) {
        int size = 10;
        int from = (page - 1) * size;
        if (page < 1 || from >= rows.size()) return error("Data tidak ditemukan");
        JsonArray out = new JsonArray();
        for (JsonObject row : rows.subList(from, Math.min(rows.size(), from + size))) out.add(row);
        return success("success", out);
    }

    public MockResponse bytes(byte[] body, String type) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(body));
    }
}
