/*
 * Part of the portal stand-in (see PortalServer): sign-in, forgotten passwords and the menus of each
 * fungsi.
 */
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class AuthRoutes {

    static void register(final PortalServer server) {
        server.route("POST", "portal.example/auth/anggota/login", false, new PortalServer.Route() {
            @Override
            public okhttp3.mockwebserver.MockResponse handle(PortalRequest request) {
                JsonObject body = request.json();
                JsonObject officer = server.find("officers", "nrp", body.get("nrp").getAsString());
                // An unknown nrp and a wrong password give the same error, and the password must
                // match as an exact string.
                if (officer == null || !officer.get("password").getAsString().equals(body.get("password").getAsString())) {
                    return server.error("NRP atau kata sandi salah");
                }
                JsonObject answer = server.envelope("success", "Login berhasil", profile(officer));
                answer.addProperty("access_token", server.issueToken(officer.get("nrp").getAsString()));
                return server.json(answer);
            }
        });
        server.route("POST", "portal.example/auth/anggota/forgot_password", false, new PortalServer.Route() {
            @Override
            public okhttp3.mockwebserver.MockResponse handle(PortalRequest request) {
                String email = request.json().get("email").getAsString();
                // This only checks that some officer has the e-mail; nothing is stored, and the
                // success message repeats the address.
                if (server.find("officers", "email", email) == null) {
                    return server.error("Email tidak terdaftar");
                }
                return server.success("Tautan ganti kata sandi telah dikirim ke " + email, null);
            }
        });
        server.route("GET", "portal.example/list_menu/{fungsi}", true, menu(server, "menus"));
        server.route("GET", "portal.example/list_menu_pemilu/{fungsi}", true, menu(server, "menus_pemilu"));
    }

    /** The officer as login answers it: everything but the password and e-mail. */
    static JsonObject profile(JsonObject officer) {
        // deepCopy keeps the removals off the stored officer, so later logins still find its
        // password.
        JsonObject profile = officer.deepCopy();
        profile.remove("password");
        profile.remove("email");
        return profile;
    }

    private static PortalServer.Route menu(final PortalServer server, final String table) {
        return new PortalServer.Route() {
            @Override
            public okhttp3.mockwebserver.MockResponse handle(PortalRequest request) {
                // For example, if menus holds "lantas": ["A","B"], then /list_menu/lantas answers
                // [{"nama":"A"},{"nama":"B"}]; a fungsi that is not in the table gives the error.
                JsonElement titles = server.data().getAsJsonObject(table).get(request.param("fungsi"));
                if (titles == null) return server.error("Menu tidak ditemukan");
                JsonArray rows = new JsonArray();
                for (JsonElement title : titles.getAsJsonArray()) {
                    JsonObject row = new JsonObject();
                    row.add("nama", title);
                    rows.add(row);
                }
                return server.success("success", rows);
            }
        };
    }
}
