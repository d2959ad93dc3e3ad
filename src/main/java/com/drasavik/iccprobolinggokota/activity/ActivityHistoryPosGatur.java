/*
 * Lists the officer's traffic-post visits from the historypostgatur endpoint, page by page. The
 * Bearer token comes from SharedPreferences. onCreate wires the list and sends the first request,
 * then builds Paginate with paging off. getListHistoryPosGatur applies each answer to rowListItem,
 * the offset field and the paging flags. Paginate reads those flags and calls onLoadMore to fetch
 * later pages. A 400 or 401 answer, or a "Token is Expired" message, clears the session and
 * returns to the login screen.
 */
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baoyz.widget.PullRefreshLayout;
import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.adapter.HistoryPosGaturAdapter;
import com.drasavik.iccprobolinggokota.models.HistoryPosGatur;
import com.drasavik.iccprobolinggokota.models.Response;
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
 * The officer's traffic-post visits (date, address, duration), a page at a time, with
 * pull-to-refresh and a search filter.
 */
public class ActivityHistoryPosGatur extends AppCompatActivity implements Paginate.Callbacks {

    /**
     * Both views are looked up in onCreate right after setContentView and are null before it.
     */
    RecyclerView recyclerview;
    PullRefreshLayout swipeRefreshLayout;

    private HistoryPosGaturAdapter rcAdapter;
    /**
     * The adapter works on this same instance, so every change here is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<HistoryPosGatur> rowListItem = new ArrayList<HistoryPosGatur>();
    private Context mContext = this;

    /**
     * loadingmore answers Paginate's isLoading, and isLoadedAllItems answers hasLoadedAllItems.
     */
    private boolean loadingmore = false, isLoadedAllItems = false;
    /** The next page to ask for, from 1. */
    private int offset = 1;
    /**
     * Built after the first request is enqueued. That is enough, because the Retrofit callback
     * arrives on the main thread only after onCreate has returned.
     */
    private Paginate paginate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_posgatur);
        recyclerview = findViewById(R.id.recyclerview);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        Helper.darkenStatusBar(this, R.color.color_checkin_postgatur);

        initToolbar();
        // One column, so the grid acts as a vertical list.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
        recyclerview.setHasFixedSize(true);

        rcAdapter = new HistoryPosGaturAdapter(ActivityHistoryPosGatur.this, rowListItem);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // One column with a spacing of 20 between items, on all edges.
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(1, 20, true));
        recyclerview.setAdapter(rcAdapter);

        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 again; the answer replaces the rows and paging goes on from page 2.
                offset = 1;
                getListHistoryPosGatur(SharedPreferences.getToken(mContext), offset);
            }
        });
        // Shows the spinner for the first load. It is hidden on every answer or failure.
        swipeRefreshLayout.setRefreshing(true);

        // offset is 1 here, so this is the first page.
        getListHistoryPosGatur(SharedPreferences.getToken(mContext), offset);
        paginate = Paginate.with(recyclerview, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .build();
        // Paging is enabled only after a page arrives with data, so Paginate does not ask for more
        // while the list is empty.
        paginate.setHasMoreDataToLoad(false);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Histori Pos Gatur");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The search box only exists once the menu is inflated, so the listener is attached here
        // and not in onCreate.
        SearchView searchView =
                (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        this.search(searchView);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests one page and applies the answer. The offset parameter is the page asked for, while
     * the field is reached through ActivityHistoryPosGatur.this.
     */
    private void getListHistoryPosGatur(String token, final int offset) {
        Call<Response.ResponseHistoryPosGatur> call = ApiInterface.Factory.getInstance().historypostgatur("Bearer " + token, offset);
        call.enqueue(new retrofit2.Callback<Response.ResponseHistoryPosGatur>() {
            @Override
            public void onResponse(Call<Response.ResponseHistoryPosGatur> call, retrofit2.Response<Response.ResponseHistoryPosGatur> response) {
                if (response.isSuccessful()) {

                    if (response.body().getData() != null) {

                        // Page 1 replaces the list; later pages append to it.
                        if (offset == 1)
                            rowListItem.clear();
                        rowListItem.addAll(response.body().getData());
                        rcAdapter.notifyDataSetChanged();
                        // A page with data reopens paging, even after an earlier empty page.
                        paginate.setHasMoreDataToLoad(true);
                        isLoadedAllItems = false;
                        // Example: after page 1 arrives, offset becomes 2. The next onLoadMore
                        // asks for page 2 and leaves offset at 3.
                        ActivityHistoryPosGatur.this.offset++;

                    } else {

                        // Matching ignores case. Any other message still ends paging below without
                        // logging out.
                        if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {
                            Toasty.warning(mContext, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                            // The session is cleared before the login screen replaces this one,
                            // which is finished.
                            SharedPreferences.logout(mContext);
                            Intent intent = new Intent(ActivityHistoryPosGatur.this, ActivityLogin.class);
                            Helper.gotoActivityWithFinish(ActivityHistoryPosGatur.this, intent, Helper.Transition.FADE);
                        }

                        // A page without data ends paging.
                        paginate.setHasMoreDataToLoad(false);
                        isLoadedAllItems = true;
                    }

                } else if (response.code() == 400 || response.code() == 401) {
                    // HTTP 400 and 401 stop paging and return to login. Other error codes fall
                    // through to the reset lines only.
                    paginate.setHasMoreDataToLoad(false);
                    Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                    SharedPreferences.logout(mContext);
                    Intent intent = new Intent(ActivityHistoryPosGatur.this, ActivityLogin.class);
                    Helper.gotoActivityWithFinish(ActivityHistoryPosGatur.this, intent, Helper.Transition.FADE);
                }
                // Cleared for every answer so Paginate can trigger the next load.
                loadingmore = false;
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<Response.ResponseHistoryPosGatur> call, Throwable t) {
                // A network failure changes neither offset nor the paging flags, so the same page
                // is asked for again later.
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
                // The adapter's filter handles the query on each keystroke.
                if (rcAdapter != null) rcAdapter.getFilter().filter(query);
                return true;
            }

            // false keeps the SearchView's own submit handling.
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
    }

    /** Paginate asks near the list end; page 1 comes from onCreate or refresh. */
    @Override
    public void onLoadMore() {
        loadingmore = true;
        // At offset 1 the first page is still pending or came back without data, so no duplicate
        // page-1 request is sent.
        if (offset > 1)
            getListHistoryPosGatur(SharedPreferences.getToken(mContext), offset);
    }

    @Override
    public boolean isLoading() {
        return loadingmore;
    }

    @Override
    public boolean hasLoadedAllItems() {
        // Set by a page without data, and cleared again by any page with data.
        return isLoadedAllItems;
    }

    /** The spinner row Paginate adds below the last item while more may load. */
    private class CustomLoadingListItemCreator implements LoadingListItemCreator {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated without attaching to the parent; RecyclerView attaches it.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.common_list_progressbar, parent, false);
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
                // The spinner takes this screen's colour and starts spinning at creation, since
                // onBindViewHolder does nothing.
                loading.setLoadingColor(getResources().getColor(R.color.color_checkin_postgatur));
                loading.start();
            }
        }
    }
}
