/*
 * Shows the comments of one item, chosen by the "Id" intent extra, and lets the user post a new
 * comment on it. onCreate wires the list, pull-to-refresh and the send field, then requests page
 * 1. getListCommentLapinfo is the single loader behind the first load, refresh and paging; its
 * callback appends rows, advances offset and sets loadingmore and isLoadedAllItems, which Paginate
 * reads through isLoading and hasLoadedAllItems before it calls onLoadMore. Posting goes through
 * onSubmitComment, postComment and then submitComment. An HTTP 400 or 401, or a "Token is Expired"
 * message on the list call, logs the user out and replaces this screen with the login screen.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.adapter.CommentarAdapter;
import com.drasavik.iccprobolinggokota.models.Comment;
import com.drasavik.iccprobolinggokota.models.Request;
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
import retrofit2.Callback;

/**
 * Acts as its own Paginate callback, so the paging state lives in the fields below rather than in
 * the adapter.
 */
public class ActivityListCommentLapinfo extends AppCompatActivity implements Paginate.Callbacks {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ivb_send)
    ImageButton ivb_send;
    @BindView(R.id.ll_send)
    LinearLayout ll_send;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.loading)
    RotateLoading loading;
    @BindView(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;

    /**
     * The adapter holds this same list, so rows are added and cleared in place and the adapter is
     * then told through notifyDataSetChanged.
     */
    private ArrayList<Comment> rowListItem = new ArrayList<>();
    private CommentarAdapter rcAdapter;
    private GridLayoutManager lLayout;
    private Context mContext = this;

    protected int threshold = 16;
    protected boolean addLoadingRow = true;
    /**
     * Set by onLoadMore and cleared in every response and failure path, so Paginate does not start
     * a second page request while one is in flight.
     */
    private boolean loadingmore = false;
    /**
     * Set to true only when a response comes back without data; any page that has data sets it
     * back to false.
     */
    private boolean isLoadedAllItems = false;
    private Paginate paginate;

    /**
     * Next page number to request. It starts at 1 and becomes 2 after the first page arrives;
     * load-more then asks for 2, which moves it to 3, and so on.
     */
    private int offset = 1;

    /**
     * Stays 0 until initData, refresh or send reads the extra; onLoadMore relies on initData
     * having stored it.
     */
    int IdLapinfo = 0;
    Bundle mBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listcomment_lapinfo);

        mBundle = getIntent().getExtras();
        ButterKnife.bind(this);
        Helper.darkenStatusBar(this, R.color.colorAccentRed);
        initToolbar();

        // A GridLayoutManager with one column lays out as a plain vertical list.
        lLayout = new GridLayoutManager(mContext, 1);
        recyclerview.setLayoutManager(lLayout);
        recyclerview.setHasFixedSize(true);
        rcAdapter = new CommentarAdapter(this, rowListItem);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(1, 20, true));
        recyclerview.setAdapter(rcAdapter);

        // Pull-to-refresh always asks for page 1. The callback then clears the list and resets the
        // field itself.
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mBundle != null) {
                    IdLapinfo = mBundle.getInt("Id");

                    getListCommentLapinfo(SharedPreferences.getToken(mContext), IdLapinfo, 1);
                }
            }
        });

        // Shows the refresh spinner for the first load; the fetch callback hides it on success or
        // failure.
        swipeRefreshLayout.setRefreshing(true);
        initData();
        // Paginate calls onLoadMore when the list is scrolled within 2 items of its end and shows
        // a footer row built by CustomLoadingListItemCreator. It is built after initData has
        // enqueued the request, but Retrofit delivers callbacks on the main thread, so paginate is
        // assigned before the callback can use it.
        paginate = Paginate.with(recyclerview, this).setLoadingTriggerThreshold(2).addLoadingListItem(true).setLoadingListItemCreator(new CustomLoadingListItemCreator()).build();
        paginate.setHasMoreDataToLoad(false);

        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming keeps the send row hidden for text made only of whitespace.
                if (s.toString().trim().length() > 0) {
                    ll_send.setVisibility(View.VISIBLE);
                } else {
                    ll_send.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Wired to the send button by the view binding. If the activity was opened without extras, the
     * click does nothing.
     */
    @OnClick(R.id.ivb_send)
    public void onSubmitComment(){
        if (mBundle != null) {
            IdLapinfo = mBundle.getInt("Id");
            postComment(IdLapinfo, SharedPreferences.getToken(mContext));
        }
    }

    private void initData() {
        if (mBundle != null) {
            IdLapinfo = mBundle.getInt("Id");
            getListCommentLapinfo(SharedPreferences.getToken(mContext), IdLapinfo, offset);
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Komentar");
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
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * offsets is final so the callback can tell a page-1 reload (which clears the list) from a
     * later page.
     */
    private void getListCommentLapinfo(String token, int Id, final int offsets) {
        Call<Response.ResponseReportCommment> call = ApiInterface.Factory.getInstance().listcommentlapinfo("Bearer " + token, Id, offsets);
        call.enqueue(new Callback<Response.ResponseReportCommment>() {
            @Override
            public void onResponse(Call<Response.ResponseReportCommment> call, retrofit2.Response<Response.ResponseReportCommment> response) {
                if (response.isSuccessful()) {
                    // A non-null list counts as a page even when it is empty, so paging stays
                    // enabled and offset still advances.
                    if (response.body().getData() != null) {
                        if (offsets == 1) {
                            rowListItem.clear();
                            // a reload from the first page restarts paging
                            offset = 1;
                        }

                        rowListItem.addAll(response.body().getData());
                        rcAdapter.notifyDataSetChanged();
                        paginate.setHasMoreDataToLoad(true);
                        isLoadedAllItems = false;
                        offset++;
                    } else {
                        // A null list ends paging. Only this message, matched case-insensitively,
                        // also logs the user out.
                        if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {
                            Toasty.warning(mContext, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                            SharedPreferences.logout(mContext);

                            Intent intent = new Intent(ActivityListCommentLapinfo.this, ActivityLogin.class);
                            Helper.gotoActivityWithFinish(ActivityListCommentLapinfo.this, intent, Helper.Transition.FADE);
                        }

                        paginate.setHasMoreDataToLoad(false);
                        isLoadedAllItems = true;
                    }
                } else {
                    // Other HTTP errors change no paging state; the code below only stops the
                    // spinners.
                    if (response.code() == 400 || response.code() == 401) {
                        paginate.setHasMoreDataToLoad(false);
                        Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mContext);

                        Intent intent = new Intent(ActivityListCommentLapinfo.this, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(ActivityListCommentLapinfo.this, intent, Helper.Transition.FADE);
                    }
                }
                // Reset on every response so Paginate can trigger the next page.
                loadingmore = false;
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<Response.ResponseReportCommment> call, Throwable t) {
                loadingmore = false;
                swipeRefreshLayout.setRefreshing(false);
                t.printStackTrace();
            }
        });
    }

    private void postComment(int Id, String token){
        // CommentRequestLaporan is an inner class of Request, so an outer Request instance is
        // needed to create it.
        Request.CommentRequestLaporan requestData = new Request().new CommentRequestLaporan();
        requestData.setId(Id);
        // The text is sent as typed, without trimming, even though the send row's visibility
        // depends on the trimmed text.
        requestData.setKomentar(et_comment.getText().toString());

        submitComment(requestData, token);
    }

    private void submitComment(Request.CommentRequestLaporan requestData, String token){
        // The progress spinner is stopped in both onResponse and onFailure.
        loading.start();
        Call<Response.ResponseSubmitComment> call = ApiInterface.Factory.getInstance().submitcommentlapinfo(requestData,"Bearer " + token);
        call.enqueue(new Callback<Response.ResponseSubmitComment>() {
            @Override
            public void onResponse(Call<Response.ResponseSubmitComment> call, retrofit2.Response<Response.ResponseSubmitComment> response) {
                loading.stop();
                if(response.isSuccessful()){
                    // On success, clearing the field fires the TextWatcher, which hides the send
                    // row again.
                    if(response.body().getStatus().toString().equalsIgnoreCase("success")){
                        Toasty.success(mContext, response.body().getMessage().toLowerCase(), Toast.LENGTH_LONG, true).show();
                        et_comment.setText("");
                    }else {
                        Toasty.info(mContext, response.body().getMessage().toLowerCase(), Toast.LENGTH_LONG, true).show();
                    }
                }else{
                    if (response.code() == 400 || response.code() == 401) {
                        Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mContext);

                        Intent intent = new Intent(ActivityListCommentLapinfo.this, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(ActivityListCommentLapinfo.this, intent, Helper.Transition.FADE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseSubmitComment> call, Throwable t) {
                loading.stop();
                t.printStackTrace();
                Toasty.error(mContext, "Koneksi Error", Toast.LENGTH_LONG, true).show();
            }
        });
    }

    /**
     * Filtering is left to the adapter's filter on each keystroke, so it works on the rows already
     * loaded and makes no API call.
     */
    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView apply its default handling on submit.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (rcAdapter != null) {
                    rcAdapter.getFilter().filter(newText);
                }
                return true;
            }
        });
    }

    @Override
    public void onLoadMore() {
        loadingmore = true;

        if (offset > 1) {
            getListCommentLapinfo(SharedPreferences.getToken(mContext), IdLapinfo, offset);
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
     * Supplies the footer row Paginate shows while a page loads; the row has no data, so
     * onBindViewHolder is empty.
     */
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
                // The spinner is coloured and started once, when the holder is created.
                loading.setLoadingColor(getResources().getColor(R.color.colorAccentRed));
                loading.start();
            }
        }
    }
}
