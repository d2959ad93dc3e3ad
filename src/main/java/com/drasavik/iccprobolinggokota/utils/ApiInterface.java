/*
 * Declares a Retrofit service for one backend, where each method maps one GET or POST to a full
 * URL, plus a Factory that builds the OkHttp client and Retrofit proxy implementing it. Typed
 * request objects go out as JSON through a Gson converter, while RequestBody parameters are sent
 * exactly as the caller built them. Every reply is parsed by that same Gson instance into a nested
 * type of Response. Callers take an instance from Factory.getInstance(), call a method with the
 * Authorization header value and any path values, and then execute or enqueue the returned Call.
 */
package com.drasavik.iccprobolinggokota.utils;

import com.drasavik.iccprobolinggokota.models.Request;
import com.drasavik.iccprobolinggokota.models.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit turns each annotated method into an HTTP call at runtime. Every URL here is absolute,
 * and Retrofit uses an absolute URL as it stands in place of the base URL, so changing the host
 * means editing each annotation, not just the baseUrl in Factory. Nothing goes over the network
 * until the returned Call is executed or enqueued. A Call runs only once, so a retry needs
 * clone().
 */
public interface ApiInterface {

    // POST
    @POST("https://portal.example/api/submit_foto_pemilu")
    Call<Response.ResponseBase> submitFotoPemilu(
            @Body RequestBody body,
            @Header("Authorization") String auth
    );

    /**
     * The typed request object becomes a JSON body through the Gson converter registered in
     * Factory. The RequestBody methods differ: they skip the converter on the way out and send
     * whatever body and content type the caller built.
     */
    @POST("https://portal.example/api/submit_hasil_pemilu")
    Call<Response.ResponseBase> submitQuickCount(@Body Request.HasilPemiluRequest request,
                                                @Header("Authorization") String auth);

    /**
     * The body goes out untouched, so the caller must build it, for example as a multipart body
     * for several files, and set its content type. Gson is involved only in parsing
     * ResponsePostLaporan.
     */
    @POST("https://portal.example/api/submit_laporan_patroli")
    Call<Response.ResponsePostLaporan> uploadMultiFilePatroli(
            @Body RequestBody body,
            @Header("Authorization") String auth
    );

    /**
     * Posts to the same URL as uploadMultiFilePatroli with the same parameter and response types,
     * so the server receives identical requests from both methods; only the Java name differs.
     */
    @POST("https://portal.example/api/submit_laporan_patroli")
    Call<Response.ResponsePostLaporan> uploadMultiFilePatroliBarcode(
            @Body RequestBody body,
            @Header("Authorization") String auth
    );

    /**
     * This and the following report uploads share one shape, a RequestBody plus the Authorization
     * value, returning ResponsePostLaporan. One calling pattern therefore serves all of them, and
     * only the URL picks the report kind.
     */
    @POST("https://portal.example/api/submit_laporan_lakalantas")
    Call<Response.ResponsePostLaporan> uploadMultiFileLaka(
            @Body RequestBody body,
            @Header("Authorization") String auth
    );

    @POST("https://portal.example/api/submit_laporan_informasi")
    Call<Response.ResponsePostLaporan> uploadMultiFileLapinfo(
            @Body RequestBody body,
            @Header("Authorization") String auth
    );

    @POST("https://portal.example/api/submit_laporan_sambang")
    Call<Response.ResponsePostLaporan> uploadMultiFileSambang(
            @Body RequestBody body,
            @Header("Authorization") String auth
    );

    @POST("https://portal.example/api/submit_problem_solving")
    Call<Response.ResponsePostLaporan> uploadMultiFileProblemSolve(
            @Body RequestBody body,
            @Header("Authorization") String auth
    );

    /**
     * The reply parses into ResponseSubmitData rather than ResponsePostLaporan, so callers read a
     * different response shape than for the report uploads.
     */
    @POST("https://portal.example/api/submit_penugasan")
    Call<Response.ResponseSubmitData> submitpenugasan(@Body Request.PenugasanRequest request,
                                          @Header("Authorization") String auth);

    /**
     * The gatur check-in and check-out pair uses the same request classes as the pos pair below.
     * In both pairs, check-out replies parse into ResponseCheckoutcode and check-in replies into
     * ResponseSubmitData.
     */
    @POST("https://portal.example/api/check_in_gatur")
    Call<Response.ResponseSubmitData> checkinposgatur(@Body Request.PatroliBarcodeRequestCheckin request,
                                          @Header("Authorization") String auth);

    @POST("https://portal.example/api/check_out_gatur")
    Call<Response.ResponseCheckoutcode> checkoutposgatur(@Body Request.PatroliBarcodeRequestCheckout request,
                                          @Header("Authorization") String auth);

    /**
     * Same request and response types as checkinposgatur, so mixing up the two methods still
     * compiles but reaches the other endpoint.
     */
    @POST("https://portal.example/api/check_in_pos")
    Call<Response.ResponseSubmitData> checkinbarcode(@Body Request.PatroliBarcodeRequestCheckin request,
                                          @Header("Authorization") String auth);

    @POST("https://portal.example/api/check_out_pos")
    Call<Response.ResponseCheckoutcode> checkoutbarcode(@Body Request.PatroliBarcodeRequestCheckout request,
                                          @Header("Authorization") String auth);

    /**
     * The five comment submissions all take CommentRequestLaporan and return
     * ResponseSubmitComment. The URL alone decides which report kind receives the comment.
     */
    @POST("https://portal.example/api/submit_comment_laporan_patroli")
    Call<Response.ResponseSubmitComment> submitcommentbarcode(@Body Request.CommentRequestLaporan request,
                                                 @Header("Authorization") String auth);

    @POST("https://portal.example/api/submit_comment_laporan_lakalantas")
    Call<Response.ResponseSubmitComment> submitcommentlaka(@Body Request.CommentRequestLaporan request,
                                                 @Header("Authorization") String auth);

    @POST("https://portal.example/api/submit_comment_laporan_informasi")
    Call<Response.ResponseSubmitComment> submitcommentlapinfo(@Body Request.CommentRequestLaporan request,
                                                 @Header("Authorization") String auth);

    @POST("https://portal.example/api/submit_comment_laporan_sambang")
    Call<Response.ResponseSubmitComment> submitcommentsambang(@Body Request.CommentRequestLaporan request,
                                                 @Header("Authorization") String auth);

    @POST("https://portal.example/api/submit_comment_problem_solving")
    Call<Response.ResponseSubmitComment> submitcommentproblemsolve(@Body Request.CommentRequestLaporan request,
                                                 @Header("Authorization") String auth);


    /**
     * login and forgotpassword are the only methods without an Authorization parameter, so they
     * can run before the caller holds a token. Their credentials travel as a JSON body.
     */
    @POST("https://portal.example/api/auth/anggota/login")
    Call<Response.LoginResponse> login(@Body Request.UserRequestLogin request);

    @POST("https://portal.example/api/auth/anggota/forgot_password")
    Call<Response.ResponseForgotPassword> forgotpassword(@Body Request.UserRequestForgotPassword request);

    /**
     * Sends a caller-built RequestBody and parses the reply as LoginResponse, the same type login
     * returns, so callers can read both replies the same way.
     */
    @POST("https://portal.example/api/auth/anggota/update")
    Call<Response.LoginResponse> editprofile(
            @Body RequestBody body,
            @Header("Authorization") String auth
            );

    /**
     * The Authorization header comes before the body here. Retrofit matches parameters by
     * annotation, not position, so the order matters only to Java callers.
     */
    @POST("https://portal.example/api/update_status_jadwal_kegiatan")
    Call<Response.ResponseBase> updateJadwal(
            @Header("Authorization") String auth,
            @Body Request.JadwalStatusRequest request);

    @POST("https://portal.example/api/submit_jadwal_kegiatan")
    Call<Response.ResponseSubmitData> submitjadwal(
            @Header("Authorization") String auth,
            @Body Request.JadwalRequest request);

    @POST("https://portal.example/api/edit_tps")
    Call<Response.ResponseSubmitData> editpetugastps(
            @Header("Authorization") String auth,
            @Body Request.EditPetugasTpsRequest request);



    // GET
    @GET("https://portal.example/api/laporan_patroli_kat")
    Call<Response.ResponseCategoryAllReport> categorybarcode(
            @Header("Authorization") String auth
    );

    /**
     * Each category lookup takes only the Authorization value and returns
     * ResponseCategoryAllReport, whatever the report kind.
     */
    @GET("https://portal.example/api/laporan_lakalantas_kat")
    Call<Response.ResponseCategoryAllReport> categorylaka(
            @Header("Authorization") String auth
    );

    @GET("https://portal.example/api/laporan_informasi_kat")
    Call<Response.ResponseCategoryAllReport> categorylapinfo(
            @Header("Authorization") String auth
    );

    @GET("https://portal.example/api/laporan_sambang_kat")
    Call<Response.ResponseCategoryAllReport> categorysambang(
            @Header("Authorization") String auth
    );

    /**
     * Requests the same URL as categorybarcode, so both methods yield the same category list.
     */
    @GET("https://portal.example/api/laporan_patroli_kat")
    Call<Response.ResponseCategoryAllReport> categorypatroli(
            @Header("Authorization") String auth
    );

    @GET("https://portal.example/api/laporan_masalah_kat")
    Call<Response.ResponseCategoryAllReport> categoryproblem(
            @Header("Authorization") String auth
    );

    /**
     * The int offset is written into the path as a decimal, so offset 20 gives
     * list_laporan_lakalantas/20. Nothing here tracks the position, so paging depends on the
     * caller advancing the offset.
     */
    @GET("https://portal.example/api/list_laporan_lakalantas/{offset}")
    Call<Response.ResponseListLaka> homelaka(
            @Header("Authorization") String auth,
            @Path("offset") int offset
    );

    @GET("https://portal.example/api/list_laporan_sambang/{offset}")
    Call<Response.ResponseListSambang> homesambang(
            @Header("Authorization") String auth,
            @Path("offset") int offset
    );

    @GET("https://portal.example/api/list_laporan_informasi/{offset}")
    Call<Response.ResponseListLapinfo> homelapinfo(
            @Header("Authorization") String auth,
            @Path("offset") int offset
    );

    @GET("https://portal.example/api/list_problem_solving/{offset}")
    Call<Response.ResponseListProblemSolve> homeproblemsolve(
            @Header("Authorization") String auth,
            @Path("offset") int offset
    );

    /**
     * The history_ URLs are separate from the list_ feeds above, yet this one reuses
     * ResponseListLaka, so both endpoints must keep the same JSON shape.
     */
    @GET("https://portal.example/api/history_laporan_lakalantas/{offset}")
    Call<Response.ResponseListLaka> listlaka(
            @Header("Authorization") String auth,
            @Path("offset") int offset
            );

    @GET("https://portal.example/api/history_laporan_patroli/{offset}")
    Call<Response.ResponseListBarcode> listbarcode(
            @Header("Authorization") String auth,
            @Path("offset") int offset
            );

    @GET("https://portal.example/api/history_laporan_informasi/{offset}")
    Call<Response.ResponseListLapinfo> listlapinfo(
            @Header("Authorization") String auth,
            @Path("offset") int offset
            );

    @GET("https://portal.example/api/history_laporan_sambang/{offset}")
    Call<Response.ResponseListSambang> listsambang(
            @Header("Authorization") String auth,
            @Path("offset") int offset
            );

    /**
     * historypatroli and historypostgatur hit different endpoints but both parse into
     * ResponseHistoryPosGatur, so the two feeds must share one JSON shape.
     */
    @GET("https://portal.example/api/history_patroli/{offset}")
    Call<Response.ResponseHistoryPosGatur> historypatroli(
            @Header("Authorization") String auth,
            @Path("offset") int offset
    );

    @GET("https://portal.example/api/history_gatur/{offset}")
    Call<Response.ResponseHistoryPosGatur> historypostgatur(
            @Header("Authorization") String auth,
            @Path("offset") int offset
    );



    @GET("https://portal.example/api/history_problem_solving/{offset}")
    Call<Response.ResponseListProblemSolve> listproblemsolve(
            @Header("Authorization") String auth,
            @Path("offset") int offset
            );

    /**
     * Detail lookups put the int id straight into the path. detailJadwal and detailsuaratps take
     * String ids instead, which Retrofit percent-encodes, so a slash inside the value becomes %2F
     * and stays within one path segment.
     */
    @GET("https://portal.example/api/detail_laporan_lakalantas/{id}")
    Call<Response.ResponseDetailLaka> detaillaka(
            @Header("Authorization") String auth,
            @Path("id") int id
            );

    @GET("https://portal.example/api/detail_laporan_patroli/{id}")
    Call<Response.ResponseDetailListBarcode> detailbarcode(
            @Header("Authorization") String auth,
            @Path("id") int id
    );

    @GET("https://portal.example/api/detail_obvit/{id}")
    Call<Response.ResponseDetailObvit> detailobvit(
            @Header("Authorization") String auth,
            @Path("id") int id
    );

    @GET("https://portal.example/api/detail_problem_solving/{id}")
    Call<Response.ResponseDetailProblemSolve> detailproblemsolve(
            @Header("Authorization") String auth,
            @Path("id") int id
    );

    @GET("https://portal.example/api/detail_laporan_informasi/{id}")
    Call<Response.ResponseDetailLapinfo> detaillapinfo(
            @Header("Authorization") String auth,
            @Path("id") int id
    );

    @GET("https://portal.example/api/detail_laporan_sambang/{id}")
    Call<Response.ResponseDetailSambang> detailsambang(
            @Header("Authorization") String auth,
            @Path("id") int id
    );

    @GET("https://portal.example/api/detail_pos/{id}")
    Call<Response.ResponseDetailPosGatur> detailpostgatur(
            @Header("Authorization") String auth,
            @Path("id") int id
    );

    @GET("https://portal.example/api/detail_berita/{id}")
    Call<Response.ResponseDetailHumas> detailhumas(
            @Header("Authorization") String auth,
            @Path("id") int id
    );

    @GET("https://portal.example/api/detail_jadwal_kegiatan/{id}")
    Call<Response.ResponseDetailJadwal> detailJadwal(
            @Header("Authorization") String auth,
            @Path("id") String id
    );

    @GET("https://portal.example/api/detail_suara_tps/{idTps}")
    Call<Response.ResponseDetailSuaraTps> detailsuaratps(
            @Header("Authorization") String auth,
            @Path("idTps") String idTps
    );

    @GET("https://portal.example/api/detail_tps/{id}")
    Call<Response.ResponseDetailPlottingTps> detailplottingtps(
            @Header("Authorization") String auth,
            @Path("id") int id
    );

    @GET("https://portal.example/api/detail_tugas/{id}")
    Call<Response.ResponseDetailTugas> detailtugas(
            @Header("Authorization") String auth,
            @Path("id") int id
    );

    /**
     * Takes no path value. The two menu calls below return the same ResponseListMenu and differ
     * only in endpoint.
     */
    @GET("https://portal.example/api/fungsi")
    Call<Response.ResponseListFungsi> listfungsi(
            @Header("Authorization") String auth);

    /**
     * The fungsi text fills a single encoded path segment, so it is sent exactly as the caller
     * passes it, apart from percent-encoding.
     */
    @GET("https://portal.example/api/list_menu/{fungsi}")
    Call<Response.ResponseListMenu> listmenu(
            @Header("Authorization") String auth,
            @Path("fungsi") String fungsi
            );

    @GET("https://portal.example/api/list_menu_pemilu/{fungsi}")
    Call<Response.ResponseListMenu> listmenupemilu(
            @Header("Authorization") String auth,
            @Path("fungsi") String fungsi
            );


    /**
     * The nrp is a String, so any leading zeros the caller keeps survive into the URL unchanged.
     */
    @GET("https://portal.example/api/list_rute/{nrp}")
    Call<Response.ResponseListRutePatroli> listrutepatroli(
            @Header("Authorization") String auth,
            @Path("nrp") String nrp
            );

    /**
     * Placeholders are filled by name, not by parameter order. For example, nrp "X" with offset 10
     * yields list_tugas/X/10.
     */
    @GET("https://portal.example/api/list_tugas/{nrp}/{offset}")
    Call<Response.ResponseListTugas> listtugas(
            @Header("Authorization") String auth,
            @Path("nrp") String nrp,
            @Path("offset") int offset
            );

    /**
     * Latitude and longitude are Strings, so the caller controls their formatting, and the text
     * lands in the URL as given, including its decimal separator. For example, nrp "X", lat "1.5",
     * lon "2.5" and offset 0 yield list_tps/X/1.5/2.5/0.
     */
    @GET("https://portal.example/api/list_tps/{nrp}/{lat}/{lon}/{offset}")
    Call<Response.ResponseListPetugasTps> listpetugastps(
            @Header("Authorization") String auth,
            @Path("nrp") String nrp,
            @Path("lat") String lat,
            @Path("lon") String lon,
            @Path("offset") int offset
    );

    /**
     * kecamatan is a long, printed as a plain decimal segment. All three tps list calls parse into
     * ResponseListPetugasTps, so they share one reply shape.
     */
    @GET("https://portal.example/api/list_jarak_tps/{lat}/{lon}/{kecamatan}")
    Call<Response.ResponseListPetugasTps> listlokasitpsjarak(
            @Header("Authorization") String auth,
            @Path("lat") String lat,
            @Path("lon") String lon,
            @Path("kecamatan") long kecamatan
    );

    @GET("https://portal.example/api/list_lokasi_tps/{kecamatan}")
    Call<Response.ResponseListPetugasTps> listlokasitps(
            @Header("Authorization") String auth,
            @Path("kecamatan") long kecamatan
    );

    /**
     * Takes only the two coordinate strings, in the order lat then lon, matching the URL template.
     */
    @GET("https://portal.example/api/list_satuan_wilayah/{lat}/{lon}")
    Call<Response.ResponseListSatuanWilayah> listsatuanwilayah(
            @Header("Authorization") String auth,
            @Path("lat") String lat,
            @Path("lon") String lon
    );

    @GET("https://portal.example/api/list_pos/{lat}/{lon}")
    Call<Response.ResponseListPostGatur> listpostgatur(
            @Header("Authorization") String auth,
            @Path("lat") String lat,
            @Path("lon") String lon
    );

    /**
     * The check-in status is fetched by int id with GET, so repeating the call does not submit
     * anything new.
     */
    @GET("https://portal.example/api/check_in_status/{id}")
    Call<Response.ResponseCheckinGatur> statuscheckingatur(
            @Header("Authorization") String auth,
            @Path("id") int id
    );

    /**
     * The comment lists take the report id, then the page offset, both ints. For example, id 7
     * with offset 0 yields list_comment_laporan_patroli/7/0.
     */
    @GET("https://portal.example/api/list_comment_laporan_patroli/{id}/{offset}")
    Call<Response.ResponseReportCommment> listcommentbarcode(
            @Header("Authorization") String auth,
            @Path("id") int id,
            @Path("offset") int offset
            );

    @GET("https://portal.example/api/list_comment_laporan_lakalantas/{id}/{offset}")
    Call<Response.ResponseReportCommment> listcommentlaka(
            @Header("Authorization") String auth,
            @Path("id") int id,
            @Path("offset") int offset
            );

    @GET("https://portal.example/api/list_comment_laporan_informasi/{id}/{offset}")
    Call<Response.ResponseReportCommment> listcommentlapinfo(
            @Header("Authorization") String auth,
            @Path("id") int id,
            @Path("offset") int offset
            );

    @GET("https://portal.example/api/list_comment_laporan_sambang/{id}/{offset}")
    Call<Response.ResponseReportCommment> listcommentsambang(
            @Header("Authorization") String auth,
            @Path("id") int id,
            @Path("offset") int offset
            );

    @GET("https://portal.example/api/list_comment_problem_solving/{id}/{offset}")
    Call<Response.ResponseReportCommment> listcommentproblemsolve(
            @Header("Authorization") String auth,
            @Path("id") int id,
            @Path("offset") int offset
            );

    /**
     * list_berita and list_berita_all below both parse into ResponseListBerita, so one adapter
     * model can show either feed.
     */
    @GET("https://portal.example/api/list_berita/{offset}")
    Call<Response.ResponseListBerita> listhomeberita(
            @Header("Authorization") String auth,
            @Path("offset") int offset
            );

    @GET("https://portal.example/api/list_berita_all/{offset}")
    Call<Response.ResponseListBerita> listberita(
            @Header("Authorization") String auth,
            @Path("offset") int offset
            );

    /**
     * The date text is sent exactly as the caller formats it, after percent-encoding, so the
     * caller must match the format the server parses. listJadwalPerBulan treats its month string
     * the same way.
     */
    @GET("https://portal.example/api/list_jadwal_kegiatan/{tgl}/{offset}")
    Call<Response.ResponseListJadwal> listjadwal(
            @Header("Authorization") String auth,
            @Path("tgl") String tgl,
            @Path("offset") int offset
    );

    @GET("https://portal.example/api/list_jadwal_kegiatan_bln/{bln}")
    Call<Response.ResponseListJadwalBulan> listJadwalPerBulan(
            @Header("Authorization") String auth,
            @Path("bln") String bln
    );

    @GET("https://portal.example/api/list_penugasan/{nrp}/{offset}")
    Call<Response.ResponseListPenugasan> listpenugasan(
            @Header("Authorization") String auth,
            @Path("nrp") String nrp,
            @Path("offset") int offset
    );

    @GET("https://portal.example/api/list_kecamatan")
    Call<Response.ResponseListKecamatan> listkecamatan(
            @Header("Authorization") String auth
    );

    @GET("https://portal.example/api/list_kelurahan")
    Call<Response.ResponseListKelurahan> listkelurahan(
            @Header("Authorization") String auth
    );

    @GET("https://portal.example/api/list_kesatuan")
    Call<Response.ResponseListKesatuan> listkesatuan(
            @Header("Authorization") String auth
    );

    /**
     * The version check still sends the Authorization header, so it needs a token like the other
     * lookups.
     */
    @GET("https://portal.example/api/versi/icc")
    Call<Response.ResponseCheckVersion> checkversion(
            @Header("Authorization") String auth
    );

    @GET("https://portal.example/api/list_personil")
    Call<Response.ResponseListPersonil> listpersonil(
            @Header("Authorization") String auth
    );

    @GET("https://portal.example/api/list_pemilu")
    Call<Response.ResponseListPemilu> listpemilu(
            @Header("Authorization") String auth
    );

    @GET("https://portal.example/api/list_peserta/{idpemilu}")
    Call<Response.ResponseListPeserta> listpeserta(
            @Header("Authorization") String auth,
            @Path("idpemilu") String idpemilu
    );

    /**
     * Combines a String election id with an int offset, so its results are paged, unlike the two
     * kapolsek lists below, which take only the id.
     */
    @GET("https://portal.example/api/list_suara_tps/{idpemilu}/{offset}")
    Call<Response.ResponseListSuara> listsuara(
            @Header("Authorization") String auth,
            @Path("idpemilu") String idpemilu,
            @Path("offset") int offset
    );

    @GET("https://portal.example/api/list_suara_tps_kapolsek/{idpemilu}")
    Call<Response.ResponseListSuaraKapolsek> listSuaraKapolsek(
            @Header("Authorization") String auth,
            @Path("idpemilu") String idpemilu
    );

    /**
     * Same id as listSuaraKapolsek, but replies with a summary type, ResponseSummarySuaraKapolsek.
     */
    @GET("https://portal.example/api/list_suara_tps_kapolsek_summary/{idpemilu}")
    Call<Response.ResponseSummarySuaraKapolsek> listSuaraKapolsekSummary(
            @Header("Authorization") String auth,
            @Path("idpemilu") String idpemilu
    );


    /**
     * This and the performance lists take only the Authorization value and no paging offset.
     */
    @GET("https://portal.example/api/list_disposisi")
    Call<Response.ResponseListDisposisi> listDisposisi(
            @Header("Authorization") String auth
    );

    @GET("https://portal.example/api/list_performance_patroli")
    Call<Response.ResponsePerformancePatroli> performancePatroli(
            @Header("Authorization") String auth
    );

    @GET("https://portal.example/api/list_performance_lakalantas")
    Call<Response.ResponsePerformanceLakaLantas> performanceLakaLantas(
            @Header("Authorization") String auth
    );

    @GET("https://portal.example/api/list_performance_lap_info")
    Call<Response.ResponsePerformanceLapInfo> performanceLapInfo(
            @Header("Authorization") String auth
    );

    /**
     * A class nested in an interface is implicitly public and static, so callers reach it as
     * ApiInterface.Factory.
     */
    class Factory {

        /**
         * Shared by all callers, but getInstance assigns it before every return and never reads it
         * first, so it holds only the most recently built proxy.
         */
        private static ApiInterface service;
        private boolean canCache = false;

        /**
         * Each call builds a fresh logging interceptor, OkHttpClient and Retrofit proxy, so
         * instances from separate calls share no connection pool. Keeping the returned proxy and
         * reusing it lets calls share one client.
         */
        public static ApiInterface getInstance() {

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // Request line and status only, so tokens and passwords stay out of the log
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            // OkHttpClient.Builder setters change this builder and return it. The timeouts and
            // cache setting below therefore apply to the client built later for Retrofit.
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            // Connect may take up to 30 seconds, and reads and writes up to 60. These limits apply
            // per I/O operation, not to the whole call, so a large upload can run past 60 seconds
            // while data keeps flowing. With cache(null), every GET goes to the network.
            client.readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .cache(null)
                    .build();


            // The interceptor is attached as an application interceptor, so it logs once per call
            // even when OkHttp follows redirects. It is added before the client is built, so it
            // takes effect.
            client.addInterceptor(interceptor);
            // This one Gson instance serializes the typed request bodies and parses every Response
            // type.
            Gson gson = new GsonBuilder().setDateFormat("").create();
            // Retrofit rejects a base URL that does not end with a slash. Because every method
            // uses an absolute URL, the base applies only to relative paths.
            service = new Retrofit.Builder()
                    .baseUrl("https://portal.example/api/")
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client.build())
                    .build()
                    .create(ApiInterface.class);
            // Returns the proxy just built and stored, so this caller gets its own instance even
            // if another getInstance call replaces the static field later.
            return service;
        }

    }

}
