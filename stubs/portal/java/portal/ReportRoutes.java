/*
 * Part of the portal stand-in (see PortalServer): one store for every kind of field report
 * (laporan_informasi, laporan_lakalantas, laporan_sambang, problem_solving, laporan_patroli). Each
 * kind has its categories, submit (multipart: text fields, photos as "foto" parts), the list of all
 * reports, the officer's own history, the detail (which counts a view), and comments. Photos are
 * kept with putFile and served at https://app.example/file/thumbnail/<kind>/<name>, and at the same
 * path on reports.example and media.example, where the home strips and patrol list look.
 */
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

class ReportRoutes {

    /** Each kind with the path of its category list. */
    private static final String[][] KINDS = {
            {"laporan_informasi", "laporan_informasi_kat"},
            {"laporan_lakalantas", "laporan_lakalantas_kat"},
            {"laporan_sambang", "laporan_sambang_kat"},
            {"problem_solving", "laporan_masalah_kat"},
            {"laporan_patroli", "laporan_patroli_kat"},
    };

    static void register(final PortalServer server) {
        for (String[] kind : KINDS) register(server, kind[0], kind[1]);
        for (String host : new String[]{"app.example", "reports.example", "media.example"}) {
            server.route("GET", host + "/file/thumbnail/**", false, new PortalServer.Route() {
                @Override
                public MockResponse handle(PortalRequest request) {
                    byte[] photo = server.file("app.example" + request.recorded().getPath());
                    return photo == null ? null : server.bytes(photo, "image/jpeg");
                }
            });
        }
    }

    private static void register(final PortalServer server, final String kind, String categoryPath) {
        server.route("GET", "portal.example/" + categoryPath, true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                return server.success("success", categories(server, kind));
            }
        });
        server.route("POST", "portal.example/submit_" + kind, true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                return submit(server, kind, request);
            }
        });
        server.route("GET", "portal.example/list_" + kind + "/{offset}", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                return server.page(rows(server, kind, null), request.intParam("offset"));
            }
        });
        server.route("GET", "portal.example/history_" + kind + "/{offset}", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                return server.page(rows(server, kind, request.nrp()), request.intParam("offset"));
            }
        });
        server.route("GET", "portal.example/detail_" + kind + "/{id}", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                JsonObject report = report(server, kind, request.param("id"));
                if (report == null) return server.error("Laporan tidak ditemukan");
                report.addProperty("viewer", report.get("viewer").getAsInt() + 1);
                JsonObject detail = report.deepCopy();
                JsonArray thumbnails = new JsonArray();
                for (JsonElement name : report.getAsJsonArray("photos")) {
                    JsonObject thumbnail = new JsonObject();
                    thumbnail.add("nama", name);
                    thumbnails.add(thumbnail);
                }
                detail.remove("photos");
                detail.add("thumbnail", thumbnails);
                return server.success("success", detail);
            }
        });
        server.route("GET", "portal.example/list_comment_" + kind + "/{id}/{offset}", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                List<JsonObject> comments = new ArrayList<>();
                for (JsonElement row : server.table("report_comments")) {
                    JsonObject comment = row.getAsJsonObject();
                    if (comment.get("kind").getAsString().equals(kind) && comment.get("report").getAsString().equals(request.param("id"))) {
                        comments.add(0, comment);
                    }
                }
                return server.page(comments, request.intParam("offset"));
            }
        });
        server.route("POST", "portal.example/submit_comment_" + kind, true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                JsonObject body = request.json();
                JsonObject report = report(server, kind, body.get("id").getAsString());
                if (report == null) return server.error("Laporan tidak ditemukan");
                if (!body.has("komentar") || body.get("komentar").getAsString().trim().isEmpty()) {
                    return server.error("Komentar tidak boleh kosong");
                }
                JsonObject officer = server.find("officers", "nrp", request.nrp());
                JsonObject comment = new JsonObject();
                comment.addProperty("kind", kind);
                comment.add("report", report.get("id"));
                comment.add("nama", officer.get("nama"));
                comment.add("jabatan", officer.get("jabatan"));
                comment.add("thumbnail", officer.get("thumbnail"));
                comment.add("komentar", body.get("komentar"));
                comment.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                server.table("report_comments").add(comment);
                report.addProperty("comment", report.get("comment").getAsInt() + 1);
                return server.success("Komentar berhasil dikirim", null);
            }
        });
    }

    private static JsonArray categories(PortalServer server, String kind) {
        return server.data().getAsJsonObject("report_categories").getAsJsonArray(kind);
    }

    /**
     * Files a report: every text part is kept under its name, "kategori" (an id, or absent for the
     * kind's first category) becomes the category's name, and each photo is stored.
     */
    private static MockResponse submit(PortalServer server, String kind, PortalRequest request) {
        Map<String, PortalRequest.Part> parts = request.parts();
        String wanted = request.field("kategori");
        JsonObject category = null;
        for (JsonElement row : categories(server, kind)) {
            if (wanted == null ? category == null : row.getAsJsonObject().get("id").getAsString().equals(wanted)) {
                category = row.getAsJsonObject();
            }
        }
        if (category == null) return server.error("Kategori tidak ditemukan");
        int id = server.nextId();
        Date now = new Date();
        JsonObject report = new JsonObject();
        JsonArray photos = new JsonArray();
        for (Map.Entry<String, PortalRequest.Part> part : parts.entrySet()) {
            if (part.getValue().filename == null) {
                report.addProperty(part.getKey(), part.getValue().text());
            } else {
                String name = id + "_" + (photos.size() + 1) + ".jpg";
                server.putFile("app.example/file/thumbnail/" + kind + "/" + name, part.getValue().bytes);
                photos.add(name);
            }
        }
        if (photos.size() == 0) return server.error("Foto laporan belum ada");
        report.addProperty("id", id);
        report.addProperty("kind", kind);
        report.addProperty("nrp", request.nrp());
        report.add("kategori", category.get("kategori"));
        report.addProperty("tgl_masuk", new SimpleDateFormat("yyyy-MM-dd").format(now));
        report.addProperty("waktu_masuk", new SimpleDateFormat("HH:mm:ss").format(now));
        report.addProperty("comment", 0);
        report.addProperty("viewer", 0);
        report.add("photos", photos);
        server.table("reports").add(report);
        return server.success("Laporan berhasil dikirim", null);
    }

    /** The reports of a kind, newest first, as the lists show them; only the officer's when nrp is given. */
    private static List<JsonObject> rows(PortalServer server, String kind, String nrp) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.table("reports")) {
            JsonObject report = element.getAsJsonObject();
            if (!report.get("kind").getAsString().equals(kind)) continue;
            if (nrp != null && !nrp.equals(report.get("nrp").getAsString())) continue;
            JsonObject row = report.deepCopy();
            String first = report.getAsJsonArray("photos").get(0).getAsString();
            row.remove("photos");
            row.addProperty("thumbnail", first);
            row.addProperty("foto", kind + "/" + first);
            rows.add(0, row);
        }
        return rows;
    }

    private static JsonObject report(PortalServer server, String kind, String id) {
        for (JsonElement element : server.table("reports")) {
            JsonObject report = element.getAsJsonObject();
            if (report.get("kind").getAsString().equals(kind) && report.get("id").getAsString().equals(id)) return report;
        }
        return null;
    }
}
