package com.drasavik.iccprobolinggokota.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.drasavik.iccprobolinggokota.adapter.RutePatroliAdapter;
import com.drasavik.iccprobolinggokota.models.Response;
import com.drasavik.iccprobolinggokota.models.RutePatroli;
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
 * Today's date and the officer's patrol route: the points the officer is to visit. Pull to refresh
 * reloads them.
 */
public class ActivityRutePatroli extends AppCompatActivity {

    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.loading)
    RotateLoading loading;
    @BindView(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;

    private Context mContext = this;
    private RutePatroliAdapter rcAdapter;
    private ArrayList<RutePatroli> rowListItem = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rute_patroli);
        ButterKnife.bind(this);
        initToolbar();
        Helper.darkenStatusBar(this, R.color.colorPrimary);

        tv_date.setText(Helper.fullDateFormat(new Date()));

        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
        recyclerview.setHasFixedSize(true);
        rcAdapter = new RutePatroliAdapter(ActivityRutePatroli.this, rowListItem);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(1, 20, true));
        recyclerview.setAdapter(rcAdapter);

        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getListRute(SharedPreferences.getToken(mContext), SharedPreferences.getNrp(mContext));
            }
        });

        getListRute(SharedPreferences.getToken(mContext), SharedPreferences.getNrp(mContext));
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Rute Patroli");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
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

    private void getListRute(String token, String nrp) {
        loading.start();
        Call<Response.ResponseListRutePatroli> call = ApiInterface.Factory.getInstance().listrutepatroli("Bearer " + token, nrp);
        call.enqueue(new retrofit2.Callback<Response.ResponseListRutePatroli>() {
            @Override
            public void onResponse(Call<Response.ResponseListRutePatroli> call, retrofit2.Response<Response.ResponseListRutePatroli> response) {
                loading.stop();
                swipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful()) {
                    if (response.body().getData() != null) {
                        rowListItem.clear();
                        rowListItem.addAll(response.body().getData());
                        rcAdapter.notifyDataSetChanged();
                    } else if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {
                        Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mContext);
                        Intent i = new Intent(ActivityRutePatroli.this, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(ActivityRutePatroli.this, i, Helper.Transition.FADE);
                    } else {
                        Toasty.warning(mContext, getString(R.string.text_no_data), Toast.LENGTH_LONG, true).show();
                    }
                } else if (response.code() == 400 || response.code() == 401) {
                    Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                    SharedPreferences.logout(mContext);
                    Intent i = new Intent(ActivityRutePatroli.this, ActivityLogin.class);
                    Helper.gotoActivityWithFinish(ActivityRutePatroli.this, i, Helper.Transition.FADE);
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseListRutePatroli> call, Throwable t) {
                loading.stop();
                swipeRefreshLayout.setRefreshing(false);
                t.printStackTrace();
            }
        });
    }
}
