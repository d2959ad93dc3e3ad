package com.drasavik.iccprobolinggokota.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.victor.loading.rotate.RotateLoading;

/**
 * One point of the patrol route, as RutePatroliAdapter put it in the extras ("Officer", "Telp",
 * "Name", "Address", "Category", "Lat", "Lon"). Direction opens the map to the point.
 */
public class ActivityDetailRutePatroli extends AppCompatActivity {

    @BindView(R.id.iv_location)
    ImageView imageLocation;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.loading)
    RotateLoading loading;
    @BindView(R.id.tv_officer)
    TextView tv_officer;
    @BindView(R.id.tv_telp)
    TextView tv_telp;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.btn_direction)
    Button btn_direction;
    @BindView(R.id.btn_checkin)
    Button btn_checkin;

    private String lat, lon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_rute_patroli);
        ButterKnife.bind(this);
        initToolbar();
        Helper.darkenStatusBar(this, R.color.colorPrimary);
        progressBar.setVisibility(View.GONE);

        Bundle extras = getIntent().getExtras();
        tv_officer.setText(extras.getString("Officer"));
        tv_telp.setText(extras.getString("Telp"));
        tv_name.setText(extras.getString("Name"));
        tv_address.setText(extras.getString("Address"));
        tv_category.setText(extras.getString("Category"));
        lat = extras.getString("Lat");
        lon = extras.getString("Lon");
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Detail Rute Patroli");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @OnClick(R.id.btn_direction)
    public void onDirection() {
        Helper.navigateMap(this, lat, lon);
    }

    @OnClick(R.id.btn_checkin)
    public void onCheckin() {
        Helper.gotoActivity(this, new android.content.Intent(this, ActivityCheckinBarcode.class), Helper.Transition.FADE);
    }
}
