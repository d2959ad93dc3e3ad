/*
 * Shows a fixed result screen with a toolbar whose up arrow behaves like back. Its only action is
 * the history icon, which opens ActivityHistoryPatroli through Helper.gotoActivity with a fade
 * transition. It makes no network calls and reads no extras.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.utils.Helper;

/**
 * The end of a patrol reached by skipping the check-out scan; its history icon opens the
 * officer's check-ins.
 */
public class ActivityCheckoutBarcodeResult extends AppCompatActivity {

    @BindView(R.id.iv_history_barcode_history)
    ImageView iv_history_barcode_history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_barcode_result);
        ButterKnife.bind(this);
        initToolbar();
        Helper.darkenStatusBar(this, R.color.color_patroli_barcode);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Checkout Barcode Patroli");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The toolbar's up arrow takes the same path as the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @OnClick(R.id.iv_history_barcode_history)
    public void onGotoHistory() {
        // Helper.gotoActivity is used rather than gotoActivityWithFinish, the variant other
        // screens use when they leave for good.
        Helper.gotoActivity(this, new Intent(this, ActivityHistoryPatroli.class), Helper.Transition.FADE);
    }
}
