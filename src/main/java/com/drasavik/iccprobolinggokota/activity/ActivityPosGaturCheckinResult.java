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
import com.drasavik.iccprobolinggokota.models.Response;
import com.drasavik.iccprobolinggokota.utils.ApiInterface;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.victor.loading.rotate.RotateLoading;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The officer's check-in at a traffic post: address, time and status from the portal. The check-in
 * is the "Id" extra, or on the skip path (no extras) the one stored at check-in. The button opens
 * the check-out scanner.
 */
public class ActivityPosGaturCheckinResult extends AppCompatActivity {

    @BindView(R.id.btn_checkout)
    Button btn_checkout;
    @BindView(R.id.iv_location)
    ImageView imageLocation;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.loading)
    RotateLoading loading;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_checkin)
    TextView tv_checkin;

    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_gatur_checkin_result);
        ButterKnife.bind(this);
        initToolbar();
        Helper.darkenStatusBar(this, R.color.color_checkin_postgatur);
        progressBar.setVisibility(View.GONE);

        int id;
        if (getIntent().hasExtra("Id")) {
            id = getIntent().getIntExtra("Id", 0);
        } else {
            String stored = SharedPreferences.getPosGaturId(mContext);
            id = Helper.isEmptyString(stored) ? 0 : Integer.parseInt(stored);
        }
        getStatus(SharedPreferences.getToken(mContext), id);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Check-in Pos Gatur");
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

    @OnClick(R.id.btn_checkout)
    public void onCheckout() {
        Intent i = new Intent(this, ActivityPosgaturCheckoutBarcode.class);
        startActivity(i);
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    private void getStatus(String token, int id) {
        loading.start();
        Call<Response.ResponseCheckinGatur> call = ApiInterface.Factory.getInstance().statuscheckingatur("Bearer " + token, id);
        call.enqueue(new Callback<Response.ResponseCheckinGatur>() {
            @Override
            public void onResponse(Call<Response.ResponseCheckinGatur> call, retrofit2.Response<Response.ResponseCheckinGatur> response) {
                loading.stop();
                if (response.isSuccessful()) {
                    if (response.body().getData() != null) {
                        tv_address.setText(response.body().getData().getAlamat());
                        tv_time.setText(response.body().getData().getCreatedAt());
                        tv_checkin.setText(response.body().getData().getStatus());
                    } else if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {
                        Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mContext);
                        Intent i = new Intent(ActivityPosGaturCheckinResult.this, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(ActivityPosGaturCheckinResult.this, i, Helper.Transition.FADE);
                    } else {
                        Toasty.warning(mContext, response.body().getMessage(), Toast.LENGTH_LONG, true).show();
                    }
                } else if (response.code() == 400 || response.code() == 401) {
                    Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                    SharedPreferences.logout(mContext);
                    Intent i = new Intent(ActivityPosGaturCheckinResult.this, ActivityLogin.class);
                    Helper.gotoActivityWithFinish(ActivityPosGaturCheckinResult.this, i, Helper.Transition.FADE);
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseCheckinGatur> call, Throwable t) {
                loading.stop();
                t.printStackTrace();
            }
        });
    }
}
