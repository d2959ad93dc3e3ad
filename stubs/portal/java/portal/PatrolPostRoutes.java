/*
 * Part of the portal stand-in (see PortalServer): traffic posts (pos gatur) with their check-ins and
 * check-outs, and each officer's patrol route points. Posts and points are seeded with coordinates,
 * barcodes, chiefs and phones; distances come from the location the app sends.
 */
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

class PatrolPostRoutes {

    /** How far from a post (in metres) a check-in or check-out is still taken. */
    static final double REACH_M = 100;
    static final String TOO_FAR = "Lokasi Anda terlalu jauh dari Pos.";
    static final String UNKNOWN_CODE = "Kode tidak terdaftar.";
    static final String NOT_FOUND = "Data tidak ditemukan";

    static void register(final PortalServer server) {
        server.route("GET", "portal.example/list_pos/{lat}/{lon}", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                final double lat, lon;
                try {
                    lat = Double.parseDouble(request.param("lat"));
                    lon = Double.parseDouble(request.param("lon"));
                } catch (NumberFormatException e) {
                    return server.error("Lokasi tidak diketahui");
                }
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement post : server.table("pos_gatur")) {
                    JsonObject row = shown(post.getAsJsonObject());
                    row.addProperty("jarak_m", Math.round(distance(post.getAsJsonObject(), lat, lon)) + " m");
                    rows.add(row);
                }
                Collections.sort(rows, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Double.compare(distance(a, lat, lon), distance(b, lat, lon));
                    }
                });
                JsonArray out = new JsonArray();
                for (JsonObject row : rows) out.add(row);
                return server.success("success", out);
            }
        });
        server.route("GET", "portal.example/detail_pos/{id}", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                JsonObject post = server.find("pos_gatur", "id", request.param("id"));
                return post == null ? server.error(NOT_FOUND) : server.success("success", shown(post));
            }
        });
        server.route("POST", "portal.example/check_in_gatur", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                JsonObject body = request.json();
                JsonObject post = postAt(server, body);
                if (post == null) return server.error(UNKNOWN_CODE);
                if (!within(post, body)) return server.error(TOO_FAR);
                JsonObject visit = new JsonObject();
                visit.addProperty("id", server.nextId());
                visit.addProperty("nrp", request.nrp());
                visit.addProperty("pos_id", post.get("id").getAsInt());
                visit.addProperty("alamat", post.get("alamat").getAsString());
                visit.addProperty("checkin_at", System.currentTimeMillis());
                server.table("pos_gatur_visits").add(visit);
                JsonObject answer = server.envelope("success", "Check-in berhasil", null);
                answer.addProperty("id", visit.get("id").getAsInt());
                return server.json(answer);
            }
        });
        server.route("POST", "portal.example/check_out_gatur", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                JsonObject body = request.json();
                JsonObject post = postAt(server, body);
                if (post == null) return server.error(UNKNOWN_CODE);
                if (!within(post, body)) return server.error(TOO_FAR);
                JsonObject open = null;
                for (JsonElement row : server.table("pos_gatur_visits")) {
                    JsonObject visit = row.getAsJsonObject();
                    if (visit.get("nrp").getAsString().equals(request.nrp()) && !visit.has("checkout_at")
                            && visit.get("pos_id").getAsInt() == post.get("id").getAsInt()) open = visit;
                }
                if (open == null) return server.error("Anda belum check-in di Pos ini.");
                long now = System.currentTimeMillis();
                open.addProperty("checkout_at", now);
                open.addProperty("durasi", duration(now - open.get("checkin_at").getAsLong()));
                JsonObject answer = server.envelope("success", "Check-out berhasil", null);
                answer.addProperty("alamat", open.get("alamat").getAsString());
                answer.addProperty("durasi", open.get("durasi").getAsString());
                return server.json(answer);
            }
        });
        server.route("GET", "portal.example/check_in_status/{id}", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                JsonObject visit = server.find("pos_gatur_visits", "id", request.param("id"));
                if (visit == null || !visit.get("nrp").getAsString().equals(request.nrp())) return server.error(NOT_FOUND);
                JsonObject data = new JsonObject();
                data.addProperty("alamat", visit.get("alamat").getAsString());
                data.addProperty("created_at", time(visit.get("checkin_at").getAsLong()));
                data.addProperty("status", visit.has("checkout_at") ? "Check-out" : "Check-in");
                return server.success("success", data);
            }
        });
        server.route("GET", "portal.example/history_gatur/{offset}", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : server.table("pos_gatur_visits")) {
                    JsonObject visit = row.getAsJsonObject();
                    if (!visit.get("nrp").getAsString().equals(request.nrp())) continue;
                    JsonObject shown = new JsonObject();
                    shown.addProperty("created_at", time(visit.get("checkin_at").getAsLong()));
                    shown.addProperty("alamat", visit.get("alamat").getAsString());
                    shown.addProperty("durasi", visit.has("durasi") ? visit.get("durasi").getAsString() : "Belum check-out");
                    rows.add(0, shown);
                }
                return server.page(rows, request.intParam("offset"));
            }
        });
        server.route("GET", "portal.example/list_rute/{nrp}", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                JsonArray out = new JsonArray();
                for (JsonElement point : server.table("rute_patroli")) {
                    if (point.getAsJsonObject().get("nrp").getAsString().equals(request.param("nrp"))) {
                        out.add(shown(point.getAsJsonObject()));
                    }
                }
                return out.size() == 0 ? server.error(NOT_FOUND) : server.success("success", out);
            }
        });
        server.route("GET", "portal.example/detail_obvit/{id}", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                JsonObject point = server.find("rute_patroli", "id", request.param("id"));
                return point == null ? server.error(NOT_FOUND) : server.success("success", shown(point));
            }
        });
    }

    /** A post or route point as the app sees it: without its barcode or officer. */
    private static JsonObject shown(JsonObject row) {
        JsonObject copy = row.deepCopy();
        copy.remove("kode");
        copy.remove("nrp");
        return copy;
    }

    /** The post whose barcode was scanned (the app sends it lower-cased), or null. */
    private static JsonObject postAt(PortalServer server, JsonObject body) {
        if (!body.has("kode")) return null;
        for (JsonElement post : server.table("pos_gatur")) {
            if (post.getAsJsonObject().get("kode").getAsString().equalsIgnoreCase(body.get("kode").getAsString())) {
                return post.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether the sent location is within reach of the post; no location is never within. */
    private static boolean within(JsonObject post, JsonObject body) {
        try {
            return distance(post, Double.parseDouble(body.get("lat").getAsString()),
                    Double.parseDouble(body.get("lon").getAsString())) <= REACH_M;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Great-circle distance in metres from the row's lat/lon to the given point. */
    static double distance(JsonObject row, double lat, double lon) {
        double lat1 = Math.toRadians(row.get("lat").getAsDouble()), lat2 = Math.toRadians(lat);
        double dLat = lat2 - lat1, dLon = Math.toRadians(lon - row.get("lon").getAsDouble());
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String duration(long millis) {
        long minutes = millis / 60000;
        return minutes >= 60 ? (minutes / 60) + " jam " + (minutes % 60) + " menit" : minutes + " menit";
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
