package com.drasavik.iccprobolinggokota.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.adapter.PetugasTpsAdapter;
import com.drasavik.iccprobolinggokota.models.Response;
import com.drasavik.iccprobolinggokota.models.Tps;
import com.drasavik.iccprobolinggokota.utils.ApiInterface;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.drasavik.iccprobolinggokota.views.GridSpacingItemDecoration;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;
import com.victor.loading.rotate.RotateLoading;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * The TPS the signed-in officer guards, nearest to the device first, page by page, with
 * pull-to-refresh and a search filter. A row opens ActivityDetailPetugasTps.
 */
public class ActivityLokasiPetugasTps extends AppCompatActivity implements Paginate.Callbacks {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;

    private static final int REQUEST_LOCATION = 1;
    private GridLayoutManager lLayout;
    private PetugasTpsAdapter rcAdapter;
    private ArrayList<Tps> rowListItem = new ArrayList<>();
    private Context mContext = this;
    String lattitude, longitude;

    private boolean loadingmore = false, isLoadedAllItems = false;
    /**
     * The next page to request, from 1; it goes up after each page with data.
     */
    private int offset = 1;
    private Paginate paginate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lokasi_petugas_tps);
        ButterKnife.bind(this);
        Helper.darkenStatusBar(this, R.color.colorAccentRed);

        initToolbar();

        lLayout = new GridLayoutManager(mContext, 1);
        recyclerview.setLayoutManager(lLayout);
        recyclerview.setHasFixedSize(true);

        rcAdapter = new PetugasTpsAdapter(ActivityLokasiPetugasTps.this, rowListItem);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(1, 20, true));
        recyclerview.setAdapter(rcAdapter);

        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reads the location again and starts over from page 1.
                offset = 1;
                getLocation();
                getListTps(SharedPreferences.getToken(mContext), 1);
            }
        });

        paginate = Paginate.with(recyclerview, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .build();
        paginate.setHasMoreDataToLoad(false);

        swipeRefreshLayout.setRefreshing(true);
        getLocation();
        getListTps(SharedPreferences.getToken(mContext), offset);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Lokasi TPS");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        search(searchView);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getLocation();
            getListTps(SharedPreferences.getToken(mContext), 1);
        }
    }

    /**
     * The last known fix, network first, then GPS, then passive. Without a fix the coordinates
     * keep their earlier values.
     */
    private void getLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                lattitude = String.valueOf(location.getLatitude());
                longitude = String.valueOf(location.getLongitude());
                return;
            }
        }
        Toasty.warning(mContext, "Unble to Trace your location", Toast.LENGTH_SHORT, true).show();
    }

    private void getListTps(String token, final int offset) {
        if (lattitude == null || longitude == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        Call<Response.ResponseListPetugasTps> call = ApiInterface.Factory.getInstance().listpetugastps("Bearer " + token,
                SharedPreferences.getNrp(mContext), lattitude, longitude, offset);
        call.enqueue(new retrofit2.Callback<Response.ResponseListPetugasTps>() {
            @Override
            public void onResponse(Call<Response.ResponseListPetugasTps> call, retrofit2.Response<Response.ResponseListPetugasTps> response) {
                if (response.isSuccessful()) {
                    if (response.body().getData() != null) {
                        // Page 1 replaces the list; later pages append to it.
                        if (offset == 1)
                            rowListItem.clear();
                        rowListItem.addAll(response.body().getData());
                        rcAdapter.notifyDataSetChanged();
                        paginate.setHasMoreDataToLoad(true);
                        isLoadedAllItems = false;
                        ActivityLokasiPetugasTps.this.offset = offset + 1;
                    } else {
                        if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {
                            Toasty.warning(mContext, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                            SharedPreferences.logout(mContext);
                            Intent intent = new Intent(ActivityLokasiPetugasTps.this, ActivityLogin.class);
                            Helper.gotoActivityWithFinish(ActivityLokasiPetugasTps.this, intent, Helper.Transition.FADE);
                        } else if (offset == 1) {
                            rowListItem.clear();
                            rcAdapter.notifyDataSetChanged();
                            Toasty.info(mContext, response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
                        }
                        paginate.setHasMoreDataToLoad(false);
                        isLoadedAllItems = true;
                    }
                } else if (response.code() == 400 || response.code() == 401) {
                    paginate.setHasMoreDataToLoad(false);
                    Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                    SharedPreferences.logout(mContext);
                    Intent intent = new Intent(ActivityLokasiPetugasTps.this, ActivityLogin.class);
                    Helper.gotoActivityWithFinish(ActivityLokasiPetugasTps.this, intent, Helper.Transition.FADE);
                }
                loadingmore = false;
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<Response.ResponseListPetugasTps> call, Throwable t) {
                loadingmore = false;
                swipeRefreshLayout.setRefreshing(false);
                t.printStackTrace();
            }
        });
    }

    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                if (rcAdapter != null) rcAdapter.getFilter().filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
    }

    /**
     * Page 1 comes from onCreate or a refresh, so a request is only made once offset is past 1.
     */
    @Override
    public void onLoadMore() {
        loadingmore = true;
        if (offset > 1)
            getListTps(SharedPreferences.getToken(mContext), offset);
    }

    @Override
    public boolean isLoading() {
        return loadingmore;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return isLoadedAllItems;
    }

    private class CustomLoadingListItemCreator implements LoadingListItemCreator {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_progressbar, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            RotateLoading loading;

            public ViewHolder(View itemView) {
                super(itemView);
                loading = (RotateLoading) itemView.findViewById(R.id.loading);
                loading.setLoadingColor(getResources().getColor(R.color.colorAccentRed));
                loading.start();
            }
        }
    }
}
