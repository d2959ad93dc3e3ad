/*
 * Sends a check-out for a scanned barcode, posting the decoded code, the stored Nrp and the last
 * known coordinates to the check-out endpoint. Lifecycle, location and dialog handling match the
 * check-in scanner: onCreate builds the scanner and runs the GPS check, onResume and onPause bound
 * camera use, and a decode passes through checkoutbarcode to scanbarcode. On success the stored
 * status is reset to "false" and the id to "0", and the result screen opens with the returned
 * alamat and durasi. An expired token clears the session and returns to login.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import retrofit2.Callback;

/**
 * Decodes arrive in handleResult; onResume registers the activity as handler again each time the
 * camera starts.
 */
public class ActivityPosgaturCheckoutBarcode extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    @BindView(R.id.loading)
    RotateLoading loading;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.tv_loading)
    TextView tv_loading;

    /**
     * Stored as strings from String.valueOf, so 113.2 becomes "113.2"; they stay null until
     * getLocation finds a cached fix.
     */
    String lattitude, longitude;
    /**
     * Set in checkCurrentLocation during onCreate and read by onRequestPermissionsResult, whose
     * result arrives after onCreate has returned.
     */
    LocationManager locationManager;
    /**
     * Matched by both onRequestPermissionsResult and onActivityResult, because the permission
     * request and the settings launch use the same code.
     */
    private static final int REQUEST_LOCATION = 1;
    /**
     * Set during construction to the activity itself and used as the context for toasts and
     * preferences.
     */
    private Context mContext = this;
    /**
     * Created in onCreate; the camera lifecycle methods and both network callbacks use it.
     */
    private ZXingScannerView mScannerView;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_posgatur_checkout_barcode);
        // Must follow setContentView, so that loading, tv_skip and tv_loading are found in the
        // inflated layout.
        ButterKnife.bind(this);
        initToolbar();

        Helper.darkenStatusBar(this, R.color.color_checkin_postgatur);

        ViewGroup contentFrame = findViewById(R.id.content_frame);
        // Skip opens the result screen without the alamat and durasi extras and leaves this
        // activity in the back stack.
        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ActivityPosgaturCheckoutBarcode.this, ActivityPosGaturCheckoutResult.class);
                startActivity(i);
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            }
        });
        mScannerView = new ZXingScannerView(this);
        // The camera does not start here but in onResume.
        contentFrame.addView(mScannerView);

        // The request is asynchronous and the location check runs immediately. On a first launch
        // no fix is read until the grant arrives.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        checkCurrentLocation();

    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this);
        // The handler is registered before the camera starts, so no decode is lost.
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released whenever the screen leaves the foreground.
        mScannerView.stopCamera();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Check-out Pos");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The up arrow behaves as the back button; other items use the default handling.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void handleResult(final Result rawResult) {
        // Wait briefly, then submit the scanned code; scanning resumes once it is answered
        new android.os.Handler().postDelayed(
                new Runnable() {
                    // Runs 2000 ms after the decode. The preview resumes only once the request
                    // has answered, so no further code is submitted while a call is pending.
                    public void run() {
                        // The scanned text is lowercased, so "POS7" is submitted as "pos7".
                        checkoutbarcode(rawResult.getText().toLowerCase());
                    }
                }, 2000);
    }

    private void checkoutbarcode(String kode) {
        Request request = new Request();
        // Built through a Request instance because the request type is an inner class.
        Request.PatroliBarcodeRequestCheckout checkoutBarcodeRequest = request.new PatroliBarcodeRequestCheckout();
        checkoutBarcodeRequest.setNrp(SharedPreferences.getNrp(mContext));
        // Both values are assigned only in getLocation, run from onCreate, on a grant and on return
        // from the GPS settings. Without a fix they are sent as null.
        checkoutBarcodeRequest.setLat(lattitude);
        checkoutBarcodeRequest.setLon(longitude);
        checkoutBarcodeRequest.setKode(kode);
        // The token is read fresh from preferences and prefixed with "Bearer " in scanbarcode.
        scanbarcode(checkoutBarcodeRequest, SharedPreferences.getToken(mContext));
    }

    private void scanbarcode(Request.PatroliBarcodeRequestCheckout checkoutBarcodeRequest, String token) {
        // Both stay shown until onResponse or onFailure hides them.
        loading.start();
        tv_loading.setVisibility(View.VISIBLE);
        Call<Response.ResponseCheckoutcode> call = ApiInterface.Factory.getInstance().checkoutposgatur(checkoutBarcodeRequest, "Bearer " + token);
        // Callbacks arrive on the main thread, which allows the view changes made in them.
        call.enqueue(new Callback<Response.ResponseCheckoutcode>() {
            @Override
            public void onResponse(Call<Response.ResponseCheckoutcode> call, retrofit2.Response<Response.ResponseCheckoutcode> response) {
                loading.stop();
                // The preview resumes before the result is checked, so after a rejected code
                // scanning continues; on success the screen finishes right after.
                mScannerView.resumeCameraPreview(ActivityPosgaturCheckoutBarcode.this);
                tv_loading.setVisibility(View.GONE);
                // HTTP 2xx alone is not enough; the body status must also equal "success",
                // ignoring case.
                if (response.isSuccessful()) {
                    if (response.body().getStatus().toString().equalsIgnoreCase("success")) {
                        // Resets the values the check-in screen set to "true" and the id, marking
                        // that no check-in is open.
                        SharedPreferences.savePosGaturStatus(mContext, "false");
                        SharedPreferences.savePosGaturId(mContext, "0");
                        Intent i = new Intent(ActivityPosgaturCheckoutBarcode.this, ActivityPosGaturCheckoutResult.class);
                        // alamat and durasi are converted with toString and passed to the result
                        // screen as extras under those names.
                        i.putExtra("alamat", response.body().getAlamat().toString());
                        i.putExtra("durasi", response.body().getDurasi().toString());
                        startActivity(i);
                        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                        // Finishing keeps the scanner out of the back stack after a successful
                        // check-out.
                        finish();
                    } else {
                        // Messages are compared case-insensitively with exact server texts. The
                        // first two are shown unchanged, and a message matching none of them
                        // produces no toast.
                        if (response.body().getMessage().equalsIgnoreCase("Lokasi Anda terlalu jauh dari Pos.")) {
                            Toasty.warning(mContext, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                        } else if (response.body().getMessage().equalsIgnoreCase("Kode tidak terdaftar.")) {
                            Toasty.warning(mContext, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                        } else if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {
                            Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                            SharedPreferences.logout(mContext);
                            Intent i = new Intent(ActivityPosgaturCheckoutBarcode.this, ActivityLogin.class);
                            Helper.gotoActivityWithFinish(ActivityPosgaturCheckoutBarcode.this, i, Helper.Transition.FADE);

                        }
                    }
                } else if(response.code()==400||response.code()==401){
                    Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                    SharedPreferences.logout(mContext);
                    Intent i = new Intent(ActivityPosgaturCheckoutBarcode.this, ActivityLogin.class);
                    Helper.gotoActivityWithFinish(ActivityPosgaturCheckoutBarcode.this, i, Helper.Transition.FADE);
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseCheckoutcode> call, Throwable t) {
                // The loading state is cleared and the user is told that the connection failed.
                tv_loading.setVisibility(View.GONE);
                loading.stop();
                mScannerView.resumeCameraPreview(ActivityPosgaturCheckoutBarcode.this);
                t.printStackTrace();
                Toasty.error(mContext, "Koneksi Error", Toast.LENGTH_LONG, true).show();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The fix is read once the user grants it, and again on return from the GPS settings.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            getLocation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored, so returning from settings always repeats the GPS check and
        // shows the dialog again while GPS is still off.
        if (requestCode == REQUEST_LOCATION) checkCurrentLocation();
    }

    private void checkCurrentLocation() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // While GPS is off no fix is read, whatever the other providers hold.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        } else {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                getLocation();
            }
        }
    }

    private void getLocation() {
        // A new request is made only when both fine and coarse location are denied; either grant
        // lets the cached fixes be read.
        if (ActivityCompat.checkSelfPermission(ActivityPosgaturCheckoutBarcode.this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat
                .checkSelfPermission(ActivityPosgaturCheckoutBarcode.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {
            // Only last known fixes are read; no location updates are requested.
            Location location_network = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            Location location_gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location location_passive = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

            // Network is tried first, then GPS, then passive; the first non-null fix is used
            // without checking its age or accuracy.
            if (location_network != null) {
                lattitude = String.valueOf(location_network.getLatitude());
                longitude = String.valueOf(location_network.getLongitude());
            } else if (location_gps != null) {
                lattitude = String.valueOf(location_gps.getLatitude());
                longitude = String.valueOf(location_gps.getLongitude());

            } else if (location_passive != null) {
                lattitude = String.valueOf(location_passive.getLatitude());
                longitude = String.valueOf(location_passive.getLongitude());

            } else {
                // With no cached fix the previous values remain, which are null before any fix has
                // been read.
                Toasty.warning(mContext, "Unble to Trace your location", Toast.LENGTH_SHORT, true).show();

            }
        }
    }

    /**
     * Not cancelable. Location is checked again after returning from settings.
     */
    protected void buildAlertMessageNoGps() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please Turn ON your GPS Connection")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        // Started for a result so that onActivityResult reruns the GPS check on
                        // return.
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        // Closing with No leaves the coordinates unread until checkCurrentLocation
                        // runs again.
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

}
