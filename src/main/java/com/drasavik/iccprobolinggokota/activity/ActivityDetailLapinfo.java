/*
 * Shows one report's details, fetched by the numeric "Id" in the launch extras, and its paged
 * comments, and lets the user post a new comment. onCreate binds views and starts two Retrofit
 * calls: one fills an image slider and the text fields, the other fills the shared rowListItem
 * list behind the comment adapter. Paginate drives further comment pages through onLoadMore,
 * isLoading and hasLoadedAllItems, and these read the offset, loadingmore and isLoadedAllItems
 * fields that the comment callback updates. In every call, an HTTP 400 or 401 (or an expiry
 * message in the body) logs the user out and replaces this screen with the login screen.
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
import com.glide.slider.library.Indicators.PagerIndicator;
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
 * Listens to slider clicks and page changes, and serves as the Paginate callback for the comment
 * list.
 */
public class ActivityDetailLapinfo extends AppCompatActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener, Paginate.Callbacks {

    private Context mContext = this;
    /**
     * Backs the comment adapter: page 1 replaces its contents, later pages are appended, and a
     * comment posted from this screen is inserted at the front.
     */
    private List<Comment> rowListItem = new ArrayList<>();
    private CommentarAdapter rcAdapter;
    protected boolean addLoadingRow = true;
    Bundle mBundle;
    private Paginate paginate;
    /**
     * Reported to Paginate by isLoading; set in onLoadMore and cleared only when a comment request
     * answers or fails.
     */
    private boolean loadingmore = false;
    private boolean isLoadedAllItems = false;
    /**
     * Number of the next comment page to request; it starts at 1 and goes up by one after each
     * page that comes back with data.
     */
    private int offset = 1;
    /**
     * Stays 0 until initData reads the "Id" extra; the detail, comment and load-more requests all
     * use it.
     */
    int IdLapinfo = 0;

    @BindView(R.id.loading)
    RotateLoading loading;
    @BindView(R.id.slider)
    SliderLayout mDemoSlider;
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
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_seen)
    TextView tv_seen;
    @BindView(R.id.ll_send)
    LinearLayout ll_send;
    @BindView(R.id.input_box)
    CardView input_box;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_lapinfo);
        // May be null when the screen is started without extras; then initData makes no request,
        // and submitting a comment does nothing.
        mBundle = getIntent().getExtras();
        // Must run after setContentView and before initData, because getDetailLapinfo uses the
        // bound views at once (loading.start()).
        ButterKnife.bind(this);

        Helper.darkenStatusBar(this, R.color.colorAccentRed);
        initToolbar();
        // The requests are only enqueued here, and Retrofit delivers their callbacks later on the
        // main thread, after onCreate has finished. So rcAdapter and paginate, created below,
        // exist by the time a response uses them.
        initData();

        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
        recyclerview.setHasFixedSize(true);

        rcAdapter = new CommentarAdapter(this, rowListItem);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(1, 20, true));
        recyclerview.setAdapter(rcAdapter);

        // Paginate calls onLoadMore when the list is scrolled to within two items of its end,
        // unless isLoading or hasLoadedAllItems returns true.
        paginate = Paginate.with(recyclerview, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(false)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .build();
        // Stays off until the first comment page returns data, so no extra page is requested
        // before page 1 has arrived.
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
                // Trimming the text means a comment made only of spaces keeps the send button
                // hidden.
                String text = s.toString().trim();
                if (text.length() > 0) {
                    ll_send.setVisibility(View.VISIBLE);
                } else {
                    ll_send.setVisibility(View.GONE);
                }
            }
        });

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The input box stays hidden until the comment list request answers (it is shown in that
        // callback) and is hidden again if that request fails.
        input_box.setVisibility(View.GONE);
    }

    private void initData(){
        // Both requests share the same token and report id; the comment list always starts at
        // offset 1 here.
        if (mBundle != null) {
            IdLapinfo = mBundle.getInt("Id");
            getDetailLapinfo(SharedPreferences.getToken(mContext), IdLapinfo);
            getListCommentLapinfo(SharedPreferences.getToken(mContext), IdLapinfo, offset);
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_content_address)
    public void onGotoLocation() {
        // The address field holds "lat, lon" as set by getDetailLapinfo, so the intent opens a map
        // app at those coordinates, as in "geo:lat, lon".
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + tv_content_address.getText().toString()));
        startActivity(mapIntent);
    }

    @OnClick(R.id.ivb_send)
    public void onSubmitComment() {
        if (mBundle != null) {
            // Reads the id from the extras again instead of using the IdLapinfo field.
            IdLapinfo = mBundle.getInt("Id");
            postComment(IdLapinfo, SharedPreferences.getToken(mContext));
        }

    }

    private void postComment(int Id, String token) {
        // CommentRequestLaporan is an inner class of Request, so an enclosing Request instance has
        // to be created first.
        Request.CommentRequestLaporan commentRequest = new Request().new CommentRequestLaporan();
        commentRequest.setId(Id);
        commentRequest.setKomentar(et_comment.getText().toString());
        submitComment(commentRequest, token);
    }

    /**
     * Posts the comment. On success it clears the input and adds a local copy of the comment,
     * built from the stored profile values, to the top of the list, without reloading from the
     * server.
     */
    private void submitComment(final Request.CommentRequestLaporan commentRequest, final String token) {
        loading.start();
        ApiInterface mApiInterface = ApiInterface.Factory.getInstance();
        mApiInterface.submitcommentlapinfo(commentRequest, "Bearer "+token).enqueue(new Callback<Response.ResponseSubmitComment>() {
            @Override
            public void onResponse(Call<Response.ResponseSubmitComment> call, retrofit2.Response<Response.ResponseSubmitComment> response) {
                loading.stop();
                if (response.isSuccessful()) {
                    // The status is compared case-insensitively with "success". Any other status
                    // shows the server message as an info toast.
                    if (response.body().getStatus().toString().equalsIgnoreCase("success")) {
                        Toasty.success(mContext, response.body().getMessage().toLowerCase(), Toast.LENGTH_LONG,true).show();
                        et_comment.setText("");

                        //Add data
                        Comment comment = new Comment();
                        comment.setThumbnail(SharedPreferences.getFotoRaw(mContext));
                        comment.setNama(SharedPreferences.getNama(mContext));
                        comment.setJabatan(SharedPreferences.getJabatan(mContext));
                        comment.setKomentar(commentRequest.getKomentar());
                        // The timestamp comes from the device clock in Date.toString() form, not
                        // from the server.
                        comment.setCreatedAt(new Date().toString());

                        // Lists.reverse gives a reversed view that writes through. Adding at the
                        // end of the view therefore puts the comment at index 0 of the list the
                        // adapter holds. For example, [A, B] becomes [C, A, B], and reversing the
                        // view again gives that same order back.
                        List<Comment> reversed = Lists.reverse(rowListItem);
                        reversed.add(comment);
                        rowListItem = Lists.reverse(reversed);
                        rcAdapter.notifyDataSetChanged();

                    } else {
                        Toasty.info(mContext, response.body().getMessage().toLowerCase(), Toast.LENGTH_LONG,true).show();
                    }
                } else if (response.code() == 400 || response.code() == 401) {
                    Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                    SharedPreferences.logout(mContext);
                    Intent intent = new Intent(ActivityDetailLapinfo.this, ActivityLogin.class);
                    Helper.gotoActivityWithFinish(ActivityDetailLapinfo.this, intent, Helper.Transition.FADE);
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
     * Loads one comment page. With page 1 it replaces the list; with a higher page it appends.
     * Each page that comes back with data allows another request, and a page with null data stops
     * paging.
     */
    private void getListCommentLapinfo(String token, int Id, final int page){
        ApiInterface mApiInterface = ApiInterface.Factory.getInstance();
        mApiInterface.listcommentlapinfo("Bearer "+token, Id, page).enqueue(new Callback<Response.ResponseReportCommment>() {
            @Override
            public void onResponse(Call<Response.ResponseReportCommment> call, retrofit2.Response<Response.ResponseReportCommment> response) {
                input_box.setVisibility(View.VISIBLE);
                if(response.isSuccessful()){
                    if (response.body().getData() != null){
                        // Page 1 clears first, so a fresh first page never duplicates earlier
                        // entries.
                        if(page == 1){
                            rowListItem.clear();
                        }
                        rowListItem.addAll(response.body().getData());
                        rcAdapter.notifyDataSetChanged();

                        // As long as a page has data, another page is assumed to exist. Paging
                        // ends only when a later response has null data.
                        paginate.setHasMoreDataToLoad(true);
                        isLoadedAllItems = false;
                        // For example, after page 1 arrives offset becomes 2, so the next
                        // onLoadMore asks for page 2, and then offset becomes 3.
                        offset++;
                    }else{
                        // With no data, only the "Token is Expired" message leads to logout. In
                        // every case of missing data, paging is marked as complete.
                        if(response.body().getMessage().equalsIgnoreCase("Token is Expired")){
                            Toasty.warning(mContext, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                            SharedPreferences.logout(mContext);
                            Intent intent = new Intent(ActivityDetailLapinfo.this, ActivityLogin.class);
                            Helper.gotoActivityWithFinish(ActivityDetailLapinfo.this, intent, Helper.Transition.FADE);
                        }
                        paginate.setHasMoreDataToLoad(false);
                        isLoadedAllItems = true;
                    }
                } else if (response.code() == 400 || response.code() == 401) {
                    paginate.setHasMoreDataToLoad(false);
                    Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                    SharedPreferences.logout(mContext);
                    Intent intent = new Intent(ActivityDetailLapinfo.this, ActivityLogin.class);
                    Helper.gotoActivityWithFinish(ActivityDetailLapinfo.this, intent, Helper.Transition.FADE);
                }
                // Reset after every response so Paginate can trigger the next load.
                loadingmore = false;
            }

            @Override
            public void onFailure(Call<Response.ResponseReportCommment> call, Throwable t) {
                input_box.setVisibility(View.GONE);
                loadingmore = false;
                t.printStackTrace();
            }
        });
    }

    /**
     * Loads the report details. Each thumbnail becomes a slider page, and the date and time,
     * coordinates, category, description and the comment and view counts fill the text fields.
     */
    private void getDetailLapinfo(String token, int Id) {
        loading.start();
        ApiInterface mApiInterface = ApiInterface.Factory.getInstance();
        mApiInterface.detaillapinfo("Bearer "+token, Id).enqueue(new Callback<Response.ResponseDetailLapinfo>() {
            @Override
            public void onResponse(Call<Response.ResponseDetailLapinfo> call, retrofit2.Response<Response.ResponseDetailLapinfo> response) {
                loading.stop();
                if (response.isSuccessful()) {
                    if (response.body().getStatus().toString().equalsIgnoreCase("success")) {
                        Response.ResponseDetailLapinfo.Data dataDetail = response.body().getData();

                        // Thumbnail
                        RequestOptions requestOptions = new RequestOptions();
                        // Thumbnails are not cached on disk, so they are downloaded again each
                        // time. The same no_image drawable is shown while loading and on error.
                        requestOptions.centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.drawable.no_image)
                                .error(R.drawable.no_image);
                        for (Response.ResponseDetailLapinfo.Thumbnail item : dataDetail.getThumbnail()) {
                            DefaultSliderView sliderView = new DefaultSliderView(mContext);
                                // Each image URL is built from the thumbnail's file name and the
                                // "laporan_informasi/" folder. The file name is also kept in the
                                // page's bundle under "extra".
                                sliderView.image(Helper.imgUrl(item.getNama(), "laporan_informasi/"))
                                    .setRequestOption(requestOptions)
                                    .setBackgroundColor(Color.WHITE)
                                    .setProgressBarVisible(true)
                                    .setOnSliderClickListener(ActivityDetailLapinfo.this);
                            sliderView.bundle(new Bundle());
                            sliderView.getBundle()
                                    .putString("extra", item.getNama());
                            mDemoSlider.addSlider(sliderView);
                        }

                        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
                        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
                        // Each slide stays on screen for 4000 ms before the slider moves on.
                        mDemoSlider.setDuration(4000);
                        mDemoSlider.addOnPageChangeListener(ActivityDetailLapinfo.this);

                        //set data
                        String tangal = Helper.fullDateFormat(Helper.stringToDate(dataDetail.getTglMasuk())) + " - " + Helper.getTimeFormat(dataDetail.getWaktuMasuk()) + " WIB";
                        tv_content_date.setText(tangal);
                        tv_content_address.setText(dataDetail.getLat()+", "+dataDetail.getLon());
                        tv_content_category.setText(dataDetail.getKategori());
                        tv_content_desc.setText(dataDetail.getUraian());
                        // Concatenating with "" turns the count into a String before it is shown.
                        tv_comment.setText("" + dataDetail.getComment());
                        tv_seen.setText("" + dataDetail.getViewer());
                    } else if (response.body().getMessage().equalsIgnoreCase("Kategori tidak ditemukan")) {
                        Toasty.info(mContext, response.body().getMessage().toString(), Toast.LENGTH_SHORT, true).show();
                    } else if(response.body().getMessage().equalsIgnoreCase("Token is Expired")){
                        Toasty.warning(mContext, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mContext);
                        Intent intent = new Intent(ActivityDetailLapinfo.this, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(ActivityDetailLapinfo.this, intent, Helper.Transition.FADE);
                    }
                } else if (response.code() == 400 || response.code() == 401) {
                    Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                    SharedPreferences.logout(mContext);
                    Intent intent = new Intent(ActivityDetailLapinfo.this, ActivityLogin.class);
                    Helper.gotoActivityWithFinish(ActivityDetailLapinfo.this, intent, Helper.Transition.FADE);
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseDetailLapinfo> call, Throwable t) {
                loading.stop();
                t.printStackTrace();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the slide timer again that onStop stopped.
        mDemoSlider.startAutoCycle();
    }

    @Override
    protected void onStop() {
        // Stops the slide timer while the screen is not visible; onStart starts it again.
        mDemoSlider.stopAutoCycle();
        super.onStop();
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
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onLoadMore() {
        loadingmore = true;
        // When offset is still 1, page 1 has not come back with data yet, so nothing is requested.
        // The loadingmore flag is still set above.
        if(offset > 1){
            getListCommentLapinfo(SharedPreferences.getToken(mContext), IdLapinfo, offset);
        }
    }

    @Override
    public boolean isLoading() {
        return loadingmore;
    }

    /**
     * True once a comment page comes back without data, so no further page is asked for.
     */
    @Override
    public boolean hasLoadedAllItems() {
        return isLoadedAllItems;
    }

    /**
     * Makes the row that Paginate shows while a page loads: an inflated progress layout with a
     * spinning indicator.
     */
    private class CustomLoadingListItemCreator implements LoadingListItemCreator {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final View view = inflater.inflate(R.layout.common_list_progressbar, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            RotateLoading loading;

            public ViewHolder(View view) {
                super(view);

                // your loading indicator
                loading = (RotateLoading) view.findViewById(R.id.loading);
                // The spinner gets the accent color and starts as soon as the holder is created,
                // so it is already turning when the row appears.
                loading.setLoadingColor(getResources().getColor(R.color.colorAccentRed));
                loading.start();
            }
        }
    }

    //Slider
    private PagerIndicator.IndicatorVisibility mIndicatorVisibility = PagerIndicator.IndicatorVisibility.Invisible;
    private HashMap<String, String> url_maps;
}
