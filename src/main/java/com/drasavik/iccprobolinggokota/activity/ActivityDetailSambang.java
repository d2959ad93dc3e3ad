/*
 * Shows one sambang report, fetched by the id passed in the launching intent, as an auto-cycling
 * image slider, a set of field values and a paged list of comments with a box for posting a new
 * one. onCreate binds the views, then initData enqueues both the detail request and the first
 * comment page; Retrofit runs their callbacks on the main thread, where they fill the views. The
 * paging state in offset, loadingmore and isLoadedAllItems is shared between getListCommentSambang
 * and the Paginate callbacks onLoadMore, isLoading and hasLoadedAllItems. Each request sends the
 * stored token as a Bearer header, and an HTTP 400 or 401 reply logs the user out and replaces
 * this screen with the login screen.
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
 * Registers itself as the slider click and page listener and as the Paginate callback source, so
 * the slider and the paging library call back into the methods below.
 */
public class ActivityDetailSambang extends AppCompatActivity implements BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener, Paginate.Callbacks{

    private Context mContext = this;
    Bundle mBundle;

    @BindView(R.id.loading)
    RotateLoading loading;
    @BindView(R.id.slider)
    SliderLayout mDemoSlider;

    @BindView(R.id.tv_content_date)TextView tv_content_date;
    @BindView(R.id.tv_content_time)TextView tv_content_time;
    @BindView(R.id.tv_content_address)TextView tv_content_address;
    @BindView(R.id.tv_content_category)TextView tv_content_category;
    @BindView(R.id.tv_content_desc)TextView tv_content_desc;
    @BindView(R.id.tv_content_goal)TextView tv_content_goal;
    @BindView(R.id.tv_content_result)TextView tv_content_result;
    @BindView(R.id.tv_content_essay)TextView tv_content_essay;
    @BindView(R.id.tv_comment)TextView tv_comment;
    @BindView(R.id.tv_seen)TextView tv_seen;

    private HashMap<String, String> url_maps;

    @BindView(R.id.input_box) CardView input_box;
    @BindView(R.id.et_comment)EditText et_comment;
    @BindView(R.id.ll_send)LinearLayout ll_send;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private CommentarAdapter rcAdapter;
    private List<Comment> rowListItem = new ArrayList<>();
    /**
     * Read nowhere in this class; Paginate is built with addLoadingListItem(false) instead.
     */
    protected boolean addLoadingRow = true;
    private Paginate paginate;
    /**
     * True while a comment page request is in flight; Paginate reads it through isLoading so it
     * does not ask for the same page twice.
     */
    private boolean loadingmore = false;
    private boolean isLoadedAllItems = false;
    /**
     * Number of the next comment page to request. It starts at 1 and goes up by one after each
     * page that returns data.
     */
    private int offset = 1;

    /**
     * Report id from the "Id" extra; Bundle.getInt gives 0 when the key is missing.
     */
    int IdSambang = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView has to run before ButterKnife.bind, because the binding looks up every
        // field's view inside the content layout.
        setContentView(R.layout.activity_detail_sambang);
        ButterKnife.bind(this);

        // Null when the activity is started without extras; initData and onSubmitComment then do
        // nothing.
        mBundle = getIntent().getExtras();

        Helper.darkenStatusBar(ActivityDetailSambang.this, R.color.color_laporan_sambang);
        initToolbar();

        // Safe to call before the adapter and paginator exist: both requests are enqueued, and
        // their callbacks cannot run on the main thread until onCreate has returned.
        initData();

        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
        recyclerview.setHasFixedSize(true);

        // The adapter holds rowListItem itself, so items added to or removed from that list show
        // up after notifyDataSetChanged.
        rcAdapter = new CommentarAdapter(this, rowListItem);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(1, 20, true));
        recyclerview.setAdapter(rcAdapter);

        // With a threshold of 2, onLoadMore fires once the list is scrolled to within two items of
        // its end; no extra loading row is appended.
        paginate = Paginate.with(recyclerview, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(false)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .build();
        // Paging stays off until the first comment page arrives and switches it on.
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
                // The send button appears only when the text has a non-blank character, so "   "
                // keeps it hidden while " ok" shows it.
                if (s.toString().trim().length()>0){
                    ll_send.setVisibility(View.VISIBLE);
                }else {
                    ll_send.setVisibility(View.GONE);
                }
            }
        });

        // The keyboard does not open on entry. The input box stays hidden until the comment list
        // request gets an HTTP reply.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        input_box.setVisibility(View.GONE);
    }

    private void initData() {
        if (mBundle != null){
            IdSambang = mBundle.getInt("Id");
            getDetailSambang(SharedPreferences.getToken(mContext), IdSambang);
            getListCommentSambang(SharedPreferences.getToken(mContext), IdSambang, offset);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow acts like the back key, and the event is reported as handled.
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OnClick(R.id.tv_content_address)
    public void onGotoLocation(){
        // The address view holds "lat,lon", as written by getDetailSambang, so a value of
        // "-7.7,113.2" becomes the URI "geo:-7.7,113.2" for a map app.
        String uri = "geo:" + tv_content_address.getText().toString();

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        startActivity(intent);
    }

    @OnClick(R.id.ivb_send)
    public void onSubmitComment(){
        if (mBundle != null){
            // Reads the id from the bundle again, so a comment is only posted when the activity
            // was started with extras.
            IdSambang = mBundle.getInt("Id");
            postComment(IdSambang, SharedPreferences.getToken(mContext));
        }
    }

    private void postComment(int id, String token){
        Request.CommentRequestLaporan commentRequest = new Request().new CommentRequestLaporan();
        commentRequest.setId(id);
        // The comment text is sent exactly as typed, without trimming.
        commentRequest.setKomentar(et_comment.getText().toString());

        submitComment(commentRequest, token);
    }

    private void submitComment(final Request.CommentRequestLaporan request, String token) {
        // The spinner is stopped in both onResponse and onFailure.
        loading.start();

        ApiInterface apiInterface = ApiInterface.Factory.getInstance();
        Call<Response.ResponseSubmitComment> call = apiInterface.submitcommentsambang(request, "Bearer " + token);

        call.enqueue(new Callback<Response.ResponseSubmitComment>() {
            @Override
            public void onResponse(Call<Response.ResponseSubmitComment> call, retrofit2.Response<Response.ResponseSubmitComment> response) {
                loading.stop();
                if (response.isSuccessful()) {
                    // The status is compared ignoring case. A reply that is not "success" shows
                    // the server's message as an info toast and adds nothing to the list.
                    if (response.body().getStatus().toString().equalsIgnoreCase("success")) {
                        Toasty.success(mContext, "" + response.body().getMessage().toLowerCase(), Toast.LENGTH_LONG, true).show();
                        // Clearing the field also hides the send button, through the TextWatcher.
                        et_comment.setText("");

                        Comment comment = new Comment();
                        comment.setThumbnail(SharedPreferences.getFotoRaw(mContext));
                        comment.setNama(SharedPreferences.getNama(mContext));
                        comment.setJabatan(SharedPreferences.getJabatan(mContext));
                        comment.setKomentar(request.getKomentar());
                        // The timestamp comes from the device clock, in Date.toString format.
                        comment.setCreatedAt(new Date().toString());

                        // Guava's reversed view writes through to the list behind it, so appending
                        // to the view inserts the comment at index 0 of rowListItem, the same list
                        // the adapter shows. The new comment appears at the top without fetching
                        // the list again.
                        List<Comment> reversed = Lists.reverse(rowListItem); // using Google's Guava library
                        reversed.add(comment);

                        // Reversing the view again gives the original order back, with the new
                        // comment first.
                        rowListItem = Lists.reverse(reversed);

                        rcAdapter.notifyDataSetChanged();

                    } else {
                        Toasty.info(mContext, "" + response.body().getMessage().toLowerCase(), Toast.LENGTH_LONG, true).show();
                    }
                } else {
                    // Other HTTP error codes are ignored without any message.
                    if (response.code() == 400 || response.code() == 401) {
                        Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mContext);

                        Intent intent = new Intent(ActivityDetailSambang.this, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(ActivityDetailSambang.this, intent, Helper.Transition.FADE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseSubmitComment> call, Throwable t) {
                loading.stop();
                // A network failure is only logged; the typed comment stays in the field.
                t.printStackTrace();
            }
        });
    }

    /**
     * Page 1 clears the list before adding, so the first page replaces the items, while later
     * pages are appended.
     */
    private void getListCommentSambang(String token, int id, final int offsets){
        ApiInterface apiInterface = ApiInterface.Factory.getInstance();
        Call<Response.ResponseReportCommment> call = apiInterface.listcommentsambang("Bearer "+token, id, offsets);

        call.enqueue(new Callback<Response.ResponseReportCommment>() {
            @Override
            public void onResponse(Call<Response.ResponseReportCommment> call, retrofit2.Response<Response.ResponseReportCommment> response) {
                // The input box is shown on any HTTP reply, including error codes, and is hidden
                // again by onFailure.
                input_box.setVisibility(View.VISIBLE);
                if (response.isSuccessful()){
                    if (response.body().getData() != null){
                        if (offsets == 1){
                            rowListItem.clear();
                        }
                        rowListItem.addAll(response.body().getData());
                        rcAdapter.notifyDataSetChanged();
                        // Each page with data turns paging back on and raises offset. After page
                        // 1, offset is 2, so the next onLoadMore asks for page 2.
                        paginate.setHasMoreDataToLoad(true);
                        isLoadedAllItems = false;

                        offset++;
                    }else {
                        // A null data field means the end of the list, unless the message is
                        // "Token is Expired", in which case the user is also logged out.
                        if (response.body().getMessage().equalsIgnoreCase("Token is Expired")){
                            Toasty.warning(mContext, ""+response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                            SharedPreferences.logout(mContext);

                            Intent intent = new Intent(ActivityDetailSambang.this, ActivityLogin.class);
                            Helper.gotoActivityWithFinish(ActivityDetailSambang.this, intent, Helper.Transition.FADE);
                        }
                        paginate.setHasMoreDataToLoad(false);
                        isLoadedAllItems = true;
                    }
                }else {
                    if (response.code() == 400 || response.code() == 401){
                        paginate.setHasMoreDataToLoad(false);

                        Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mContext);

                        Intent intent = new Intent(ActivityDetailSambang.this, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(ActivityDetailSambang.this, intent, Helper.Transition.FADE);
                    }
                }
                // Cleared after every reply, whatever its outcome, so Paginate may ask for the
                // next page.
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

    private void getDetailSambang(String token, int id){
        // The spinner covers only the detail request; the comment list has no spinner.
        loading.start();

        ApiInterface apiInterface = ApiInterface.Factory.getInstance();
        Call<Response.ResponseDetailSambang> call = apiInterface.detailsambang("Bearer "+token, id);

        call.enqueue(new Callback<Response.ResponseDetailSambang>() {
            @Override
            public void onResponse(Call<Response.ResponseDetailSambang> call, retrofit2.Response<Response.ResponseDetailSambang> response) {
                loading.stop();
                if (response.isSuccessful()){
                    // The status is compared ignoring case. Only a "success" body fills the slider
                    // and the fields.
                    if (response.body().getStatus().toString().equalsIgnoreCase("success")){

                        Response.ResponseDetailSambang.Data data = response.body().getData();

                        // Disk caching is off, and no_image is shown both while an image loads and
                        // when loading fails.
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.drawable.no_image)
                                .error(R.drawable.no_image);

                        // Each thumbnail becomes one slide whose URL Helper.imgUrl builds from the
                        // file name and the "laporan_sambang/" folder.
                        for(Response.ResponseDetailSambang.Thumbnail thumbnail : data.getThumbnail()) {
                            DefaultSliderView defaultSliderView = new DefaultSliderView(ActivityDetailSambang.this);

                            defaultSliderView
                                    .image(Helper.imgUrl(thumbnail.getNama(), "laporan_sambang/"))
                                    .setRequestOption(requestOptions)
                                    .setBackgroundColor(Color.WHITE)
                                    .setProgressBarVisible(true)
                                    .setOnSliderClickListener(ActivityDetailSambang.this);


                            // The slide's bundle keeps the file name under "extra"; onSliderClick
                            // receives the slide but does not read it.
                            defaultSliderView.bundle(new Bundle());
                            defaultSliderView.getBundle()
                                    .putString("extra", thumbnail.getNama());

                            mDemoSlider.addSlider(defaultSliderView);
                        }

                        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
                        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
                        // Each slide stays on screen for 4000 ms before the slider moves on.
                        mDemoSlider.setDuration(4000);
                        mDemoSlider.addOnPageChangeListener(ActivityDetailSambang.this);

                        tv_content_date.setText(response.body().getData().getTglMasuk().toString());
                        tv_content_time.setText(response.body().getData().getWaktuMasuk().toString());
                        // Latitude and longitude are joined with a comma, the form that
                        // onGotoLocation puts after "geo:".
                        tv_content_address.setText(response.body().getData().getLat().toString()+","+response.body().getData().getLon().toString());
                        tv_content_category.setText(response.body().getData().getKategori().toString());
                        tv_content_desc.setText(response.body().getData().getUraian().toString());
                        tv_content_goal.setText(response.body().getData().getSasaran().toString());
                        tv_content_result.setText(response.body().getData().getPencapaian().toString());
                        tv_content_essay.setText(response.body().getData().getKeterangan().toString());
                        // Prefixing an empty string passes the counts to setText as text.
                        tv_comment.setText(""+data.getComment());
                        tv_seen.setText(""+data.getViewer());
                    }else{
                        // Only two messages are acted on: a missing category shows a short toast
                        // and an expired token logs out. Any other failure message shows nothing.
                        if (response.body().getMessage().equalsIgnoreCase("Kategori tidak ditemukan")){
                            Toasty.info(mContext, ""+response.body().getMessage().toString(), Toast.LENGTH_SHORT, true).show();
                        }
                        else if (response.body().getMessage().equalsIgnoreCase("Token is Expired")){
                            Toasty.warning(mContext, ""+response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                            SharedPreferences.logout(mContext);

                            Intent intent = new Intent(ActivityDetailSambang.this, ActivityLogin.class);
                            Helper.gotoActivityWithFinish(ActivityDetailSambang.this, intent, Helper.Transition.FADE);
                        }
                    }
                }
                else {
                    if (response.code() == 400 || response.code() == 401){
                        Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mContext);

                        Intent intent = new Intent(ActivityDetailSambang.this, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(ActivityDetailSambang.this, intent, Helper.Transition.FADE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseDetailSambang> call, Throwable t) {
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
        // Auto-cycling stops while the screen is not visible; onStart restarts it.
        mDemoSlider.stopAutoCycle();
        super.onStop();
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
    public void onLoadMore() {
        // The flag is set before the offset check, so it is true even when no request is made.
        loadingmore = true;
        // The first page comes from initData. Once it has succeeded, offset is above 1, and only
        // then does scrolling request further pages.
        if (offset > 1){
            getListCommentSambang(SharedPreferences.getToken(mContext), IdSambang, offset);
        }
    }

    @Override
    public boolean isLoading() {
        return loadingmore;
    }

    @Override
    public boolean hasLoadedAllItems() {
        // True once a comment page comes back without data, so no further page is asked for.
        return isLoadedAllItems;
    }

    /**
     * Builds the loading row for Paginate from common_list_progressbar.
     */
    private class CustomLoadingListItemCreator implements LoadingListItemCreator {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_progressbar, parent, false);
            CustomLoadingListItemCreator.ViewHolder vh = new CustomLoadingListItemCreator.ViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        /**
         * Its spinner is tinted with the report colour and starts as soon as the row is created.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            RotateLoading loading;

            public ViewHolder(View rootView) {
                super(rootView);
                loading = (RotateLoading) rootView.findViewById(R.id.loading);
                loading.setLoadingColor(getResources().getColor(R.color.color_laporan_sambang));
                loading.start();
            }
        }
    }
}
