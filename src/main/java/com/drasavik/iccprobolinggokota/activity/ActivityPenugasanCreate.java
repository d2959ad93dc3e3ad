/*
 * Lets the user create a penugasan by choosing a personil and a kesatuan from two spinners loaded
 * from the server, filling in two text fields and posting the result. onCreate starts both list
 * requests. Each reply fills its spinner with a placeholder at position 0. Submitting runs
 * checkForm first. Then postPenugasan builds the request from nrpvalue, the selected kesatuan and
 * the text fields, and submitPenugasan sends it and closes the screen when the server reports
 * success.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.models.Kesatuan;
import com.drasavik.iccprobolinggokota.models.Personil;
import com.drasavik.iccprobolinggokota.models.Request;
import com.drasavik.iccprobolinggokota.models.Response;
import com.drasavik.iccprobolinggokota.utils.ApiInterface;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.victor.loading.rotate.RotateLoading;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class ActivityPenugasanCreate extends AppCompatActivity{

    @BindView(R.id.spnr_personil)
    AppCompatSpinner spnr_personil;
    @BindView(R.id.spnr_kesatuan)
    AppCompatSpinner spnr_kesatuan;
    @BindView(R.id.et_note)
    AppCompatEditText et_note;
    @BindView(R.id.et_ket)
    AppCompatEditText et_ket;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.loading)
    RotateLoading loading;

    /**
     * Server order with no placeholder, one index behind the kesatuan spinner positions.
     */
    private List<Kesatuan> listKesatuan = new ArrayList<>();
    private List<Personil> listPersonil = new ArrayList<>();
    /**
     * The placeholder followed by the personil in server order, matching the spinner rows one to
     * one.
     */
    List<Personil> listSpinner = new ArrayList<>();
    /**
     * NRP of the selected personil row. It is "" before the spinner reports a selection and "0"
     * while the placeholder is selected.
     */
    String nrpvalue = "";
    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_penugasan_create);
        ButterKnife.bind(this);

        initToolbar();
        Helper.darkenStatusBar(this, R.color.color_laporan_sambang);

        //get list personil
        getListPersonil(SharedPreferences.getToken(mContext));
        spnr_personil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Looks up the row by spinner position in listSpinner, which includes the
                // placeholder, so no offset is needed.
                nrpvalue = listSpinner.get(spnr_personil.getSelectedItemPosition()).getNrp();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //get kesatuan
        getListKesatuan(SharedPreferences.getToken(mContext));
        spnr_kesatuan.setSelection(0);
        // Nothing happens on selection; postPenugasan reads the chosen kesatuan position at submit
        // time.
        spnr_kesatuan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Buat Penugasan");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitData() {
        // Posts only when every check passes. Otherwise checkForm has already shown a warning.
        if (checkForm())
            postPenugasan(SharedPreferences.getToken(mContext));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks the fields in order and stops at the first failure, so only one warning shows per
     * tap. Position 0 is the placeholder row in both spinners. The text checks test only for an
     * empty string, so text made only of spaces passes.
     */
    private boolean checkForm(){
        boolean flag = true;
        if (spnr_personil.getSelectedItemPosition() == 0) {
            Toasty.warning(mContext, "Pilih personil", Toast.LENGTH_SHORT, true).show();
            flag = false;
        } else if (spnr_kesatuan.getSelectedItemPosition() == 0) {
            Toasty.warning(mContext, "Pilih kesatuan", Toast.LENGTH_SHORT, true).show();
            flag = false;
        } else if (et_note.getText().toString().isEmpty()) {
            Toasty.warning(mContext, "Uraian harus diisi", Toast.LENGTH_SHORT, true).show();
            flag = false;
        } else if (et_ket.getText().toString().isEmpty()) {
            Toasty.warning(mContext, "Keterangan harus diisi", Toast.LENGTH_SHORT, true).show();
            flag = false;
        }
        return flag;
    }

    /**
     * Resets the uraian field and both spinners to their placeholders, just before the screen
     * closes.
     */
    private void clearForm() {
        et_note.setText("");
        spnr_kesatuan.setSelection(0);
        spnr_personil.setSelection(0);
    }

    private void getListPersonil(String token) {
        loading.start();
        ApiInterface.Factory.getInstance().listpersonil("Bearer " + token).enqueue(new Callback<Response.ResponseListPersonil>() {
            @Override
            public void onResponse(Call<Response.ResponseListPersonil> call, retrofit2.Response<Response.ResponseListPersonil> response) {
                loading.stop();
                if (response.isSuccessful()){
                    if (response.body().getData() != null) {
                        listPersonil = response.body().getData();

                        // Rebuilt on each reply so that exactly one placeholder ends up at the
                        // front.
                        listSpinner = new ArrayList<>();
                        for (int a = 0; a < listPersonil.size(); a++) {
                            listSpinner.add(listPersonil.get(a));
                        }
                        Personil personil = new Personil();
                        // The placeholder's NRP is "0". checkForm rejects position 0, so "0" is
                        // never posted as the target personil.
                        personil.setNrp("0");
                        personil.setNama("Pilih anggota");
                        listSpinner.add(0, personil);
                        ArrayAdapter<Personil> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, listSpinner);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spnr_personil.setAdapter(adapter);
                    }else{
                        // A reply that is not successful falls through and shows nothing; only the
                        // loading indicator stops.
                        Toasty.info(mContext, "Data kategori informasi tidak ada", Toast.LENGTH_SHORT, true).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseListPersonil> call, Throwable t) {
                loading.stop();
                t.printStackTrace();
            }
        });
    }

    private void getListKesatuan(String token) {
        loading.start();
        ApiInterface.Factory.getInstance().listkesatuan("Bearer " + token).enqueue(new Callback<Response.ResponseListKesatuan>() {
            @Override
            public void onResponse(Call<Response.ResponseListKesatuan> call, retrofit2.Response<Response.ResponseListKesatuan> response) {
                loading.stop();
                if (response.isSuccessful()) {
                    if (response.body().getData() != null) {
                        listKesatuan = response.body().getData();
                        List<String> spinnerArray = new ArrayList<>();
                        for (int a = 0; a < listKesatuan.size(); a++) {
                            spinnerArray.add(listKesatuan.get(a).getFungsi());
                        }
                        // Inserting the placeholder shifts every name down by one row, which
                        // postPenugasan undoes by subtracting 1.
                        spinnerArray.add(0, "Pilih kesatuan");
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, spinnerArray);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spnr_kesatuan.setAdapter(adapter);
                    } else {
                        Toasty.info(mContext, "Data kategori informasi tidak ada", Toast.LENGTH_SHORT, true).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseListKesatuan> call, Throwable t) {
                loading.stop();
                t.printStackTrace();
            }
        });
    }

    private void postPenugasan(String token) {
        // PenugasanRequest is an inner class, so it is created through a Request instance.
        Request.PenugasanRequest penugasanRequest = new Request().new PenugasanRequest();
        // The sender's own NRP comes from the stored session, and the assigned personil's NRP
        // comes from the spinner selection.
        penugasanRequest.setNrp(SharedPreferences.getNrp(mContext));
        penugasanRequest.setNrpPersonil(nrpvalue);
        // Example: spinner position 3 reads listKesatuan.get(2). This relies on checkForm having
        // already rejected position 0.
        String satuan = listKesatuan.get(spnr_kesatuan.getSelectedItemPosition() - 1).getFungsi();
        penugasanRequest.setSatuan(satuan);
        penugasanRequest.setUraian(et_note.getText().toString());
        penugasanRequest.setKeterangan(et_ket.getText().toString());
        submitPenugasan(penugasanRequest, token);
    }

    private void submitPenugasan(Request.PenugasanRequest laporanPenugasan, String token) {
        loading.start();
        ApiInterface.Factory.getInstance().submitpenugasan(laporanPenugasan, "Bearer " + token).enqueue(new Callback<Response.ResponseSubmitData>() {
            @Override
            public void onResponse(Call<Response.ResponseSubmitData> call, retrofit2.Response<Response.ResponseSubmitData> response) {
                loading.stop();
                if (response.isSuccessful()) {
                    // The status is compared to "success" ignoring case. On success the form is
                    // reset and the activity finishes. Any other status keeps the form and shows
                    // the server's message in lower case.
                    if (response.body().getStatus().toString().equalsIgnoreCase("success")) {
                        Toasty.success(mContext, response.body().getMessage().toLowerCase(), Toast.LENGTH_LONG, true).show();
                        clearForm();
                        finish();
                    } else {
                        Toasty.info(mContext, response.body().getMessage().toLowerCase(), Toast.LENGTH_LONG, true).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseSubmitData> call, Throwable t) {
                // A network failure keeps the form filled so the user can tap submit again.
                loading.stop();
                t.printStackTrace();
                Toasty.error(mContext, "Koneksi Error", Toast.LENGTH_LONG, true).show();
            }
        });
    }
}
