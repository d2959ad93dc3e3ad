/*
 * Shows the comments on one report, picked by the "Id" int extra, in a paged single-column list
 * and lets the user post a new comment. onCreate wires the views, pull-to-refresh, the Paginate
 * helper and a text watcher, then initData fetches page 1. getListCommentLaka is the loader shared
 * by the first load, refresh and onLoadMore; on success it adds rows and advances the shared
 * offset field. Paginate reads loadingmore and isLoadedAllItems through isLoading and
 * hasLoadedAllItems. A 400 or 401 from either request logs the user out and opens the login
 * screen, and search text filters the adapter.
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

public class ActivityListCommentLaka extends AppCompatActivity implements Paginate.Callbacks {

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

    private GridLayoutManager lLayout;
    /**
     * List handed to the adapter; getListCommentLaka changes it in place and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<Comment> rowListItem = new ArrayList<>();
    private CommentarAdapter rcAdapter;
    private Context mContext = this;
    protected int threshold = 16;
    protected boolean addLoadingRow = true;
    private Paginate paginate;
    /**
     * Set true by onLoadMore and back to false in every request callback; Paginate reads it
     * through isLoading.
     */
    private boolean loadingmore = false;
    /**
     * Becomes true only when a page comes back with null data, and Paginate reads it through
     * hasLoadedAllItems.
     */
    private boolean isLoadedAllItems = false;
    /**
     * Next page number, starting at 1; it grows by one after each page with non-null data and is
     * reset to 1 on pull-to-refresh. Example: once page 1 loads, offset is 2, so the first
     * onLoadMore asks for page 2.
     */
    private int offset = 1;
    Bundle mBundle;
    /**
     * Report id read from the "Id" extra; it stays 0 when the intent has no extras, and then no
     * request is made.
     */
    int IdLaka = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listcomment_laka);
        // Extras may be null, so every later read of "Id" checks mBundle first.
        mBundle = getIntent().getExtras();
        ButterKnife.bind(this);

        Helper.darkenStatusBar(this, R.color.color_laporan_laka);

        initToolbar();

        // A one-column grid, so rows lay out as a plain vertical list.
        lLayout = new GridLayoutManager(mContext, 1);
        recyclerview.setLayoutManager(lLayout);
        recyclerview.setHasFixedSize(true);
        rcAdapter = new CommentarAdapter(this, rowListItem);

        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(1, 20, true));

        recyclerview.setAdapter(rcAdapter);

        //Swipe
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mBundle != null) {
                    IdLaka = mBundle.getInt("Id");
                    // restart paging from the first page
                    offset = 1;
                    // The literal 1 makes the loader clear the old rows before adding, and
                    // resetting the field means the next onLoadMore asks for page 2 once this page
                    // succeeds.
                    getListCommentLaka(SharedPreferences.getToken(mContext), IdLaka, 1);
                }
            }
        });

        // Spinner for the first load that initData starts at the end of onCreate; both request
        // callbacks turn it off.
        swipeRefreshLayout.setRefreshing(true);

        // Paginate calls onLoadMore when the user scrolls within 2 items of the end and shows a
        // loading row made by CustomLoadingListItemCreator.
        paginate = Paginate.with(recyclerview, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .build();

        // Paging stays off until a page arrives; getListCommentLaka turns it on after each page
        // with data.
        paginate.setHasMoreDataToLoad(false);

        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send row shows only for text with non-blank characters, so "   " keeps it
                // hidden; clearing the field after a post also hides it.
                if (editable.toString().trim().length() > 0) {
                    ll_send.setVisibility(View.VISIBLE);
                } else {
                    ll_send.setVisibility(View.GONE);
                }
            }
        });

        // Runs after paginate is built, because the response callback calls
        // paginate.setHasMoreDataToLoad.
        initData();
    }

    /**
     * Posts the text of et_comment for the report in the "Id" extra, and does nothing without
     * extras. The list is not reloaded after a post.
     */
    @OnClick(R.id.ivb_send)
    public void onSubmitComment() {
        if (mBundle != null) {
            IdLaka = mBundle.getInt("Id");
            postComment(IdLaka, SharedPreferences.getToken(mContext));
        }
    }

    /**
     * Called from onCreate while offset is still 1, so it loads the first page.
     */
    private void initData() {
        if (mBundle != null) {
            IdLaka = mBundle.getInt("Id");
            getListCommentLaka(SharedPreferences.getToken(mContext), IdLaka, offset);
        }
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Comment");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Wires the search action of menu_main to the adapter filter.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        search(searchView);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches one page of comments with the token sent as a Bearer header. The parameter offset
     * hides the field: the parameter decides whether to clear (page 1 only), while the field is
     * what gets advanced.
     */
    private void getListCommentLaka(String token, int id, int offset) {
        Call<Response.ResponseReportCommment> call = ApiInterface.Factory.getInstance().listcommentlaka("Bearer " + token, id, offset);
        call.enqueue(new Callback<Response.ResponseReportCommment>() {
            @Override
            public void onResponse(Call<Response.ResponseReportCommment> call, retrofit2.Response<Response.ResponseReportCommment> response) {
                if (response.isSuccessful()) {
                    if (response.body().getData() != null) {
                        // Page 1 replaces the current rows and later pages are appended; e.g. a
                        // refresh passing 1 drops the old comments first.
                        if (offset == 1) {
                            rowListItem.clear();
                        }

                        rowListItem.addAll(response.body().getData());
                        rcAdapter.notifyDataSetChanged();

                        // Any page with non-null data, even an empty one, keeps paging on; only
                        // null data marks all items loaded.
                        paginate.setHasMoreDataToLoad(true);
                        isLoadedAllItems = false;
                        // Qualified so the field is advanced, not the parameter.
                        ActivityListCommentLaka.this.offset++;
                    } else {
                        paginate.setHasMoreDataToLoad(false);
                        isLoadedAllItems = true;
                    }
                } else {
                    // Only 400 and 401 are handled here; other error codes just stop the spinner
                    // below.
                    if (response.code() == 400 || response.code() == 401) {
                        paginate.setHasMoreDataToLoad(false);
                        Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mContext);
                        Intent intent = new Intent(ActivityListCommentLaka.this, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(ActivityListCommentLaka.this, intent, Helper.Transition.FADE);
                    }
                }

                // Reached on every onResponse path, so Paginate may ask for more again.
                loadingmore = false;
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<Response.ResponseReportCommment> call, Throwable t) {
                // A network failure leaves offset and paging state as they were, so the next load
                // asks for the same page again.
                loadingmore = false;
                swipeRefreshLayout.setRefreshing(false);
                t.printStackTrace();
            }
        });
    }

    /**
     * Sends the raw text without trimming; the send row only appears when the text has non-blank
     * characters.
     */
    private void postComment(int id, String token) {
        final Request.CommentRequestLaporan commentRequest = new Request().new CommentRequestLaporan();
        commentRequest.setId(id);
        commentRequest.setKomentar(et_comment.getText().toString());
        submitComment(commentRequest, token);
    }

    private void submitComment(Request.CommentRequestLaporan commentRequest, String token) {
        // Spinner runs while the post is in flight, and both callbacks stop it.
        loading.start();
        Call<Response.ResponseSubmitComment> call = ApiInterface.Factory.getInstance().submitcommentlaka(commentRequest, "Bearer " + token);
        call.enqueue(new Callback<Response.ResponseSubmitComment>() {
            @Override
            public void onResponse(Call<Response.ResponseSubmitComment> call, retrofit2.Response<Response.ResponseSubmitComment> response) {
                loading.stop();
                if (response.isSuccessful()) {
                    // A 200 reply can still carry a failure status; "success" is matched without
                    // regard to case, and the server message is shown lowercased either way.
                    if (response.body().getStatus().toString().equalsIgnoreCase("success")) {
                        Toasty.success(mContext, response.body().getMessage().toLowerCase(), Toast.LENGTH_LONG, true).show();
                        // Clearing the field fires the text watcher, which hides the send row.
                        et_comment.setText("");
                    } else {
                        Toasty.info(mContext, response.body().getMessage().toLowerCase(), Toast.LENGTH_LONG, true).show();
                    }
                } else {
                    if (response.code() == 400 || response.code() == 401) {
                        Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mContext);
                        Intent intent = new Intent(ActivityListCommentLaka.this, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(ActivityListCommentLaka.this, intent, Helper.Transition.FADE);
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
     * Filters the adapter on every keystroke; returning false on submit leaves that event to the
     * SearchView's own handling.
     */
    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                if (rcAdapter != null) {
                    rcAdapter.getFilter().filter(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
    }

    /**
     * Called by Paginate; a request goes out only when offset is above 1, that is after a page has
     * loaded, so page 1 comes only from initData or refresh.
     */
    @Override
    public void onLoadMore() {
        loadingmore = true;
        if (offset > 1)
            getListCommentLaka(SharedPreferences.getToken(mContext), IdLaka, offset);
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
     * Builds the row Paginate shows at the end of the list while a page is loading.
     */
    private class CustomLoadingListItemCreator implements LoadingListItemCreator {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_progressbar, parent, false);

            return new ViewHolder(view);
        }

        /**
         * The loading row has no per-position data.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // bind any loading view specific data here
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            RotateLoading loading;

            /**
             * The row's spinner gets the report colour and starts at creation, so it is already
             * animating whenever the row is shown.
             */
            public ViewHolder(View view) {
                super(view);
                loading = view.findViewById(R.id.loading);
                loading.setLoadingColor(getResources().getColor(R.color.color_laporan_laka));
                loading.start();
            }
        }
    }
}
