package com.drasavik.iccprobolinggokota.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.utils.Helper;

/**
 * One TPS of the officer, from the extras PetugasTpsAdapter puts: its address, person in charge,
 * phone and coordinates. The edit icon and the edit text open ActivityEditPetugasTps with the
 * same extras; the button shows the way to the TPS.
 */
public class ActivityDetailPetugasTps extends AppCompatActivity {

    @BindView(R.id.btn_checkin)
    Button btn_checkin;
    @BindView(R.id.iv_location)
    ImageView imageLocation;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.ib_edit)
    ImageButton ib_edit;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_address_full)
    TextView tv_address_full;
    @BindView(R.id.tv_name_officer)
    TextView tv_name_officer;
    @BindView(R.id.tv_telp)
    TextView tv_telp;
    @BindView(R.id.tv_koordinat)
    TextView tv_koordinat;

    private Context mContext = this;
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_petugas_tps);
        ButterKnife.bind(this);
        Helper.darkenStatusBar(this, R.color.colorAccentRed);

        extras = getIntent().getExtras();
        initToolbar();

        tv_address.setText(extras.getString("alamat"));
        tv_address_full.setText(extras.getString("alamat") + ", Kec. " + extras.getString("kecamatan") + ", Kel. " + extras.getString("kelurahan"));
        tv_name_officer.setText(extras.getString("penanggung_jawab"));
        tv_telp.setText(extras.getString("tlp_penanggung_jawab"));
        tv_koordinat.setText(extras.getString("lat") + ", " + extras.getString("lon"));
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(extras.getString("tps"));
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

    @OnClick(R.id.btn_checkin)
    public void onCheckin() {
        Helper.navigateMap(this, extras.getString("lat"), extras.getString("lon"));
    }

    @OnClick(R.id.ib_edit)
    public void onEditDataPetugas() {
        onEditData();
    }

    @OnClick(R.id.tv_edit)
    public void onEditData() {
        Intent intent = new Intent(mContext, ActivityEditPetugasTps.class);
        intent.putExtras(extras);
        Helper.gotoActivity(this, intent, Helper.Transition.FADE);
    }
}
