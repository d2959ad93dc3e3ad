/*
 * Shows a single problem-solving report with its photo slider, reporter and reported-party details
 * and a paged comment list, and lets the user post a new comment. onCreate reads the report id
 * from the intent extras, enqueues the detail request and the first comment page, and wires the
 * comment list to Paginate, which later calls onLoadMore for further pages. The three Retrofit
 * callbacks share the comment list, the adapter, the page counter and the loading flags that
 * Paginate reads through isLoading and hasLoadedAllItems. Any response with code 400 or 401 logs
 * the user out and replaces this screen with the login screen.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.adapter.CommentarAdapter;
import com.drasavik.iccprobolinggokota.models.Comment;
import com.drasavik.iccprobolinggokota.models.Request;
import com.drasavik.iccprobolinggokota.models.Response;
import com.drasavik.iccprobolinggokota.utils.ApiInterface;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.drasavik.iccprobolinggokota.views.GridSpacingItemDecoration;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.glide.slider.library.Animations.DescriptionAnimation;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.SliderTypes.BaseSliderView;
import com.glide.slider.library.SliderTypes.DefaultSliderView;
import com.glide.slider.library.Tricks.ViewPagerEx;
import com.google.common.collect.Lists;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;
import com.victor.loading.rotate.RotateLoading;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Acts as its own slider click and page listener (all empty) and as the Paginate callback that
 * supplies loading state and triggers the next comment page.
 */
public class ActivityDetailProblemSolve extends AppCompatActivity implements BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener, Paginate.Callbacks {

    /**
     * Used as the context for toasts, stored preferences and the adapter.
     */
    private Context mContext = this;

    @BindView(R.id.tv_content_date)
    TextView tv_content_date;

    @BindView(R.id.tv_content_time)
    TextView tv_content_time;

    @BindView(R.id.tv_content_address)
    TextView tv_content_address;

    @BindView(R.id.tv_content_category)
    TextView tv_content_category;

    @BindView(R.id.tv_content_desc)
    TextView tv_content_desc;

    @BindView(R.id.et_comment)
    EditText et_comment;

    @BindView(R.id.slider)
    SliderLayout mDemoSlider;

    @BindView(R.id.ll_send)
    LinearLayout ll_send;

    @BindView(R.id.loading)
    RotateLoading loading;

    @BindView(R.id.tv_comment)
    TextView tv_comment;

    @BindView(R.id.tv_seen)
    TextView tv_seen;

    @BindView(R.id.tv_content_nama_pelapor)
    TextView tv_content_nama_pelapor;

    @BindView(R.id.tv_content_date_pelaporan)
    TextView tv_content_date_pelaporan;

    @BindView(R.id.tv_content_address_pelapor)
    TextView tv_content_address_pelapor;

    @BindView(R.id.tv_content_job_pelapor)
    TextView tv_content_job_pelapor;

    @BindView(R.id.tv_content_nama_terlapor)
    TextView tv_content_nama_terlapor;

    @BindView(R.id.tv_content_address_terlapor)
    TextView tv_content_address_terlapor;

    @BindView(R.id.tv_content_job_terlapor)
    TextView tv_content_job_terlapor;

    @BindView(R.id.input_box)
    CardView input_box;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    /**
     * Backing list handed to the adapter: page 1 clears it, later pages append to it, and a posted
     * comment is inserted at its front.
     */
    private List<Comment> rowListItem = new ArrayList<>();
    private CommentarAdapter rcAdapter;

    Bundle mBundle;
    /**
     * Report id from the "Id" extra; it stays 0 when there are no extras.
     */
    int IdProblemSolve = 0;


    private HashMap<String, String> url_maps;


    private Paginate paginate;
    /**
     * Not read anywhere in this class; Paginate is built with addLoadingListItem(false) instead.
     */
    protected boolean addLoadingRow = true;
    /**
     * True from onLoadMore until the list request answers or fails, so Paginate does not fire
     * overlapping page loads.
     */
    private boolean loadingmore = false;
    /**
     * Set once a page comes back with no data, telling Paginate to stop asking for more.
     */
    private boolean isLoadedAllItems = false;
    /**
     * Number of the next comment page to request: starts at 1 and goes up by one after each page
     * that returns data, e.g. 1 → 2 after the first load.
     */
    private int offset = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_problemsolve);
        ButterKnife.bind(this);
        // May be null when the activity is started without extras; initData and onSubmitComment
        // then do nothing.
        mBundle = getIntent().getExtras();

        Helper.darkenStatusBar(ActivityDetailProblemSolve.this, R.color.color_problem_solving);

        initToolbar();
        // Only enqueues the requests; their callbacks run later and use the adapter and paginate
        // created below.
        initData();

        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
        recyclerview.setHasFixedSize(true);
        rcAdapter = new CommentarAdapter(ActivityDetailProblemSolve.this, rowListItem);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(1, 20, true));
        recyclerview.setAdapter(rcAdapter);


        // Asks for more once the user scrolls within 2 items of the list end, and shows no loading
        // row.
        paginate = Paginate.with(recyclerview, ActivityDetailProblemSolve.this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(false)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .build();
        // Blocks load-more until the first page arrives; its success callback turns this back on.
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
                // Whitespace-only input counts as empty, so the send button stays hidden for it.
                if (s.toString().trim().length() > 0) {
                    ll_send.setVisibility(View.VISIBLE);
                } else {
                    ll_send.setVisibility(View.GONE);
                }

            }
        });
        // Keeps the keyboard closed when the screen opens, even though the layout has an edit box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The comment box stays hidden until the comment-list request gets any response.
        input_box.setVisibility(View.GONE);

    }

    private void initData() {
        if (mBundle != null) {
            // Bundle.getInt gives 0 if the key is missing, so a bundle without "Id" still sends
            // requests, with id 0.
            IdProblemSolve = mBundle.getInt("Id");
            getDetailProblemSolve(SharedPreferences.getToken(mContext), IdProblemSolve);
            // Always asks for page 1 here because offset is still at its start value.
            getListCommentProblemSolve(SharedPreferences.getToken(mContext), IdProblemSolve, offset);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OnClick(R.id.tv_content_address)
    public void onGotoLocation() {
        // The address view holds "lat,lon" from the detail call, so this builds e.g.
        // "geo:-7.75,113.21" and lets a maps app handle it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + tv_content_address.getText().toString()));
        startActivity(intent);
    }

    @OnClick(R.id.ll_send)
    public void onSubmitComment() {
        if (mBundle != null) {
            // Reads the id again from the extras rather than using the field set in initData.
            IdProblemSolve = mBundle.getInt("Id");
            postComment(IdProblemSolve, SharedPreferences.getToken(mContext));
        }
    }


    private void postComment(int id, String token) {
        Request.CommentRequestLaporan request = new Request().new CommentRequestLaporan();
        request.setId(id);
        // Sends the raw text; only the visibility check trims it, so leading and trailing spaces
        // reach the server.
        request.setKomentar(et_comment.getText().toString());
        submitComment(request, token);
    }


    /**
     * Shows the spinner, posts the comment with a Bearer token, and on success clears the input
     * and adds a local copy of the comment to the list without refetching.
     */
    private void submitComment(final Request.CommentRequestLaporan request, String token) {
        loading.start();
        ApiInterface mApiInterface = ApiInterface.Factory.getInstance();
        Call<Response.ResponseSubmitComment> mCall = mApiInterface.submitcommentproblemsolve(request, "Bearer " + token);
        mCall.enqueue(new Callback<Response.ResponseSubmitComment>() {
            @Override
            public void onResponse(Call<Response.ResponseSubmitComment> call, retrofit2.Response<Response.ResponseSubmitComment> response) {
                loading.stop();

                if (response.isSuccessful()) {
                    // A successful HTTP response can still carry a non-"success" status, which is
                    // shown as an info toast instead.
                    if (response.body().getStatus().toString().equalsIgnoreCase("success")) {
                        Toasty.success(mContext, response.body().getMessage().toLowerCase(), Toast.LENGTH_LONG, true).show();
                        et_comment.setText("");

                        Comment comment = new Comment();
                        // The local copy is built from the signed-in user's stored profile, since
                        // the response is only used for its message.
                        comment.setThumbnail(SharedPreferences.getFotoRaw(mContext));
                        comment.setNama(SharedPreferences.getNama(mContext));
                        comment.setJabatan(SharedPreferences.getJabatan(mContext));
                        comment.setKomentar(request.getKomentar());
                        // Uses the device's Date.toString text as the timestamp, not a value from
                        // the server.
                        comment.setCreatedAt(new Date().toString());

                        // appending to the reversed view puts the new comment at the top of the list
                        List<Comment> list = Lists.reverse(rowListItem);
                        // Adding at the end of the reversed view puts the item at index 0 of the
                        // backing list the adapter already holds.
                        list.add(comment);
                        rowListItem = Lists.reverse(list);

                        // A full refresh is needed because an item was inserted at the front and
                        // every position shifted.
                        rcAdapter.notifyDataSetChanged();

                    } else {
                        Toasty.info(mContext, response.body().getMessage().toLowerCase(), Toast.LENGTH_LONG, true).show();
                    }
                } else {
                    // Any other HTTP error is ignored silently apart from stopping the spinner.
                    if (response.code() == 400 || response.code() == 401) {

                        Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mContext);
                        Intent intent = new Intent(ActivityDetailProblemSolve.this, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(ActivityDetailProblemSolve.this, intent, Helper.Transition.FADE);
                    }
                }

            }

            @Override
            public void onFailure(Call<Response.ResponseSubmitComment> call, Throwable t) {
                loading.stop();
                t.printStackTrace();
            }
        });
    }


    /**
     * Loads one page of comments, updates the shared list and paging flags, and always clears
     * loadingmore so Paginate can ask again.
     */
    private void getListCommentProblemSolve(String token, int id, final int page) {
        ApiInterface mApiInterface = ApiInterface.Factory.getInstance();
        Call<Response.ResponseReportCommment> mCall = mApiInterface.listcommentproblemsolve("Bearer " + token, id, page);
        mCall.enqueue(new Callback<Response.ResponseReportCommment>() {
            @Override
            public void onResponse(Call<Response.ResponseReportCommment> call, retrofit2.Response<Response.ResponseReportCommment> response) {
                // Any response, successful or not, reveals the comment input; only a network
                // failure hides it.
                input_box.setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {
                    if (response.body().getData() != null) {
                        // The first page replaces whatever the list held, so reloading from page 1
                        // does not duplicate comments.
                        if (page == 1) {
                            rowListItem.clear();
                        }

                        rowListItem.addAll(response.body().getData());
                        rcAdapter.notifyDataSetChanged();
                        // A page with data re-enables load-more and advances offset, e.g. page 2
                        // moves it to 3; the loop ends only when a page returns null data.
                        paginate.setHasMoreDataToLoad(true);
                        isLoadedAllItems = false;
                        ActivityDetailProblemSolve.this.offset++;

                    } else {
                        // A null data field means either the end of the comments or an expired
                        // token, told apart only by the message text.
                        if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {

                            Toasty.warning(mContext, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                            SharedPreferences.logout(mContext);
                            Intent intent = new Intent(ActivityDetailProblemSolve.this, ActivityLogin.class);
                            Helper.gotoActivityWithFinish(ActivityDetailProblemSolve.this, intent, Helper.Transition.FADE);
                        }
                        // Stops paging for any null-data reply, including the token-expired case.
                        paginate.setHasMoreDataToLoad(false);
                        isLoadedAllItems = true;
                    }
                } else {
                    if (response.code() == 400 || response.code() == 401) {
                        paginate.setHasMoreDataToLoad(false);
                        Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mContext);
                        Intent intent = new Intent(ActivityDetailProblemSolve.this, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(ActivityDetailProblemSolve.this, intent, Helper.Transition.FADE);
                    }
                }

                // Cleared at the end for every response so a failed page does not leave Paginate
                // stuck in the loading state.
                loadingmore = false;

            }

            @Override
            public void onFailure(Call<Response.ResponseReportCommment> call, Throwable t) {
                // On a network failure the comment box is hidden, even if earlier pages loaded.
                input_box.setVisibility(View.GONE);
                loadingmore = false;
                t.printStackTrace();
            }
        });
    }


    /**
     * Fetches the report, fills the slider and all text fields, and handles a missing category or
     * expired token from the status message.
     */
    private void getDetailProblemSolve(String token, int id) {
        loading.start();

        ApiInterface mApiInterface = ApiInterface.Factory.getInstance();
        Call<Response.ResponseDetailProblemSolve> mCall = mApiInterface.detailproblemsolve("Bearer " + token, id);
        mCall.enqueue(new Callback<Response.ResponseDetailProblemSolve>() {
            @Override
            public void onResponse(Call<Response.ResponseDetailProblemSolve> call, retrofit2.Response<Response.ResponseDetailProblemSolve> response) {
                loading.stop();

                if (response.isSuccessful()) {
                    if (response.body().getStatus().toString().equalsIgnoreCase("success")) {

                        Response.ResponseDetailProblemSolve.Data data = response.body().getData();



                        RequestOptions requestOptions = new RequestOptions();
                        // Glide options shared by every slide: no disk cache, and the no_image
                        // drawable while loading and on error.
                        requestOptions.centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.drawable.no_image)
                                .error(R.drawable.no_image);

                        // One slide per thumbnail, loaded from the "problem_solving/" image folder
                        // built by Helper.imgUrl.
                        for(Response.ResponseDetailProblemSolve.Thumbnail thumbnail : data.getThumbnail()) {
                            DefaultSliderView sliderView = new DefaultSliderView(ActivityDetailProblemSolve.this);
                            sliderView
                                    .image(Helper.imgUrl(thumbnail.getNama(), "problem_solving/"))
                                    .setRequestOption(requestOptions)
                                    .setBackgroundColor(Color.WHITE)
                                    .setProgressBarVisible(true)
                                    .setOnSliderClickListener(ActivityDetailProblemSolve.this);

                            // keep the image name with the slide
                            sliderView.bundle(new Bundle());
                            sliderView.getBundle()
                                    .putString("extra", thumbnail.getNama());

                            mDemoSlider.addSlider(sliderView);
                        }

                        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
                        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
                        // Each slide stays 4000 ms before auto-cycling to the next.
                        mDemoSlider.setDuration(4000);
                        mDemoSlider.addOnPageChangeListener(ActivityDetailProblemSolve.this);


                        tv_content_date.setText(response.body().getData().getTglMasuk().toString());
                        tv_content_time.setText(response.body().getData().getWaktuMasuk().toString());
                        // Stored as "lat,lon" so onGotoLocation can turn the view text straight
                        // into a geo URI.
                        tv_content_address.setText(response.body().getData().getLat().toString() +","+ response.body().getData().getLon().toString());
                        tv_content_category.setText(response.body().getData().getKategori().toString());
                        tv_content_desc.setText(response.body().getData().getUraian().toString());

                        tv_content_nama_pelapor.setText(response.body().getData().getPelapor());
                        tv_content_date_pelaporan.setText(response.body().getData().getTglMasuk());
                        tv_content_address_pelapor.setText(response.body().getData().getAlamatPelapor());
                        tv_content_job_pelapor.setText(response.body().getData().getPekerjaanPelapor());

                        tv_content_nama_terlapor.setText(response.body().getData().getTerlapor());
                        tv_content_address_terlapor.setText(response.body().getData().getAlamatTerlapor());
                        tv_content_job_terlapor.setText(response.body().getData().getPekerjaanTerlapor());

                        // Appending "" turns the comment and viewer counts into text for setText.
                        tv_comment.setText(data.getComment()+"");
                        tv_seen.setText(data.getViewer()+"");


                    } else {

                        // A missing category only gets a short info toast, and the screen stays
                        // open with empty fields.
                        if (response.body().getMessage().equalsIgnoreCase("Kategori tidak ditemukan")) {
                            Toasty.info(mContext, response.body().getMessage().toString(), Toast.LENGTH_SHORT, true).show();
                        } else if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {

                            Toasty.warning(mContext, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                            SharedPreferences.logout(mContext);
                            Intent intent = new Intent(ActivityDetailProblemSolve.this, ActivityLogin.class);
                            Helper.gotoActivityWithFinish(ActivityDetailProblemSolve.this, intent, Helper.Transition.FADE);
                        }
                    }
                } else {
                    if (response.code() == 400 || response.code() == 401) {

                        Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mContext);
                        Intent intent = new Intent(ActivityDetailProblemSolve.this, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(ActivityDetailProblemSolve.this, intent, Helper.Transition.FADE);
                    }
                }

            }

            @Override
            public void onFailure(Call<Response.ResponseDetailProblemSolve> call, Throwable t) {
                loading.stop();
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the slide timer again that onStop stopped.
        mDemoSlider.startAutoCycle();
    }

    @Override
    protected void onStop() {
        // Stops the slide timer before the activity leaves the screen; onStart starts it again.
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    /**
     * Paginate calls this when the user nears the end; the flag is set before the check so
     * isLoading reports true right away.
     */
    @Override
    public void onLoadMore() {
        loadingmore = true;
        // offset is still 1 until the first page succeeds, so no request is made before then;
        // loadingmore then stays true until a list response arrives.
        if (offset > 1) {
            getListCommentProblemSolve(SharedPreferences.getToken(mContext), IdProblemSolve, offset);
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
     * Builds the progress row Paginate can show at the list end, with its spinner already running
     * in the problem-solving colour.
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

            public ViewHolder(final View view) {
                super(view);
                loading = (RotateLoading) view.findViewById(R.id.loading);
                // Colours and starts the spinner once, when the holder is created;
                // onBindViewHolder has nothing to update.
                loading.setLoadingColor(getResources().getColor(R.color.color_problem_solving));
                loading.start();
            }
        }
    }
}
