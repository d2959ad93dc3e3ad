/*
 * Part of the portal stand-in (see PortalServer): patrol barcode check-ins and check-outs. Patrol
 * points are seeded with their barcodes and coordinates ("titik_patroli"); the officers' route
 * points ("rute_patroli") carry barcodes too and are checked in the same way. Each visit is a row
 * of the "laporan_patroli" table (its day "tgl_masuk", its officer "nrp"), where the performance
 * routes count the patrols. The static location image of a visit is drawn from the point's and the
 * officer's coordinates.
 */
package portal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;

/**
 * Registers four mock routes that share the in-memory visit table. Check-in matches the scanned
 * code, ignoring case, against patrol points and then route points. It appends a visit row that
 * copies the point's address and coordinates, adds any officer coordinates sent, and stamps the
 * time in milliseconds and the day. Check-out closes the officer's last open visit at that code
 * and adds a duration. History lists the officer's visits newest first, paged by offset. The
 * thumbnail handler looks up a visit by id, returns null for an unknown one, and otherwise draws a
 * PNG with the officer placed about a metre per pixel from the centre.
 */
class PatrolRoutes {

    static final String VISITS = "laporan_patroli";

    static void register(final PortalServer server) {
        server.route("POST", "portal.example/check_in_pos", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                JsonObject body = request.json();
                JsonObject point = pointAt(server, body);
                if (point == null) return server.error(PatrolPostRoutes.UNKNOWN_CODE);
                Date now = new Date();
                JsonObject visit = new JsonObject();
                visit.addProperty("id", server.nextId());
                visit.addProperty("nrp", request.nrp());
                visit.add("kode", point.get("kode"));
                visit.add("alamat", point.get("alamat"));
                visit.add("lat", point.get("lat"));
                visit.add("lon", point.get("lon"));
                for (String key : new String[]{"lat", "lon"}) {
                    if (body.has(key) && !body.get(key).isJsonNull()) visit.add("officer_" + key, body.get(key));
                }
                visit.addProperty("checkin_at", now.getTime());
                visit.addProperty("tgl_masuk", new SimpleDateFormat("yyyy-MM-dd").format(now));
                server.table(VISITS).add(visit);
                JsonObject answer = server.envelope("success", "Check-in berhasil", null);
                answer.addProperty("id", visit.get("id").getAsInt());
                return server.json(answer);
            }
        });
        server.route("POST", "portal.example/check_out_pos", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                JsonObject point = pointAt(server, request.json());
                if (point == null) return server.error(PatrolPostRoutes.UNKNOWN_CODE);
                JsonObject open = null;
                for (JsonElement row : server.table(VISITS)) {
                    JsonObject visit = row.getAsJsonObject();
                    if (visit.get("nrp").getAsString().equals(request.nrp()) && !visit.has("checkout_at")
                            && visit.get("kode").equals(point.get("kode"))) open = visit;
                }
                if (open == null) return server.error("Anda belum check-in di titik ini.");
                long now = System.currentTimeMillis();
                open.addProperty("checkout_at", now);
                open.addProperty("durasi", PatrolPostRoutes.duration(now - open.get("checkin_at").getAsLong()));
                JsonObject answer = server.envelope("success", "Check-out berhasil", null);
                answer.add("alamat", open.get("alamat"));
                answer.add("durasi", open.get("durasi"));
                return server.json(answer);
            }
        });
        server.route("GET", "portal.example/history_patroli/{offset}", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : server.table(VISITS)) {
                    JsonObject visit = row.getAsJsonObject();
                    if (!visit.get("nrp").getAsString().equals(request.nrp())) continue;
                    JsonObject shown = new JsonObject();
                    shown.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(visit.get("checkin_at").getAsLong())));
                    shown.add("alamat", visit.get("alamat"));
                    shown.addProperty("durasi", visit.has("durasi") ? visit.get("durasi").getAsString() : "Belum check-out");
                    rows.add(0, shown);
                }
                return server.page(rows, request.intParam("offset"));
            }
        });
        server.route("GET", "app.example/file/thumbnail/lokasi_patroli/{name}", false, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) throws Exception {
                JsonObject visit = server.find(VISITS, "id", request.param("name").replace(".png", ""));
                return visit == null ? null : server.bytes(map(visit), "image/png");
            }
        });
    }

    /** The patrol or route point whose barcode was scanned (the app sends it lower-cased), or null. */
    private static JsonObject pointAt(PortalServer server, JsonObject body) {
        if (!body.has("kode")) return null;
        for (String table : new String[]{"titik_patroli", "rute_patroli"}) {
            for (JsonElement point : server.table(table)) {
                if (point.getAsJsonObject().get("kode").getAsString().equalsIgnoreCase(body.get("kode").getAsString())) {
                    return point.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * A plain 600x300 map of the visit, one pixel a metre: the point (red) in the middle and, where
     * the app sent it, the officer's position (blue).
     */
    private static byte[] map(JsonObject visit) throws Exception {
        BufferedImage image = new BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xE8EEDC));
        g.fillRect(0, 0, 600, 300);
        g.setColor(Color.RED);
        g.fillOval(292, 142, 16, 16);
        if (visit.has("officer_lat")) {
            double lat = visit.get("lat").getAsDouble();
            int x = 300 + (int) ((visit.get("officer_lon").getAsDouble() - visit.get("lon").getAsDouble()) * 111320 * Math.cos(Math.toRadians(lat)));
            int y = 150 - (int) ((visit.get("officer_lat").getAsDouble() - lat) * 110540);
            g.setColor(Color.BLUE);
            g.fillOval(x - 5, y - 5, 10, 10);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
