/*
 * Sends a check-in for a scanned barcode: the camera decodes a code, and the code, the stored Nrp
 * and the last known coordinates are posted to the check-in endpoint. onCreate builds the scanner
 * view, asks for fine location and runs the GPS check. onResume and onPause start and stop the
 * camera while the screen is visible. A decode schedules checkinbarcode, which fills the request
 * from the location fields and preferences and passes it to scanbarcode for the network call. On
 * success the check-in status and id are stored and the result screen opens; an expired token
 * clears the session and returns to login.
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
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.google.zxing.Result;
import com.victor.loading.rotate.RotateLoading;

import es.dmoral.toasty.Toasty;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Implements the scanner's result handler, so each decode arrives in handleResult; onResume
 * registers this activity again every time the camera starts.
 */
public class ActivityPosgaturCheckinBarcode extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    @BindView(R.id.loading)
    RotateLoading loading;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.tv_loading)
    TextView tv_loading;
    @BindView(R.id.iv_history)
    ImageView iv_history;

    /**
     * Decimal strings from String.valueOf, so a latitude of -7.75 is stored as "-7.75". They stay
     * null until getLocation finds a cached fix, and a later fix overwrites them.
     */
    String lattitude, longitude;
    /**
     * Assigned in checkCurrentLocation, which onCreate runs. onRequestPermissionsResult reads it,
     * and the grant result arrives after onCreate has returned, so by then it is set.
     */
    LocationManager locationManager;
    /**
     * Request code shared by the permission request and the GPS settings launch;
     * onRequestPermissionsResult and onActivityResult both match on it.
     */
    private static final int REQUEST_LOCATION = 1;
    /**
     * The field initializer runs during construction, so this holds the activity itself; toasts
     * and preference reads use it as their context.
     */
    private Context mContext = this;
    /**
     * Created in onCreate and used by the lifecycle methods and both network callbacks, so it must
     * exist before onResume runs.
     */
    private ZXingScannerView mScannerView;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_posgatur_checkin_barcode);
        // Binding must follow setContentView, because it looks up loading, tv_skip, tv_loading and
        // iv_history in the inflated layout and fails if one is missing.
        ButterKnife.bind(this);
        initToolbar();

        Helper.darkenStatusBar(this, R.color.color_checkin_postgatur);

        ViewGroup contentFrame = findViewById(R.id.content_frame);
        // Skip opens the result screen with no scan and no Id extra. This activity is not
        // finished, so back returns to the scanner.
        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ActivityPosgaturCheckinBarcode.this, ActivityPosGaturCheckinResult.class);
                startActivity(i);
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            }
        });
        mScannerView = new ZXingScannerView(this);
        // The scanner fills content_frame; the camera itself starts only in onResume.
        contentFrame.addView(mScannerView);

        // The permission request is asynchronous and checkCurrentLocation runs right away. On a
        // first launch getLocation therefore sees no grant, and the fix is read once it is granted.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        checkCurrentLocation();

    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this);
        // The handler is set before the camera starts, so the first decode already reaches
        // handleResult.
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here releases the camera whenever another screen, such as the result or history
        // screen, comes to the front.
        mScannerView.stopCamera();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Check-in Pos Gatur");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OnClick(R.id.iv_history)
    public void onHistoryPosGatur() {
        Intent i = new Intent(this, ActivityHistoryPosGatur.class);
        startActivity(i);
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow acts like the back button; other items go to the default
        // handling.
        if (menuItem.getItemId() == android.R.id.home) {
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
                        // Codes are lowercased before sending, so "ABC12" is submitted as "abc12".
                        checkinbarcode(rawResult.getText().toLowerCase());
                    }
                }, 2000);
    }

    private void checkinbarcode(String kode) {
        Request request = new Request();
        // The request type is an inner class, so it has to be created through a Request instance.
        final Request.PatroliBarcodeRequestCheckin checkinBarcodeRequest = request.new PatroliBarcodeRequestCheckin();
        checkinBarcodeRequest.setNrp(SharedPreferences.getNrp(mContext));
        // lattitude and longitude are assigned only in getLocation, which runs from onCreate, on a
        // grant and on return from the GPS settings. If no fix was read, both are sent as null.
        checkinBarcodeRequest.setLat(lattitude);
        checkinBarcodeRequest.setLon(longitude);
        checkinBarcodeRequest.setKode(kode);
        // The token is read from preferences on every submission, and scanbarcode sends it as a
        // Bearer header.
        scanbarcode(checkinBarcodeRequest, SharedPreferences.getToken(mContext));
    }

    private void scanbarcode(Request.PatroliBarcodeRequestCheckin checkinBarcodeRequest, String token) {
        // The indicator and its label stay visible until one of the two callbacks hides them.
        loading.start();
        tv_loading.setVisibility(View.VISIBLE);
        Call<Response.ResponseSubmitData> call = ApiInterface.Factory.getInstance().checkinposgatur(checkinBarcodeRequest, "Bearer " + token);
        // enqueue runs the call in the background and delivers onResponse or onFailure on the main
        // thread, so the UI updates in them are allowed.
        call.enqueue(new Callback<Response.ResponseSubmitData>() {
            @Override
            public void onResponse(Call<Response.ResponseSubmitData> call, retrofit2.Response<Response.ResponseSubmitData> response) {
                loading.stop();
                // The preview resumes before the outcome is checked, so a rejected code can be
                // scanned again; on success the activity finishes right after.
                mScannerView.resumeCameraPreview(ActivityPosgaturCheckinBarcode.this);
                tv_loading.setVisibility(View.GONE);
                // isSuccessful covers HTTP 2xx only; inside that, the body status decides whether
                // the check-in was accepted.
                if (response.isSuccessful()) {
                    if (response.body().getStatus().toString().equalsIgnoreCase("success")) {
                        // Marks a check-in as open and stores its id as a string, so id 42 is
                        // saved as "42"; the checkout screen later resets these to "false" and
                        // "0".
                        SharedPreferences.savePosGaturStatus(mContext, "true");
                        SharedPreferences.savePosGaturId(mContext, String.valueOf(response.body().getId()));
                        Intent i = new Intent(ActivityPosgaturCheckinBarcode.this, ActivityPosGaturCheckinResult.class);
                        i.putExtra("Id", response.body().getId());
                        startActivity(i);
                        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                        // Finishing removes the scanner from the back stack, so back from the
                        // result screen does not return here.
                        finish();
                    } else {
                        // Failure messages are matched case-insensitively against exact server
                        // texts. The first two are shown as they are, and any other message shows
                        // nothing.
                        if (response.body().getMessage().equalsIgnoreCase("Lokasi Anda terlalu jauh dari Pos.")) {
                            Toasty.warning(mContext, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                        } else if (response.body().getMessage().equalsIgnoreCase("Kode tidak terdaftar.")) {
                            Toasty.warning(mContext, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                        } else if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {
                            Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                            SharedPreferences.logout(mContext);
                            Intent i = new Intent(ActivityPosgaturCheckinBarcode.this, ActivityLogin.class);
                            Helper.gotoActivityWithFinish(ActivityPosgaturCheckinBarcode.this, i, Helper.Transition.FADE);
                        }
                    }
                } else if (response.code()==400||response.code()==401) {
                    Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                    SharedPreferences.logout(mContext);
                    Intent i = new Intent(ActivityPosgaturCheckinBarcode.this, ActivityLogin.class);
                    Helper.gotoActivityWithFinish(ActivityPosgaturCheckinBarcode.this, i, Helper.Transition.FADE);
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseSubmitData> call, Throwable t) {
                // The loading indicator must be stopped here too, otherwise it spins forever after
                // a network error. The user is told that the connection failed.
                loading.stop();
                mScannerView.resumeCameraPreview(ActivityPosgaturCheckinBarcode.this);
                tv_loading.setVisibility(View.GONE);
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
        // The result code is ignored, so the check repeats whether or not GPS was turned on, and
        // the dialog appears again if it is still off.
        if (requestCode == REQUEST_LOCATION) checkCurrentLocation();
    }

    private void checkCurrentLocation() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // While GPS is off no fix is read, even if the network provider has one cached.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        } else {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                getLocation();
            }
        }
    }

    private void getLocation() {
        // Permission is asked for again only when neither fine nor coarse location is granted;
        // either one is enough to read the cached fixes.
        if (ActivityCompat.checkSelfPermission(ActivityPosgaturCheckinBarcode.this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat
                .checkSelfPermission(ActivityPosgaturCheckinBarcode.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {
            // Only cached fixes are read and no updates are requested, so the coordinates are
            // whatever each provider last stored.
            Location location_network = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            Location location_gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location location_passive = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

            // Network is preferred, then GPS, then passive; the first non-null fix is used without
            // comparing age or accuracy.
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
                // With no cached fix the fields keep their earlier values, which are null on a
                // first read.
                Toasty.warning(mContext, "Unble to Trace your location", Toast.LENGTH_SHORT, true).show();

            }
        }
    }

    /**
     * Not cancelable, so only Yes or No closes it. Location is checked again after returning from
     * settings.
     */
    protected void buildAlertMessageNoGps() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please Turn ON your GPS Connection")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        // Settings are opened for a result, so on return onActivityResult runs
                        // checkCurrentLocation again.
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        // No only closes the dialog and leaves the coordinates unread; the dialog
                        // comes back only when checkCurrentLocation runs again.
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

}
