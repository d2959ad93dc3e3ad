package com.drasavik.iccprobolinggokota.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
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
import com.drasavik.iccprobolinggokota.utils.ApiInterface;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.drasavik.iccprobolinggokota.utils.ReportForm;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.victor.loading.rotate.RotateLoading;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * Files a patrol report after a barcode check-in or check-out: a note, photos taken with the camera
 * and the device location, posted as one multipart form. The history icon opens the officer's
 * earlier patrol reports.
 */
public class ActivityCheckinBarcodeReport extends AppCompatActivity {

    @BindView(R.id.et_lapinfo_note)
    AppCompatEditText et_lapinfo_note;
    @BindView(R.id.iv_lapinfo_history)
    ImageView iv_lapinfo_history;
    @BindView(R.id.btn_lapinfo_camera)
    Button btn_lapinfo_camera;
    @BindView(R.id.btn_lapinfo_submit)
    Button btn_lapinfo_submit;
    @BindView(R.id.rv_lapinfo_image)
    RecyclerView rv_lapinfo_image;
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
        setContentView(R.layout.activity_report_information);
        ButterKnife.bind(this);
        Helper.darkenStatusBar(this, R.color.color_patroli_barcode);
        initToolbar();

        rv_lapinfo_image.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        imageAdapter = new ImageAdapter(imageList);
        rv_lapinfo_image.setAdapter(imageAdapter);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Laporan Patroli");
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

    @OnClick(R.id.iv_lapinfo_history)
    public void onHistoryInformation() {
        Helper.gotoActivity(this, new Intent(mContext, ActivityHistoryBarcode.class), Helper.Transition.FADE);
    }

    @OnClick(R.id.btn_lapinfo_camera)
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

    @OnClick(R.id.btn_lapinfo_submit)
    public void onSubmitData() {
        if (Helper.isEmptyString(et_lapinfo_note)) {
            Toasty.warning(mContext, "Silahkan isi catatan laporan", Toast.LENGTH_SHORT, true).show();
            return;
        }
        String[] location = ReportForm.readyToSend(this, imageList);
        if (location == null) return;
        loading.start();
        ApiInterface.Factory.getInstance().uploadMultiFilePatroliBarcode(
                ReportForm.body(imageList, "uraian", et_lapinfo_note.getText().toString(), "lat", location[0], "lon", location[1]),
                "Bearer " + SharedPreferences.getToken(mContext))
                .enqueue(new ReportForm.Upload(this, loading, ActivityHistoryBarcode.class));
    }
}
