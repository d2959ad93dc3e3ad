/*
 * Shows vote-count results for an election the user picks from a spinner. On start it fetches the
 * election list with the stored token and fills the spinner behind a prompt at index 0. Choosing
 * an entry fetches the first page of counts into the RecyclerView and the participant legend.
 * Pull-to-refresh reloads page one, and Paginate asks for later pages through onLoadMore. The
 * offset field holds the next page number, and the loadingmore and isLoadedAllItems flags answer
 * Paginate's isLoading and hasLoadedAllItems. Each request handler logs out and opens the login
 * screen on an expired-token message or an HTTP 400 or 401.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.adapter.PerhitunganSuaraAdapter;
import com.drasavik.iccprobolinggokota.models.Pemilu;
import com.drasavik.iccprobolinggokota.models.Peserta;
import com.drasavik.iccprobolinggokota.models.Response;
import com.drasavik.iccprobolinggokota.models.Suara;
import com.drasavik.iccprobolinggokota.utils.ApiInterface;
import com.drasavik.iccprobolinggokota.utils.Constants;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.drasavik.iccprobolinggokota.views.GridSpacingItemDecoration;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;
import com.victor.loading.rotate.RotateLoading;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class ActivityPerhitunganSuara extends AppCompatActivity implements Paginate.Callbacks{

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    // Declare Variable
    private PerhitunganSuaraAdapter rcAdapter;
    /**
     * Backing list shared with the adapter; requests add to or clear this same instance and then
     * notify the adapter, so the field must not be reassigned.
     */
    private ArrayList<Suara> rowListItem = new ArrayList<>();
    private Context mContext = this;

    private GridLayoutManager lLayout;

    @BindView(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;
    AppCompatSpinner spnr_gubernur;
    /**
     * Election chosen in the spinner; set only on a real selection, and read by refresh, paging
     * and the stale-response check in getListSuara.
     */
    Pemilu selectedPemilu;
    /**
     * Elections from the server, in spinner order but shifted by one because of the prompt row.
     */
    List<Pemilu> pemilus;
    ProgressBar progressBar;
    protected int threshold = 16;
    protected boolean addLoadingRow = true;

    /**
     * Returned to Paginate by isLoading; set in onLoadMore and cleared when a count request
     * finishes or fails.
     */
    private boolean loadingmore = false;
    /**
     * Returned by hasLoadedAllItems; becomes true when a page comes back without data, false again
     * after a page with data.
     */
    private boolean isLoadedAllItems = false;
    /**
     * Next page number to request. Example: selecting an election sets 1, the page-1 answer raises
     * it to 2, and the next onLoadMore asks for page 2 and raises it to 3.
     */
    private int offset = 1;

    private Paginate paginate;

    @BindView(R.id.desc)
    LinearLayout llDesc;

    @BindView(R.id.row_paslon)
    LinearLayout llRowPaslon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perhitungan_suara);
        ButterKnife.bind(this);

        initToolbar();

        Helper.darkenStatusBar(this, R.color.color_laporan_sambang);
        spnr_gubernur = (AppCompatSpinner) findViewById(R.id.spnr_gubernur);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The election list fills the spinner asynchronously; until it arrives the spinner has no
        // entries and pemilus is null.
        getListPemilu(SharedPreferences.getToken(mContext));
        spnr_gubernur.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View v, int position, long id) {
                // Position 0 is the prompt row, which hides the participant legend instead of
                // loading anything.
                if(position > 0) {
                    swipeRefreshLayout.setRefreshing(true);
                    // Subtract one for the prompt: position 3 selects pemilus.get(2).
                    selectedPemilu = pemilus.get(position-1);
                    // Clearing the rows and resetting the page before the request keeps rows of
                    // the previous election from showing while page 1 loads.
                    rowListItem.clear();
                    rcAdapter.notifyDataSetChanged();
                    offset = 1;
                    getListSuara(SharedPreferences.getToken(mContext),
                            selectedPemilu.getId()+"", 1);
                    // The legend loads alongside the counts and takes no part in paging.
                    getListPeserta(SharedPreferences.getToken(mContext), selectedPemilu.getId()+"");
                }else{
                    llDesc.setVisibility(View.GONE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {            }
        });

        lLayout = new GridLayoutManager(mContext, 1);
        recyclerview.setLayoutManager(lLayout);
        recyclerview.setHasFixedSize(true);

        // The adapter wraps rowListItem itself, so later addAll and clear calls show up after
        // notifyDataSetChanged.
        rcAdapter = new PerhitunganSuaraAdapter(ActivityPerhitunganSuara.this, rowListItem);
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        // One column with a spacing of 20 that includes the outer edges, giving one count per row.
        int spanCount = 1;
        int spacing = 20;
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, true));

        recyclerview.setAdapter(rcAdapter);

        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh needs a real selection because the request uses selectedPemilu; on the
                // prompt, or before the election list has loaded, it stops the spinner and asks the
                // user to choose.
                if(spnr_gubernur.getSelectedItemPosition() > 0) {
                    swipeRefreshLayout.setRefreshing(true);
                    offset = 1;
                    getListSuara(SharedPreferences.getToken(mContext), selectedPemilu.getId()+"", 1);
                }else {
                    swipeRefreshLayout.setRefreshing(false);
                    Toasty.warning(mContext, "Pilih hasil perhitungan suara",
                            Toast.LENGTH_LONG, true).show();
                }
            }
        });

        // Paginate watches scrolling and calls onLoadMore when the user is within two items of the
        // end, checking isLoading and hasLoadedAllItems first; no loading row is added to the
        // list.
        paginate = Paginate.with(recyclerview, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(false)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .build();
        // No page exists yet, so paging starts switched off; a count response with data turns it
        // on.
        paginate.setHasMoreDataToLoad(false);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Hasil Perhitungan Suara");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_main, menu);

        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        // Typing in the search box filters the adapter's rows.
        search(searchView);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Handle item selection
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each text change passes the query to the adapter's filter; submit returns false so the
     * SearchView keeps its default handling.
     */
    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (rcAdapter != null) {
                    rcAdapter.getFilter().filter(s);
                }
                return true;
            }
        });
    }

    /**
     * Builds spinner labels from the elections and inserts the prompt at index 0 after the loop,
     * so spinner position n matches pemilus index n-1.
     */
    private void getListPemilu(final String token){
        ApiInterface.Factory.getInstance().listpemilu("Bearer "+token)
                .enqueue(new Callback<Response.ResponseListPemilu>() {
                    @Override
                    public void onResponse(Call<Response.ResponseListPemilu> call,
                                           retrofit2.Response<Response.ResponseListPemilu> response) {
                        // The progress bar is hidden on every outcome, success or failure.
                        progressBar.setVisibility(View.GONE);
                        if(response.isSuccessful()){
                            if(response.body().getData() != null) {
                                pemilus = response.body().getData();
                                List<String> spinnerArray =  new ArrayList<String>();
                                for (int i = 0; i < pemilus.size(); i++){
                                    spinnerArray.add(pemilus.get(i).getPemilu());
                                }
                                spinnerArray.add(0, "Pilih hasil perhitungan suara");
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,
                                        android.R.layout.simple_spinner_item, spinnerArray);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spnr_gubernur.setAdapter(adapter);

                            }else if(response.body().getMessage().equalsIgnoreCase
                                    ("Kategori tidak ditemukan")){
                                Toasty.info(mContext, response.body().getMessage().toString(), Toast.LENGTH_SHORT, true).show();
                            }else if(response.body().getMessage().equalsIgnoreCase("Token is Expired")){
                                Toasty.warning(mContext, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                                SharedPreferences.logout(mContext);
                                Intent intent = new Intent(ActivityPerhitunganSuara.this, ActivityLogin.class);
                                Helper.gotoActivityWithFinish(ActivityPerhitunganSuara.this,
                                        intent, Helper.Transition.FADE);
                            }
                        }else {
                            // An unsuccessful HTTP 400 or 401 is treated as an expired session;
                            // other codes leave the screen as it is.
                            if(response.code() == 400 || response.code() == 401 ){
                                Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                                SharedPreferences.logout(mContext);
                                Intent intent = new Intent(ActivityPerhitunganSuara.this, ActivityLogin.class);
                                Helper.gotoActivityWithFinish(ActivityPerhitunganSuara.this,
                                        intent, Helper.Transition.FADE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Response.ResponseListPemilu> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        // Network failures are only logged, leaving the spinner empty.
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Loads one page of counts. The offset parameter shadows the field of the same name, so the
     * page requested is the parameter while the field is advanced explicitly through
     * ActivityPerhitunganSuara.this.
     */
    private void getListSuara(final String token, String pemilu, final int offset) {
        ApiInterface.Factory.getInstance().listsuara("Bearer "+token, pemilu, offset)
                .enqueue(new Callback<Response.ResponseListSuara>() {
                    @Override
                    public void onResponse(Call<Response.ResponseListSuara> call,
                                           retrofit2.Response<Response.ResponseListSuara> response) {
                        // An answer for an election that is no longer selected is dropped.
                        if (!pemilu.equals(selectedPemilu.getId() + "")) return;
                        if (response.isSuccessful()) {
                            if (response.body().getData() != null) {
                                // Page 1 replaces the list, so a refresh does not append
                                // duplicates; later pages append.
                                if(offset == 1) {
                                    rowListItem.clear();
                                }
                                // The adapter is given the current election id alongside the rows.
                                rcAdapter.setPemiluId(selectedPemilu.getId()+"");
                                rowListItem.addAll(response.body().getData());
                                rcAdapter.notifyDataSetChanged();
                                // A page with data means more may follow, so paging is re-enabled
                                // and the offset moves to the next page.
                                paginate.setHasMoreDataToLoad(true);
                                isLoadedAllItems = false;
                                ActivityPerhitunganSuara.this.offset++;
                            } else{
                                if(response.body().getMessage().equalsIgnoreCase
                                        ("Token is Expired")){
                                    Toasty.warning(mContext, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                                    SharedPreferences.logout(mContext);
                                    Intent intent = new Intent(ActivityPerhitunganSuara.this, ActivityLogin.class);
                                    Helper.gotoActivityWithFinish(ActivityPerhitunganSuara.this,
                                            intent, Helper.Transition.FADE);
                                }else if(response.body().getStatus().equalsIgnoreCase("error")) {
                                    if (response.body().getMessage() != null) {
                                        if(offset == 1) {
                                            Toasty.error(mContext, response.body().getMessage(), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                                // A page without data ends paging for this election; an error
                                // message is toasted only for page 1, so running past the last
                                // page stays silent.
                                paginate.setHasMoreDataToLoad(false);
                                isLoadedAllItems = true;
                            }
                        } else {
                            if(response.code() == 400 || response.code() == 401 ) {
                                paginate.setHasMoreDataToLoad(false);
                                Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                                SharedPreferences.logout(mContext);
                                Intent intent = new Intent(ActivityPerhitunganSuara.this, ActivityLogin.class);
                                Helper.gotoActivityWithFinish(ActivityPerhitunganSuara.this,
                                        intent, Helper.Transition.FADE);
                            }
                        }
                        // Both are reset after every response so Paginate can ask again and the
                        // refresh indicator stops.
                        loadingmore = false;
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(Call<Response.ResponseListSuara> call, Throwable t) {
                        // The offset is not advanced on failure, so the next load asks for the
                        // same page again.
                        loadingmore = false;
                        swipeRefreshLayout.setRefreshing(false);
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Rebuilds the legend under the list from the participants of the given election.
     */
    private void getListPeserta(final String token, String pemilu) {
        ApiInterface.Factory.getInstance().listpeserta("Bearer "+token, pemilu)
                .enqueue(new Callback<Response.ResponseListPeserta>() {
                    @Override
                    public void onResponse(Call<Response.ResponseListPeserta> call,
                                           retrofit2.Response<Response.ResponseListPeserta> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getData() != null) {
                                llDesc.setVisibility(View.VISIBLE);
                                // Old rows are removed first so switching elections does not stack
                                // legends.
                                llRowPaslon.removeAllViews();
                                LinearLayout custom_layout;
                                for (Peserta p : response.body().getData()) {
                                    // Participants numbered 0 get no legend row.
                                    if(p.getNomorUrut() != 0) {
                                        custom_layout = (LinearLayout) View.inflate(mContext, R.layout.row_paslon, null);
                                        ImageView imageView = (ImageView) custom_layout.findViewById(R.id.img_paslon);
                                        TextView textView = (TextView) custom_layout.findViewById(R.id.text_paslon);
                                        // The colour index wraps around the colour table: with a
                                        // four-colour table, number 5 would use index 1.
                                        int pos = p.getNomorUrut() % Constants.PEMILU_COLORS.length;
                                        imageView.setColorFilter(mContext.getResources().getColor(Constants.PEMILU_COLORS[pos]));
                                        textView.setText(p.getPeserta());
                                        llRowPaslon.addView(custom_layout);
                                    }
                                }
                            } else {
                                if (response.body().getMessage().equalsIgnoreCase
                                        ("Token is Expired")) {
                                    Toasty.warning(mContext, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                                    SharedPreferences.logout(mContext);
                                    Intent intent = new Intent(ActivityPerhitunganSuara.this, ActivityLogin.class);
                                    Helper.gotoActivityWithFinish(ActivityPerhitunganSuara.this,
                                            intent, Helper.Transition.FADE);
                                }
                            }
                        } else {
                            if(response.code() == 400 || response.code() == 401 ) {
                                Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                                SharedPreferences.logout(mContext);
                                Intent intent = new Intent(ActivityPerhitunganSuara.this, ActivityLogin.class);
                                Helper.gotoActivityWithFinish(ActivityPerhitunganSuara.this,
                                        intent, Helper.Transition.FADE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Response.ResponseListPeserta> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    @Override
    public void onLoadMore() {
        loadingmore = true;
        // Requests only once offset has passed 1, that is after page 1 of the current election
        // came back with data.
        if(offset > 1){
            getListSuara(SharedPreferences.getToken(mContext), selectedPemilu.getId()+"", offset);
        }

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
     * Builds the row Paginate would show while a page loads: a progress layout whose RotateLoading
     * is tinted and started when the holder is created.
     */
    private class CustomLoadingListItemCreator implements LoadingListItemCreator {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_progressbar, parent, false);
            return new ViewHolder(view);

        }

        /**
         * Nothing to bind, because the loading animation starts when the holder is created.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            RotateLoading loading;

            public ViewHolder(View itemView) {
                super(itemView);
                loading = (RotateLoading) itemView.findViewById(R.id.loading);
                loading.setLoadingColor(getResources().getColor(R.color.color_laporan_sambang));
                loading.start();

            }
        }
    }
}
