package com.drasavik.iccprobolinggokota;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drasavik.iccprobolinggokota.activity.ActivityEditProfile;
import com.drasavik.iccprobolinggokota.activity.ActivityHistoryHumas;
import com.drasavik.iccprobolinggokota.activity.ActivityLogin;
import com.drasavik.iccprobolinggokota.adapter.HomeLakaAdapter;
import com.drasavik.iccprobolinggokota.adapter.HomeLapinfoAdapter;
import com.drasavik.iccprobolinggokota.adapter.HomeProblemSolveAdapter;
import com.drasavik.iccprobolinggokota.adapter.HomeSambangAdapter;
import com.drasavik.iccprobolinggokota.models.Laka;
import com.drasavik.iccprobolinggokota.models.Lapinfo;
import com.drasavik.iccprobolinggokota.activity.ActivityPenugasanCreate;
import com.drasavik.iccprobolinggokota.adapter.PenugasanAdapter;
import com.drasavik.iccprobolinggokota.models.Tugas;
import com.drasavik.iccprobolinggokota.adapter.HomeHumasAdapter;
import com.drasavik.iccprobolinggokota.adapter.MainmenuAdapter;
import com.drasavik.iccprobolinggokota.adapter.SatuanWilayahAdapter;
import com.drasavik.iccprobolinggokota.models.Berita;
import com.drasavik.iccprobolinggokota.models.Mainmenu;
import com.drasavik.iccprobolinggokota.models.ProblemSolve;
import com.drasavik.iccprobolinggokota.models.Response;
import com.drasavik.iccprobolinggokota.models.Sambang;
import com.drasavik.iccprobolinggokota.models.SatuanWilayah;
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

    private HomeHumasAdapter beritaAdapter;
    private List<Berita> beritaList = new ArrayList<>();
    private SatuanWilayahAdapter satuanWilayahAdapter;
    private ArrayList<SatuanWilayah> satuanWilayahList = new ArrayList<>();
    private Context mContext = this;

    // Latest reports strips
    private HomeLapinfoAdapter homeLapinfoAdapter;
    private HomeLakaAdapter homeLakaAdapter;
    private HomeSambangAdapter homeSambangAdapter;
    private HomeProblemSolveAdapter homeProblemSolveAdapter;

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

        initBerita();
        initSatuanWilayah();

        // Shares the officer's position while signed in; logout stops it.
        startService(new Intent(mContext, TrackerService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile, the latest reports and the assignments may have changed while another
        // screen was in front.
        initHeader();
        getHomeLapinfo(SharedPreferences.getToken(mContext));
        getHomeLaka(SharedPreferences.getToken(mContext));
        getHomeSambang(SharedPreferences.getToken(mContext));
        getHomeProblemSolve(SharedPreferences.getToken(mContext));
        initPenugasan();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_edit_profile) {
            Helper.gotoActivity(MainActivity.this, new Intent(mContext, ActivityEditProfile.class), Helper.Transition.FADE);
            return true;
        }
        if (item.getItemId() == R.id.menu_logout) {
            logout();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void logout() {
        SharedPreferences.logout(mContext);
        // TrackerService removes the officer's position from both database paths as it stops.
        stopService(new Intent(mContext, TrackerService.class));
        Intent login = new Intent(MainActivity.this, ActivityLogin.class);
        Helper.gotoActivityWithFinish(MainActivity.this, login, Helper.Transition.FADE);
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
                if (isTokenExpired(response, response.isSuccessful() ? response.body().getMessage() : null)) return;
                final List<Mainmenu> rows = new ArrayList<>();
                if (response.isSuccessful() && response.body().getData() != null) {
                    rows.addAll(response.body().getData());
                }
                ApiInterface.Factory.getInstance().listmenupemilu("Bearer " + mToken, fungsi).enqueue(new Callback<Response.ResponseListMenu>() {
                    @Override
                    public void onResponse(Call<Response.ResponseListMenu> call, retrofit2.Response<Response.ResponseListMenu> response) {
                        if (isTokenExpired(response, response.isSuccessful() ? response.body().getMessage() : null)) return;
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

    // Latest reports strips: page 1 of every officer's reports of each kind.

    private void homeStrip(int id, RecyclerView.Adapter adapter) {
        RecyclerView strip = (RecyclerView) findViewById(id);
        strip.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        strip.setAdapter(adapter);
    }

    private void getHomeLapinfo(String mToken) {
        homeLapinfoAdapter = new HomeLapinfoAdapter(mContext, new ArrayList<Lapinfo>());
        homeStrip(R.id.rv_home_lapinfo, homeLapinfoAdapter);
        ApiInterface.Factory.getInstance().homelapinfo("Bearer " + mToken, 1).enqueue(new Callback<Response.ResponseListLapinfo>() {
            @Override
            public void onResponse(Call<Response.ResponseListLapinfo> call, retrofit2.Response<Response.ResponseListLapinfo> response) {
                if (response.isSuccessful() && response.body().getData() != null) {
                    homeLapinfoAdapter.swapData(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseListLapinfo> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void getHomeLaka(String mToken) {
        homeLakaAdapter = new HomeLakaAdapter(mContext, new ArrayList<Laka>());
        homeStrip(R.id.rv_home_laka, homeLakaAdapter);
        ApiInterface.Factory.getInstance().homelaka("Bearer " + mToken, 1).enqueue(new Callback<Response.ResponseListLaka>() {
            @Override
            public void onResponse(Call<Response.ResponseListLaka> call, retrofit2.Response<Response.ResponseListLaka> response) {
                if (response.isSuccessful() && response.body().getData() != null) {
                    homeLakaAdapter.swapData(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseListLaka> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void getHomeSambang(String mToken) {
        homeSambangAdapter = new HomeSambangAdapter(mContext, new ArrayList<Sambang>());
        homeStrip(R.id.rv_home_sambang, homeSambangAdapter);
        ApiInterface.Factory.getInstance().homesambang("Bearer " + mToken, 1).enqueue(new Callback<Response.ResponseListSambang>() {
            @Override
            public void onResponse(Call<Response.ResponseListSambang> call, retrofit2.Response<Response.ResponseListSambang> response) {
                if (response.isSuccessful() && response.body().getData() != null) {
                    homeSambangAdapter.swapData(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseListSambang> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void getHomeProblemSolve(String mToken) {
        homeProblemSolveAdapter = new HomeProblemSolveAdapter(mContext, new ArrayList<ProblemSolve>());
        homeStrip(R.id.rv_home_problemsolve, homeProblemSolveAdapter);
        ApiInterface.Factory.getInstance().homeproblemsolve("Bearer " + mToken, 1).enqueue(new Callback<Response.ResponseListProblemSolve>() {
            @Override
            public void onResponse(Call<Response.ResponseListProblemSolve> call, retrofit2.Response<Response.ResponseListProblemSolve> response) {
                if (response.isSuccessful() && response.body().getData() != null) {
                    homeProblemSolveAdapter.swapData(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseListProblemSolve> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
    // End of latest reports strips

    /**
     * News strip: the first page of news, and a link to all of it.
     */
    private void initBerita() {
        RecyclerView rv_berita = (RecyclerView) findViewById(R.id.rv_berita);
        rv_berita.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        beritaAdapter = new HomeHumasAdapter(mContext, beritaList);
        rv_berita.setAdapter(beritaAdapter);
        findViewById(R.id.tv_more_berita).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.gotoActivity(MainActivity.this, new Intent(mContext, ActivityHistoryHumas.class), Helper.Transition.FADE);
            }
        });

        ApiInterface.Factory.getInstance().listhomeberita("Bearer " + SharedPreferences.getToken(mContext), 1).enqueue(new Callback<Response.ResponseListBerita>() {
            @Override
            public void onResponse(Call<Response.ResponseListBerita> call, retrofit2.Response<Response.ResponseListBerita> response) {
                if (isTokenExpired(response, response.isSuccessful() ? response.body().getMessage() : null)) return;
                if (response.isSuccessful() && response.body().getData() != null) {
                    beritaAdapter.swapData(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseListBerita> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * The officer's assignments (first page of list_penugasan) in PenugasanAdapter, whose rows open
     * ActivityDetailTugas, and the button to ActivityPenugasanCreate.
     */
    private void initPenugasan() {
        final ArrayList<Tugas> penugasanList = new ArrayList<>();
        final PenugasanAdapter penugasanAdapter = new PenugasanAdapter(mContext, penugasanList);
        RecyclerView rv_penugasan = (RecyclerView) findViewById(R.id.rv_penugasan);
        rv_penugasan.setLayoutManager(new LinearLayoutManager(mContext));
        rv_penugasan.setAdapter(penugasanAdapter);
        findViewById(R.id.btn_penugasan_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.gotoActivity(MainActivity.this, new Intent(mContext, ActivityPenugasanCreate.class), Helper.Transition.FADE);
            }
        });

        ApiInterface.Factory.getInstance().listpenugasan("Bearer " + SharedPreferences.getToken(mContext), SharedPreferences.getNrp(mContext), 1)
                .enqueue(new Callback<Response.ResponseListPenugasan>() {
            @Override
            public void onResponse(Call<Response.ResponseListPenugasan> call, retrofit2.Response<Response.ResponseListPenugasan> response) {
                if (isTokenExpired(response, response.isSuccessful() ? response.body().getMessage() : null)) return;
                if (response.isSuccessful() && response.body().getData() != null) {
                    penugasanList.clear();
                    penugasanList.addAll(response.body().getData());
                    penugasanAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseListPenugasan> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Nearby units, nearest first, from the device's last known location (network, GPS, then
     * passive fix, as the pos gatur check-in reads it). Without a fix the strip stays empty.
     */
    private void initSatuanWilayah() {
        RecyclerView rv_satuan_wilayah = (RecyclerView) findViewById(R.id.rv_satuan_wilayah);
        rv_satuan_wilayah.setLayoutManager(new LinearLayoutManager(mContext));
        satuanWilayahAdapter = new SatuanWilayahAdapter(mContext, satuanWilayahList);
        rv_satuan_wilayah.setAdapter(satuanWilayahAdapter);

        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location == null) location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        if (location == null) return;

        ApiInterface.Factory.getInstance().listsatuanwilayah("Bearer " + SharedPreferences.getToken(mContext),
                String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())).enqueue(new Callback<Response.ResponseListSatuanWilayah>() {
            @Override
            public void onResponse(Call<Response.ResponseListSatuanWilayah> call, retrofit2.Response<Response.ResponseListSatuanWilayah> response) {
                if (isTokenExpired(response, response.isSuccessful() ? response.body().getMessage() : null)) return;
                if (response.isSuccessful() && response.body().getData() != null) {
                    satuanWilayahList.clear();
                    satuanWilayahList.addAll(response.body().getData());
                    satuanWilayahAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseListSatuanWilayah> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * HTTP 400/401 or the message "Token is Expired" logs out and returns to the login screen;
     * once the screen is leaving, nothing more is done.
     */
    private boolean isTokenExpired(retrofit2.Response<?> response, String message) {
        if (isFinishing()) return true;
        boolean expired = response.isSuccessful()
                ? "Token is Expired".equalsIgnoreCase(message)
                : response.code() == 400 || response.code() == 401;
        if (expired) {
            Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
            logout();
        }
        return expired;
    }
}
