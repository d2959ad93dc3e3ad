/*
 * Shows one schedule entry, restores its saved status and assignee into two spinners, and sends a
 * changed status back to the server. onCreate binds the views and starts the assignee-list
 * request. Only when that request succeeds does it fetch the entry's details, so listNrp is
 * already filled when the saved assignee is matched to a spinner row. Retrofit runs the callbacks
 * on the main thread after onCreate returns, so id and jadwalStatus are set by the time they are
 * read. In each of the three requests, HTTP 400 or 401 logs the user out and opens ActivityLogin.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.models.Disposisi;
import com.drasavik.iccprobolinggokota.models.Request;
import com.drasavik.iccprobolinggokota.models.Response;
import com.drasavik.iccprobolinggokota.utils.ApiInterface;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.squareup.picasso.Picasso;
import com.victor.loading.rotate.RotateLoading;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class ActivityDetailSchedule extends AppCompatActivity {

    /**
     * Kept as fields so the anonymous Retrofit callbacks can reach the activity, because inside
     * them this means the callback.
     */
    Context mContext = this;
    Activity mActivity = this;

    @BindView(R.id.cd_detail)
    CardView cdDetail;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_description)
    TextView tvDesc;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_peserta)
    TextView tvPeserta;
    @BindView(R.id.tv_note)
    TextView tvNotes;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.spnr_disposisi)
    AppCompatSpinner spDisposisi;
    @BindView(R.id.spnr_wakapolres)
    AppCompatSpinner spWakapolres;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.loading)
    RotateLoading loading;

    /**
     * Status labels from R.array.jadwal_status. getDetails and updateStatus treat an index into
     * this array as the same position in spDisposisi.
     */
    String[] jadwalStatus;

    /**
     * These three lists run in parallel: index i in listDisposisi, listSpinner and listNrp
     * describes the same person. getWakapolres replaces all three together.
     */
    List<Disposisi> listDisposisi = new ArrayList<>();
    List<String> listSpinner = new ArrayList<>();
    List<String> listNrp = new ArrayList<>();

    /**
     * wakapolresSelected sets this to the nrp of the chosen spWakapolres row.
     */
    String disposisi = "";
    /**
     * Entry id taken from the launching intent's "id" extra. It is used both to fetch the details
     * and as the id in the update request.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_schedule);

        // Must run before any view field is used. It also attaches the spinner and submit
        // listeners.
        ButterKnife.bind(this);
        initToolbar();
        Helper.darkenStatusBar(this, R.color.color_jadwal_kegiatan);

        // This is started before id is read on the next line. That order is fine because its
        // callback, which calls getDetails(id), is delivered only after onCreate has finished.
        getWakapolres();

        id = getIntent().getStringExtra("id");
        jadwalStatus = getResources().getStringArray(R.array.jadwal_status);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Detail Jadwal & Kegiatan");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow (android.R.id.home) behaves like the back button. Other items go
        // to the default handling.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Fetches one entry with the stored token, fills the text fields, picks the card colour and
     * icon from the entry type, and restores both spinners. The spinner indicator stops on every
     * outcome. Nothing is shown when the body's status is not "success" or its data is null.
     */
    private void getDetails(String jadwalId) {
        loading.start();

        ApiInterface.Factory.getInstance().detailJadwal("Bearer " + SharedPreferences.getToken(mContext), jadwalId)
                .enqueue(new Callback<Response.ResponseDetailJadwal>() {
                    @Override
                    public void onResponse(Call<Response.ResponseDetailJadwal> call, retrofit2.Response<Response.ResponseDetailJadwal> response) {
                        loading.stop();

                        if (response.isSuccessful()) {
                            if (response.body() != null && response.body().getStatus() != null && response.body().getStatus().equals("success")) {
                                Response.ResponseDetailJadwal.Jadwal data = response.body().getData();
                                if (data != null) {
                                    tvDate.setText(""+data.getWaktu());
                                    tvDesc.setText(""+data.getKegiatan());
                                    tvNotes.setText(""+data.getNotes());
                                    tvPeserta.setText(""+data.getPeserta());
                                    tvLocation.setText(""+data.getLokasi());

                                    // The default is back3 with ic_jadwal_1. "pertemuan" switches
                                    // only the colour to back1. "kegiatan" switches to back2 and
                                    // ic_jadwal_2. Both checks ignore case, so "Kegiatan" gives
                                    // back2 with ic_jadwal_2.
                                    int iColor = R.color.color_jadwal_kegiatan_back3;
                                    if(data.getJenis().equalsIgnoreCase("pertemuan")){
                                        iColor = R.color.color_jadwal_kegiatan_back1;
                                    }
                                    int iRes = R.drawable.ic_jadwal_1;
                                    if(data.getJenis().equalsIgnoreCase("kegiatan")){
                                        iColor = R.color.color_jadwal_kegiatan_back2;
                                        iRes = R.drawable.ic_jadwal_2;
                                    }
                                    cdDetail.setCardBackgroundColor(mContext.getResources().getColor(iColor));
                                    // The same drawable serves as the placeholder and the image,
                                    // so the icon shows at once.
                                    Picasso.with(mContext).load(iRes).placeholder(iRes).into(image);

                                    // The selection changes only for a non-negative index. A
                                    // status that is not in jadwalStatus leaves the spinner where
                                    // it was.
                                    int statusIndex = Helper.getIndexOf(jadwalStatus, data.getStatus());
                                    if(statusIndex >= 0) spDisposisi.setSelection(statusIndex);

                                    // Matches the saved assignee's nrp against listNrp. This works
                                    // only because getWakapolres fills listNrp before it calls
                                    // this method.
                                    int userIndex = Helper.getIndexOf(listNrp, data.getDisposisi());
                                    if(userIndex >= 0) spWakapolres.setSelection(userIndex);
                                }
                            }
                        } else if (response.code() == 400 || response.code() == 401) {
                            Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                            SharedPreferences.logout(mContext);
                            Intent intent = new Intent(mContext, ActivityLogin.class);
                            Helper.gotoActivityWithFinish(mActivity, intent, Helper.Transition.FADE);
                        } else {
                            Toasty.error(mContext, "Tidak dapat mengambil data, coba lagi!", Toast.LENGTH_LONG, true).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Response.ResponseDetailJadwal> call, Throwable t) {
                        loading.stop();
                        t.printStackTrace();
                        Toasty.error(mContext, "Tidak dapat mengambil data, coba lagi!", Toast.LENGTH_LONG, true).show();
                    }
                });
    }

    /**
     * Only status position 2 enables the assignee spinner. Every other position disables it, so no
     * assignee can be picked for those statuses.
     */
    @OnItemSelected(R.id.spnr_disposisi)
    public void disposisiSelected(int position) {
        switch (position) {
            case 2:
                spWakapolres.setEnabled(true);
                break;
            default:
                spWakapolres.setEnabled(false);
                break;
        }
    }

    /**
     * The position indexes listDisposisi directly, because the spinner adapter is built from
     * listSpinner in the same order.
     */
    @OnItemSelected(R.id.spnr_wakapolres)
    public void wakapolresSelected(int position) {
        disposisi = listDisposisi.get(position).getNrp();
    }

    /**
     * Loads the people who can be assigned and fills spWakapolres with their names. On success it
     * calls getDetails. On any failure the details are never requested.
     */
    private void getWakapolres() {
        progressBar.setVisibility(View.VISIBLE);

        ApiInterface.Factory.getInstance().listDisposisi("Bearer " + SharedPreferences.getToken(mContext))
                .enqueue(new Callback<Response.ResponseListDisposisi>() {
                    @Override
                    public void onResponse(Call<Response.ResponseListDisposisi> call, retrofit2.Response<Response.ResponseListDisposisi> response) {
                        progressBar.setVisibility(View.GONE);

                        if (response.isSuccessful()) {
                            if (response.body() != null && response.body().getStatus() != null && response.body().getStatus().equals("success")) {
                                if (response.body().getData() != null) {
                                    listDisposisi = response.body().getData();
                                    // Fresh lists are made instead of appending, so loading again
                                    // does not duplicate rows.
                                    listSpinner = new ArrayList<>();
                                    listNrp = new ArrayList<>();
                                    for (int i=0; i<listDisposisi.size(); i++) {
                                        listSpinner.add(listDisposisi.get(i).getNama());
                                        listNrp.add(listDisposisi.get(i).getNrp());
                                    }
                                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, listSpinner);
                                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spWakapolres.setAdapter(adapter);

                                    // Called only after the adapter is set, so the saved assignee
                                    // can be found in listNrp and selected.
                                    getDetails(id);
                                }
                            }
                        } else if (response.code() == 400 || response.code() == 401) {
                            Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                            SharedPreferences.logout(mContext);
                            Intent intent = new Intent(mContext, ActivityLogin.class);
                            Helper.gotoActivityWithFinish(mActivity, intent, Helper.Transition.FADE);
                        } else {
                            Toasty.error(mContext, "Tidak dapat mengambil data, coba lagi!", Toast.LENGTH_LONG, true).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Response.ResponseListDisposisi> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        t.printStackTrace();
                        Toasty.error(mContext, "Tidak dapat mengambil data, coba lagi!", Toast.LENGTH_LONG, true).show();
                    }
                });
    }

    /**
     * Sends the chosen status, lowercased, for this id. The assignee is sent only with status
     * position 2, and must then be chosen; otherwise it is sent as null.
     */
    @OnClick(R.id.btn_submit)
    public void updateStatus() {
        // Blocks sending status position 2 when no assignee row is selected.
        if (spDisposisi.getSelectedItemPosition() == 2 && spWakapolres.getSelectedItemPosition() < 0) {
            Toasty.warning(mContext, "Silahkan pilih personil", Toast.LENGTH_SHORT, true).show();
            return;
        }
        loading.start();

        // JadwalStatusRequest is an inner class of Request, so it needs a Request instance to be
        // created.
        Request.JadwalStatusRequest data = new Request().new JadwalStatusRequest();
        data.setId(id);
        // For example, spinner position 1 sends jadwalStatus[1] lowercased.
        data.setStatus(jadwalStatus[spDisposisi.getSelectedItemPosition()].toLowerCase());
        if(spDisposisi.getSelectedItemPosition() == 2){
            // The nrp string of the chosen row is sent as an int, so "12345" becomes 12345.
            data.setDisposisi(Integer.parseInt(listNrp.get(spWakapolres.getSelectedItemPosition())));
        }else{
            data.setDisposisi(null);
        }

        ApiInterface.Factory.getInstance().updateJadwal("Bearer " + SharedPreferences.getToken(mContext), data)
                .enqueue(new Callback<Response.ResponseBase>() {
                    @Override
                    public void onResponse(Call<Response.ResponseBase> call, retrofit2.Response<Response.ResponseBase> response) {
                        loading.stop();

                        // On success only a toast is shown. The screen is not reloaded.
                        if (response.isSuccessful()) {
                            if (response.body() != null && response.body().getStatus() != null && response.body().getStatus().equals("success")) {
                                Toasty.success(mContext, "Data berhasil diubah", Toast.LENGTH_LONG, true).show();
                            }
                        } else if (response.code() == 400 || response.code() == 401) {
                            Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                            SharedPreferences.logout(mContext);
                            Intent intent = new Intent(mContext, ActivityLogin.class);
                            Helper.gotoActivityWithFinish(mActivity, intent, Helper.Transition.FADE);
                        } else {
                            Toasty.error(mContext, "Tidak dapat mengubah data, coba lagi!", Toast.LENGTH_LONG, true).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Response.ResponseBase> call, Throwable t) {
                        loading.stop();
                        t.printStackTrace();
                        Toasty.error(mContext, "Tidak dapat mengubah data, coba lagi!", Toast.LENGTH_LONG, true).show();
                    }
                });
    }

}
