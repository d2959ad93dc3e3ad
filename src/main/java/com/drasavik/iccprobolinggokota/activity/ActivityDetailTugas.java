package com.drasavik.iccprobolinggokota.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.models.Response;
import com.drasavik.iccprobolinggokota.models.Tugas;
import com.drasavik.iccprobolinggokota.utils.ApiInterface;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.victor.loading.rotate.RotateLoading;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Shows one assignment. The row's "jabatan", "waktu" and "uraian" extras show at once; the
 * assignment fetched by the "id" extra then replaces them.
 */
public class ActivityDetailTugas extends AppCompatActivity {

    Context mContext = this;
    Activity mActivity = this;

    @BindView(R.id.loading)
    RotateLoading loading;
    @BindView(R.id.tv_jabatan)
    TextView tv_jabatan;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_uraian)
    TextView tv_uraian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_tugas);

        ButterKnife.bind(this);
        initToolbar();
        Helper.darkenStatusBar(this, R.color.color_laporan_sambang);

        tv_jabatan.setText(getIntent().getStringExtra("jabatan"));
        tv_date.setText(getIntent().getStringExtra("waktu"));
        tv_uraian.setText(getIntent().getStringExtra("uraian"));

        getDetails(getIntent().getIntExtra("id", 0));
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Detail Penugasan");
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

    private void getDetails(int id) {
        loading.start();

        ApiInterface.Factory.getInstance().detailtugas("Bearer " + SharedPreferences.getToken(mContext), id)
                .enqueue(new Callback<Response.ResponseDetailTugas>() {
                    @Override
                    public void onResponse(Call<Response.ResponseDetailTugas> call, retrofit2.Response<Response.ResponseDetailTugas> response) {
                        loading.stop();

                        if (response.isSuccessful()) {
                            if (response.body() != null && "success".equals(response.body().getStatus())) {
                                Tugas data = response.body().getData();
                                if (data != null) {
                                    tv_jabatan.setText(data.getJabatan());
                                    tv_date.setText(data.getCreatedAt());
                                    tv_uraian.setText(data.getUraian());
                                }
                            } else if (response.body() != null && "Token is Expired".equalsIgnoreCase(response.body().getMessage())) {
                                Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                                SharedPreferences.logout(mContext);
                                Intent intent = new Intent(mContext, ActivityLogin.class);
                                Helper.gotoActivityWithFinish(mActivity, intent, Helper.Transition.FADE);
                            } else if (response.body() != null) {
                                Toasty.error(mContext, "" + response.body().getMessage(), Toast.LENGTH_LONG, true).show();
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
                    public void onFailure(Call<Response.ResponseDetailTugas> call, Throwable t) {
                        loading.stop();
                        t.printStackTrace();
                        Toasty.error(mContext, "Tidak dapat mengambil data, coba lagi!", Toast.LENGTH_LONG, true).show();
                    }
                });
    }
}
