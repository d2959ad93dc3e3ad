/*
 * Part of the portal stand-in (see PortalServer): kecamatan, kelurahan and the TPS of a kecamatan
 * with the officer plotted at each (seeded tables "kecamatan", "kelurahan", "tps"), the TPS sorted
 * by their distance from the lat/lon sent, and one TPS's detail.
 */
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

class TpsRoutes {

    static void register(final PortalServer server) {
        server.route("GET", "portal.example/list_kecamatan", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                return server.success("success", server.table("kecamatan"));
            }
        });
        server.route("GET", "portal.example/list_kelurahan", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                return server.success("success", server.table("kelurahan"));
            }
        });
        server.route("GET", "portal.example/list_lokasi_tps/{kecamatan}", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                return list(server, tpsOf(server, request.param("kecamatan")));
            }
        });
        server.route("GET", "portal.example/list_jarak_tps/{lat}/{lon}/{kecamatan}", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                List<JsonObject> rows = tpsOf(server, request.param("kecamatan"));
                Double lat = number(request.param("lat")), lon = number(request.param("lon"));
                if (lat != null && lon != null) {
                    for (JsonObject row : rows) {
                        double meters = meters(lat, lon, Double.parseDouble(row.get("lat").getAsString()), Double.parseDouble(row.get("lon").getAsString()));
                        row.addProperty("jarak_m", String.valueOf(Math.round(meters)));
                        row.addProperty("jarak", String.format(Locale.US, "%.2f km", meters / 1000));
                    }
                    Collections.sort(rows, new Comparator<JsonObject>() {
                        @Override
                        public int compare(JsonObject a, JsonObject b) {
                            return Long.compare(a.get("jarak_m").getAsLong(), b.get("jarak_m").getAsLong());
                        }
                    });
                }
                return list(server, rows);
            }
        });
        server.route("GET", "portal.example/detail_tps/{id}", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                JsonObject tps = server.find("tps", "id", request.param("id"));
                return tps == null ? server.error("Data tidak ditemukan") : server.success("success", tps);
            }
        });
    }

    private static List<JsonObject> tpsOf(PortalServer server, String kecamatan) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement tps : server.table("tps")) {
            if (tps.getAsJsonObject().get("id_kecamatan").getAsString().equals(kecamatan)) rows.add(tps.getAsJsonObject().deepCopy());
        }
        return rows;
    }

    private static MockResponse list(PortalServer server, List<JsonObject> rows) {
        if (rows.isEmpty()) return server.error("Data tidak ditemukan");
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) out.add(row);
        return server.success("success", out);
    }

    private static Double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    static double meters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
