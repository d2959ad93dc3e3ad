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
 * Files a community-visit (sambang) report: its category, whom the visit was for, what it
 * achieved, an account and notes, photos taken with the camera and the device location, posted as
 * one multipart form. The history icon opens the officer's earlier visit reports.
 */
public class ActivityReportSambang extends AppCompatActivity {

    @BindView(R.id.rv_lapsambang_image)
    RecyclerView rv_lapsambang_image;
    @BindView(R.id.et_lapsambang_goal)
    AppCompatEditText et_lapsambang_goal;
    @BindView(R.id.et_lapsambang_result)
    AppCompatEditText et_lapsambang_result;
    @BindView(R.id.et_lapsambang_essay)
    AppCompatEditText et_lapsambang_essay;
    @BindView(R.id.et_lapsambang_desc)
    AppCompatEditText et_lapsambang_desc;
    @BindView(R.id.spnr_lapsambang_category)
    AppCompatSpinner spnr_lapsambang_category;
    @BindView(R.id.btn_lapsambang_submit)
    Button btn_lapsambang_submit;
    @BindView(R.id.btn_lapsambang_camera)
    Button btn_lapsambang_camera;
    @BindView(R.id.iv_history_sambang)
    ImageView iv_history_sambang;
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
        setContentView(R.layout.activity_report_sambang);
        ButterKnife.bind(this);
        Helper.darkenStatusBar(this, R.color.color_laporan_sambang);
        initToolbar();

        rv_lapsambang_image.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        imageAdapter = new ImageAdapter(imageList);
        rv_lapsambang_image.setAdapter(imageAdapter);

        ApiInterface.Factory.getInstance().categorysambang("Bearer " + SharedPreferences.getToken(mContext))
                .enqueue(new ReportForm.Categories(this, spnr_lapsambang_category));
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Laporan Sambang");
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

    @OnClick(R.id.iv_history_sambang)
    public void onHistorySambang() {
        Helper.gotoActivity(this, new Intent(mContext, ActivityHistorySambang.class), Helper.Transition.FADE);
    }

    @OnClick(R.id.btn_lapsambang_camera)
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

    @OnClick(R.id.btn_lapsambang_submit)
    public void onSubmitData() {
        Response.ResponseCategoryAllReport.Category category = (Response.ResponseCategoryAllReport.Category) spnr_lapsambang_category.getSelectedItem();
        if (category == null) {
            Toasty.warning(mContext, "Silahkan pilih kategori", Toast.LENGTH_SHORT, true).show();
            return;
        }
        if (Helper.isEmptyString(et_lapsambang_goal)) {
            Toasty.warning(mContext, "Silahkan isi sasaran sambang", Toast.LENGTH_SHORT, true).show();
            return;
        }
        if (Helper.isEmptyString(et_lapsambang_result)) {
            Toasty.warning(mContext, "Silahkan isi hasil yang dicapai", Toast.LENGTH_SHORT, true).show();
            return;
        }
        if (Helper.isEmptyString(et_lapsambang_desc)) {
            Toasty.warning(mContext, "Silahkan isi uraian kegiatan", Toast.LENGTH_SHORT, true).show();
            return;
        }
        if (Helper.isEmptyString(et_lapsambang_essay)) {
            Toasty.warning(mContext, "Silahkan isi keterangan", Toast.LENGTH_SHORT, true).show();
            return;
        }
        String[] location = ReportForm.readyToSend(this, imageList);
        if (location == null) return;
        loading.start();
        ApiInterface.Factory.getInstance().uploadMultiFileSambang(
                ReportForm.body(imageList, "kategori", String.valueOf(category.getId()),
                        "sasaran", et_lapsambang_goal.getText().toString(),
                        "pencapaian", et_lapsambang_result.getText().toString(),
                        "uraian", et_lapsambang_desc.getText().toString(),
                        "keterangan", et_lapsambang_essay.getText().toString(), "lat", location[0], "lon", location[1]),
                "Bearer " + SharedPreferences.getToken(mContext))
                .enqueue(new ReportForm.Upload(this, loading, ActivityHistorySambang.class));
    }
}
