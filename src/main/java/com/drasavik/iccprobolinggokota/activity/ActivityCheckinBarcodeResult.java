package com.drasavik.iccprobolinggokota.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.victor.loading.rotate.RotateLoading;

/**
 * The officer's patrol check-in: the checked-in point on the portal's static location image. The
 * check-in is the "Id" extra, or on the skip path (no extras) the one stored at the last scan.
 * From here the officer writes a patrol report or checks out.
 */
public class ActivityCheckinBarcodeResult extends AppCompatActivity {

    @BindView(R.id.btn_buat_laporan)
    Button btn_buat_laporan;
    @BindView(R.id.btn_checkout)
    Button btn_checkout;
    @BindView(R.id.iv_location)
    ImageView imageLocation;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.loading)
    RotateLoading loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin_barcode_result);
        ButterKnife.bind(this);
        initToolbar();
        Helper.darkenStatusBar(this, R.color.color_patroli_barcode);

        String id = getIntent().hasExtra("Id")
                ? String.valueOf(getIntent().getIntExtra("Id", 0))
                : SharedPreferences.getPosPatroliId(this);
        // The progress bar goes once the image has come or failed; the placeholder then stays.
        Picasso.with(this)
                .load(Helper.imgUrl(id + ".png", "lokasi_patroli/"))
                .placeholder(R.drawable.no_image)
                .into(imageLocation, new Callback() {
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Checkin Barcode Patroli");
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

    @OnClick(R.id.btn_buat_laporan)
    public void onLaporanPatroliDialogis() {
        Helper.gotoActivity(this, new Intent(this, ActivityCheckinBarcodeReport.class), Helper.Transition.FADE);
    }

    @OnClick(R.id.btn_checkout)
    public void onCheckout() {
        Helper.gotoActivity(this, new Intent(this, ActivityCheckoutBarcode.class), Helper.Transition.FADE);
    }
}
