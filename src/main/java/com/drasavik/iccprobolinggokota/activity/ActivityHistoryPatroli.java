/*
 * Shows the user's patrol history as a scrolling list that loads page by page from the server,
 * with pull-to-refresh and a search box. `onCreate` requests page 1 and builds the Paginate helper
 * with loading turned off. Each page that returns data is appended to `rowListItem`, which the
 * adapter also holds; the page then advances `offset` and turns paging on. A response with null
 * data marks the list complete. `onLoadMore` fetches later pages, and the two Paginate query
 * methods report the flags the callbacks keep. An expired session logs out and opens the login
 * screen.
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

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class ActivityHistoryPatroli extends AppCompatActivity implements Paginate.Callbacks {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;

    private GridLayoutManager lLayout;
    private HistoryPosGaturAdapter rcAdapter;
    /**
     * The adapter keeps this same list, so rows are changed here in place and then shown with
     * `notifyDataSetChanged`.
     */
    private ArrayList<HistoryPosGatur> rowListItem = new ArrayList<HistoryPosGatur>();
    private Context mContext = this;

    protected int threshold = 16;
    protected boolean addLoadingRow = true;
    /**
     * These flags are returned to Paginate by `isLoading` and `hasLoadedAllItems`.
     */
    private boolean loadingmore = false, isLoadedAllItems = false;
    /**
     * Holds the next page to request. It starts at 1 and grows by one after each page that returns
     * data.
     */
    private int offset = 1;
    private Paginate paginate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_posgatur);
        ButterKnife.bind(this);
        Helper.darkenStatusBar(this, R.color.colorAccentRed);

        initToolbar();
        // A grid with one span works as a plain vertical list.
        lLayout = new GridLayoutManager(mContext, 1);
        recyclerview.setLayoutManager(lLayout);
        recyclerview.setHasFixedSize(true);

        rcAdapter = new HistoryPosGaturAdapter(ActivityHistoryPatroli.this, rowListItem);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(1, 20, true));
        recyclerview.setAdapter(rcAdapter);

        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Requesting page 1 makes the response handler clear the list before adding rows,
                // so a refresh replaces the rows. Paging starts again after it.
                offset = 1;
                getListHistoryPatroli(SharedPreferences.getToken(mContext), 1);
        }});
        // Shows the refresh spinner while the first request is pending; both network callbacks
        // hide it.
        swipeRefreshLayout.setRefreshing(true);

        // Safe to call before `paginate` exists because Retrofit on Android runs `enqueue`
        // callbacks on the main thread after `onCreate` returns.
        getListHistoryPatroli(SharedPreferences.getToken(mContext), offset);
        // Paginate calls `onLoadMore` when the list scrolls to within 2 rows of its end, and it
        // shows a spinner footer while a page loads.
        paginate = Paginate.with(recyclerview, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .build();

        // Paging stays off until the first page with data turns it on.
        paginate.setHasMoreDataToLoad(false);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Histori Patroli Barcode");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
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
     * The final `offset` parameter hides the field. The callback compares the parameter with 1 and
     * increments the field through `ActivityHistoryPatroli.this.offset`.
     */
    private void getListHistoryPatroli(String token, final int offset) {
        Call<Response.ResponseHistoryPosGatur> call = ApiInterface.Factory.getInstance().historypatroli("Bearer "+token, offset);
        call.enqueue(new retrofit2.Callback<Response.ResponseHistoryPosGatur>() {
            @Override
            public void onResponse(Call<Response.ResponseHistoryPosGatur> call, retrofit2.Response<Response.ResponseHistoryPosGatur> response) {
                if (response.isSuccessful()){

                    if (response.body().getData() != null){

                        // Page 1 comes from a first load or a refresh, so the rows are replaced
                        // rather than added to.
                        if (offset==1)
                            rowListItem.clear();
                        rowListItem.addAll(response.body().getData());
                        rcAdapter.notifyDataSetChanged();
                        paginate.setHasMoreDataToLoad(true);
                        isLoadedAllItems = false;
                        ActivityHistoryPatroli.this.offset++;

                    } else {

                        // Null data with the message "Token is Expired" (any case) logs out.
                        // Unlike the report history screen, this path does not stop the tracker
                        // service.
                        if (response.body().getMessage().equalsIgnoreCase("Token is Expired")){
                            Toasty.warning(mContext, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                            SharedPreferences.logout(mContext);
                            Intent intent = new Intent(ActivityHistoryPatroli.this, ActivityLogin.class);
                            Helper.gotoActivityWithFinish(ActivityHistoryPatroli.this, intent, Helper.Transition.FADE);
                        }

                        // Null data means there are no more pages.
                        paginate.setHasMoreDataToLoad(false);
                        isLoadedAllItems = true;
                    }

                } else if (response.code() == 400 || response.code() == 401) {
                    // HTTP 400 and 401 are handled as an expired session. Other error codes only
                    // reset the loading flags below.
                    paginate.setHasMoreDataToLoad(false);
                    Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                    SharedPreferences.logout(mContext);
                    Intent intent = new Intent(ActivityHistoryPatroli.this, ActivityLogin.class);
                    Helper.gotoActivityWithFinish(ActivityHistoryPatroli.this, intent, Helper.Transition.FADE);
                }
                // Cleared after every response so Paginate can trigger the next load.
                loadingmore = false;
                swipeRefreshLayout.setRefreshing(false);
            }
            @Override
            public void onFailure(Call<Response.ResponseHistoryPosGatur> call, Throwable t) {
                // On failure the rows and `offset` are kept, so a later scroll retries the same
                // page.
                loadingmore = false;
                swipeRefreshLayout.setRefreshing(false);
                t.printStackTrace();
            }
        });
    }

    /**
     * Filters the rows on each change to the query text. Submit returns false so SearchView does
     * its own default handling.
     */
    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                if(rcAdapter != null) rcAdapter.getFilter().filter(query);
                return true;
            }
            @Override
            public boolean onQueryTextSubmit(String query) {return false;}
        });
    }

    @Override
    public void onLoadMore() {
        // Set before the request so `isLoading` blocks repeated triggers.
        loadingmore = true;
        // Skips the request until page 1 has returned data, which avoids fetching page 1 twice.
        if (offset > 1)
            getListHistoryPatroli(SharedPreferences.getToken(mContext), offset);
    }

    @Override
    public boolean isLoading() {
        return loadingmore;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return isLoadedAllItems;
    }


    /**
     * Builds the footer row shown while a page loads. The row holds a spinner and binds no data.
     */
    private class CustomLoadingListItemCreator implements LoadingListItemCreator {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.common_list_progressbar, parent, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        /**
         * Colors and starts the spinner once, when the holder is created.
         */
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
