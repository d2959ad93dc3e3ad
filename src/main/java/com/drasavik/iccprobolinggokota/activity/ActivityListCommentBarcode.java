/*
 * Shows the comments for one barcode item, whose id comes from the launching intent's "Id" extra,
 * loads them page by page from the API and lets the user post a new comment. onCreate sets up the
 * list and pull-to-refresh, then initData requests page 1. Each successful page is added to
 * rowListItem, advances offset and re-enables Paginate, which then calls onLoadMore near the end
 * of the list to fetch the next page. The fields offset, loadingmore and isLoadedAllItems are
 * shared between the Retrofit callbacks and the Paginate callbacks. A 400 or 401 from either
 * request logs the user out and switches to the login screen.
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

/**
 * Implements Paginate.Callbacks so Paginate can check isLoading and hasLoadedAllItems before
 * calling onLoadMore.
 */
public class ActivityListCommentBarcode extends AppCompatActivity implements Paginate.Callbacks {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loading)
    RotateLoading loading;
    @BindView(R.id.ivb_send)
    ImageButton ivb_send;
    @BindView(R.id.ll_send)
    LinearLayout ll_send;
    /**
     * Extras of the launching intent; when null, no list request or comment post is made.
     */
    Bundle mBundle;

    private Paginate paginate;
    private GridLayoutManager lLayout;
    private CommentarAdapter rcAdapter;
    /**
     * Passed to the adapter when it is created; responses change this list in place and then
     * notify the adapter.
     */
    private ArrayList<Comment> rowListItem = new ArrayList<>();
    private Context mContext = this;
    protected int threshold = 16;
    protected boolean addLoadingRow = true;
    /**
     * True from onLoadMore until a list response or failure arrives; isLoading returns it so
     * Paginate does not start a second load meanwhile.
     */
    private boolean loadingmore = false;
    /**
     * Set only when a successful list response carries null data; cleared again by the next page
     * that has data.
     */
    private boolean isLoadedAllItems = false;
    /**
     * Next page number to request; starts at 1 and rises by one after each successful page with
     * data, so after pages 1 and 2 have loaded it is 3.
     */
    private int offset = 1;

    int IdBarcode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listcomment_barcode);
        mBundle = getIntent().getExtras();
        ButterKnife.bind(this);
        Helper.darkenStatusBar(this, R.color.color_patroli_barcode);

        initToolbar();

        // A grid with one column, so items lay out as a plain vertical list.
        lLayout = new GridLayoutManager(mContext, 1);
        recyclerview.setLayoutManager(lLayout);
        recyclerview.setHasFixedSize(true);
        rcAdapter = new CommentarAdapter(ActivityListCommentBarcode.this, rowListItem);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(1, 20, true));
        recyclerview.setAdapter(rcAdapter);

        // Setup refresh listener which triggers new data loading
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(mBundle != null){
                    IdBarcode = mBundle.getInt("Id");
                    // A pull-to-refresh always asks for page 1, whose response clears the list
                    // before adding; paging starts again after it.
                    offset = 1;
                    getListCommentBarcode(SharedPreferences.getToken(mContext), IdBarcode,1);
                }
            }
        });
        // Shows the refresh spinner for the first load; both list callbacks turn it off.
        swipeRefreshLayout.setRefreshing(true);


        // The page-1 request is enqueued before paginate is assigned; the callback uses paginate,
        // which works because Retrofit on Android delivers callbacks on the main thread, only
        // after onCreate has returned.
        initData();
        paginate = Paginate.with(recyclerview, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .build();

        // Paging stays off until the first page with data arrives and its callback turns it on.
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
                // The send row is shown only while the text has a non-whitespace character.
                if(s.toString().trim().length() > 0){
                    ll_send.setVisibility(View.VISIBLE);
                } else {
                    ll_send.setVisibility(View.GONE);
                }
            }
        });
    }


    @OnClick(R.id.ivb_send) public void onSubmitComment() {
        if (mBundle != null){
            IdBarcode = mBundle.getInt("Id");
            postComment(IdBarcode, SharedPreferences.getToken(mContext));
        }
    }

    /**
     * Requests the page at offset, which is 1 when this runs from onCreate.
     */
    private void initData(){
        if(mBundle != null){
            IdBarcode = mBundle.getInt("Id");
            getListCommentBarcode(SharedPreferences.getToken(mContext), IdBarcode,offset);
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Comment");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Filters the adapter's comments as the user types in the search action.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        search(searchView);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if(id == android.R.id.home){
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The parameter offset hides the field of the same name; the parameter picks clear-or-append,
     * and the field is what gets advanced.
     */
    private void getListCommentBarcode(String token, int id, int offset) {
        ApiInterface mApiInterface = ApiInterface.Factory.getInstance();
        Call<Response.ResponseReportCommment> call = mApiInterface.listcommentbarcode("Bearer " + token, id,offset);
        call.enqueue(new retrofit2.Callback<Response.ResponseReportCommment>() {
            @Override
            public void onResponse(Call<Response.ResponseReportCommment> call, retrofit2.Response<Response.ResponseReportCommment> response) {
                if (response.isSuccessful()) {
                    // Null data is taken as the end of the list: Paginate stops and
                    // hasLoadedAllItems turns true.
                    if (response.body().getData() != null) {
                        // Page 1, from the first load or a refresh, replaces the list; every later
                        // page is appended.
                        if(offset == 1){
                            rowListItem.clear();
                        }
                        rowListItem.addAll(response.body().getData());
                        rcAdapter.notifyDataSetChanged();
                        // Any non-null data, even an empty list, keeps paging on.
                        paginate.setHasMoreDataToLoad(true);
                        isLoadedAllItems = false;
                        ActivityListCommentBarcode.this.offset++;
                    } else {
                        paginate.setHasMoreDataToLoad(false);
                        isLoadedAllItems = true;
                    }
                } else if(response.code() == 400 || response.code() == 401){
                    paginate.setHasMoreDataToLoad(false);
                    Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();

                    SharedPreferences.logout(mContext);
                    Intent intent = new Intent(ActivityListCommentBarcode.this, ActivityLogin.class);
                    Helper.gotoActivityWithFinish(ActivityListCommentBarcode.this, intent, Helper.Transition.FADE);
                }
                // Reached for every response, so a failed status code does not leave Paginate
                // stuck in loading.
                loadingmore = false;
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<Response.ResponseReportCommment> call, Throwable t) {
                // offset is unchanged here, so the next onLoadMore asks for the same page again.
                loadingmore = false;
                swipeRefreshLayout.setRefreshing(false);
                t.printStackTrace();
            }
        });
    }

    private void postComment(int id, String token) {
        Request.CommentRequestLaporan commentRequest = new Request().new CommentRequestLaporan();
        commentRequest.setId(id);
        // The text is sent as typed, untrimmed; the send row is visible only when the trimmed text
        // is non-empty.
        commentRequest.setKomentar(et_comment.getText().toString());
        submitComment(commentRequest, token);
    }

    private void submitComment(Request.CommentRequestLaporan commentRequestLaporan, String token) {
        // The spinner runs until the submit callback stops it, on both response and failure.
        loading.start();
        ApiInterface mApiInterface = ApiInterface.Factory.getInstance();
        Call<Response.ResponseSubmitComment> call = mApiInterface.submitcommentbarcode(commentRequestLaporan, "Bearer " + token);
        call.enqueue(new retrofit2.Callback<Response.ResponseSubmitComment>() {
            @Override
            public void onResponse(Call<Response.ResponseSubmitComment> call, retrofit2.Response<Response.ResponseSubmitComment> response) {
                loading.stop();
                if (response.isSuccessful()) {

                    // Status is compared to "success" ignoring case; either way the server's
                    // message is shown in lower case.
                    if (response.body().getStatus().toString().equalsIgnoreCase("success")) {
                        Toasty.success(mContext, response.body().getMessage().toLowerCase(), Toast.LENGTH_LONG, true).show();
                        // Clearing the field also hides the send row through the text watcher.
                        et_comment.setText("");
                    } else {
                        Toasty.info(mContext, response.body().getMessage().toLowerCase(), Toast.LENGTH_LONG, true).show();
                    }
                } else if(response.code() == 400 || response.code() == 401){
                    Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();

                    SharedPreferences.logout(mContext);
                    Intent intent = new Intent(ActivityListCommentBarcode.this, ActivityLogin.class);
                    Helper.gotoActivityWithFinish(ActivityListCommentBarcode.this, intent, Helper.Transition.FADE);
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseSubmitComment> call, Throwable t) {
                loading.stop();
                t.printStackTrace();
                // Network or parsing failures show an error toast; the typed comment stays in the
                // field.
                Toasty.error(mContext, "Koneksi Error", Toast.LENGTH_LONG, true).show();
            }
        });
    }

    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the search view's default handling; filtering
                // already happens on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if(rcAdapter != null)
                    rcAdapter.getFilter().filter(newText);
                return true;
            }
        });
    }

    @Override
    public void onLoadMore() {
        // When offset is still 1, page 1 is already in flight from initData or a refresh, so no
        // second request is sent; loadingmore is still set and is cleared by that request's
        // callback.
        loadingmore = true;
        if(offset > 1){
            getListCommentBarcode(SharedPreferences.getToken(mContext), IdBarcode,offset);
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
     * Builds the progress row Paginate adds at the end of the list while more data is loading.
     */
    private class CustomLoadingListItemCreator implements LoadingListItemCreator {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.common_list_progressbar, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            RotateLoading loading;

            public ViewHolder(View view) {
                super(view);
                loading = (RotateLoading) view.findViewById(R.id.loading);
                // Colours the spinner in the same colour used for the status bar.
                loading.setLoadingColor(getResources().getColor(R.color.color_patroli_barcode));
                loading.start();
            }
        }
    }

}
