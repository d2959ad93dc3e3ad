package com.drasavik.iccprobolinggokota.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.utils.Helper;

/**
 * The end of a traffic-post visit: the post's address ("alamat") and how long the officer stayed
 * ("durasi"), as the check-out answered. The skip path carries neither, and shows them empty.
 */
public class ActivityPosGaturCheckoutResult extends AppCompatActivity {

    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_durasi)
    TextView tv_durasi;
    @BindView(R.id.btn_finish)
    Button btn_finish;
    @BindView(R.id.iv_history)
    ImageView iv_history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_gatur_checkout_result);
        ButterKnife.bind(this);
        initToolbar();
        Helper.darkenStatusBar(this, R.color.color_checkin_postgatur);

        tv_address.setText(getIntent().getStringExtra("alamat"));
        tv_durasi.setText(getIntent().getStringExtra("durasi"));
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Check-out Pos Gatur");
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

    @OnClick(R.id.btn_finish)
    public void onFinish() {
        finish();
    }

    @OnClick(R.id.iv_history)
    public void onHistoryPosGatur() {
        Intent i = new Intent(this, ActivityHistoryPosGatur.class);
        startActivity(i);
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
