package com.drasavik.iccprobolinggokota.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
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
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TimePicker;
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
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Files a problem-solving report: its category and handling, when and where the matter arose
 * (date and time pickers, coordinates from the device location on tap), the reporting and the
 * reported party, the problem and its handling, photos taken with the camera, posted as one
 * multipart form. The history icon opens the officer's earlier problem-solving reports.
 */
public class ActivityProblemSolving extends AppCompatActivity {

    @BindView(R.id.rv_problemsolve_image)
    RecyclerView rv_problemsolve_image;
    @BindView(R.id.btn_problemsolve_camera)
    Button btn_problemsolve_camera;
    @BindView(R.id.btn_problemsolve_submit)
    Button btn_problemsolve_submit;
    @BindView(R.id.spnr_problemsolve_category)
    AppCompatSpinner spnr_problemsolve_category;
    @BindView(R.id.et_problemsolve_date_perkara)
    AppCompatEditText et_problemsolve_date_perkara;
    @BindView(R.id.et_problemsolve_time_perkara)
    AppCompatEditText et_problemsolve_time_perkara;
    @BindView(R.id.et_problemsolve_coordinat_perkara)
    AppCompatEditText et_problemsolve_coordinat_perkara;
    @BindView(R.id.et_problemsolve_nama_pelapor)
    AppCompatEditText et_problemsolve_nama_pelapor;
    @BindView(R.id.et_problemsolve_alamat_pelapor)
    AppCompatEditText et_problemsolve_alamat_pelapor;
    @BindView(R.id.et_problemsolve_pekerjaan_pelapor)
    AppCompatEditText et_problemsolve_pekerjaan_pelapor;
    @BindView(R.id.et_problemsolve_nama_terlapor)
    AppCompatEditText et_problemsolve_nama_terlapor;
    @BindView(R.id.et_problemsolve_alamat_terlapor)
    AppCompatEditText et_problemsolve_alamat_terlapor;
    @BindView(R.id.et_problemsolve_pekerjaan_terlapor)
    AppCompatEditText et_problemsolve_pekerjaan_terlapor;
    @BindView(R.id.et_problemsolve_desc)
    AppCompatEditText et_problemsolve_desc;
    @BindView(R.id.et_problemsolve_uraian)
    AppCompatEditText et_problemsolve_uraian;
    @BindView(R.id.spnr_problemsolve_penanganan)
    AppCompatSpinner spnr_problemsolve_penanganan;
    @BindView(R.id.iv_history_problemsolve)
    ImageView iv_history_problemsolve;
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
        setContentView(R.layout.activity_problem_solving);
        ButterKnife.bind(this);
        Helper.darkenStatusBar(this, R.color.color_problem_solving);
        initToolbar();

        rv_problemsolve_image.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        imageAdapter = new ImageAdapter(imageList);
        rv_problemsolve_image.setAdapter(imageAdapter);

        ApiInterface.Factory.getInstance().categoryproblem("Bearer " + SharedPreferences.getToken(mContext))
                .enqueue(new ReportForm.Categories(this, spnr_problemsolve_category));
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Problem Solving");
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

    @OnClick(R.id.iv_history_problemsolve)
    public void onHistoryProblemSolve() {
        Helper.gotoActivity(this, new Intent(mContext, ActivityHistoryProblemSolve.class), Helper.Transition.FADE);
    }

    @OnClick(R.id.et_problemsolve_date_perkara)
    public void onDatePickerPerkara() {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                et_problemsolve_date_perkara.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick(R.id.et_problemsolve_time_perkara)
    public void onTimePickerPerkara() {
        Calendar now = Calendar.getInstance();
        new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                et_problemsolve_time_perkara.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minute));
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
    }

    /** The matter's place: where the device is now. */
    @OnClick(R.id.et_problemsolve_coordinat_perkara)
    public void onChangeLocationPerkara() {
        String[] location = ReportForm.lastLocation(this);
        if (location == null) {
            Toasty.warning(mContext, "Lokasi Anda belum ditemukan", Toast.LENGTH_SHORT, true).show();
            return;
        }
        et_problemsolve_coordinat_perkara.setText(location[0] + "," + location[1]);
    }

    @OnClick(R.id.btn_problemsolve_camera)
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

    @OnClick(R.id.btn_problemsolve_submit)
    public void onSubmitData() {
        Response.ResponseCategoryAllReport.Category category = (Response.ResponseCategoryAllReport.Category) spnr_problemsolve_category.getSelectedItem();
        if (category == null) {
            Toasty.warning(mContext, "Silahkan pilih kategori", Toast.LENGTH_SHORT, true).show();
            return;
        }
        AppCompatEditText[] required = {et_problemsolve_date_perkara, et_problemsolve_time_perkara, et_problemsolve_coordinat_perkara,
                et_problemsolve_nama_pelapor, et_problemsolve_alamat_pelapor, et_problemsolve_pekerjaan_pelapor,
                et_problemsolve_nama_terlapor, et_problemsolve_alamat_terlapor, et_problemsolve_pekerjaan_terlapor,
                et_problemsolve_desc, et_problemsolve_uraian};
        for (AppCompatEditText field : required) {
            if (Helper.isEmptyString(field)) {
                Toasty.warning(mContext, "Silahkan isi " + field.getHint().toString().toLowerCase(), Toast.LENGTH_SHORT, true).show();
                return;
            }
        }
        if (imageList.isEmpty()) {
            Toasty.warning(mContext, "Silahkan ambil foto laporan", Toast.LENGTH_SHORT, true).show();
            return;
        }
        String[] coordinate = et_problemsolve_coordinat_perkara.getText().toString().split(",");
        loading.start();
        ApiInterface.Factory.getInstance().uploadMultiFileProblemSolve(
                ReportForm.body(imageList, "kategori", String.valueOf(category.getId()),
                        "penanganan", spnr_problemsolve_penanganan.getSelectedItem().toString(),
                        "tanggal", et_problemsolve_date_perkara.getText().toString(),
                        "waktu", et_problemsolve_time_perkara.getText().toString(),
                        "lat", coordinate[0], "lon", coordinate[1],
                        "pelapor", et_problemsolve_nama_pelapor.getText().toString(),
                        "alamat_pelapor", et_problemsolve_alamat_pelapor.getText().toString(),
                        "pekerjaan_pelapor", et_problemsolve_pekerjaan_pelapor.getText().toString(),
                        "terlapor", et_problemsolve_nama_terlapor.getText().toString(),
                        "alamat_terlapor", et_problemsolve_alamat_terlapor.getText().toString(),
                        "pekerjaan_terlapor", et_problemsolve_pekerjaan_terlapor.getText().toString(),
                        "permasalahan", et_problemsolve_desc.getText().toString(),
                        "uraian", et_problemsolve_uraian.getText().toString()),
                "Bearer " + SharedPreferences.getToken(mContext))
                .enqueue(new ReportForm.Upload(this, loading, ActivityHistoryProblemSolve.class));
    }
}
