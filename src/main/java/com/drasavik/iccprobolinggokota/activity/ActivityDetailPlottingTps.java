package com.drasavik.iccprobolinggokota.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.models.Response;
import com.drasavik.iccprobolinggokota.models.Tps;
import com.drasavik.iccprobolinggokota.utils.ApiInterface;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.victor.loading.rotate.RotateLoading;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Plotting detail of one TPS chosen by the int "id" extra (PAM map marker or TPS list row): its
 * address, the officer plotted there, the responsible person's phone and the coordinates. The one
 * button runs onCheckin then onGotoLocation (see the binding); only onGotoLocation opens a screen.
 */
public class ActivityDetailPlottingTps extends AppCompatActivity {

    Context mContext = this;
    Activity mActivity = this;

    Button btn_checkin;
    ImageView imageLocation;
    ProgressBar progressBar;
    TextView tv_edit;
    TextView tv_address;
    TextView tv_address_full;
    TextView tv_name_officer;
    TextView tv_telp;
    TextView tv_koordinat;
    RotateLoading loading;

    /** The TPS shown; null until detail_tps answers. */
    private Tps tps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_plotting_tps);

        ButterKnife.bind(this);
        initToolbar();
        Helper.darkenStatusBar(this, R.color.colorAccentRed);

        getDetail(getIntent().getIntExtra("id", 0));
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Detail Plotting TPS");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void getDetail(int id) {
        loading.start();
        ApiInterface.Factory.getInstance().detailplottingtps("Bearer " + SharedPreferences.getToken(mContext), id)
                .enqueue(new Callback<Response.ResponseDetailPlottingTps>() {
                    @Override
                    public void onResponse(Call<Response.ResponseDetailPlottingTps> call, retrofit2.Response<Response.ResponseDetailPlottingTps> response) {
                        loading.stop();
                        if (response.isSuccessful()) {
                            if (response.body().getData() != null) {
                                tps = response.body().getData();
                                tv_address.setText(tps.getTps());
                                tv_address_full.setText(tps.getAlamat() + "\nKec. " + tps.getKecamatan() + ", Kel. " + tps.getKelurahan());
                                tv_name_officer.setText(tps.getNama() + " (" + tps.getPangkat() + ")");
                                tv_telp.setText(tps.getPenanggungJawab() + " - " + tps.getTlpPenanggungJawab());
                                tv_koordinat.setText(tps.getLat() + ", " + tps.getLon());
                            } else if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {
                                Toasty.warning(mContext, response.body().getMessage(), Toast.LENGTH_LONG, true).show();
                                SharedPreferences.logout(mContext);
                                Intent intent = new Intent(mContext, ActivityLogin.class);
                                Helper.gotoActivityWithFinish(mActivity, intent, Helper.Transition.FADE);
                            } else {
                                Toasty.warning(mContext, getString(R.string.text_no_data), Toast.LENGTH_LONG).show();
                            }
                        } else if (response.code() == 400 || response.code() == 401) {
                            Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                            SharedPreferences.logout(mContext);
                            Intent intent = new Intent(mContext, ActivityLogin.class);
                            Helper.gotoActivityWithFinish(mActivity, intent, Helper.Transition.FADE);
                        }
                    }

                    @Override
                    public void onFailure(Call<Response.ResponseDetailPlottingTps> call, Throwable t) {
                        loading.stop();
                        t.printStackTrace();
                        Toasty.error(mContext, "Tidak dapat mengambil data, coba lagi!", Toast.LENGTH_LONG, true).show();
                    }
                });
    }

    private boolean hasLocation() {
        return tps != null && !Helper.isEmptyString(tps.getLat()) && !Helper.isEmptyString(tps.getLon());
    }

    /**
     * First half of the button: warns when there is nowhere to go yet. It opens no screen, since
     * onGotoLocation, which the same tap runs next, opens the directions.
     */
    void onCheckin() {
        if (!hasLocation()) {
            Toasty.warning(mContext, "Lokasi TPS belum tersedia", Toast.LENGTH_LONG, true).show();
        }
    }

    /** Second half of the button: directions to the TPS. */
    void onGotoLocation() {
        if (hasLocation()) {
            Helper.navigateMap(mActivity, tps.getLat(), tps.getLon());
        }
    }

    /** The vote counting screen, where this TPS's tally is entered per pemilu. */
    void onPerhitunganSuara() {
        startActivity(new Intent(mContext, ActivityPerhitunganSuara.class));
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
