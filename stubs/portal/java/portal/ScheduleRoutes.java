/*
 * Part of the portal stand-in (see PortalServer): the schedule of activities (jadwal kegiatan) with
 * their status and disposition, and the assignments (penugasan) officers give to personil.
 * Seeded schedules carry a day offset ("hari") from today instead of a date, so today's list is
 * never empty; a schedule the app submits keeps the date it was given.
 */
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

class ScheduleRoutes {

    static void register(final PortalServer server) {
        server.route("GET", "portal.example/list_jadwal_kegiatan/{tgl}/{offset}", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                return server.page(schedules(server, request.param("tgl")), request.intParam("offset"));
            }
        });
        server.route("GET", "portal.example/list_jadwal_kegiatan_bln/{bln}", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                JsonArray rows = new JsonArray();
                for (JsonObject row : schedules(server, request.param("bln"))) rows.add(row);
                return server.success("success", rows);
            }
        });
        server.route("GET", "portal.example/detail_jadwal_kegiatan/{id}", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                JsonObject row = server.find("jadwal", "id", request.param("id"));
                if (row == null) return server.error("Jadwal tidak ditemukan");
                return server.success("success", schedule(row));
            }
        });
        server.route("POST", "portal.example/update_status_jadwal_kegiatan", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                JsonObject body = request.json();
                JsonObject row = body.has("id") ? server.find("jadwal", "id", body.get("id").getAsString()) : null;
                if (row == null) return server.error("Jadwal tidak ditemukan");
                if (!filled(body, "status")) return server.error("Status harus diisi");
                String disposisi = filled(body, "disposisi") ? body.get("disposisi").getAsString() : null;
                if (disposisi != null && server.find("disposisi", "nrp", disposisi) == null) {
                    return server.error("Personil disposisi tidak ditemukan");
                }
                row.addProperty("status", body.get("status").getAsString());
                row.addProperty("disposisi", disposisi);
                return server.success("Status jadwal diubah", null);
            }
        });
        server.route("POST", "portal.example/submit_jadwal_kegiatan", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                JsonObject body = request.json();
                if (!filled(body, "waktu") || !filled(body, "kegiatan") || !filled(body, "jenis")
                        || !body.get("waktu").getAsString().matches("\\d{4}-\\d{2}-\\d{2} .+")) {
                    return server.error("Waktu, kegiatan dan jenis harus diisi");
                }
                JsonObject row = body.deepCopy();
                String waktu = row.remove("waktu").getAsString();
                row.addProperty("id", String.valueOf(server.nextId()));
                row.addProperty("tanggal", waktu.substring(0, 10));
                row.addProperty("jam", waktu.substring(11));
                row.addProperty("status", "menunggu");
                server.table("jadwal").add(row);
                return submitted(server, "Jadwal berhasil disimpan", row.get("id").getAsInt());
            }
        });
        server.route("GET", "portal.example/list_disposisi", true, list(server, "disposisi"));
        server.route("GET", "portal.example/list_personil", true, list(server, "personil"));
        server.route("GET", "portal.example/list_kesatuan", true, list(server, "kesatuan"));

        server.route("POST", "portal.example/submit_penugasan", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                JsonObject body = request.json();
                JsonObject officer = server.find("officers", "nrp", request.nrp());
                JsonObject personil = filled(body, "nrp_personil") ? server.find("personil", "nrp", body.get("nrp_personil").getAsString()) : null;
                JsonObject kesatuan = filled(body, "satuan") ? server.find("kesatuan", "fungsi", body.get("satuan").getAsString()) : null;
                if (personil == null) return server.error("Personil tidak ditemukan");
                if (kesatuan == null) return server.error("Kesatuan tidak ditemukan");
                if (!filled(body, "uraian") || !filled(body, "keterangan")) {
                    return server.error("Uraian dan keterangan harus diisi");
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", server.nextId());
                row.addProperty("nrp", officer.get("nrp").getAsString());
                row.addProperty("menugasi", officer.get("nama").getAsString());
                row.addProperty("nrp_personil", personil.get("nrp").getAsString());
                row.addProperty("jabatan", personil.get("jabatan").getAsString());
                row.addProperty("thumbnail", personil.get("nrp").getAsString() + ".jpg");
                row.addProperty("kesatuan", kesatuan.get("fungsi").getAsString());
                row.add("uraian", body.get("uraian"));
                row.add("keterangan", body.get("keterangan"));
                row.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                server.table("penugasan").add(row);
                return submitted(server, "Penugasan berhasil dikirim", row.get("id").getAsInt());
            }
        });
        // Assignments an officer gave, and those given to an officer; newest first.
        server.route("GET", "portal.example/list_penugasan/{nrp}/{offset}", true, assignments(server, "nrp"));
        server.route("GET", "portal.example/list_tugas/{nrp}/{offset}", true, assignments(server, "nrp_personil"));
        server.route("GET", "portal.example/detail_tugas/{id}", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                JsonObject row = server.find("penugasan", "id", request.param("id"));
                if (row == null) return server.error("Tugas tidak ditemukan");
                return server.success("success", row);
            }
        });
    }

    /** The date of a schedule: its own, or today plus its day offset for a seeded one. */
    private static String date(JsonObject row) {
        if (row.has("tanggal")) return row.get("tanggal").getAsString();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, row.get("hari").getAsInt());
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /** A schedule as the app reads it: its fields with waktu, "yyyy-MM-dd HH:mm". */
    private static JsonObject schedule(JsonObject row) {
        JsonObject out = row.deepCopy();
        out.addProperty("waktu", date(row) + " " + row.get("jam").getAsString());
        out.remove("hari");
        return out;
    }

    /** The schedules whose date starts with the prefix (a day or a month), by time. */
    private static List<JsonObject> schedules(PortalServer server, String prefix) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : server.table("jadwal")) {
            if (date(row.getAsJsonObject()).startsWith(prefix)) rows.add(schedule(row.getAsJsonObject()));
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return a.get("waktu").getAsString().compareTo(b.get("waktu").getAsString());
            }
        });
        return rows;
    }

    private static PortalServer.Route assignments(final PortalServer server, final String field) {
        return new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : server.table("penugasan")) {
                    if (row.getAsJsonObject().get(field).getAsString().equals(request.param("nrp"))) {
                        rows.add(0, row.getAsJsonObject());
                    }
                }
                return server.page(rows, request.intParam("offset"));
            }
        };
    }

    private static PortalServer.Route list(final PortalServer server, final String table) {
        return new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                return server.success("success", server.table(table));
            }
        };
    }

    private static MockResponse submitted(PortalServer server, String message, int id) {
        JsonObject answer = server.envelope("success", message, null);
        answer.addProperty("id", id);
        return server.json(answer);
    }

    private static boolean filled(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() && !body.get(key).getAsString().trim().isEmpty();
    }
}
