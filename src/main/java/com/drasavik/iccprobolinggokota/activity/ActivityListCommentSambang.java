/*
 * Shows the comments on one Sambang report as a paged list and lets the user post a new one. The
 * report id comes from the "Id" extra and is read into IdSambang before each fetch or post.
 * getListComment fills rowListItem, which CommentarAdapter shares. A page-1 request, from onCreate
 * or pull-to-refresh, replaces the rows; later pages, from Paginate's onLoadMore, are appended
 * while offset counts the next page. The send row is visible only while the text box holds
 * non-blank text, and postComment then submitComment send it. A 400/401 reply or an expired-token
 * message logs out and opens the login screen.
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
 * Comments on one community-visit report (int extra "Id"), page by page, with a box to post one.
 */
public class ActivityListCommentSambang extends AppCompatActivity implements Paginate.Callbacks {

    /**
     * These views are filled in by ButterKnife.bind in onCreate and are null before that call.
     */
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
     * Shared by reference with rcAdapter; only getListComment changes it, each time followed by
     * notifyDataSetChanged.
     */
    private ArrayList<Comment> rowListItem = new ArrayList<>();
    private CommentarAdapter rcAdapter;
    private GridLayoutManager lLayout;
    private Context mContext = this;

    protected int threshold = 16;
    protected boolean addLoadingRow = true;
    private boolean loadingmore = false;
    private boolean isLoadedAllItems = false;
    private Paginate paginate;

    /**
     * Next comment page to request. It stays 1 until the first page arrives, then is one past the
     * last loaded page.
     */
    private int offset = 1;

    /**
     * Report id, 0 until read from the extras; Bundle.getInt also returns 0 when "Id" is missing.
     */
    int IdSambang = 0;
    /**
     * Intent extras, null when none were passed; every fetch and post is then skipped.
     */
    Bundle mBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listcomment_lapinfo);

        mBundle = getIntent().getExtras();
        // Has to follow setContentView so the bound ids exist in the inflated layout; all code
        // below uses the bound views.
        ButterKnife.bind(this);
        Helper.darkenStatusBar(this, R.color.color_laporan_sambang);
        initToolbar();

        lLayout = new GridLayoutManager(mContext, 1);
        recyclerview.setLayoutManager(lLayout);
        recyclerview.setHasFixedSize(true);
        rcAdapter = new CommentarAdapter(this, rowListItem);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(1, 20, true));
        recyclerview.setAdapter(rcAdapter);

        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mBundle != null) {
                    // Reads the id again, so a refresh does not rely on initData having set the
                    // field.
                    IdSambang = mBundle.getInt("Id");

                    // Page 1 clears the rows and restarts offset when the reply arrives.
                    getListComment(SharedPreferences.getToken(mContext), IdSambang, 1);
                }
            }
        });

        // Covers the first load; every outcome of getListComment turns the spinner off.
        swipeRefreshLayout.setRefreshing(true);
        // Enqueues page 1 with offset at 1. paginate, built on the next line, is ready before the
        // reply is handled, since Retrofit on Android runs callbacks on the main thread after
        // onCreate returns.
        initData();
        // onLoadMore fires, and the loading row shows, once the user scrolls within two rows of
        // the end.
        paginate = Paginate.with(recyclerview, this).setLoadingTriggerThreshold(2).addLoadingListItem(true).setLoadingListItemCreator(new CustomLoadingListItemCreator()).build();
        // Keeps Paginate idle until the first reply switches pagination on.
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
                // Whitespace-only input counts as empty: for example "   " trims to length 0 and
                // hides the send row.
                if (s.toString().trim().length() > 0) {
                    ll_send.setVisibility(View.VISIBLE);
                } else {
                    ll_send.setVisibility(View.GONE);
                }
            }
        });

    }

    @OnClick(R.id.ivb_send)
    public void onSubmitComment(){
        // With no extras nothing is posted, and the typed text stays put.
        if (mBundle != null) {
            IdSambang = mBundle.getInt("Id");
            postComment(IdSambang, SharedPreferences.getToken(mContext));
        }
    }

    /**
     * The first fetch always uses page 1, because offset starts at 1.
     */
    private void initData() {
        if (mBundle != null) {
            IdSambang = mBundle.getInt("Id");
            getListComment(SharedPreferences.getToken(mContext), IdSambang, offset);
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
     * offsets is the page requested. The field offset is the next page to request and moves only
     * when a reply carries data.
     */
    private void getListComment(String token, int Id, final int offsets) {
        Call<Response.ResponseReportCommment> call = ApiInterface.Factory.getInstance().listcommentsambang("Bearer " + token, Id, offsets);
        call.enqueue(new Callback<Response.ResponseReportCommment>() {
            @Override
            public void onResponse(Call<Response.ResponseReportCommment> call, retrofit2.Response<Response.ResponseReportCommment> response) {
                if (response.isSuccessful()) {
                    if (response.body().getData() != null) {
                        // A page-1 reply replaces the rows. For example, with pages 1 and 2 loaded
                        // (offset 3), a refresh empties the list, and the increment below leaves
                        // offset at 2.
                        if (offsets == 1) {
                            rowListItem.clear();
                            offset = 1;
                        }

                        rowListItem.addAll(response.body().getData());
                        rcAdapter.notifyDataSetChanged();
                        // Every page with data keeps pagination open; only a later reply without
                        // data ends it.
                        paginate.setHasMoreDataToLoad(true);
                        isLoadedAllItems = false;
                        offset++;
                    } else {
                        // A body without data carrying this message means the token was rejected,
                        // so the user is logged out and sent to the login screen.
                        if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {
                            Toasty.warning(mContext, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                            SharedPreferences.logout(mContext);

                            Intent intent = new Intent(ActivityListCommentSambang.this, ActivityLogin.class);
                            Helper.gotoActivityWithFinish(ActivityListCommentSambang.this, intent, Helper.Transition.FADE);
                        }

                        // Any data-less body ends the list, so Paginate drops the loading row and
                        // stops calling onLoadMore.
                        paginate.setHasMoreDataToLoad(false);
                        isLoadedAllItems = true;
                    }
                } else {
                    // HTTP 400 and 401 take the same logout path. Other error codes only clear the
                    // loading flags below.
                    if (response.code() == 400 || response.code() == 401) {
                        paginate.setHasMoreDataToLoad(false);
                        Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mContext);

                        Intent intent = new Intent(ActivityListCommentSambang.this, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(ActivityListCommentSambang.this, intent, Helper.Transition.FADE);
                    }
                }
                // Reset after every HTTP reply, so Paginate can ask again and the pull spinner
                // stops.
                loadingmore = false;
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<Response.ResponseReportCommment> call, Throwable t) {
                // A failure leaves offset unchanged, so the next onLoadMore retries the same page.
                loadingmore = false;
                swipeRefreshLayout.setRefreshing(false);
                t.printStackTrace();
            }
        });
    }

    /**
     * Sends the text as typed; trimming only controls the send row's visibility.
     */
    private void postComment(int Id, String token){
        Request.CommentRequestLaporan requestData = new Request().new CommentRequestLaporan();
        requestData.setId(Id);
        requestData.setKomentar(et_comment.getText().toString());

        submitComment(requestData, token);
    }

    /**
     * loading is the spinner bound from the layout, separate from the list's loading row. It runs
     * until the reply or failure handler stops it.
     */
    private void submitComment(Request.CommentRequestLaporan requestData, String token){
        loading.start();
        Call<Response.ResponseSubmitComment> call = ApiInterface.Factory.getInstance().submitcommentsambang(requestData,"Bearer " + token);
        call.enqueue(new Callback<Response.ResponseSubmitComment>() {
            @Override
            public void onResponse(Call<Response.ResponseSubmitComment> call, retrofit2.Response<Response.ResponseSubmitComment> response) {
                loading.stop();
                if(response.isSuccessful()){
                    // The status string, compared case-insensitively, picks the toast; the
                    // server's message is lower-cased in both cases.
                    if(response.body().getStatus().toString().equalsIgnoreCase("success")){
                        Toasty.success(mContext, response.body().getMessage().toLowerCase(), Toast.LENGTH_LONG, true).show();
                        // Emptying the box triggers afterTextChanged, which hides the send row.
                        // The list is not reloaded here; pulling to refresh fetches page 1 again.
                        et_comment.setText("");
                    }else {
                        Toasty.info(mContext, response.body().getMessage().toLowerCase(), Toast.LENGTH_LONG, true).show();
                    }
                }else{
                    // Same as in getListComment: a 400 or 401 reply logs out and hands off to the
                    // login screen.
                    if (response.code() == 400 || response.code() == 401) {
                        Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mContext);

                        Intent intent = new Intent(ActivityListCommentSambang.this, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(ActivityListCommentSambang.this, intent, Helper.Transition.FADE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseSubmitComment> call, Throwable t) {
                // Stops the spinner and shows a connection-error toast; the typed text stays for
                // another attempt.
                loading.stop();
                t.printStackTrace();
                Toasty.error(mContext, "Koneksi Error", Toast.LENGTH_LONG, true).show();
            }
        });
    }

    /**
     * Filters only rows already loaded, through the adapter's Filter; no request is made.
     */
    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView handle submit itself.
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
        // Set before the check below and read by Paginate through isLoading.
        loadingmore = true;

        // offset is 1 only until the first page arrives, and initData already requests that page,
        // so page 1 is not asked for twice.
        if (offset > 1) {
            getListComment(SharedPreferences.getToken(mContext), IdSambang, offset);
        }
    }

    @Override
    public boolean isLoading() {
        return loadingmore;
    }

    @Override
    public boolean hasLoadedAllItems() {
        // True after a reply without data; a refresh that returns data sets it back to false.
        return isLoadedAllItems;
    }

    /**
     * Builds the row Paginate appends while a page loads: a spinner inflated from
     * common_list_progressbar.
     */
    private class CustomLoadingListItemCreator implements LoadingListItemCreator {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_progressbar, parent, false);
            return new ViewHolder(view);
        }

        /**
         * No binding is needed, because the row only shows a spinner.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            RotateLoading loading;

            public ViewHolder(View itemView) {
                super(itemView);
                loading = (RotateLoading) itemView.findViewById(R.id.loading);
                // Takes this screen's colour and starts spinning when created, since binding does
                // nothing.
                loading.setLoadingColor(getResources().getColor(R.color.color_laporan_sambang));
                loading.start();
            }
        }
    }
}
