package com.drasavik.iccprobolinggokota.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.adapter.ImageAdapter;
import com.drasavik.iccprobolinggokota.models.Image;
import com.drasavik.iccprobolinggokota.models.Response;
import com.drasavik.iccprobolinggokota.utils.ApiInterface;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.drasavik.iccprobolinggokota.utils.ReportForm;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.victor.loading.rotate.RotateLoading;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * Files a traffic-accident report: its category, the vehicle number, the account of what
 * happened, photos taken with the camera and the device location, posted as one multipart form.
 * The history icon opens the officer's earlier accident reports.
 */
public class ActivityReportLaka extends AppCompatActivity {

    @BindView(R.id.rv_laplaka_image)
    RecyclerView rv_laplaka_image;
    @BindView(R.id.et_laplaka_essay)
    AppCompatEditText et_laplaka_essay;
    @BindView(R.id.et_laplaka_nokend)
    AppCompatEditText et_laplaka_nokend;
    @BindView(R.id.spnr_laplaka_category)
    AppCompatSpinner spnr_laplaka_category;
    @BindView(R.id.btn_laplaka_submit)
    Button btn_laplaka_submit;
    @BindView(R.id.btn_laplaka_camera)
    Button btn_laplaka_camera;
    @BindView(R.id.iv_history_laka)
    ImageView iv_history_laka;
    @BindView(R.id.iv_foto_laporan)
    ImageView iv_foto_laporan;
    @BindView(R.id.loading)
    RotateLoading loading;

    private List<Image> imageList = new ArrayList<>();
    private ImageAdapter imageAdapter;
    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_laka);
        ButterKnife.bind(this);
        Helper.darkenStatusBar(this, R.color.color_laporan_laka);
        initToolbar();

        rv_laplaka_image.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        imageAdapter = new ImageAdapter(imageList);
        rv_laplaka_image.setAdapter(imageAdapter);

        ApiInterface.Factory.getInstance().categorylaka("Bearer " + SharedPreferences.getToken(mContext))
                .enqueue(new ReportForm.Categories(this, spnr_laplaka_category));
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Laporan Lakalantas");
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

    @OnClick(R.id.iv_history_laka)
    public void onHistoryLaka() {
        Helper.gotoActivity(this, new Intent(mContext, ActivityHistoryLaka.class), Helper.Transition.FADE);
    }

    @OnClick(R.id.btn_laplaka_camera)
    public void onCamera() {
        ReportForm.takePhoto(this, ReportForm.REQUEST_CAMERA);
    }

    /** The main photo: shown large, and first of the photos sent. */
    @OnClick(R.id.iv_foto_laporan)
    public void onCameraFoto() {
        ReportForm.takePhoto(this, ReportForm.REQUEST_CAMERA_FOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ReportForm.keepPhoto(mContext, requestCode, resultCode, data, imageList, iv_foto_laporan)) {
            imageAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.btn_laplaka_submit)
    public void onSubmitData() {
        Response.ResponseCategoryAllReport.Category category = (Response.ResponseCategoryAllReport.Category) spnr_laplaka_category.getSelectedItem();
        if (category == null) {
            Toasty.warning(mContext, "Silahkan pilih kategori", Toast.LENGTH_SHORT, true).show();
            return;
        }
        if (Helper.isEmptyString(et_laplaka_nokend)) {
            Toasty.warning(mContext, "Silahkan isi nomor kendaraan", Toast.LENGTH_SHORT, true).show();
            return;
        }
        if (Helper.isEmptyString(et_laplaka_essay)) {
            Toasty.warning(mContext, "Silahkan isi kronologi kejadian", Toast.LENGTH_SHORT, true).show();
            return;
        }
        String[] location = ReportForm.readyToSend(this, imageList);
        if (location == null) return;
        loading.start();
        ApiInterface.Factory.getInstance().uploadMultiFileLaka(
                ReportForm.body(imageList, "kategori", String.valueOf(category.getId()),
                        "no_kendaraan", et_laplaka_nokend.getText().toString(),
                        "uraian", et_laplaka_essay.getText().toString(), "lat", location[0], "lon", location[1]),
                "Bearer " + SharedPreferences.getToken(mContext))
                .enqueue(new ReportForm.Upload(this, loading, ActivityHistoryLaka.class));
    }
}
