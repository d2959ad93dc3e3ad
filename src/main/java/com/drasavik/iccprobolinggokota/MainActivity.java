package com.drasavik.iccprobolinggokota;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drasavik.iccprobolinggokota.activity.ActivityLogin;
import com.drasavik.iccprobolinggokota.adapter.MainmenuAdapter;
import com.drasavik.iccprobolinggokota.models.Mainmenu;
import com.drasavik.iccprobolinggokota.models.Response;
import com.drasavik.iccprobolinggokota.services.TrackerService;
import com.drasavik.iccprobolinggokota.utils.ApiInterface;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Home screen: the officer's header and the menu grid of the officer's fungsi.
 */
public class MainActivity extends AppCompatActivity {

    private TextView tv_name;
    private TextView tv_jabatan;
    private ImageView iv_profile;
    private RecyclerView rv_menu;

    private MainmenuAdapter menuAdapter;
    private List<Mainmenu> menuList = new ArrayList<>();
    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_jabatan = (TextView) findViewById(R.id.tv_jabatan);
        iv_profile = (ImageView) findViewById(R.id.iv_profile);
        rv_menu = (RecyclerView) findViewById(R.id.rv_menu);

        Helper.darkenStatusBar(MainActivity.this, R.color.base_color_probolinggo);
        initToolbar();
        initHeader();

        rv_menu.setLayoutManager(new GridLayoutManager(mContext, 4));
        menuAdapter = new MainmenuAdapter(mContext, menuList);
        rv_menu.setAdapter(menuAdapter);

        getListMenu(SharedPreferences.getToken(mContext), SharedPreferences.getFungsi(mContext));

        // Shares the officer's position while signed in; logout stops it (stopTracking).
        startService(new Intent(mContext, TrackerService.class));
    }

    /** Stops sharing the officer's position: TrackerService removes both database entries. */
    private void stopTracking() {
        stopService(new Intent(mContext, TrackerService.class));
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.app_name));
    }

    private void initHeader() {
        tv_name.setText(SharedPreferences.getNama(mContext));
        tv_jabatan.setText(SharedPreferences.getJabatan(mContext));
        if (!Helper.isEmptyString(SharedPreferences.getFoto(mContext))) {
            Picasso.with(mContext).load(SharedPreferences.getFoto(mContext)).placeholder(R.drawable.no_image).into(iv_profile);
        }
    }

    private void getListMenu(final String mToken, final String fungsi) {
        // The pemilu menu follows the fungsi menu, so its rows come after in the same grid.
        ApiInterface.Factory.getInstance().listmenu("Bearer " + mToken, fungsi).enqueue(new Callback<Response.ResponseListMenu>() {
            @Override
            public void onResponse(Call<Response.ResponseListMenu> call, retrofit2.Response<Response.ResponseListMenu> response) {
                if (isTokenExpired(response)) return;
                final List<Mainmenu> rows = new ArrayList<>();
                if (response.isSuccessful() && response.body().getData() != null) {
                    rows.addAll(response.body().getData());
                }
                ApiInterface.Factory.getInstance().listmenupemilu("Bearer " + mToken, fungsi).enqueue(new Callback<Response.ResponseListMenu>() {
                    @Override
                    public void onResponse(Call<Response.ResponseListMenu> call, retrofit2.Response<Response.ResponseListMenu> response) {
                        if (isTokenExpired(response)) return;
                        if (response.isSuccessful() && response.body().getData() != null) {
                            rows.addAll(response.body().getData());
                        }
                        menuAdapter.swapData(rows);
                    }

                    @Override
                    public void onFailure(Call<Response.ResponseListMenu> call, Throwable t) {
                        menuAdapter.swapData(rows);
                        t.printStackTrace();
                    }
                });
            }

            @Override
            public void onFailure(Call<Response.ResponseListMenu> call, Throwable t) {
                Toasty.error(mContext, "Koneksi Error", Toast.LENGTH_LONG, true).show();
                t.printStackTrace();
            }
        });
    }

    /**
     * HTTP 400/401 or the message "Token is Expired" logs out and returns to the login screen.
     */
    private boolean isTokenExpired(retrofit2.Response<Response.ResponseListMenu> response) {
        boolean expired = response.isSuccessful()
                ? "Token is Expired".equalsIgnoreCase(response.body().getMessage())
                : response.code() == 400 || response.code() == 401;
        if (expired) {
            Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
            SharedPreferences.logout(mContext);
            Intent login = new Intent(MainActivity.this, ActivityLogin.class);
            Helper.gotoActivityWithFinish(MainActivity.this, login, Helper.Transition.FADE);
        }
        return expired;
    }
}
