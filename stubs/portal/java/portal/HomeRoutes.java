/*
 * Part of the portal stand-in (see PortalServer): the home screen's news and nearby units, the
 * profile update, the app version, and the news and officer photos.
 */
package portal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

class HomeRoutes {

    static void register(final PortalServer server) {
        // One handler serves both list paths, so they give the same rows. created_at is compared
        // as text, largest first, so the list is newest first only while those strings sort in
        // time order.
        PortalServer.Route news = new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : server.table("berita")) rows.add(summary(row.getAsJsonObject()));
                // newest first
                Collections.sort(rows, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString());
                    }
                });
                // The offset comes from the path as a number and is passed with the whole sorted
                // list to server.page.
                return server.page(rows, request.intParam("offset"));
            }
        };
        server.route("GET", "portal.example/list_berita/{offset}", true, news);
        server.route("GET", "portal.example/list_berita_all/{offset}", true, news);
        server.route("GET", "portal.example/detail_berita/{id}", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                JsonObject berita = server.find("berita", "id", request.param("id"));
                return berita == null ? server.error("Berita tidak ditemukan") : server.success("success", berita);
            }
        });

        server.route("GET", "portal.example/list_satuan_wilayah/{lat}/{lon}", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                final double lat = Double.parseDouble(request.param("lat"));
                final double lon = Double.parseDouble(request.param("lon"));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement element : server.table("satuan_wilayah")) {
                    // Working on a copy keeps km and jarak out of the stored satuan_wilayah rows.
                    JsonObject row = element.getAsJsonObject().deepCopy();
                    double km = distanceKm(lat, lon, row.get("lat").getAsDouble(), row.get("lon").getAsDouble());
                    row.addProperty("km", km);
                    // Locale.US makes the decimal mark a dot whatever the default locale, so 3.456
                    // km becomes "3.5 km".
                    row.addProperty("jarak", String.format(Locale.US, "%.1f km", km));
                    rows.add(row);
                }
                // The sort uses the number, because sorting the jarak text would put "10.0 km"
                // before "9.0 km". km is then dropped, so only jarak reaches the app.
                Collections.sort(rows, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Double.compare(a.get("km").getAsDouble(), b.get("km").getAsDouble());
                    }
                });
                for (JsonObject row : rows) row.remove("km");
                return server.success("success", server.gson.toJsonTree(rows));
            }
        });

        server.route("POST", "portal.example/auth/anggota/update", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                JsonObject officer = server.find("officers", "nrp", request.nrp());
                String nama = request.field("nama");
                // A blank name is refused before anything is written, and so is a wrong old
                // password below, so a refused update leaves the stored officer unchanged.
                if (nama == null || nama.trim().isEmpty()) return server.error("Nama wajib diisi");
                String newPassword = request.field("new_password");
                // The password changes only when new_password is sent, and then the old password
                // must match exactly.
                if (newPassword != null) {
                    if (!officer.get("password").getAsString().equals(request.field("password"))) {
                        return server.error("Kata sandi lama salah");
                    }
                    officer.addProperty("password", newPassword);
                }
                officer.addProperty("nama", nama);
                // tlp is stored whenever it is sent, even when empty, while a blank email keeps
                // the old address.
                if (request.field("tlp") != null) officer.addProperty("tlp", request.field("tlp"));
                String email = request.field("email");
                if (email != null && !email.trim().isEmpty()) officer.addProperty("email", email);
                PortalRequest.Part foto = request.parts().get("foto");
                // An empty foto part is ignored. A saved photo is named from the nrp and
                // server.nextId, so nrp 123 and id 7 give 123_7.jpg, and thumbnail keeps only that
                // name.
                if (foto != null && foto.bytes.length > 0) {
                    String name = request.nrp() + "_" + server.nextId() + ".jpg";
                    server.putFile("app.example/file/thumbnail/anggota/" + name, foto.bytes);
                    officer.addProperty("thumbnail", name);
                }
                // The profile is taken from the stored officer just updated, so it shows every
                // field written above. The token comes from the Authorization header with its
                // first seven characters, the length of "Bearer ", dropped.
                JsonObject answer = server.envelope("success", "Profil berhasil diubah", AuthRoutes.profile(officer));
                // the session goes on with the token it came with
                answer.addProperty("access_token", request.recorded().getHeader("Authorization").substring(7));
                return server.json(answer);
            }
        });

        server.route("GET", "portal.example/versi/icc", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                return server.success("success", server.data().get("versi_icc"));
            }
        });

        server.route("GET", "app.example/file/thumbnail/berita/{name}", false, photo(server, "berita/"));
        server.route("GET", "app.example/file/thumbnail/anggota/{name}", false, photo(server, "anggota/"));
    }

    /** A list row of a news item: everything but its text. */
    private static JsonObject summary(JsonObject berita) {
        // Working on a copy lets the stored item keep its body for detail_berita.
        JsonObject row = berita.deepCopy();
        row.remove("body");
        return row;
    }

    /** A stored photo, or 404 (the app then keeps its placeholder). */
    private static PortalServer.Route photo(final PortalServer server, final String folder) {
        return new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                byte[] bytes = server.file("app.example/file/thumbnail/" + folder + request.param("name"));
                return bytes == null ? null : server.bytes(bytes, "image/jpeg");
            }
        };
    }

    /** Great-circle distance in kilometres. */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        // This is the haversine formula on a sphere of radius 6371 km. For example, from (0,0) to
        // (0,1), a is about 7.6e-5 and the result is about 111.2 km.
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
