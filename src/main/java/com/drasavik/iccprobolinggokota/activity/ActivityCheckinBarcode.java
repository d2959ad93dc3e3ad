package com.drasavik.iccprobolinggokota.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.models.Request;
import com.drasavik.iccprobolinggokota.models.Response;
import com.drasavik.iccprobolinggokota.utils.ApiInterface;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.drasavik.iccprobolinggokota.utils.ReportForm;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.google.zxing.Result;
import com.victor.loading.rotate.RotateLoading;

import es.dmoral.toasty.Toasty;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import retrofit2.Call;

/**
 * Scans a patrol point's barcode with the camera and posts the lowercased text, with the device's
 * last known position, as a check-in. On success it stores the check-in and opens the result screen.
 */
public class ActivityCheckinBarcode extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    private Context mContext = this;
    private ZXingScannerView mScannerView;

    @BindView(R.id.loading)
    RotateLoading loading;

    @BindView(R.id.iv_history_barcode_history)
    ImageView iv_history_barcode_history;

    @BindView(R.id.tv_skip)
    TextView tv_skip;

    @BindView(R.id.tv_loading)
    TextView tv_loading;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_checkin_barcode);
        ButterKnife.bind(this);
        initToolbar();
        Helper.darkenStatusBar(ActivityCheckinBarcode.this, R.color.color_patroli_barcode);

        ViewGroup contentFrame = (FrameLayout) findViewById(R.id.content_frame);
        mScannerView = new ZXingScannerView(this);
        contentFrame.addView(mScannerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    private void initToolbar() {
        Toolbar toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Checkin Barcode Patroli");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.iv_history_barcode_history)
    public void onGotoHistory() {
        Intent intent = new Intent(ActivityCheckinBarcode.this, ActivityHistoryPatroli.class);
        startActivity(intent);
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    /**
     * Opens the result screen without scanning; it shows the check-in stored at the last scan.
     */
    @OnClick(R.id.tv_skip)
    public void onSkip() {
        Intent intent = new Intent(ActivityCheckinBarcode.this, ActivityCheckinBarcodeResult.class);
        startActivity(intent);
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @Override
    public void handleResult(final Result result) {
        Toast.makeText(this, "Contents = " + result.getText().toLowerCase() +
                ", Format = " + result.getBarcodeFormat().toString(), Toast.LENGTH_SHORT).show();

        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                mScannerView.resumeCameraPreview(ActivityCheckinBarcode.this);
                checkinbarcode(result.getText().toLowerCase());
            }
        }, 2000);
    }

    private void checkinbarcode(String result) {
        // Without a fix (or the permission still to be granted) the position goes out empty.
        String[] location = ReportForm.lastLocation(this);
        Request.PatroliBarcodeRequestCheckin mRequest = new Request().new PatroliBarcodeRequestCheckin();
        mRequest.setNrp(SharedPreferences.getNrp(mContext));
        mRequest.setLat(location == null ? null : location[0]);
        mRequest.setLon(location == null ? null : location[1]);
        mRequest.setKode(result);

        scanbarcode(mRequest, SharedPreferences.getToken(mContext));
    }

    private void scanbarcode(Request.PatroliBarcodeRequestCheckin request, String token) {
        loading.start();
        ApiInterface mApiInterface = ApiInterface.Factory.getInstance();
        Call<Response.ResponseSubmitData> call = mApiInterface.checkinbarcode(request, "Bearer " + token);
        call.enqueue(new retrofit2.Callback<Response.ResponseSubmitData>() {
            @Override
            public void onResponse(Call<Response.ResponseSubmitData> call, retrofit2.Response<Response.ResponseSubmitData> response) {
                loading.stop();
                if (response.isSuccessful()) {
                    if (response.body().getStatus().toString().equalsIgnoreCase("success")) {
                        SharedPreferences.savePosPatroliStatus(mContext, "true");
                        SharedPreferences.savePosPatroliId(mContext, String.valueOf(response.body().getId()));
                        Intent intent = new Intent(ActivityCheckinBarcode.this, ActivityCheckinBarcodeResult.class);
                        intent.putExtra("Id", response.body().getId());
                        startActivity(intent);
                        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                        finish();
                    } else if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {
                        Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mContext);
                        Intent mIntent = new Intent(ActivityCheckinBarcode.this, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(ActivityCheckinBarcode.this, mIntent, Helper.Transition.FADE);
                    } else {
                        // e.g. "Kode tidak terdaftar.": the officer stays on the scanner.
                        Toasty.warning(mContext, response.body().getMessage(), Toast.LENGTH_LONG, true).show();
                    }
                } else {
                    if (response.code() == 400 || response.code() == 401) {
                        Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mContext);
                        Intent mIntent = new Intent(ActivityCheckinBarcode.this, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(ActivityCheckinBarcode.this, mIntent, Helper.Transition.FADE);
                    }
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
