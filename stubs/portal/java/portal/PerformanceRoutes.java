/*
 * Part of the portal stand-in (see PortalServer): the fungsi list (the officers' fungsi) and the
 * performance figures, counted from the stored reports: information reports per fungsi of the
 * reporting officer, accident reports per month, patrol reports per day. A report of a kind is a
 * row of the "reports" table whose "kind" is that kind, or a row of the table named after the kind
 * (laporan_informasi, laporan_lakalantas, laporan_patroli); its day is "tgl_masuk" (yyyy-MM-dd)
 * and its officer "nrp".
 */
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.mockwebserver.MockResponse;

/**
 * Lists each officer fungsi once, in the order first seen, and counts reports of a kind from two
 * sources: rows of "reports" with that kind, and the table named after the kind. Information
 * reports are counted by the reporter's fungsi, and reports from an unknown nrp are skipped.
 * Accident reports are counted by month and patrol reports by day. Sorted-map keys put these
 * counts in date order, and the months are then renamed in Indonesian.
 */
class PerformanceRoutes {

    static void register(final PortalServer server) {
        server.route("GET", "portal.example/fungsi", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                JsonArray rows = new JsonArray();
                List<String> seen = new ArrayList<>();
                for (JsonElement officer : server.table("officers")) {
                    String fungsi = officer.getAsJsonObject().get("fungsi").getAsString();
                    if (seen.contains(fungsi)) continue;
                    seen.add(fungsi);
                    JsonObject row = new JsonObject();
                    row.addProperty("fungsi", fungsi);
                    rows.add(row);
                }
                return server.success("success", rows);
            }
        });
        server.route("GET", "portal.example/list_performance_lap_info", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                Map<String, Integer> counts = new TreeMap<>();
                for (JsonObject report : reports(server, "laporan_informasi")) {
                    JsonObject officer = server.find("officers", "nrp", report.get("nrp").getAsString());
                    if (officer != null) count(counts, officer.get("fungsi").getAsString());
                }
                return server.success("success", rows(counts, "fungsi"));
            }
        });
        server.route("GET", "portal.example/list_performance_lakalantas", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) throws Exception {
                Map<String, Integer> counts = new TreeMap<>();
                for (JsonObject report : reports(server, "laporan_lakalantas")) {
                    count(counts, report.get("tgl_masuk").getAsString().substring(0, 7));
                }
                // Months in order, named as the chart shows them, e.g. "Des 2026".
                Map<String, Integer> named = new java.util.LinkedHashMap<>();
                for (Map.Entry<String, Integer> month : counts.entrySet()) {
                    named.put(new SimpleDateFormat("MMM yyyy", new Locale("id", "ID"))
                            .format(new SimpleDateFormat("yyyy-MM").parse(month.getKey())), month.getValue());
                }
                return server.success("success", rows(named, "bulan"));
            }
        });
        server.route("GET", "portal.example/list_performance_patroli", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                Map<String, Integer> counts = new TreeMap<>();
                for (JsonObject report : reports(server, "laporan_patroli")) {
                    count(counts, report.get("tgl_masuk").getAsString());
                }
                return server.success("success", rows(counts, "tgl"));
            }
        });
    }

    private static List<JsonObject> reports(PortalServer server, String kind) {
        List<JsonObject> reports = new ArrayList<>();
        for (JsonElement row : server.table("reports")) {
            JsonElement rowKind = row.getAsJsonObject().get("kind");
            if (rowKind != null && rowKind.getAsString().equals(kind)) reports.add(row.getAsJsonObject());
        }
        if (server.data().has(kind)) {
            for (JsonElement row : server.table(kind)) reports.add(row.getAsJsonObject());
        }
        return reports;
    }

    private static void count(Map<String, Integer> counts, String key) {
        counts.put(key, counts.containsKey(key) ? counts.get(key) + 1 : 1);
    }

    private static JsonArray rows(Map<String, Integer> counts, String keyName) {
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty(keyName, count.getKey());
            row.addProperty("jumlah", count.getValue());
            rows.add(row);
        }
        return rows;
    }
}
