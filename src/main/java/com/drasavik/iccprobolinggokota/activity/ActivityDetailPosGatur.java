package com.drasavik.iccprobolinggokota.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.models.PostGatur;
import com.drasavik.iccprobolinggokota.models.Response;
import com.drasavik.iccprobolinggokota.utils.ApiInterface;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.victor.loading.rotate.RotateLoading;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * One traffic post: shows what PosGaturAdapter put in the extras ("Id", "lat", "lon", "alamat",
 * "pimpinan", "tlp") at once, then the post as the portal holds it. Direction opens the map; check-in
 * opens the barcode scanner for the post.
 */
public class ActivityDetailPosGatur extends AppCompatActivity {

    @BindView(R.id.btn_checkin)
    Button btn_checkin;
    @BindView(R.id.btn_posgatur_petunjuk)
    Button btn_posgatur_petunjuk;
    @BindView(R.id.iv_location)
    ImageView imageLocation;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.loading)
    RotateLoading loading;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_telp)
    TextView tv_telp;
    @BindView(R.id.tv_address)
    TextView tv_address;

    private Context mContext = this;
    private int id;
    private String lat, lon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_pos_gatur);
        ButterKnife.bind(this);
        initToolbar();
        Helper.darkenStatusBar(this, R.color.color_checkin_postgatur);
        progressBar.setVisibility(View.GONE);

        Bundle extras = getIntent().getExtras();
        id = extras.getInt("Id");
        lat = extras.getString("lat");
        lon = extras.getString("lon");
        tv_name.setText(extras.getString("pimpinan"));
        tv_telp.setText(extras.getString("tlp"));
        tv_address.setText(extras.getString("alamat"));

        getDetail(SharedPreferences.getToken(mContext), id);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Detail Pos Gatur");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @OnClick(R.id.btn_checkin)
    public void onCheckin() {
        Intent i = new Intent(this, ActivityPosgaturCheckinBarcode.class);
        i.putExtra("Id", id);
        startActivity(i);
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @OnClick(R.id.btn_posgatur_petunjuk)
    public void onDirection() {
        Helper.navigateMap(this, lat, lon);
    }

    private void getDetail(String token, int id) {
        loading.start();
        Call<Response.ResponseDetailPosGatur> call = ApiInterface.Factory.getInstance().detailpostgatur("Bearer " + token, id);
        call.enqueue(new Callback<Response.ResponseDetailPosGatur>() {
            @Override
            public void onResponse(Call<Response.ResponseDetailPosGatur> call, retrofit2.Response<Response.ResponseDetailPosGatur> response) {
                loading.stop();
                if (response.isSuccessful()) {
                    if (response.body().getData() != null) {
                        PostGatur post = response.body().getData();
                        getSupportActionBar().setTitle(post.getNama());
                        tv_name.setText(post.getPimpinan());
                        tv_telp.setText(post.getTlp());
                        tv_address.setText(post.getAlamat());
                        lat = post.getLat();
                        lon = post.getLon();
                    } else if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {
                        Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mContext);
                        Intent i = new Intent(ActivityDetailPosGatur.this, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(ActivityDetailPosGatur.this, i, Helper.Transition.FADE);
                    }
                } else if (response.code() == 400 || response.code() == 401) {
                    Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                    SharedPreferences.logout(mContext);
                    Intent i = new Intent(ActivityDetailPosGatur.this, ActivityLogin.class);
                    Helper.gotoActivityWithFinish(ActivityDetailPosGatur.this, i, Helper.Transition.FADE);
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseDetailPosGatur> call, Throwable t) {
                loading.stop();
                t.printStackTrace();
            }
        });
    }
}
