package com.drasavik.iccprobolinggokota.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.models.Kecamatan;
import com.drasavik.iccprobolinggokota.models.Request;
import com.drasavik.iccprobolinggokota.models.Response;
import com.drasavik.iccprobolinggokota.utils.ApiInterface;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.victor.loading.rotate.RotateLoading;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Edits one TPS: address, person in charge and phone, coordinates (a tap takes the device
 * location) and kecamatan, chosen among list_kecamatan by name. The form starts from the extras
 * of ActivityDetailPetugasTps and is sent to edit_tps.
 */
public class ActivityEditPetugasTps extends AppCompatActivity {

    @BindView(R.id.et_editpetugas_address)
    AppCompatEditText et_editpetugas_address;
    @BindView(R.id.et_editpetugas_penanggungjawab)
    AppCompatEditText et_editpetugas_penanggungjawab;
    @BindView(R.id.et_editpetugas_notelp)
    AppCompatEditText et_editpetugas_notelp;
    @BindView(R.id.et_editpetugas_latlon)
    AppCompatEditText et_editpetugas_latlon;
    @BindView(R.id.btn_editpetugas_submit)
    Button btn_editpetugas_submit;
    @BindView(R.id.et_editpetugas_kecamatan)
    TextView et_editpetugas_kecamatan;
    @BindView(R.id.tv_editpetugas_title)
    TextView tv_editpetugas_title;
    @BindView(R.id.loading)
    RotateLoading loading;
    @BindView(R.id.iv_location)
    ImageView imageLocation;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    private static final int REQUEST_LOCATION = 1;
    private Context mContext = this;
    private Bundle extras;
    private List<Kecamatan> listKecamatan = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_petugas_tps);
        ButterKnife.bind(this);
        Helper.darkenStatusBar(this, R.color.colorAccentRed);
        initToolbar();

        extras = getIntent().getExtras();
        tv_editpetugas_title.setText(extras.getString("tps"));
        et_editpetugas_address.setText(extras.getString("alamat"));
        et_editpetugas_penanggungjawab.setText(extras.getString("penanggung_jawab"));
        et_editpetugas_notelp.setText(extras.getString("tlp_penanggung_jawab"));
        et_editpetugas_latlon.setText(extras.getString("lat") + "," + extras.getString("lon"));
        et_editpetugas_kecamatan.setText(extras.getString("kecamatan"));

        getListKecamatan(SharedPreferences.getToken(mContext));
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Ubah Data TPS");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Puts the device's last known fix, network first, then GPS, then passive, into the
     * coordinates field as "lat,lon".
     */
    @OnClick(R.id.et_editpetugas_latlon)
    public void onChangeLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                et_editpetugas_latlon.setText(location.getLatitude() + "," + location.getLongitude());
                return;
            }
        }
        Toasty.warning(mContext, "Unble to Trace your location", Toast.LENGTH_SHORT, true).show();
    }

    @OnClick(R.id.btn_editpetugas_submit)
    public void onEditDataPetugas() {
        Kecamatan kecamatan = null;
        for (Kecamatan k : listKecamatan) {
            if (k.getKecamatan().equalsIgnoreCase(et_editpetugas_kecamatan.getText().toString().trim())) kecamatan = k;
        }
        String[] latlon = et_editpetugas_latlon.getText().toString().split(",");
        if (Helper.isEmptyString(et_editpetugas_address)) {
            Toasty.warning(mContext, "Alamat harus diisi", Toast.LENGTH_SHORT, true).show();
        } else if (Helper.isEmptyString(et_editpetugas_penanggungjawab)) {
            Toasty.warning(mContext, "Penanggung jawab harus diisi", Toast.LENGTH_SHORT, true).show();
        } else if (Helper.isEmptyString(et_editpetugas_notelp)) {
            Toasty.warning(mContext, "No. telp harus diisi", Toast.LENGTH_SHORT, true).show();
        } else if (latlon.length != 2) {
            Toasty.warning(mContext, "Koordinat harus diisi", Toast.LENGTH_SHORT, true).show();
        } else if (kecamatan == null) {
            Toasty.warning(mContext, "Pilih kecamatan dari daftar", Toast.LENGTH_SHORT, true).show();
        } else {
            Request.EditPetugasTpsRequest request = new Request().new EditPetugasTpsRequest();
            request.setId(extras.getInt("id"));
            request.setAlamat(et_editpetugas_address.getText().toString());
            request.setPenanggungJawab(et_editpetugas_penanggungjawab.getText().toString());
            request.setTlpPenanggungJawab(et_editpetugas_notelp.getText().toString());
            request.setLat(latlon[0].trim());
            request.setLon(latlon[1].trim());
            request.setKecamatan(String.valueOf(kecamatan.getId()));
            submitEditTps(request, SharedPreferences.getToken(mContext));
        }
    }

    private void getListKecamatan(String token) {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface.Factory.getInstance().listkecamatan("Bearer " + token).enqueue(new Callback<Response.ResponseListKecamatan>() {
            @Override
            public void onResponse(Call<Response.ResponseListKecamatan> call, retrofit2.Response<Response.ResponseListKecamatan> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body().getData() != null) {
                        listKecamatan = response.body().getData();
                        List<String> list = new ArrayList<>();
                        for (Kecamatan kecamatan : listKecamatan) {
                            list.add(kecamatan.getKecamatan());
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_dropdown_item_1line, list);
                        ((AppCompatAutoCompleteTextView) et_editpetugas_kecamatan).setAdapter(adapter);
                    } else {
                        Toasty.warning(mContext, getString(R.string.text_no_data), Toast.LENGTH_LONG, true).show();
                    }
                } else if (response.code() == 400 || response.code() == 401) {
                    Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                    SharedPreferences.logout(mContext);
                    Intent intent = new Intent(ActivityEditPetugasTps.this, ActivityLogin.class);
                    Helper.gotoActivityWithFinish(ActivityEditPetugasTps.this, intent, Helper.Transition.FADE);
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseListKecamatan> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                t.printStackTrace();
            }
        });
    }

    private void submitEditTps(Request.EditPetugasTpsRequest request, String token) {
        loading.start();
        ApiInterface.Factory.getInstance().editpetugastps("Bearer " + token, request).enqueue(new Callback<Response.ResponseSubmitData>() {
            @Override
            public void onResponse(Call<Response.ResponseSubmitData> call, retrofit2.Response<Response.ResponseSubmitData> response) {
                loading.stop();
                if (response.isSuccessful()) {
                    if (response.body().getStatus().toString().equalsIgnoreCase("success")) {
                        Toasty.success(mContext, response.body().getMessage(), Toast.LENGTH_LONG, true).show();
                        finish();
                    } else if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {
                        Toasty.warning(mContext, response.body().getMessage(), Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mContext);
                        Intent intent = new Intent(ActivityEditPetugasTps.this, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(ActivityEditPetugasTps.this, intent, Helper.Transition.FADE);
                    } else {
                        Toasty.info(mContext, response.body().getMessage(), Toast.LENGTH_LONG, true).show();
                    }
                } else if (response.code() == 400 || response.code() == 401) {
                    Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                    SharedPreferences.logout(mContext);
                    Intent intent = new Intent(ActivityEditPetugasTps.this, ActivityLogin.class);
                    Helper.gotoActivityWithFinish(ActivityEditPetugasTps.this, intent, Helper.Transition.FADE);
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseSubmitData> call, Throwable t) {
                loading.stop();
                t.printStackTrace();
            }
        });
    }
}
