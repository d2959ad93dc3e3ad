/*
 * Shows one accident report: a photo slider, its text fields, a paged list of comments, and a box
 * for posting a new comment. onCreate binds the views, reads the "Id" extra and starts two
 * Retrofit calls. The detail call fills the slider and text fields. The comment call fills
 * rowListItem, which CommentarAdapter renders. Paginate then calls onLoadMore near the list end,
 * using offset, loadingmore and isLoadedAllItems, which the list callback updates. A 400 or 401
 * reply from any of the three calls clears the session and replaces this screen with the login
 * screen.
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

public class ActivityDetailLaka extends AppCompatActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener, Paginate.Callbacks {
    /**
     * Holds the activity itself as a Context, so toasts, preferences and the layout manager can
     * reach it from inside the anonymous Retrofit callbacks.
     */
    private Context mContext = this;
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
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.loading)
    RotateLoading loading;
    @BindView(R.id.input_box)
    CardView input_box;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.ll_send)
    LinearLayout ll_send;
    /**
     * Intent extras. When the activity starts without extras this is null, and initData and
     * onSubmitComment then do nothing.
     */
    Bundle mBundle;
    /**
     * Backing list shared with the adapter: a first-page response replaces its contents, later
     * pages append, and a posted comment is inserted at the top.
     */
    private List<Comment> rowListItem = new ArrayList<>();
    private CommentarAdapter rcAdapter;
    private Paginate paginate;
    private HashMap<String, String> url_maps;
    protected boolean addLoadingRow = true;
    /**
     * True from onLoadMore until the list callback returns, success or failure; isLoading reports
     * it so Paginate does not fire another request meanwhile.
     */
    private boolean loadingmore = false;
    /**
     * Set true once the server answers with no data, telling Paginate to stop asking.
     */
    private boolean isLoadedAllItems = false;
    /**
     * Next page number to request. It starts at 1 and rises after each page that holds data, so it
     * is 2 after the first page arrives.
     */
    private int offset = 1;
    /**
     * Report id taken from the "Id" extra; Bundle.getInt gives 0 when the key is absent.
     */
    int IdLaka=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_laka);
        // Must follow setContentView, since binding looks the annotated views up in the inflated
        // layout.
        ButterKnife.bind(this);
        mBundle = getIntent().getExtras();
        Helper.darkenStatusBar(this, R.color.color_laporan_laka);
        initToolbar();
        // The requests are only enqueued here. Their callbacks arrive later on the main thread,
        // after the adapter and paginate below are assigned, which the callbacks depend on.
        initData();
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
        recyclerview.setHasFixedSize(true);
        rcAdapter = new CommentarAdapter(this, rowListItem);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(1, 20, true));
        recyclerview.setAdapter(rcAdapter);
        // Loading is triggered when the user scrolls within 2 items of the end; no built-in
        // loading row is added.
        paginate = Paginate.with(recyclerview, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(false)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .build();
        // Paging stays off until the first comment page arrives, so an empty list does not trigger
        // onLoadMore.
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
                // The send button shows only for non-blank text; for example "   " trims to length
                // 0 and hides it.
                if(s.toString().trim().length()>0){
                    ll_send.setVisibility(View.VISIBLE);
                }else{
                    ll_send.setVisibility(View.GONE);
                }
            }
        });
        // Keeps the keyboard closed on entry. The input box stays hidden until the comment list
        // responds.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        input_box.setVisibility(View.GONE);
    }

    private void initData() {
        if(mBundle != null){
            IdLaka = mBundle.getInt("Id");
            getDetailLaka(SharedPreferences.getToken(mContext),IdLaka);
            getListCommentLaka(SharedPreferences.getToken(mContext),IdLaka,offset);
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
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_content_address)
    public void onGotoLocation(){
        // The address text holds "lat,lon" set by getDetailLaka, so the URI becomes for example
        // "geo:-7.75,113.21" for a map app to open.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:"+ tv_content_address.getText().toString())));
    }

    @OnClick(R.id.ivb_send)
    public void onSubmitComment(){
        if(mBundle != null) {
            // Re-reads the id from the extras rather than using the field set in initData.
            IdLaka = mBundle.getInt("Id");
            postComment(IdLaka, SharedPreferences.getToken(mContext));
        }
    }

    private void postComment(int id,String token) {
        // CommentRequestLaporan is an inner class, so it needs an enclosing Request instance,
        // hence new Request().new.
        Request.CommentRequestLaporan comment = new Request().new CommentRequestLaporan();
        comment.setId(id);
        comment.setKomentar(et_comment.getText().toString());
        submitComment(comment,token);
    }

    private void submitComment(Request.CommentRequestLaporan comment,String token) {
        loading.start();
        // The token is sent as "Bearer " plus the stored token; the spinner started above is
        // stopped in both callbacks.
        ApiInterface.Factory.getInstance().submitcommentlaka(comment,"Bearer "+token).enqueue(new Callback<Response.ResponseSubmitComment>() {
            @Override
            public void onResponse(Call<Response.ResponseSubmitComment> call, retrofit2.Response<Response.ResponseSubmitComment> response) {
                loading.stop();
                if(response.isSuccessful()){
                    // Status is compared without regard to case, so "Success" also counts.
                    if(response.body().getStatus().toString().equalsIgnoreCase("success")){
                        Toasty.success(mContext, response.body().getMessage().toLowerCase(), Toast.LENGTH_LONG, true).show();
                        et_comment.setText("");
                        // Builds a local copy from the stored profile, the sent text and the
                        // current time, so the comment appears without reloading the list.
                        Comment newComment = new Comment();
                        newComment.setThumbnail(SharedPreferences.getFotoRaw(mContext));
                        newComment.setNama(SharedPreferences.getNama(mContext));
                        newComment.setJabatan(SharedPreferences.getJabatan(mContext));
                        newComment.setKomentar(comment.getKomentar());
                        newComment.setCreatedAt(new Date().toString());
                        // Adding through the reversed view puts the new comment at the top of the list
                        List<Comment> reversed = Lists.reverse(rowListItem);
                        reversed.add(newComment);
                        rowListItem = Lists.reverse(reversed);
                        rcAdapter.notifyDataSetChanged();
                    }else{
                        Toasty.info(mContext, response.body().getMessage().toLowerCase(), Toast.LENGTH_LONG, true).show();
                    }
                }else{
                    // Only 400 and 401 are handled: the session is cleared and the login screen
                    // replaces this one. Other error codes just leave the spinner stopped.
                    if(response.code() == 400 || response.code() == 401){
                        Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mContext);
                        Intent intent = new Intent(ActivityDetailLaka.this, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(ActivityDetailLaka.this, intent, Helper.Transition.FADE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseSubmitComment> call, Throwable t) {
                // On network failure the typed text stays in the box, so the user can press send
                // again.
                loading.stop();
                t.printStackTrace();
            }
        });
    }

    /**
     * offsets is final so the callback can tell whether this response is for page 1.
     */
    private void getListCommentLaka(String token, int id, final int offsets) {
        ApiInterface.Factory.getInstance().listcommentlaka("Bearer "+token,id,offsets).enqueue(new Callback<Response.ResponseReportCommment>() {
            @Override
            public void onResponse(Call<Response.ResponseReportCommment> call, retrofit2.Response<Response.ResponseReportCommment> response) {
                // The input box appears once any HTTP response arrives, even an error one.
                input_box.setVisibility(View.VISIBLE);
                if(response.isSuccessful()){
                    if(response.body().getData() != null){
                        // Page 1 replaces old entries, so a reload does not duplicate comments;
                        // later pages append.
                        if(offsets == 1) {
                            rowListItem.clear();
                        }
                        rowListItem.addAll(response.body().getData());
                        rcAdapter.notifyDataSetChanged();
                        // Any page with data re-enables paging and moves offset forward, so the
                        // next onLoadMore asks for the following page.
                        paginate.setHasMoreDataToLoad(true);
                        isLoadedAllItems = false;
                        offset++;
                    }else{
                        // Null data with this exact message (ignoring case) counts as an expired
                        // session.
                        if(response.body().getMessage().equalsIgnoreCase("Token is Expired")){
                            Toasty.warning(mContext, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                            SharedPreferences.logout(mContext);
                            Intent intent = new Intent(ActivityDetailLaka.this, ActivityLogin.class);
                            Helper.gotoActivityWithFinish(ActivityDetailLaka.this, intent, Helper.Transition.FADE);
                        }
                        // Null data for any other reason also ends paging.
                        paginate.setHasMoreDataToLoad(false);
                        isLoadedAllItems = true;
                    }
                }else{
                    if(response.code() == 400 || response.code() == 401){
                        paginate.setHasMoreDataToLoad(false);
                        Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mContext);
                        Intent intent = new Intent(ActivityDetailLaka.this, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(ActivityDetailLaka.this, intent, Helper.Transition.FADE);
                    }
                }
                // Cleared after every response, so Paginate may trigger the next load.
                loadingmore = false;
            }

            @Override
            public void onFailure(Call<Response.ResponseReportCommment> call, Throwable t) {
                // A network failure hides the input box and leaves the list as it was.
                input_box.setVisibility(View.GONE);
                loadingmore = false;
                t.printStackTrace();
            }
        });
    }

    private void getDetailLaka(String token,int id) {
        loading.start();
        ApiInterface.Factory.getInstance().detaillaka("Bearer "+token,id).enqueue(new Callback<Response.ResponseDetailLaka>() {
            @Override
            public void onResponse(Call<Response.ResponseDetailLaka> call, retrofit2.Response<Response.ResponseDetailLaka> response) {
                loading.stop();
                if(response.isSuccessful()){
                    if(response.body().getStatus().toString().equalsIgnoreCase("success")) {
                        Response.ResponseDetailLaka.Data data = response.body().getData();
                        RequestOptions requestOption = new RequestOptions();
                        // Images skip the disk cache and show the no_image drawable both while
                        // loading and on error.
                        requestOption.centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.no_image).error(R.drawable.no_image);
                        // Adds one slide per thumbnail, with its URL built by Helper.imgUrl from
                        // the file name and the "laporan_lakalantas/" folder.
                        for (Response.ResponseDetailLaka.Thumbnail thumb : data.getThumbnail()) {
                            DefaultSliderView sliderView = new DefaultSliderView(ActivityDetailLaka.this);
                            sliderView
                                    .image(Helper.imgUrl(thumb.getNama(),"laporan_lakalantas/"))
                                    .setRequestOption(requestOption)
                                    .setBackgroundColor(Color.WHITE)
                                    .setProgressBarVisible(true)
                                    .setOnSliderClickListener(ActivityDetailLaka.this);
                            // Each slide carries its file name under the key "extra".
                            sliderView.bundle(new Bundle());
                            sliderView.getBundle()
                                    .putString("extra", thumb.getNama());
                            mDemoSlider.addSlider(sliderView);
                        }
                        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
                        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
                        // Slides advance every 4000 ms while auto-cycling runs.
                        mDemoSlider.setDuration(4000);
                        mDemoSlider.addOnPageChangeListener(ActivityDetailLaka.this);
                        tv_content_date.setText(response.body().getData().getTglMasuk().toString());
                        tv_content_time.setText(response.body().getData().getWaktuMasuk().toString());
                        // Latitude and longitude are joined with a comma; onGotoLocation reads
                        // this text back to build the geo URI.
                        tv_content_address.setText(response.body().getData().getLat().toString() + "," +  response.body().getData().getLon().toString());
                        tv_content_category.setText(response.body().getData().getKategori().toString());
                        tv_content_desc.setText(response.body().getData().getUraian().toString());
                        // Appending "" turns the count into a String, so setText shows it as text
                        // rather than treating a number as a resource id.
                        tv_comment.setText(data.getComment() + "");
                        tv_seen.setText(data.getViewer() + "");
                    }else{
                        // A non-success status with this message ends the session, as in the
                        // comment list.
                        if(response.body().getMessage().equalsIgnoreCase("Token is Expired")){
                            Toasty.warning(mContext, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                            SharedPreferences.logout(mContext);
                            Intent intent = new Intent(ActivityDetailLaka.this, ActivityLogin.class);
                            Helper.gotoActivityWithFinish(ActivityDetailLaka.this, intent, Helper.Transition.FADE);
                        }
                    }
                }else{
                    if(response.code() == 400 || response.code() == 401){
                        Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mContext);
                        Intent intent = new Intent(ActivityDetailLaka.this, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(ActivityDetailLaka.this, intent, Helper.Transition.FADE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseDetailLaka> call, Throwable t) {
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
        // Stops the slide timer while the screen is not visible.
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onLoadMore() {
        // Only fetches once the first page has raised offset past 1, since initData already
        // requests page 1.
        loadingmore = true;
        if(offset > 1) {
            getListCommentLaka(SharedPreferences.getToken(mContext), IdLaka, offset);
        }
    }

    @Override
    public boolean isLoading() {
        // Paginate checks this before calling onLoadMore again.
        return loadingmore;
    }

    @Override
    public boolean hasLoadedAllItems() {
        // Paginate stops triggering loads while this is true.
        return isLoadedAllItems;
    }

    /**
     * Supplies a progress-bar row for Paginate, inflated from common_list_progressbar.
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

        public class ViewHolder extends RecyclerView.ViewHolder {
            RotateLoading loading;
            public ViewHolder(View view) {
                super(view);
                loading = (RotateLoading) view.findViewById(R.id.loading);
                // Colours the spinner with the report colour from the enclosing activity's
                // resources and starts it spinning at once.
                loading.setLoadingColor(getResources().getColor(R.color.color_laporan_laka));
                loading.start();
            }
        }
    }

}
