/*
 * Shows today's date above a list of traffic posts fetched for the device's current position. The
 * rowListItem list is shared with PosGaturAdapter and refilled in place on each load. onCreate and
 * pull to refresh both follow the same order: checkCurrentLocation fills the lattitude and
 * longitude fields, then getListPosGatur sends them with the stored token. The search box filters
 * the loaded items through the adapter and makes no new request. An expired session, reported in
 * the response body or as HTTP 400/401, clears the session and replaces this screen with the login
 * screen.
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
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.adapter.PosGaturAdapter;
import com.drasavik.iccprobolinggokota.models.PostGatur;
import com.drasavik.iccprobolinggokota.models.Response;
import com.drasavik.iccprobolinggokota.utils.ApiInterface;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.drasavik.iccprobolinggokota.views.GridSpacingItemDecoration;
import com.victor.loading.rotate.RotateLoading;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;

/**
 * Today's date and the traffic posts near the device's last known position, nearest first as the
 * portal sorts them. Pull to refresh reads the position again and reloads the list.
 */
public class ActivityCheckinPosgatur extends AppCompatActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.loading)
    RotateLoading loading;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;

    /**
     * Only getLocation sets these, as decimal text. getListPosGatur reads them straight after
     * checkCurrentLocation, so they must be filled first. They are null until the first fix and
     * keep their last value whenever a later read finds nothing.
     */
    String lattitude, longitude;
    LocationManager locationManager;
    /**
     * Request code passed with both permission requests in this class.
     */
    private static final int REQUEST_LOCATION = 1;
    private Context mContext = this;
    private PosGaturAdapter rcAdapter;
    /**
     * The adapter holds this same list object, so loads clear and refill it rather than replacing
     * it.
     */
    private ArrayList<PostGatur> rowListItem = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin_posgatur);
        ButterKnife.bind(this);
        initToolbar();
        Helper.darkenStatusBar(this, R.color.color_checkin_postgatur);

        tv_date.setText(Helper.fullDateFormat(new Date()));

        // A grid with one span lays the posts out as a single column.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
        recyclerview.setHasFixedSize(true);
        rcAdapter = new PosGaturAdapter(ActivityCheckinPosgatur.this, rowListItem);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(1, 20, true));
        recyclerview.setAdapter(rcAdapter);

        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Rereading the position first means the refreshed list uses where the device is
                // now. If no new fix is found, the previous coordinates are sent again.
                checkCurrentLocation();
                getListPosGatur(SharedPreferences.getToken(mContext), lattitude, longitude);
            }
        });

        // requestPermissions returns without waiting for the user's answer, so the location read
        // below sees the permission state as it is at this moment.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        checkCurrentLocation();
        getListPosGatur(SharedPreferences.getToken(mContext), lattitude, longitude);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Checkin Pos Gatur");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Filters the rows already loaded, on every keystroke; returning true marks the
                // change as handled.
                if (rcAdapter != null) rcAdapter.getFilter().filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to SearchView's default handling; filtering
                // already happened as the text changed.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void getListPosGatur(String token, String lat, String lon) {
        loading.start();
        // The token goes in a Bearer authorization value, and the coordinates are passed as the
        // strings held in the fields.
        Call<Response.ResponseListPostGatur> call = ApiInterface.Factory.getInstance().listpostgatur("Bearer " + token, lat, lon);
        call.enqueue(new retrofit2.Callback<Response.ResponseListPostGatur>() {
            @Override
            public void onResponse(Call<Response.ResponseListPostGatur> call, retrofit2.Response<Response.ResponseListPostGatur> response) {
                // Both spinners are stopped before any branch, and again in onFailure, so neither
                // keeps spinning after a call ends.
                loading.stop();
                swipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful()) {
                    // A successful response with null data is not an error code. The message text
                    // decides between an expired session and an empty result.
                    if (response.body().getData() != null) {
                        // Clearing before adding replaces the old rows rather than appending to
                        // them. For example, 3 old posts plus 5 new ones shows 5.
                        rowListItem.clear();
                        rowListItem.addAll(response.body().getData());
                        rcAdapter.notifyDataSetChanged();
                    } else if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {
                        Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mContext);
                        Intent i = new Intent(ActivityCheckinPosgatur.this, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(ActivityCheckinPosgatur.this, i, Helper.Transition.FADE);
                    } else {
                        Toasty.warning(mContext, getString(R.string.text_no_data), Toast.LENGTH_LONG, true).show();
                    }
                } else if (response.code() == 400 || response.code() == 401) {
                    Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                    SharedPreferences.logout(mContext);
                    Intent i = new Intent(ActivityCheckinPosgatur.this, ActivityLogin.class);
                    Helper.gotoActivityWithFinish(ActivityCheckinPosgatur.this, i, Helper.Transition.FADE);
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseListPostGatur> call, Throwable t) {
                loading.stop();
                swipeRefreshLayout.setRefreshing(false);
                // A failed call only logs the error; the list keeps whatever it showed before.
                t.printStackTrace();
            }
        });
    }

    private void checkCurrentLocation() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider off, only the dialog is shown and no coordinates are read, not
        // even from the network provider.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        } else {
            getLocation();
        }
    }

    private void getLocation() {
        // Either fine or coarse permission is enough to go on. Only when both are missing is fine
        // location requested again, and the coordinates are left unchanged.
        if (ActivityCompat.checkSelfPermission(ActivityCheckinPosgatur.this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat
                .checkSelfPermission(ActivityCheckinPosgatur.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {
            Location location_network = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            Location location_gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location location_passive = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

            // The first fix found wins: network, then GPS, then passive.
            Location location = location_network != null ? location_network
                    : location_gps != null ? location_gps : location_passive;
            if (location != null) {
                // String.valueOf gives the plain decimal text of the double; for example, -7.5
                // becomes "-7.5".
                lattitude = String.valueOf(location.getLatitude());
                longitude = String.valueOf(location.getLongitude());
            } else {
                // The fields keep their previous values here, so the next request still sends the
                // last known coordinates, or null if none was ever found.
                Toasty.warning(mContext, "Unble to Trace your location", Toast.LENGTH_SHORT, true).show();
            }
        }
    }

    protected void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be dismissed by tapping outside it. "Yes" opens the system location
        // settings, and coming back does not reload the list; the user has to pull to refresh.
        builder.setMessage("Please Turn ON your GPS Connection")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }
}
