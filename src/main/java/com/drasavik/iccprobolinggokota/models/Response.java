/*
 * Maps the JSON answers of the portal API into typed Java objects through Gson; nothing here sends
 * requests, checks values or keeps shared state. Each nested class mirrors one answer:
 * @SerializedName ties a private field to its JSON key, and read-only getters pass the parsed
 * values on, since there are no setters. Report detail answers share two generic bases:
 * ReportDetailAnswer holds the status, message and data envelope, and ReportDetail holds the
 * common report fields. Each concrete detail answer binds their type variables to its own Data and
 * Thumbnail classes so Gson can resolve the nested types. A key missing from the JSON leaves its
 * field null, or 0 for an int field, and no call order is needed.
 */
package com.drasavik.iccprobolinggokota.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds the answer types of the portal API, one static class per answer. Every answer has a
 * status ("success" or "error") and a message; most carry a data member. Callers name
 * Retrofit's own class as retrofit2.Response to keep the two apart.
 */
public class Response {

    /**
     * Answer of login and of the profile update.
     */
    public static class LoginResponse {

        /**
         * Login and the profile update both parse into this class, so a key one of them does not
         * send stays null. Gson stores whatever status string arrives without checking it, so
         * compare with the constant first, as "success".equals(status), which also copes with
         * null.
         */
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("access_token")
        @Expose
        private String accessToken;
        /**
         * Parsed into the nested LoginResponse.Data, not any other Data class here. Several
         * answers declare a nested class with that simple name, so the enclosing class decides
         * which one Gson fills. Null when the answer has no data key.
         */
        @SerializedName("data")
        @Expose
        private Data data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Returns the token exactly as received; no prefix or header formatting is added here, so
         * that belongs to the caller.
         */
        public String getAccessToken() {
            return accessToken;
        }

        /**
         * Null when the answer lacked data, so test for null before reading any officer field.
         */
        public Data getData() {
            return data;
        }

        /**
         * The signed-in officer.
         */
        public static class Data {

            @SerializedName("nama")
            @Expose
            private String nama;
            /**
             * All officer fields are strings, nrp and tlp included, so leading zeros in the sent
             * text survive. If the server sends a JSON number for one of these keys, Gson's String
             * adapter stores its text form.
             */
            @SerializedName("nrp")
            @Expose
            private String nrp;
            @SerializedName("pangkat")
            @Expose
            private String pangkat;
            @SerializedName("fungsi")
            @Expose
            private String fungsi;
            @SerializedName("thumbnail")
            @Expose
            private String thumbnail;
            /**
             * Mapped from satuan_wilayah_kode. satuan_wilayah below is a separate key, and nothing
             * here keeps the two consistent.
             */
            @SerializedName("satuan_wilayah_kode")
            @Expose
            private String satuanWilayahKode;
            @SerializedName("tlp")
            @Expose
            private String tlp;
            @SerializedName("jabatan")
            @Expose
            private String jabatan;
            /**
             * Kept as a string. A caller that compares it numerically must parse it and handle
             * null or non-numeric text.
             */
            @SerializedName("jabatan_level")
            @Expose
            private String jabatanLevel;
            @SerializedName("satuan_wilayah")
            @Expose
            private String satuanWilayah;
            /**
             * Stored as sent; this class neither loads nor validates what the value points at.
             */
            @SerializedName("marker_icon")
            @Expose
            private String markerIcon;

            public String getNama() {
                return nama;
            }

            public String getNrp() {
                return nrp;
            }

            public String getPangkat() {
                return pangkat;
            }

            public String getFungsi() {
                return fungsi;
            }

            /**
             * Returns the raw value; no full address is built from it here.
             */
            public String getThumbnail() {
                return thumbnail;
            }

            public String getSatuanWilayahKode() {
                return satuanWilayahKode;
            }

            public String getTlp() {
                return tlp;
            }

            public String getJabatan() {
                return jabatan;
            }

            public String getJabatanLevel() {
                return jabatanLevel;
            }

            public String getSatuanWilayah() {
                return satuanWilayah;
            }

            public String getMarkerIcon() {
                return markerIcon;
            }

        }

    }

    /**
     * Answer of forgot_password.
     */
    public static class ResponseForgotPassword {

        /**
         * Has the same two keys as ResponseBase and ResponseSubmitComment, but it is a separate
         * class, so an object of one can never be passed where another is expected.
         */
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

    }

    /**
     * Plain answer with a status and an optional message.
     */
    public static class ResponseBase {

        /**
         * Only status and message are mapped. Gson skips any other key in the answer, such as
         * data, without error.
         */
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * Null when the key is absent, so a caller that displays it needs its own fallback text.
         */
        @SerializedName("message")
        @Expose
        private String message;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

    }

    /**
     * Answer of the submit_comment_* endpoints.
     */
    public static class ResponseSubmitComment {

        /**
         * Gson fills this from the answer's status key with no check against the two expected
         * values.
         */
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

    }

    /**
     * One page of comments; data is null after the last page.
     */
    public static class ResponseReportCommment {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Gson builds an ArrayList for a List field. An empty JSON array gives an empty list,
         * while a missing or null data key gives null, so a paging loop must test for both before
         * it stops or iterates.
         */
        @SerializedName("data")
        @Expose
        private List<Comment> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Returns the parsed list itself, not a copy, so changes a caller makes are seen by later
         * getData calls on the same object.
         */
        public List<Comment> getData() {
            return data;
        }

    }

    /**
     * The shape every report detail answer shares; data is the report.
     */
    public static class ReportDetailAnswer<D> {

        /**
         * Shared envelope for the five detail answers below. These fields are private, and the
         * subclasses add none of their own, so they are reached only through these getters.
         */
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Typed by the variable D, which each subclass fixes in its extends clause, and Gson
         * resolves D from that generic superclass. For example, ResponseDetailLaka binds D to
         * ResponseDetailLaka.Data, so data becomes that class. Parsing into a raw
         * ReportDetailAnswer would leave D unresolved, and Gson would fill data with its own map
         * objects.
         */
        @SerializedName("data")
        @Expose
        private D data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Returns D as the subclass binds it, so ResponseDetailSambang's getData() reaches
         * getSasaran() without a cast.
         */
        public D getData() {
            return data;
        }

    }

    /**
     * The fields every report detail has; thumbnail lists its photos.
     */
    public static class ReportDetail<T> {

        /**
         * Each Data subclass binds the element type T to its own Thumbnail class, so Gson builds a
         * list of that class. A missing key gives null, not an empty list.
         */
        @SerializedName("thumbnail")
        @Expose
        private List<T> thumbnail;
        /**
         * A primitive int, so an absent or null id leaves 0 instead of null, because Gson never
         * assigns null to a primitive; a 0 here cannot be told apart from a real id of 0.
         */
        @SerializedName("id")
        @Expose
        private int id;
        /**
         * tgl_masuk and waktu_masuk arrive as two separate strings and are neither parsed nor
         * joined here; any combining is left to the caller.
         */
        @SerializedName("tgl_masuk")
        @Expose
        private String tglMasuk;
        @SerializedName("waktu_masuk")
        @Expose
        private String waktuMasuk;
        /**
         * Both coordinates are strings, so no range or format is checked. A caller that needs
         * numbers must parse lat and lon: Double.parseDouble("-7.75") gives -7.75, and the same
         * call throws on null or malformed text.
         */
        @SerializedName("lat")
        @Expose
        private String lat;
        @SerializedName("lon")
        @Expose
        private String lon;
        @SerializedName("kategori")
        @Expose
        private String kategori;
        @SerializedName("uraian")
        @Expose
        private String uraian;
        /**
         * A primitive int read from the key comment, not a list of comments; like viewer, it is 0
         * when the key is missing.
         */
        @SerializedName("comment")
        @Expose
        private int comment;
        @SerializedName("viewer")
        @Expose
        private int viewer;

        public List<T> getThumbnail() {
            return thumbnail;
        }

        public int getId() {
            return id;
        }

        public String getTglMasuk() {
            return tglMasuk;
        }

        public String getWaktuMasuk() {
            return waktuMasuk;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getKategori() {
            return kategori;
        }

        public String getUraian() {
            return uraian;
        }

        public int getComment() {
            return comment;
        }

        public int getViewer() {
            return viewer;
        }

    }

    /**
     * One photo of a report; nama is the file name.
     */
    public static class ReportPhoto {

        /**
         * The only key read for a photo. Each answer's Thumbnail subclass inherits this field, and
         * Gson maps inherited fields too, so the subclasses need no members of their own.
         */
        @SerializedName("nama")
        @Expose
        private String nama;

        /**
         * Returns the value as sent; joining it with a base address to fetch the image is left to
         * the caller.
         */
        public String getNama() {
            return nama;
        }

    }

    /**
     * Detail of a traffic-accident report.
     */
    public static class ResponseDetailLaka extends ReportDetailAnswer<ResponseDetailLaka.Data> {

        /**
         * The report.
         */
        public static class Data extends ReportDetail<Thumbnail> {
        }

        /**
         * Adds nothing to ReportPhoto and serves as the binding for T in ResponseDetailLaka.Data.
         * It parses exactly like the other answers' Thumbnail classes but is a distinct type.
         */
        public static class Thumbnail extends ReportPhoto {
        }
    }

    /**
     * Detail of an information report.
     */
    public static class ResponseDetailLapinfo extends ReportDetailAnswer<ResponseDetailLapinfo.Data> {

        /**
         * The report.
         */
        public static class Data extends ReportDetail<Thumbnail> {
        }

        /**
         * Another empty subclass of ReportPhoto. Because each Thumbnail is a distinct type, a List
         * of this class cannot be assigned to a List of ResponseDetailLaka.Thumbnail, even though
         * the contents match.
         */
        public static class Thumbnail extends ReportPhoto {
        }
    }

    /**
     * Detail of a problem-solving report.
     */
    public static class ResponseDetailProblemSolve extends ReportDetailAnswer<ResponseDetailProblemSolve.Data> {

        /**
         * The report.
         */
        public static class Data extends ReportDetail<Thumbnail> {

            /**
             * These six keys come on top of ReportDetail; Gson reads the inherited report fields
             * and these keys from the same data object.
             */
            @SerializedName("pelapor")
            @Expose
            private String pelapor;
            @SerializedName("alamat_pelapor")
            @Expose
            private String alamatPelapor;
            @SerializedName("pekerjaan_pelapor")
            @Expose
            private String pekerjaanPelapor;
            /**
             * terlapor, alamat_terlapor and pekerjaan_terlapor mirror the pelapor group above key
             * for key. Each is a plain string left null when absent.
             */
            @SerializedName("terlapor")
            @Expose
            private String terlapor;
            @SerializedName("alamat_terlapor")
            @Expose
            private String alamatTerlapor;
            @SerializedName("pekerjaan_terlapor")
            @Expose
            private String pekerjaanTerlapor;

            public String getPelapor() {
                return pelapor;
            }

            public String getAlamatPelapor() {
                return alamatPelapor;
            }

            public String getPekerjaanPelapor() {
                return pekerjaanPelapor;
            }

            public String getTerlapor() {
                return terlapor;
            }

            public String getAlamatTerlapor() {
                return alamatTerlapor;
            }

            public String getPekerjaanTerlapor() {
                return pekerjaanTerlapor;
            }
        }

        /**
         * Binds T for ResponseDetailProblemSolve.Data and has no field beyond the inherited nama.
         */
        public static class Thumbnail extends ReportPhoto {
        }
    }

    /**
     * Detail of a community-visit report.
     */
    public static class ResponseDetailSambang extends ReportDetailAnswer<ResponseDetailSambang.Data> {

        /**
         * The report.
         */
        public static class Data extends ReportDetail<Thumbnail> {

            /**
             * Three extra strings read from the same data object as the inherited report fields;
             * none is parsed or checked.
             */
            @SerializedName("sasaran")
            @Expose
            private String sasaran;
            @SerializedName("pencapaian")
            @Expose
            private String pencapaian;
            @SerializedName("keterangan")
            @Expose
            private String keterangan;

            public String getSasaran() {
                return sasaran;
            }

            public String getPencapaian() {
                return pencapaian;
            }

            public String getKeterangan() {
                return keterangan;
            }
        }

        /**
         * Binds T for ResponseDetailSambang.Data; it parses like every other Thumbnail here.
         */
        public static class Thumbnail extends ReportPhoto {
        }
    }

    /**
     * Detail of a barcode patrol report.
     */
    public static class ResponseDetailListBarcode extends ReportDetailAnswer<ResponseDetailListBarcode.Data> {

        /**
         * The report.
         */
        public static class Data extends ReportDetail<Thumbnail> {
        }

        /**
         * Binds T for ResponseDetailListBarcode.Data and adds no field.
         */
        public static class Thumbnail extends ReportPhoto {
        }
    }

    /**
     * Detail of one schedule entry.
     */
    public static class ResponseDetailJadwal {

        /**
         * This answer does not use ReportDetailAnswer. Its data is the concrete Jadwal class,
         * which has none of the ReportDetail fields.
         */
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Null when the answer carries no data key, so check it before calling any Jadwal getter.
         */
        @SerializedName("data")
        @Expose
        private Jadwal data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public Jadwal getData() {
            return data;
        }

        /**
         * The schedule entry. status is lower case; disposisi is the NRP it was handed to.
         */
        public static class Jadwal {

            /**
             * Held as a String, unlike the int ids of the report classes, so a caller needing an
             * int must parse it and handle null.
             */
            @SerializedName("id")
            @Expose
            private String id;
            /**
             * Stored as sent, not parsed into any date or time type.
             */
            @SerializedName("waktu")
            @Expose
            private String waktu;
            @SerializedName("kegiatan")
            @Expose
            private String kegiatan;
            @SerializedName("notes")
            @Expose
            private String notes;
            @SerializedName("peserta")
            @Expose
            private String peserta;
            @SerializedName("lokasi")
            @Expose
            private String lokasi;
            @SerializedName("jenis")
            @Expose
            private String jenis;
            /**
             * This is the entry's own status and is separate from the answer-level status above,
             * so getStatus() and getData().getStatus() read different keys.
             */
            @SerializedName("status")
            @Expose
            private String status;
            /**
             * Holds one value, not a list, and is null when the key is absent.
             */
            @SerializedName("disposisi")
            @Expose
            private String disposisi;

            public String getId() {
                return id;
            }

            public String getWaktu() {
                return waktu;
            }

            public String getKegiatan() {
                return kegiatan;
            }

            public String getNotes() {
                return notes;
            }

            public String getPeserta() {
                return peserta;
            }

            public String getLokasi() {
                return lokasi;
            }

            public String getJenis() {
                return jenis;
            }

            public String getStatus() {
                return status;
            }

            public String getDisposisi() {
                return disposisi;
            }

        }

    }

    /**
     * People a schedule can be handed to.
     */
    public static class ResponseListDisposisi {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * The elements are Disposisi objects, a type separate from the single string in Jadwal's
         * disposisi field.
         */
        @SerializedName("data")
        @Expose
        private List<Disposisi> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<Disposisi> getData() {
            return data;
        }

    }

    /**
     * One page of patrol or traffic-post history.
     */
    public static class ResponseHistoryPosGatur {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * The element type is fixed in the field declaration, which lets Gson build
         * HistoryPosGatur objects rather than maps.
         */
        @SerializedName("data")
        @Expose
        private List<HistoryPosGatur> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<HistoryPosGatur> getData() {
            return data;
        }

    }

    /**
     * One page of news.
     */
    public static class ResponseListBerita {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Gson fills this list with Berita objects, the same type ResponseDetailHumas uses for its
         * single item.
         */
        @SerializedName("data")
        @Expose
        private List<Berita> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<Berita> getData() {
            return data;
        }

    }

    /**
     * One page of information reports.
     */
    public static class ResponseListLapinfo {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * The elements are Lapinfo, a class separate from ResponseDetailLapinfo.Data, so a list
         * item cannot be passed where the detail type is expected.
         */
        @SerializedName("data")
        @Expose
        private List<Lapinfo> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<Lapinfo> getData() {
            return data;
        }

    }

    /**
     * All units (fungsi).
     */
    public static class ResponseListFungsi {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Null when the key is missing, so a spinner or list built from it needs a null check
         * first.
         */
        @SerializedName("data")
        @Expose
        private List<Fungsi> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<Fungsi> getData() {
            return data;
        }

    }

    /**
     * All districts.
     */
    public static class ResponseListKecamatan {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Elements keep the order of the JSON array; nothing here sorts them.
         */
        @SerializedName("data")
        @Expose
        private List<Kecamatan> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<Kecamatan> getData() {
            return data;
        }

    }

    /**
     * Units for the assignment form.
     */
    public static class ResponseListKesatuan {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Elements are Kesatuan objects in the order sent.
         */
        @SerializedName("data")
        @Expose
        private List<Kesatuan> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<Kesatuan> getData() {
            return data;
        }

    }

    /**
     * Members who can be assigned a task.
     */
    public static class ResponseListPersonil {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Gson builds Personil objects from each array entry; an empty array gives an empty list.
         */
        @SerializedName("data")
        @Expose
        private List<Personil> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<Personil> getData() {
            return data;
        }

    }

    /**
     * Polling stations (list_tps, list_jarak_tps, list_lokasi_tps).
     */
    public static class ResponseListPetugasTps {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * One element type serves all three endpoints named above, so a Tps field that a given
         * endpoint does not send stays at its default.
         */
        @SerializedName("data")
        @Expose
        private List<Tps> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<Tps> getData() {
            return data;
        }

    }

    /**
     * All elections.
     */
    public static class ResponseListPemilu {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Elements are Pemilu objects in the order the server sent them.
         */
        @SerializedName("data")
        @Expose
        private List<Pemilu> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<Pemilu> getData() {
            return data;
        }

    }

    /**
     * One page of TPS tallies; status is "error" with a message when there are none.
     */
    public static class ResponseListSuara {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * When status is error and the answer has no data key, this is null, so test status or
         * null before iterating.
         */
        @SerializedName("data")
        @Expose
        private List<Suara> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<Suara> getData() {
            return data;
        }

    }

    /**
     * Candidates of one election.
     */
    public static class ResponseListPeserta {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Elements are Peserta objects; an empty array gives an empty list, not null.
         */
        @SerializedName("data")
        @Expose
        private List<Peserta> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<Peserta> getData() {
            return data;
        }

    }

    /**
     * TPS results of one election for the map.
     */
    public static class ResponseListSuaraKapolsek {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Elements are SuaraKapolsek, a separate type from Suara, even though both hold per-TPS
         * data.
         */
        @SerializedName("data")
        @Expose
        private List<SuaraKapolsek> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<SuaraKapolsek> getData() {
            return data;
        }

    }

    /**
     * City-wide totals of one election.
     */
    public static class ResponseSummarySuaraKapolsek {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Declared as a List even for totals, so data must be a JSON array; a single object under
         * data makes Gson throw instead of parsing.
         */
        @SerializedName("data")
        @Expose
        private List<SummarySuaraKapolsek> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<SummarySuaraKapolsek> getData() {
            return data;
        }

    }

    /**
     * Information reports per unit.
     */
    public static class ResponsePerformanceLapInfo {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * The three performance answers differ only in element type; each list keeps the order the
         * server sent.
         */
        @SerializedName("data")
        @Expose
        private List<PerformanceLapInfo> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<PerformanceLapInfo> getData() {
            return data;
        }

    }

    /**
     * Traffic accidents per month.
     */
    public static class ResponsePerformanceLakaLantas {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Elements are PerformanceLakaLantas objects, with no sorting or grouping done here.
         */
        @SerializedName("data")
        @Expose
        private List<PerformanceLakaLantas> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<PerformanceLakaLantas> getData() {
            return data;
        }

    }

    /**
     * Patrols per day.
     */
    public static class ResponsePerformancePatroli {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Elements are PerformancePatroli objects, parsed in the order sent.
         */
        @SerializedName("data")
        @Expose
        private List<PerformancePatroli> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<PerformancePatroli> getData() {
            return data;
        }

    }

    /**
     * Answer of a submit or check-in; id is the new record.
     */
    public static class ResponseSubmitData {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * A primitive int, so an answer without an id key leaves 0; check status before using it
         * as a record id.
         */
        @SerializedName("id")
        @Expose
        private int id;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public int getId() {
            return id;
        }

    }

    /**
     * Answer of a check-out: the place and how long the officer stayed.
     */
    public static class ResponseCheckoutcode {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * alamat is kept as the text sent, not geocoded or checked.
         */
        @SerializedName("alamat")
        @Expose
        private String alamat;
        /**
         * Kept as text; no unit or numeric value is derived from it here.
         */
        @SerializedName("durasi")
        @Expose
        private String durasi;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public String getAlamat() {
            return alamat;
        }

        public String getDurasi() {
            return durasi;
        }

    }

    /**
     * Answer of a report upload.
     */
    public static class ResponsePostLaporan {

        /**
         * Carries only status and message; any other key in the upload answer is ignored by Gson.
         */
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

    }

    /**
     * Categories for a report form.
     */
    public static class ResponseCategoryAllReport {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Null when the key is missing, which would leave a form spinner with nothing to show
         * unless the caller checks.
         */
        @SerializedName("data")
        @Expose
        private List<Category> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<Category> getData() {
            return data;
        }

        /**
         * One category; a spinner shows its name.
         */
        public static class Category {

            /**
             * The int id is kept apart from the shown text, so two categories with the same
             * kategori stay distinct by id.
             */
            @SerializedName("id")
            @Expose
            private int id;
            @SerializedName("kategori")
            @Expose
            private String kategori;

            public int getId() {
                return id;
            }

            public String getKategori() {
                return kategori;
            }

            /**
             * ArrayAdapter labels a non-text item with its toString(), so this sets the spinner
             * label; it returns null when kategori was absent.
             */
            @Override
            public String toString() {
                return kategori;
            }

        }

    }

    /**
     * One page of traffic-accident reports.
     */
    public static class ResponseListLaka {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * The elements are Laka list entries, separate from ResponseDetailLaka.Data, which holds
         * one full report.
         */
        @SerializedName("data")
        @Expose
        private List<Laka> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<Laka> getData() {
            return data;
        }

    }

    /**
     * One page of community-visit reports.
     */
    public static class ResponseListSambang {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Elements are Sambang objects; the detail of one comes as ResponseDetailSambang.
         */
        @SerializedName("data")
        @Expose
        private List<Sambang> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<Sambang> getData() {
            return data;
        }

    }

    /**
     * One page of problem-solving reports.
     */
    public static class ResponseListProblemSolve {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Elements are ProblemSolve objects; ResponseDetailProblemSolve carries the extra pelapor
         * and terlapor keys.
         */
        @SerializedName("data")
        @Expose
        private List<ProblemSolve> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<ProblemSolve> getData() {
            return data;
        }

    }

    /**
     * One page of barcode patrol reports.
     */
    public static class ResponseListBarcode {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Elements are PatroliBarcode; the detail of one comes as ResponseDetailListBarcode, whose
         * Data is a different class.
         */
        @SerializedName("data")
        @Expose
        private List<PatroliBarcode> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<PatroliBarcode> getData() {
            return data;
        }

    }

    /**
     * Detail of a vital object on a patrol route.
     */
    public static class ResponseDetailObvit {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Reuses RutePatroli, the element type of ResponseListRutePatroli, so a route point from
         * the list and this detail parse into the same class.
         */
        @SerializedName("data")
        @Expose
        private RutePatroli data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public RutePatroli getData() {
            return data;
        }

    }

    /**
     * Detail of a traffic post.
     */
    public static class ResponseDetailPosGatur {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * A single PostGatur object, the type ResponseListPostGatur lists; an array under data
         * would make Gson throw.
         */
        @SerializedName("data")
        @Expose
        private PostGatur data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public PostGatur getData() {
            return data;
        }

    }

    /**
     * Detail of a news item.
     */
    public static class ResponseDetailHumas {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * A single Berita object, the same type ResponseListBerita holds in its list.
         */
        @SerializedName("data")
        @Expose
        private Berita data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public Berita getData() {
            return data;
        }

    }

    /**
     * Votes per candidate at one TPS.
     */
    public static class ResponseDetailSuaraTps {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Votes arrive as a list of DetailSuara; totals across candidates are not computed here.
         */
        @SerializedName("data")
        @Expose
        private List<DetailSuara> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<DetailSuara> getData() {
            return data;
        }

    }

    /**
     * Detail of a polling station.
     */
    public static class ResponseDetailPlottingTps {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * A single Tps object, the same type that ResponseListPetugasTps lists.
         */
        @SerializedName("data")
        @Expose
        private Tps data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public Tps getData() {
            return data;
        }

    }

    /**
     * Detail of an assignment.
     */
    public static class ResponseDetailTugas {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * A single Tugas, the type both assignment lists use, so one item from either list and
         * this detail share a class.
         */
        @SerializedName("data")
        @Expose
        private Tugas data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public Tugas getData() {
            return data;
        }

    }

    /**
     * Menu entries for a unit.
     */
    public static class ResponseListMenu {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Menu entries arrive as Mainmenu objects in the order sent; no filtering by unit happens
         * here.
         */
        @SerializedName("data")
        @Expose
        private List<Mainmenu> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<Mainmenu> getData() {
            return data;
        }

    }

    /**
     * Points of the officer's patrol route.
     */
    public static class ResponseListRutePatroli {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Route points keep the JSON array order; nothing here reorders them.
         */
        @SerializedName("data")
        @Expose
        private List<RutePatroli> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<RutePatroli> getData() {
            return data;
        }

    }

    /**
     * One page of the officer's assignments.
     */
    public static class ResponseListTugas {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Gson builds Tugas objects for each entry; a missing key gives null.
         */
        @SerializedName("data")
        @Expose
        private List<Tugas> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<Tugas> getData() {
            return data;
        }

    }

    /**
     * One page of assignments the officer gave.
     */
    public static class ResponseListPenugasan {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Same layout and element type as ResponseListTugas; the two differ only as Java types.
         */
        @SerializedName("data")
        @Expose
        private List<Tugas> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<Tugas> getData() {
            return data;
        }

    }

    /**
     * Regional units near a position.
     */
    public static class ResponseListSatuanWilayah {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Elements are SatuanWilayah objects; nothing here computes or checks distance.
         */
        @SerializedName("data")
        @Expose
        private List<SatuanWilayah> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<SatuanWilayah> getData() {
            return data;
        }

    }

    /**
     * Traffic posts near a position.
     */
    public static class ResponseListPostGatur {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Elements are PostGatur objects, the same class ResponseDetailPosGatur returns alone.
         */
        @SerializedName("data")
        @Expose
        private List<PostGatur> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<PostGatur> getData() {
            return data;
        }

    }

    /**
     * Status of a traffic-post check-in.
     */
    public static class ResponseCheckinGatur {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Parsed into ResponseCheckinGatur.Data, not LoginResponse.Data or
         * ResponseCheckVersion.Data, which share the simple name.
         */
        @SerializedName("data")
        @Expose
        private Data data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public Data getData() {
            return data;
        }

        /**
         * The check-in: where, when (created_at) and its status.
         */
        public static class Data {

            @SerializedName("alamat")
            @Expose
            private String alamat;
            /**
             * The raw string from created_at; no time zone or format is applied.
             */
            @SerializedName("created_at")
            @Expose
            private String createdAt;
            /**
             * The check-in's own status, separate from the answer-level status key, so the two
             * getters can return different values.
             */
            @SerializedName("status")
            @Expose
            private String status;

            public String getAlamat() {
                return alamat;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getStatus() {
                return status;
            }

        }

    }

    /**
     * One page of schedule entries for a day.
     */
    public static class ResponseListJadwal {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Elements are Schedule, a type separate from ResponseDetailJadwal.Jadwal, so a list item
         * is not the detail class.
         */
        @SerializedName("data")
        @Expose
        private List<Schedule> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<Schedule> getData() {
            return data;
        }

    }

    /**
     * Schedule entries of a month.
     */
    public static class ResponseListJadwalBulan {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Same Schedule element type as ResponseListJadwal; only the enclosing class differs.
         */
        @SerializedName("data")
        @Expose
        private List<Schedule> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<Schedule> getData() {
            return data;
        }

    }

    /**
     * All sub-districts.
     */
    public static class ResponseListKelurahan {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Elements are the nested ResponseListKelurahan.Kelurahan objects defined below.
         */
        @SerializedName("data")
        @Expose
        private List<Kelurahan> data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<Kelurahan> getData() {
            return data;
        }

        /**
         * One sub-district.
         */
        public static class Kelurahan {

            /**
             * A primitive int, so a missing id leaves 0.
             */
            @SerializedName("id")
            @Expose
            private int id;
            @SerializedName("kelurahan")
            @Expose
            private String kelurahan;

            public int getId() {
                return id;
            }

            public String getKelurahan() {
                return kelurahan;
            }

        }

    }

    /**
     * The current app version.
     */
    public static class ResponseCheckVersion {

        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("data")
        @Expose
        private Data data;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public Data getData() {
            return data;
        }

        /**
         * Version information.
         */
        public static class Data {

            /**
             * Kept as a string, so a plain String comparison is textual: "1.10".compareTo("1.9")
             * is negative, which places 1.10 below 1.9 unless the caller parses the parts.
             */
            @SerializedName("versi")
            @Expose
            private String versi;

            /**
             * Returns null when data had no versi key; getData() itself is null when data is
             * absent, so both need a check.
             */
            public String getVersi() {
                return versi;
            }

        }

    }

}
