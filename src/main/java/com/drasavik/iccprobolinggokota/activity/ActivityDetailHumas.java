/*
 * Fetches one news item once in onCreate, using the stored token and the "Id" extra, and fills the
 * title, date, body and image when the status is "success". An expired session, reported in the
 * body message or as HTTP 400/401, clears the stored session and replaces this screen with the
 * login screen. Any other message is shown as a short toast. A failed call shows a connection
 * error toast.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.models.Berita;
import com.drasavik.iccprobolinggokota.models.Response;
import com.drasavik.iccprobolinggokota.utils.ApiInterface;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.squareup.picasso.Picasso;
import com.victor.loading.rotate.RotateLoading;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * One news item, identified by the int extra "Id": its title, date, photo and text.
 */
public class ActivityDetailHumas extends AppCompatActivity {

    RotateLoading loading;
    TextView tv_title, tv_date, tv_body;
    ImageView iv_image;

    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_humas);
        Helper.darkenStatusBar(this, R.color.colorAccentRed);
        initToolbar();

        loading = (RotateLoading) findViewById(R.id.loading);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_body = (TextView) findViewById(R.id.tv_body);
        iv_image = (ImageView) findViewById(R.id.iv_image);

        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // getInt gives 0 when "Id" is missing. Without any extras, nothing is loaded and the
            // views stay empty.
            getDetailHumas(SharedPreferences.getToken(mContext), mBundle.getInt("Id"));
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Berita Humas");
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

    private void getDetailHumas(String token, int Id) {
        loading.start();
        ApiInterface.Factory.getInstance().detailhumas("Bearer " + token, Id).enqueue(new Callback<Response.ResponseDetailHumas>() {
            @Override
            public void onResponse(Call<Response.ResponseDetailHumas> call, retrofit2.Response<Response.ResponseDetailHumas> response) {
                loading.stop();
                if (response.isSuccessful()) {
                    // The status is compared as text, ignoring case.
                    if (response.body().getStatus().toString().equalsIgnoreCase("success")) {
                        Berita berita = response.body().getData();
                        tv_title.setText(berita.getJudul());
                        // The creation date is shown exactly as the server sent it, without
                        // reformatting.
                        tv_date.setText(berita.getCreatedAt());
                        tv_body.setText(berita.getBody());
                        // The thumbnail name is turned into a URL under the "berita/" folder by
                        // Helper.imgUrl, and no_image shows until it loads.
                        Picasso.with(mContext).load(Helper.imgUrl(berita.getThumbnail(), "berita/"))
                                .placeholder(R.drawable.no_image)
                                .into(iv_image);
                    } else if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {
                        // Unlike the HTTP branch below, this shows the server's own message text.
                        Toasty.warning(mContext, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mContext);
                        Intent intent = new Intent(ActivityDetailHumas.this, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(ActivityDetailHumas.this, intent, Helper.Transition.FADE);
                    } else {
                        Toasty.info(mContext, response.body().getMessage().toString(), Toast.LENGTH_SHORT, true).show();
                    }
                } else if (response.code() == 400 || response.code() == 401) {
                    Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                    SharedPreferences.logout(mContext);
                    Intent intent = new Intent(ActivityDetailHumas.this, ActivityLogin.class);
                    Helper.gotoActivityWithFinish(ActivityDetailHumas.this, intent, Helper.Transition.FADE);
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseDetailHumas> call, Throwable t) {
                loading.stop();
                // Only the connection error toast shows on failure; the views stay empty.
                Toasty.error(mContext, "Koneksi Error", Toast.LENGTH_LONG, true).show();
                t.printStackTrace();
            }
        });
    }
}
