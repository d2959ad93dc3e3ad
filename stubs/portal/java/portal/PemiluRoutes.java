/*
 * Part of the portal stand-in (see PortalServer): the TPS an officer guards, the elections, their
 * candidates and the tally sheet of each TPS in each election ("suara_tps"), with winners,
 * percentages and the city summary computed from the stored votes.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Registers mock election routes over the tps, pemilu, peserta and suara_tps tables. The TPS list
 * keeps the named officer's stations and sorts them by distance rounded to whole metres. Edits and
 * submissions change a row only for the officer of that TPS. A submission replaces a sheet's whole
 * suara array, but only if every nomor urut belongs to the election and no count is negative.
 * Tallies read nomor urut 0 as spoilt ballots and keep them out of valid votes. For example, with
 * counts {1: 30, 2: 20, 0: 5}, candidate 1 wins with "60.0%" of the 50 valid votes, and the spoilt
 * share is 5 of all 55, or "9.1%". A tie for the top count gives winner 0, named "Seri". A sheet
 * with no valid votes has no winner. The summary adds up votes over all sheets and counts the TPS
 * each candidate won, out of the sheets that have a winner.
 */
class PemiluRoutes {

    static void register(final PortalServer server) {
        server.route("GET", "portal.example/list_tps/{nrp}/{lat}/{lon}/{offset}", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                double lat, lon;
                try {
                    lat = Double.parseDouble(request.param("lat"));
                    lon = Double.parseDouble(request.param("lon"));
                } catch (NumberFormatException e) {
                    return server.error("Lokasi tidak valid");
                }
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement element : server.table("tps")) {
                    JsonObject tps = element.getAsJsonObject();
                    if (!tps.get("nrp").getAsString().equals(request.param("nrp"))) continue;
                    JsonObject row = tps.deepCopy();
                    double meters = TpsRoutes.meters(lat, lon, tps.get("lat").getAsDouble(), tps.get("lon").getAsDouble());
                    row.addProperty("jarak_m", String.valueOf(Math.round(meters)));
                    row.addProperty("jarak", String.format(Locale.US, "%.2f km", meters / 1000));
                    rows.add(row);
                }
                Collections.sort(rows, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Long.compare(a.get("jarak_m").getAsLong(), b.get("jarak_m").getAsLong());
                    }
                });
                return server.page(rows, request.intParam("offset"));
            }
        });
        server.route("POST", "portal.example/edit_tps", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                JsonObject body = request.json();
                JsonObject tps = server.find("tps", "id", body.get("id").getAsString());
                if (tps == null) return server.error("TPS tidak ditemukan");
                if (!tps.get("nrp").getAsString().equals(request.nrp())) return server.error("Anda bukan petugas TPS ini");
                if (body.has("kecamatan")) {
                    JsonObject kecamatan = server.find("kecamatan", "id", body.get("kecamatan").getAsString());
                    if (kecamatan == null) return server.error("Kecamatan tidak ditemukan");
                    tps.add("id_kecamatan", kecamatan.get("id"));
                    tps.add("kecamatan", kecamatan.get("kecamatan"));
                }
                for (String field : new String[]{"alamat", "penanggung_jawab", "tlp_penanggung_jawab", "lat", "lon"}) {
                    if (body.has(field)) tps.add(field, body.get(field));
                }
                JsonObject answer = server.envelope("success", "Data TPS berhasil diubah", null);
                answer.add("id", tps.get("id"));
                return server.json(answer);
            }
        });
        server.route("GET", "portal.example/list_pemilu", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                return server.success("success", server.table("pemilu"));
            }
        });
        server.route("GET", "portal.example/list_peserta/{idpemilu}", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                List<JsonObject> peserta = peserta(server, request.param("idpemilu"));
                if (peserta.isEmpty()) return server.error("Peserta tidak ditemukan");
                return server.success("success", peserta);
            }
        });
        server.route("GET", "portal.example/list_suara_tps/{idpemilu}/{offset}", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                if (server.find("pemilu", "id", request.param("idpemilu")) == null) return server.error("Pemilu tidak ditemukan");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject sheet : sheets(server, request.param("idpemilu"))) {
                    JsonObject row = place(server, sheet);
                    row.add("created_at", sheet.get("created_at"));
                    JsonObject winner = winner(server, sheet);
                    row.add("nomor_urut", winner == null ? null : winner.get("nomor_urut"));
                    row.addProperty("menang", winner == null ? "" : winner.get("menang").getAsString());
                    rows.add(row);
                }
                return server.page(rows, request.intParam("offset"));
            }
        });
        server.route("GET", "portal.example/detail_suara_tps/{idTps}", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                JsonObject sheet = server.find("suara_tps", "id", request.param("idTps"));
                if (sheet == null) return server.error("TPS tidak ditemukan");
                Map<Integer, Integer> votes = votes(sheet);
                int valid = valid(votes);
                int all = valid + (votes.containsKey(0) ? votes.get(0) : 0);
                JsonArray rows = new JsonArray();
                for (JsonObject peserta : peserta(server, sheet.get("id_pemilu").getAsString())) {
                    int nomor = peserta.get("nomor_urut").getAsInt();
                    int suara = votes.containsKey(nomor) ? votes.get(nomor) : 0;
                    JsonObject row = new JsonObject();
                    row.addProperty("nomor_urut", nomor);
                    row.add("peserta", peserta.get("peserta"));
                    row.addProperty("suara", suara);
                    row.addProperty("persentase", percent(suara, nomor == 0 ? all : valid));
                    rows.add(row);
                }
                return server.success("success", rows);
            }
        });
        server.route("POST", "portal.example/submit_hasil_pemilu", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                JsonObject body = request.json();
                JsonObject sheet = server.find("suara_tps", "id", body.get("id_tps").getAsString());
                if (sheet == null || !sheet.get("id_pemilu").getAsString().equals(body.get("id_pemilu").getAsString())) {
                    return server.error("TPS tidak ditemukan");
                }
                if (!officerOf(server, sheet).equals(request.nrp())) return server.error("Anda bukan petugas TPS ini");
                List<String> nomors = new ArrayList<>();
                for (JsonObject peserta : peserta(server, sheet.get("id_pemilu").getAsString())) {
                    nomors.add(peserta.get("nomor_urut").getAsString());
                }
                JsonArray suara = body.getAsJsonArray("suara");
                for (JsonElement row : suara) {
                    if (!nomors.contains(row.getAsJsonObject().get("nomor_urut").getAsString())
                            || row.getAsJsonObject().get("suara").getAsInt() < 0) {
                        return server.error("Data suara tidak valid");
                    }
                }
                sheet.add("suara", suara);
                sheet.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                return server.success("Hasil perhitungan suara tersimpan", null);
            }
        });
        server.route("POST", "portal.example/submit_foto_pemilu", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                JsonObject sheet = request.field("id_tps") == null ? null : server.find("suara_tps", "id", request.field("id_tps"));
                PortalRequest.Part foto = request.parts().get("foto");
                if (sheet == null) return server.error("TPS tidak ditemukan");
                if (!officerOf(server, sheet).equals(request.nrp())) return server.error("Anda bukan petugas TPS ini");
                if (foto == null || foto.bytes.length == 0) return server.error("Foto tidak ada");
                String name = "c1_" + sheet.get("id").getAsString() + ".jpg";
                server.putFile("app.example/file/pemilu/" + name, foto.bytes);
                sheet.addProperty("foto", name);
                return server.success("Foto formulir tersimpan", null);
            }
        });
        server.route("GET", "portal.example/list_suara_tps_kapolsek/{idpemilu}", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                List<JsonObject> sheets = sheets(server, request.param("idpemilu"));
                if (sheets.isEmpty()) return server.error("Pemilu tidak ditemukan");
                JsonArray rows = new JsonArray();
                for (JsonObject sheet : sheets) {
                    JsonObject row = place(server, sheet);
                    JsonObject tps = server.find("tps", "id", sheet.get("id_tps").getAsString());
                    row.add("lat", tps.get("lat"));
                    row.add("lon", tps.get("lon"));
                    JsonObject winner = winner(server, sheet);
                    row.add("nomor_urut", winner == null ? null : winner.get("nomor_urut"));
                    rows.add(row);
                }
                return server.success("success", rows);
            }
        });
        server.route("GET", "portal.example/list_suara_tps_kapolsek_summary/{idpemilu}", true, new PortalServer.Route() {
            @Override
            public MockResponse handle(PortalRequest request) {
                String pemilu = request.param("idpemilu");
                List<JsonObject> peserta = peserta(server, pemilu);
                if (peserta.isEmpty()) return server.error("Peserta tidak ditemukan");
                Map<Integer, Integer> totals = new LinkedHashMap<>();
                Map<Integer, Integer> won = new LinkedHashMap<>();
                int counted = 0;
                for (JsonObject sheet : sheets(server, pemilu)) {
                    for (Map.Entry<Integer, Integer> vote : votes(sheet).entrySet()) {
                        Integer sum = totals.get(vote.getKey());
                        totals.put(vote.getKey(), (sum == null ? 0 : sum) + vote.getValue());
                    }
                    JsonObject winner = winner(server, sheet);
                    if (winner == null) continue;
                    counted++;
                    int nomor = winner.get("nomor_urut").getAsInt();
                    won.put(nomor, (won.containsKey(nomor) ? won.get(nomor) : 0) + 1);
                }
                int valid = valid(totals);
                JsonArray rows = new JsonArray();
                for (JsonObject candidate : peserta) {
                    int nomor = candidate.get("nomor_urut").getAsInt();
                    if (nomor == 0) continue;
                    int tps = won.containsKey(nomor) ? won.get(nomor) : 0;
                    JsonObject row = new JsonObject();
                    row.addProperty("nomor_urut", nomor);
                    row.add("peserta", candidate.get("peserta"));
                    row.addProperty("persentase_suara", percent(totals.containsKey(nomor) ? totals.get(nomor) : 0, valid));
                    row.addProperty("persentase_tps", (counted == 0 ? 0 : Math.round(tps * 100f / counted)) + "%");
                    row.addProperty("tps", tps);
                    rows.add(row);
                }
                return server.success("success", rows);
            }
        });
    }

    /** The candidates of an election by nomor urut; 0 is the count of spoilt ballots. */
    private static List<JsonObject> peserta(PortalServer server, String pemilu) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : server.table("peserta")) {
            if (row.getAsJsonObject().get("id_pemilu").getAsString().equals(pemilu)) rows.add(row.getAsJsonObject());
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return a.get("nomor_urut").getAsInt() - b.get("nomor_urut").getAsInt();
            }
        });
        return rows;
    }

    /** The tally sheets of an election, one per TPS. */
    private static List<JsonObject> sheets(PortalServer server, String pemilu) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : server.table("suara_tps")) {
            if (row.getAsJsonObject().get("id_pemilu").getAsString().equals(pemilu)) rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    /** A sheet's id with the name and address of its TPS as they are now. */
    private static JsonObject place(PortalServer server, JsonObject sheet) {
        JsonObject tps = server.find("tps", "id", sheet.get("id_tps").getAsString());
        JsonObject row = new JsonObject();
        row.add("id", sheet.get("id"));
        for (String field : new String[]{"tps", "alamat", "kecamatan", "kelurahan"}) row.add(field, tps.get(field));
        return row;
    }

    private static String officerOf(PortalServer server, JsonObject sheet) {
        return server.find("tps", "id", sheet.get("id_tps").getAsString()).get("nrp").getAsString();
    }

    private static Map<Integer, Integer> votes(JsonObject sheet) {
        Map<Integer, Integer> votes = new LinkedHashMap<>();
        for (JsonElement row : sheet.getAsJsonArray("suara")) {
            votes.put(row.getAsJsonObject().get("nomor_urut").getAsInt(), row.getAsJsonObject().get("suara").getAsInt());
        }
        return votes;
    }

    /** Votes for candidates, spoilt ballots (nomor urut 0) left out. */
    private static int valid(Map<Integer, Integer> votes) {
        int sum = 0;
        for (Map.Entry<Integer, Integer> vote : votes.entrySet()) if (vote.getKey() != 0) sum += vote.getValue();
        return sum;
    }

    /**
     * The candidate with most valid votes at a sheet's TPS as {nomor_urut, menang: "name 56.4%"};
     * a tie for first place gives nomor urut 0 ("Seri"); null while the sheet has no votes.
     */
    private static JsonObject winner(PortalServer server, JsonObject sheet) {
        Map<Integer, Integer> votes = votes(sheet);
        int valid = valid(votes);
        if (valid == 0) return null;
        int best = -1, most = -1;
        for (Map.Entry<Integer, Integer> vote : votes.entrySet()) {
            if (vote.getKey() == 0) continue;
            if (vote.getValue() > most) {
                best = vote.getKey();
                most = vote.getValue();
            } else if (vote.getValue() == most) {
                best = 0;
            }
        }
        String name = "Seri";
        for (JsonObject peserta : peserta(server, sheet.get("id_pemilu").getAsString())) {
            if (best != 0 && peserta.get("nomor_urut").getAsInt() == best) name = peserta.get("peserta").getAsString();
        }
        JsonObject winner = new JsonObject();
        winner.addProperty("nomor_urut", best);
        winner.addProperty("menang", name + " " + percent(most, valid));
        return winner;
    }

    private static String percent(int part, int whole) {
        return String.format(Locale.US, "%.1f%%", whole == 0 ? 0f : part * 100f / whole);
    }
}
