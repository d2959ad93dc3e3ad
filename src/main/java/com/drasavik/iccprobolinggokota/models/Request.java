/*
 * Groups the JSON bodies the app sends, one inner class per endpoint. A caller first makes a
 * Request, then creates an inner body from it, fills the body through setters and hands it to the
 * converter. Each Suara needs its HasilPemiluRequest instance to exist, so the body is created
 * first and its list is filled afterward. None of the classes validate input: whatever is set is
 * sent, and unset strings are left out.
 */
package com.drasavik.iccprobolinggokota.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request bodies that the Gson converter writes as JSON. The classes are inner (not static), so
 * one is made with {@code new Request().new UserRequestLogin()}; Gson skips the outer reference.
 * Null fields are left out of the JSON.
 */
public class Request {

    /**
     * Holds no state; it exists only so the inner body classes can be created from it.
     */
    public Request() {
    }

    /**
     * Body of login.
     */
    public class UserRequestLogin {

        /**
         * Sent as given; nothing here trims it or checks that it is not empty.
         */
        @SerializedName("nrp")
        @Expose
        private String nrp;
        /**
         * Gson reads the fields directly by reflection, so these getters play no part in what gets
         * sent.
         */
        @SerializedName("password")
        @Expose
        private String password;

        public String getNrp() {
            return nrp;
        }

        public void setNrp(String nrp) {
            this.nrp = nrp;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

    }

    /**
     * Body of forgot_password.
     */
    public class UserRequestForgotPassword {

        /**
         * The only field, so a null email produces the empty JSON object {}.
         */
        @SerializedName("email")
        @Expose
        private String email;

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

    }

    /**
     * Body of every submit_comment_* endpoint: the report id and the comment text.
     */
    public class CommentRequestLaporan {

        /**
         * An int, so an id that was never set is sent as 0 instead of being left out; set it
         * before sending.
         */
        @SerializedName("id")
        @Expose
        private int id;
        /**
         * A null komentar is left out, giving a body such as {"id":12}.
         */
        @SerializedName("komentar")
        @Expose
        private String komentar;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getKomentar() {
            return komentar;
        }

        public void setKomentar(String komentar) {
            this.komentar = komentar;
        }

    }

    /**
     * Body of update_status_jadwal_kegiatan. disposisi is boxed: null leaves the key out.
     */
    public class JadwalStatusRequest {

        /**
         * A String here even though some other bodies use int ids, so the text form is sent, for
         * example "7" rather than 7.
         */
        @SerializedName("id")
        @Expose
        private String id;
        /**
         * Free text; allowed values are not checked here.
         */
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * With id "7" and disposisi 4521, the body holds "id":"7" and "disposisi":4521, the number
         * written without quotes.
         */
        @SerializedName("disposisi")
        @Expose
        private Integer disposisi;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Integer getDisposisi() {
            return disposisi;
        }

        public void setDisposisi(Integer disposisi) {
            this.disposisi = disposisi;
        }

    }

    /**
     * Body of check_in_gatur and check_in_pos. A null lat or lon is left out.
     */
    public class PatroliBarcodeRequestCheckin {

        /**
         * Nothing requires nrp or kode to be set; a null one is simply left out of the body.
         */
        @SerializedName("nrp")
        @Expose
        private String nrp;
        /**
         * Coordinates travel as text, so the caller picks the decimal format; for example,
         * String.valueOf(1.5) gives "1.5".
         */
        @SerializedName("lat")
        @Expose
        private String lat;
        @SerializedName("lon")
        @Expose
        private String lon;
        @SerializedName("kode")
        @Expose
        private String kode;

        public String getNrp() {
            return nrp;
        }

        public void setNrp(String nrp) {
            this.nrp = nrp;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getKode() {
            return kode;
        }

        public void setKode(String kode) {
            this.kode = kode;
        }

    }

    /**
     * Body of check_out_gatur and check_out_pos. A null lat or lon is left out.
     */
    public class PatroliBarcodeRequestCheckout {

        /**
         * Same fields and keys as the check-in body, but a separate type, so a change to one has
         * to be repeated in the other by hand.
         */
        @SerializedName("nrp")
        @Expose
        private String nrp;
        @SerializedName("lat")
        @Expose
        private String lat;
        @SerializedName("lon")
        @Expose
        private String lon;
        @SerializedName("kode")
        @Expose
        private String kode;

        public String getNrp() {
            return nrp;
        }

        public void setNrp(String nrp) {
            this.nrp = nrp;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getKode() {
            return kode;
        }

        public void setKode(String kode) {
            this.kode = kode;
        }

    }

    /**
     * Body of submit_penugasan.
     */
    public class PenugasanRequest {

        /**
         * nrp and nrpPersonil go under two different keys, nrp and nrp_personil; swapping the
         * setters sends each value under the other key.
         */
        @SerializedName("nrp")
        @Expose
        private String nrp;
        @SerializedName("nrp_personil")
        @Expose
        private String nrpPersonil;
        @SerializedName("satuan")
        @Expose
        private String satuan;
        /**
         * uraian and keterangan are free text, each left out when null.
         */
        @SerializedName("uraian")
        @Expose
        private String uraian;
        @SerializedName("keterangan")
        @Expose
        private String keterangan;

        public String getNrp() {
            return nrp;
        }

        public void setNrp(String nrp) {
            this.nrp = nrp;
        }

        public String getNrpPersonil() {
            return nrpPersonil;
        }

        public void setNrpPersonil(String nrpPersonil) {
            this.nrpPersonil = nrpPersonil;
        }

        public String getSatuan() {
            return satuan;
        }

        public void setSatuan(String satuan) {
            this.satuan = satuan;
        }

        public String getUraian() {
            return uraian;
        }

        public void setUraian(String uraian) {
            this.uraian = uraian;
        }

        public String getKeterangan() {
            return keterangan;
        }

        public void setKeterangan(String keterangan) {
            this.keterangan = keterangan;
        }

    }

    /**
     * Body of submit_hasil_pemilu: the votes of every candidate at one TPS.
     */
    public class HasilPemiluRequest {

        /**
         * Both ids are strings, so the String id from a Pemilu can be passed in as it is.
         */
        @SerializedName("id_tps")
        @Expose
        private String idTps;
        @SerializedName("id_pemilu")
        @Expose
        private String idPemilu;
        /**
         * A null list leaves suara out, and an empty list writes "suara":[]. Two candidates with
         * 120 and 85 votes give
         * "suara":[{"nomor_urut":1,"suara":120},{"nomor_urut":2,"suara":85}].
         */
        @SerializedName("suara")
        @Expose
        private List<Suara> suara;

        public String getIdTps() {
            return idTps;
        }

        public void setIdTps(String idTps) {
            this.idTps = idTps;
        }

        public String getIdPemilu() {
            return idPemilu;
        }

        public void setIdPemilu(String idPemilu) {
            this.idPemilu = idPemilu;
        }

        public List<Suara> getSuara() {
            return suara;
        }

        public void setSuara(List<Suara> suara) {
            this.suara = suara;
        }

        /**
         * The votes of one candidate; made with {@code hasil.new Suara()}.
         */
        public class Suara {

            /**
             * Both fields are primitive ints, so both are always written, as 0 if never set.
             */
            @SerializedName("nomor_urut")
            @Expose
            private int nomorUrut;
            @SerializedName("suara")
            @Expose
            private int suara;

            public int getNomorUrut() {
                return nomorUrut;
            }

            public void setNomorUrut(int nomorUrut) {
                this.nomorUrut = nomorUrut;
            }

            public int getSuara() {
                return suara;
            }

            public void setSuara(int suara) {
                this.suara = suara;
            }

        }

    }

    /**
     * Body of edit_tps.
     */
    public class EditPetugasTpsRequest {

        /**
         * The int id is always written, 0 if unset, while every string field is left out when
         * null, so an unset string simply does not appear in the body.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("alamat")
        @Expose
        private String alamat;
        /**
         * Separate keys for the person and the phone; the phone is text, so leading zeros survive.
         */
        @SerializedName("penanggung_jawab")
        @Expose
        private String penanggungJawab;
        @SerializedName("tlp_penanggung_jawab")
        @Expose
        private String tlpPenanggungJawab;
        /**
         * Unlike the doubles in OfficerLocation, lat and lon go out as text, so the caller formats
         * them.
         */
        @SerializedName("lat")
        @Expose
        private String lat;
        @SerializedName("lon")
        @Expose
        private String lon;
        /**
         * A String, while Kecamatan items carry an int id and a name, so the caller decides which
         * of the two to send.
         */
        @SerializedName("kecamatan")
        @Expose
        private String kecamatan;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAlamat() {
            return alamat;
        }

        public void setAlamat(String alamat) {
            this.alamat = alamat;
        }

        public String getPenanggungJawab() {
            return penanggungJawab;
        }

        public void setPenanggungJawab(String penanggungJawab) {
            this.penanggungJawab = penanggungJawab;
        }

        public String getTlpPenanggungJawab() {
            return tlpPenanggungJawab;
        }

        public void setTlpPenanggungJawab(String tlpPenanggungJawab) {
            this.tlpPenanggungJawab = tlpPenanggungJawab;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getKecamatan() {
            return kecamatan;
        }

        public void setKecamatan(String kecamatan) {
            this.kecamatan = kecamatan;
        }

    }

    /**
     * Body of submit_jadwal_kegiatan, with the fields detail_jadwal_kegiatan returns.
     */
    public class JadwalRequest {

        /**
         * All six fields are strings, waktu included, so any date or time format is whatever the
         * server uses.
         */
        @SerializedName("waktu")
        @Expose
        private String waktu;
        @SerializedName("kegiatan")
        @Expose
        private String kegiatan;
        @SerializedName("lokasi")
        @Expose
        private String lokasi;
        @SerializedName("peserta")
        @Expose
        private String peserta;
        /**
         * Like the other fields, notes and jenis stay null when their key is missing from the
         * JSON.
         */
        @SerializedName("notes")
        @Expose
        private String notes;
        @SerializedName("jenis")
        @Expose
        private String jenis;

        public String getWaktu() {
            return waktu;
        }

        public String getKegiatan() {
            return kegiatan;
        }

        public String getLokasi() {
            return lokasi;
        }

        public String getPeserta() {
            return peserta;
        }

        public String getNotes() {
            return notes;
        }

        public String getJenis() {
            return jenis;
        }

    }

}
