/*
 * Loads one patrol report and its comments with two independent calls started in onCreate from the
 * "Id" extra. The detail call fills the slider and text fields. The comment call fills
 * rowListItem, which CommentarAdapter shares, and advances offset, the next page to ask for.
 * Paginate drives later pages through onLoadMore and reads the loadingmore and isLoadedAllItems
 * flags through isLoading and hasLoadedAllItems, so the callbacks must keep those flags current. A
 * posted comment is added to the local list rather than reloaded from the server. An expired
 * session always goes through logout.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.TextView;
import android.widget.Toast;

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
import com.glide.slider.library.SliderTypes.DefaultSliderView;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;
import com.victor.loading.rotate.RotateLoading;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Detail screen for one patrol report, identified by the int extra "Id": the photo slider, the
 * report fields and a paged comment list with an input box for posting a new comment.
 */
public class ActivityDetailBarcode extends AppCompatActivity implements Paginate.Callbacks {

    private Context mContext = this;
    private List<Comment> rowListItem = new ArrayList<>();
    private CommentarAdapter rcAdapter;
    private Paginate paginate;
    /**
     * loadingmore is true from onLoadMore until that page's response or failure arrives.
     * isLoadedAllItems turns true once a page comes back without data.
     */
    private boolean loadingmore = false, isLoadedAllItems = false;
    /**
     * The next comment page to request. It starts at 1 and goes up by one after each page that
     * returns data: after page 1 it is 2, after page 2 it is 3.
     */
    private int offset = 1;
    /**
     * Stays 0 when the intent has no extras, and then no request is made.
     */
    int IdBarcode = 0;

    RotateLoading loading;
    SliderLayout mDemoSlider;
    TextView tv_content_date, tv_content_address, tv_content_category, tv_content_desc, tv_comment, tv_seen;
    View ll_send, input_box;
    EditText et_comment;
    RecyclerView recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_lapinfo);
        loading = (RotateLoading) findViewById(R.id.loading);
        mDemoSlider = (SliderLayout) findViewById(R.id.slider);
        tv_content_date = (TextView) findViewById(R.id.tv_content_date);
        tv_content_address = (TextView) findViewById(R.id.tv_content_address);
        tv_content_category = (TextView) findViewById(R.id.tv_content_category);
        tv_content_desc = (TextView) findViewById(R.id.tv_content_desc);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        tv_seen = (TextView) findViewById(R.id.tv_seen);
        ll_send = findViewById(R.id.ll_send);
        input_box = findViewById(R.id.input_box);
        et_comment = (EditText) findViewById(R.id.et_comment);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

        Helper.darkenStatusBar(this, R.color.color_patroli_barcode);
        initToolbar();

        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
        recyclerview.setHasFixedSize(true);
        rcAdapter = new CommentarAdapter(this, rowListItem);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(1, 20, true));
        recyclerview.setAdapter(rcAdapter);

        // With a threshold of 2, Paginate calls onLoadMore once the list is scrolled to within 2
        // items of its end.
        paginate = Paginate.with(recyclerview, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(false)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .build();
        // Paging stays off until the first page arrives, so Paginate cannot ask for more before
        // the initial load.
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
                // The send area is shown only when the text has something other than whitespace;
                // for example, "  " keeps it hidden.
                ll_send.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        findViewById(R.id.ivb_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever et_comment holds at the moment of the tap.
                postComment(IdBarcode, SharedPreferences.getToken(mContext));
            }
        });

        // The keyboard starts hidden, and the input box stays hidden until the comment list call
        // answers.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        input_box.setVisibility(View.GONE);

        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // getInt returns 0 when the "Id" key is absent.
            IdBarcode = mBundle.getInt("Id");
            getDetailBarcode(SharedPreferences.getToken(mContext), IdBarcode);
            // offset is still 1 here, so this is always the request for page 1, which replaces the
            // list.
            getListCommentBarcode(SharedPreferences.getToken(mContext), IdBarcode, offset);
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
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void logout() {
        Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
        SharedPreferences.logout(mContext);
        Intent intent = new Intent(ActivityDetailBarcode.this, ActivityLogin.class);
        Helper.gotoActivityWithFinish(ActivityDetailBarcode.this, intent, Helper.Transition.FADE);
    }

    private void postComment(int Id, String token) {
        final Request.CommentRequestLaporan commentRequest = new Request().new CommentRequestLaporan();
        commentRequest.setId(Id);
        // The text is sent as typed, without trimming.
        commentRequest.setKomentar(et_comment.getText().toString());
        loading.start();
        ApiInterface.Factory.getInstance().submitcommentbarcode(commentRequest, "Bearer " + token).enqueue(new Callback<Response.ResponseSubmitComment>() {
            @Override
            public void onResponse(Call<Response.ResponseSubmitComment> call, retrofit2.Response<Response.ResponseSubmitComment> response) {
                loading.stop();
                if (response.isSuccessful()) {
                    // The status is compared as text, ignoring case.
                    if (response.body().getStatus().toString().equalsIgnoreCase("success")) {
                        Toasty.success(mContext, response.body().getMessage().toLowerCase(), Toast.LENGTH_LONG, true).show();
                        // Clearing the field fires afterTextChanged, which hides the send area
                        // again.
                        et_comment.setText("");

                        // The new comment shows first, as the portal lists the newest first.
                        Comment comment = new Comment();
                        comment.setThumbnail(SharedPreferences.getFotoRaw(mContext));
                        comment.setNama(SharedPreferences.getNama(mContext));
                        comment.setJabatan(SharedPreferences.getJabatan(mContext));
                        comment.setKomentar(commentRequest.getKomentar());
                        // The timestamp is the device's Date.toString text, not a value from the
                        // server.
                        comment.setCreatedAt(new Date().toString());
                        rowListItem.add(0, comment);
                        // Only the local list changes; the detail's comment count in tv_comment is
                        // not updated.
                        rcAdapter.notifyDataSetChanged();
                    } else {
                        Toasty.info(mContext, response.body().getMessage().toLowerCase(), Toast.LENGTH_LONG, true).show();
                    }
                } else if (response.code() == 400 || response.code() == 401) {
                    logout();
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseSubmitComment> call, Throwable t) {
                loading.stop();
                t.printStackTrace();
            }
        });
    }

    /** Page 1 replaces the list and later pages append; a null data field ends paging. */
    private void getListCommentBarcode(String token, int Id, final int page) {
        ApiInterface.Factory.getInstance().listcommentbarcode("Bearer " + token, Id, page).enqueue(new Callback<Response.ResponseReportCommment>() {
            @Override
            public void onResponse(Call<Response.ResponseReportCommment> call, retrofit2.Response<Response.ResponseReportCommment> response) {
                // The input box appears on any answer, including error codes, and is hidden again
                // in onFailure.
                input_box.setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {
                    if (response.body().getData() != null) {
                        if (page == 1) {
                            rowListItem.clear();
                        }
                        rowListItem.addAll(response.body().getData());
                        rcAdapter.notifyDataSetChanged();
                        // Paging stays enabled after every page that brings data, so the next
                        // scroll near the end asks for page offset.
                        paginate.setHasMoreDataToLoad(true);
                        isLoadedAllItems = false;
                        offset++;
                    } else {
                        // With no data, an expired-token message logs out. Any other message only
                        // stops paging.
                        if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {
                            logout();
                        }
                        paginate.setHasMoreDataToLoad(false);
                        isLoadedAllItems = true;
                    }
                } else if (response.code() == 400 || response.code() == 401) {
                    paginate.setHasMoreDataToLoad(false);
                    logout();
                }
                // Cleared after every response so that Paginate may trigger the next load.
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

    private void getDetailBarcode(String token, int Id) {
        loading.start();
        ApiInterface.Factory.getInstance().detailbarcode("Bearer " + token, Id).enqueue(new Callback<Response.ResponseDetailListBarcode>() {
            @Override
            public void onResponse(Call<Response.ResponseDetailListBarcode> call, retrofit2.Response<Response.ResponseDetailListBarcode> response) {
                loading.stop();
                if (response.isSuccessful()) {
                    if (response.body().getStatus().toString().equalsIgnoreCase("success")) {
                        Response.ResponseDetailListBarcode.Data dataDetail = response.body().getData();

                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.drawable.no_image)
                                .error(R.drawable.no_image);
                        // Adds one slide per thumbnail. Since this method runs only from onCreate,
                        // slides are not added twice.
                        for (Response.ResponseDetailListBarcode.Thumbnail item : dataDetail.getThumbnail()) {
                            DefaultSliderView sliderView = new DefaultSliderView(mContext);
                            // Images come from Helper.imgUrl with the "laporan_patroli/" folder.
                            // The request options skip the disk cache and show no_image while
                            // loading and on error.
                            sliderView.image(Helper.imgUrl(item.getNama(), "laporan_patroli/"))
                                    .setRequestOption(requestOptions)
                                    .setBackgroundColor(Color.WHITE)
                                    .setProgressBarVisible(true);
                            mDemoSlider.addSlider(sliderView);
                        }
                        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
                        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
                        mDemoSlider.setDuration(4000);

                        // Combines Helper's full date for the entry date, Helper's time format and
                        // the literal " WIB".
                        String tangal = Helper.fullDateFormat(Helper.stringToDate(dataDetail.getTglMasuk())) + " - " + Helper.getTimeFormat(dataDetail.getWaktuMasuk()) + " WIB";
                        tv_content_date.setText(tangal);
                        // The address field shows raw coordinates as "lat, lon".
                        tv_content_address.setText(dataDetail.getLat() + ", " + dataDetail.getLon());
                        tv_content_category.setText(dataDetail.getKategori());
                        tv_content_desc.setText(dataDetail.getUraian());
                        // Concatenating with an empty string passes text to setText, so a numeric
                        // count is never taken as a resource id.
                        tv_comment.setText("" + dataDetail.getComment());
                        tv_seen.setText("" + dataDetail.getViewer());
                    } else if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {
                        logout();
                    } else {
                        Toasty.info(mContext, response.body().getMessage().toString(), Toast.LENGTH_SHORT, true).show();
                    }
                } else if (response.code() == 400 || response.code() == 401) {
                    logout();
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseDetailListBarcode> call, Throwable t) {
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
        // Stops the slider's timer while the screen is not visible.
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    @Override
    public void onLoadMore() {
        loadingmore = true;
        // Requests a page only after page 1 has arrived, which moves offset past 1. The first page
        // always comes from onCreate.
        if (offset > 1) {
            getListCommentBarcode(SharedPreferences.getToken(mContext), IdBarcode, offset);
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
     * Builds a spinner row tinted with the patrol colour. Binding does nothing because the row has
     * no data.
     */
    private class CustomLoadingListItemCreator implements LoadingListItemCreator {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_progressbar, parent, false);
            RotateLoading spinner = (RotateLoading) view.findViewById(R.id.loading);
            spinner.setLoadingColor(getResources().getColor(R.color.color_patroli_barcode));
            spinner.start();
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated view.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }
}
