/*
 * Scans a barcode with the camera and sends it as a patrol checkout request, then opens the report
 * screen when the server answers with a success status. onCreate places a ZXingScannerView in the
 * content frame. onResume registers this activity as the result handler and starts the camera, and
 * onPause stops it, so scanning runs only while the screen is in front. Each scan passes through
 * handleResult, checkoutbarcode and scanbarcode. The Retrofit callback then resumes the preview,
 * because the scanner delivers one result and then waits. A 400 or 401 reply logs the user out and
 * goes to the login screen.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.google.zxing.Result;
import com.victor.loading.rotate.RotateLoading;

import es.dmoral.toasty.Toasty;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import retrofit2.Call;

public class ActivityCheckoutBarcode extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    /**
     * Holds the activity itself and is used as the context for preferences and toasts, including
     * inside the asynchronous callbacks.
     */
    private Context mContext = this;
    /**
     * Created in onCreate; onResume, onPause and the request callbacks assume it is not null.
     */
    private ZXingScannerView mScannerView;

    @BindView(R.id.loading)
    RotateLoading loading;

    @BindView(R.id.tv_skip)
    TextView tv_skip;

    @BindView(R.id.tv_loading)
    TextView tv_loading;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_checkout_barcode);

        // This call must come after setContentView so that the @BindView fields find their views.
        // scanbarcode relies on loading being bound.
        ButterKnife.bind(this);
        initToolbar();
        Helper.darkenStatusBar(ActivityCheckoutBarcode.this, R.color.color_patroli_barcode);

        // The scanner view is created in code and added to this frame rather than declared in the
        // layout.
        ViewGroup contentFrame = (FrameLayout) findViewById(R.id.content_frame);
        mScannerView = new ZXingScannerView(this);
        contentFrame.addView(mScannerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is registered before startCamera so that the first decoded result has a
        // receiver.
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
        // getSupportActionBar is not null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setTitle("Checkout Barcode Patroli");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow behaves like back, so the previous screen is resumed instead of a new one
        // being started.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_skip)
    public void onSkip() {
        // Skip opens the result screen without scanning and does not finish this activity, so
        // pressing back returns to the scanner.
        Intent intent = new Intent(ActivityCheckoutBarcode.this, ActivityCheckoutBarcodeResult.class);
        startActivity(intent);
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @Override
    public void handleResult(final Result result) {
        // For example, a QR code that reads "AB12" shows "Contents = ab12, Format = QR_CODE".
        Toast.makeText(this, "Contents = " + result.getText().toLowerCase() +
                ", Format = " + result.getBarcodeFormat().toString(), Toast.LENGTH_SHORT).show();

        // After 2000 ms the scanned text is sent, lowercased the same way as in the toast. The
        // preview resumes once the request has answered.
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                checkoutbarcode(result.getText().toLowerCase());
            }
        }, 2000);
    }

    private void checkoutbarcode(String result) {
        // PatroliBarcodeRequestCheckout is an inner class of Request, so it needs a Request
        // instance, which is why the expression reads new Request().new.
        Request.PatroliBarcodeRequestCheckout mRequest = new Request().new PatroliBarcodeRequestCheckout();
        mRequest.setNrp(SharedPreferences.getNrp(mContext));
        // Latitude and longitude are sent as fixed strings; this method does not read the device's
        // position.
        mRequest.setLat("-6.8933901");
        mRequest.setLon("107.6175652");
        mRequest.setKode(result);

        // The stored token is passed unchanged, and scanbarcode adds the "Bearer " prefix.
        scanbarcode(mRequest, SharedPreferences.getToken(mContext));
    }

    private void scanbarcode(Request.PatroliBarcodeRequestCheckout request, String token) {
        // The loader starts before the call, and both callback paths stop it.
        loading.start();
        ApiInterface mApiInterface = ApiInterface.Factory.getInstance();
        Call<Response.ResponseCheckoutcode> call = mApiInterface.checkoutbarcode(request, "Bearer " + token);
        // On Android, Retrofit's enqueue runs the request off the main thread and delivers the
        // callback on the main thread, which lets the view changes below happen there.
        call.enqueue(new retrofit2.Callback<Response.ResponseCheckoutcode>() {
            @Override
            public void onResponse(Call<Response.ResponseCheckoutcode> call, retrofit2.Response<Response.ResponseCheckoutcode> response) {
                loading.stop();
                // The preview resumes before the result is checked, so another scan is possible
                // after a warning. On success the activity finishes right after.
                mScannerView.resumeCameraPreview(ActivityCheckoutBarcode.this);
                if (response.isSuccessful()) {
                    // The status is compared ignoring case, so "SUCCESS" also passes. Any other
                    // status text is shown as a warning toast.
                    if (response.body().getStatus().toString().equalsIgnoreCase("success")) {
                        // Saves "1" as the absence value, then opens ActivityCheckinBarcodeReport
                        // and finishes, so back does not return to this scanner.
                        SharedPreferences.saveAbsence(mContext, "1");
                        Intent intent = new Intent(ActivityCheckoutBarcode.this, ActivityCheckinBarcodeReport.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                        finish();
                    } else {
                        Toasty.warning(mContext, response.body().getStatus().toString(), Toast.LENGTH_LONG, true).show();
                    }
                } else {
                    // Only 400 and 401 are handled. Any other error code leaves the screen
                    // unchanged and shows no message.
                    if (response.code() == 400 || response.code() == 401) {
                        Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        // The stored session is cleared before the login screen opens, and this
                        // activity is finished through Helper.
                        SharedPreferences.logout(mContext);
                        Intent mIntent = new Intent(ActivityCheckoutBarcode.this, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(ActivityCheckoutBarcode.this, mIntent, Helper.Transition.FADE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseCheckoutcode> call, Throwable t) {
                // Network failures are only logged, and no message reaches the user; scanning
                // resumes.
                loading.stop();
                mScannerView.resumeCameraPreview(ActivityCheckoutBarcode.this);
                t.printStackTrace();
            }
        });
    }

}
