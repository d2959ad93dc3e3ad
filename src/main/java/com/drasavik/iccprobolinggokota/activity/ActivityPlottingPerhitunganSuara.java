/*
 * Shows an election vote count on a map for the city. On create it requests the election list and
 * fills the spinner, with a prompt entry at position 0 so that spinner positions sit one above
 * their `pemilus` index. Picking an entry once the map is ready sends two parallel requests: one
 * for TPS points, drawn as colored markers tagged with their data, and one for a summary, built
 * into three matching row lists. `pemilus`, `selectedPemilu`, `mMap` and `mMarkers` carry state
 * between these callbacks. An expired-token message, or HTTP 400/401 on the list and summary
 * requests, logs the user out and opens the login screen.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.models.Kecamatan;
import com.drasavik.iccprobolinggokota.models.Pemilu;
import com.drasavik.iccprobolinggokota.models.Response;
import com.drasavik.iccprobolinggokota.models.SuaraKapolsek;
import com.drasavik.iccprobolinggokota.models.SummarySuaraKapolsek;
import com.drasavik.iccprobolinggokota.utils.ApiInterface;
import com.drasavik.iccprobolinggokota.utils.Constants;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.victor.loading.rotate.RotateLoading;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class ActivityPlottingPerhitunganSuara extends FragmentActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener{
    /**
     * These alias `this` so the anonymous Retrofit and UI callbacks below can reach a Context and
     * an Activity without qualified `this`.
     */
    private Context mContext = this;
    private Activity mActivity = this;

    /**
     * Stays null until `onMapReady`; a spinner selection made before then fetches nothing.
     */
    private GoogleMap mMap;
    /**
     * Replaced by each successful TPS response before the markers are rebuilt from it.
     */
    private List<SuaraKapolsek> mListMarker = new ArrayList<>();
    /**
     * Filled by `getListPemilu`; spinner position i maps to index i-1 here because of the prompt
     * entry.
     */
    List<Pemilu> pemilus;

    /**
     * Lists election names rather than time zones; it is disabled until the election list has
     * loaded.
     */
    private AppCompatSpinner spn_timezone;
    /**
     * Markers currently on the map; `initMarker` reads their positions to fit the camera.
     */
    private List<Marker> mMarkers = new ArrayList<>();
    private List<Kecamatan> listKecamatan = new ArrayList<>();
    RotateLoading loading;
    /**
     * When zero or more, the spinner is moved back to this position after an empty or failed TPS
     * load; -1 skips that.
     */
    private int lastKecamatan = -1;
    ProgressBar progressBar;

    ImageButton sidebar_button;

    /**
     * These fields are assigned by the generated binding during `ButterKnife.bind`, so they are
     * null before that call.
     */
    @BindView(R.id.detail_title) TextView tvTitle;
    @BindView(R.id.detail_kota) TextView tvKota;
    @BindView(R.id.btn_more) ImageView btnMore;
    @BindView(R.id.box_more) NestedScrollView llMore;
    @BindView(R.id.detail_circle_tps) LinearLayout llCircle;
    @BindView(R.id.detail_box_tps) LinearLayout llBox;
    @BindView(R.id.detail_box_paslon) LinearLayout llPaslon;
    /**
     * Set on each spinner pick and read later by the summary title and the marker detail intent,
     * so both refer to the latest choice.
     */
    Pemilu selectedPemilu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plotting_perhitungan_suara);
        // Binding must follow `setContentView`, because it looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        Helper.darkenStatusBar(ActivityPlottingPerhitunganSuara.this, R.color.colorAccentRed);
        spn_timezone = (AppCompatSpinner) findViewById(R.id.spn_timezone);

        sidebar_button = (ImageButton) findViewById(R.id.sidebar_button);
        loading = (RotateLoading) findViewById(R.id.loading);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // The request starts at once; keeping the spinner disabled until it succeeds stops a
        // selection from indexing a null `pemilus`.
        getListPemilu(SharedPreferences.getToken(mContext));
        spn_timezone.setEnabled(false);

        spn_timezone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected (AdapterView<?> adapterView, View view, int i, long l) {
                // For example, position 1 selects `pemilus.get(0)`; position 0, the prompt, does
                // nothing.
                if (i > 0) {
                    // Position 0 is the placeholder prompt
                    selectedPemilu = pemilus.get(i-1);
                    if (mMap!=null) {
                        // The marker and summary requests are sent together and finish
                        // independently.
                        getListTps(SharedPreferences.getToken(mContext), selectedPemilu.getId()+"");
                        getSummarySuara(SharedPreferences.getToken(mContext), selectedPemilu.getId()+"");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        sidebar_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // `onMapReady` runs later, once the map exists.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        mMap = googleMap;

        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                // The tag holds the `SuaraKapolsek` set in `initMarker`; returning false keeps the
                // map's default marker behavior of centering and showing the info window.
                SuaraKapolsek suaraKapolsek = (SuaraKapolsek) marker.getTag();
                onClickMarker(suaraKapolsek);
                return false;
            }
        });
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        Log.i("GoogleMapActivity", "onMarkerClick");

        if (marker.getTitle().equalsIgnoreCase("Police")) {
            Toast.makeText(getApplicationContext(),
                    "Marker Clicked: " + marker.getTitle(), Toast.LENGTH_LONG).show();
            return true;
        } else
            return false;
    }

    @OnClick(R.id.btn_more)
    public void showMore() {
        // A visible box is hidden and a hidden one shown, so each tap flips the state.
        boolean show = llMore.getVisibility() == View.VISIBLE;
        hideMore(show);
    }

    /**
     * true hides the box and shows an up arrow; false shows it with a down arrow.
     */
    private void hideMore(boolean hide) {
        if (hide) {
            llMore.setVisibility(View.GONE);
            btnMore.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
        }
        else {
            llMore.setVisibility(View.VISIBLE);
            btnMore.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
        }
    }

    /**
     * pemiluId is the selected election's id as a string. The loading indicator is stopped on
     * every outcome. Clearing the map on empty or failed results removes the previous election's
     * markers.
     */
    private void getListTps(String token, String pemiluId) {
        loading.start();
        ApiInterface.Factory.getInstance().listSuaraKapolsek("Bearer "+token, pemiluId).enqueue(new Callback<Response.ResponseListSuaraKapolsek>() {
            @Override
            public void onResponse(Call<Response.ResponseListSuaraKapolsek> call, retrofit2.Response<Response.ResponseListSuaraKapolsek> response) {
                // Stopped before the result is checked, so the spinner animation ends on success
                // and on empty results alike.
                loading.stop();
                if (response.isSuccessful()) {
                    if (response.body().getData()!=null) {

                        // Only non-null data replaces the stored list and redraws the markers.
                        mListMarker = response.body().getData();
                        initMarker(mListMarker);

                    } else {
                        // Clearing here leaves the map empty rather than showing the previous
                        // election's points.
                        mMap.clear();
                        if(lastKecamatan >= 0)
                            spn_timezone.setSelection(lastKecamatan);
                        Toasty.warning(mContext,getString(R.string.text_no_data),Toast.LENGTH_LONG).show();
                    }
                } else {
                    mMap.clear();
                    if(lastKecamatan >= 0)
                        spn_timezone.setSelection(lastKecamatan);
                    Toasty.warning(mContext,getString(R.string.text_no_data),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseListSuaraKapolsek> call, Throwable t) {
                mMap.clear();
                loading.stop();
                t.printStackTrace();
            }
        });
    }

    /**
     * Success with data fills the spinner. A non-null body with null data reacts only to two exact
     * messages and ignores any other. An unsuccessful response reacts only to codes 400 and 401.
     * The progress bar is hidden on every outcome, including network failure.
     */
    private void getListPemilu(String token) {
        ApiInterface.Factory.getInstance().listpemilu("Bearer "+token).enqueue(new Callback<Response.ResponseListPemilu>() {
            @Override
            public void onResponse(Call<Response.ResponseListPemilu> call, retrofit2.Response<Response.ResponseListPemilu> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body().getData()!=null) {

                        pemilus = response.body().getData();
                        List<String> pemiluNames = new ArrayList<>();

                        for (int i = 0; i < pemilus.size(); i++) {
                            pemiluNames.add(pemilus.get(i).getPemilu());
                        }

                        // Inserted after the loop so each name's index moves up by one, matching
                        // the i-1 lookup in the selection listener.
                        pemiluNames.add(0, "Pilih hasil perhitungan suara");

                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext,
                        android.R.layout.simple_spinner_item, pemiluNames);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        spn_timezone.setAdapter(dataAdapter);

                        // This is the only place the spinner is enabled, so it stays locked after
                        // any failure.
                        spn_timezone.setEnabled(true);
                    } else {
                        if (response.body().getMessage().equalsIgnoreCase("Kategori tidak ditemukan")) {
                            Toasty.info(mContext, response.body().getMessage().toString(), Toast.LENGTH_SHORT, true).show();

                        } else if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {
                            Toasty.warning(mContext, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                            // Logging out before navigating clears the stored token, so the login
                            // screen does not reuse it.
                            SharedPreferences.logout(mContext);
                            Intent intent = new Intent(mContext, ActivityLogin.class);
                            Helper.gotoActivityWithFinish(mActivity, intent, Helper.Transition.FADE);
                        }
                    }
                } else {
                    // Both 400 and 401 are treated as an expired token.
                    if (response.code()==400 || response.code()==401) {
                        Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mContext);
                        Intent intent = new Intent(mContext, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(mActivity, intent, Helper.Transition.FADE);

                    }
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseListPemilu> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                t.printStackTrace();

            }
        });
    }

    /**
     * The box is hidden first and shown only when data arrives, so a failed or empty response
     * leaves it closed. The three containers are emptied before rows are added, so a repeated
     * selection replaces rows instead of appending them.
     */
    private void getSummarySuara(String token, String pemiluId) {
        hideMore(true);
        ApiInterface.Factory.getInstance().listSuaraKapolsekSummary("Bearer "+token, pemiluId).enqueue(new Callback<Response.ResponseSummarySuaraKapolsek>() {
            @Override
            public void onResponse(Call<Response.ResponseSummarySuaraKapolsek> call, retrofit2.Response<Response.ResponseSummarySuaraKapolsek> response) {
                if (response.isSuccessful()) {
                    if (response.body().getData()!=null) {
                        hideMore(false);
                        tvTitle.setText("Total Hasil Perhitungan Suara " + selectedPemilu.getPemilu());
                        tvKota.setText("Kota Probolinggo");

                        llCircle.removeAllViews();
                        llBox.removeAllViews();
                        llPaslon.removeAllViews();
                        for (SummarySuaraKapolsek data : response.body().getData()) {
                            // Entries with number 0 get no rows at all.
                            if (data.getNomorUrut()!=0) {
                                // One color index is shared by the circle, bar and candidate rows,
                                // so they match. For example, with 4 colors, number 5 gives index
                                // 1, and colors repeat after every 4 numbers.
                                int colorIndex = data.getNomorUrut()%Constants.PEMILU_COLORS.length;
                                LinearLayout row = (LinearLayout) View.inflate(mContext, R.layout.row_circle_tps, null);
                                ImageView img = (ImageView) row.findViewById(R.id.circle_img);
                                TextView txt = (TextView) row.findViewById(R.id.circle_text);
                                Picasso.with(mActivity).load(R.drawable.ic_circle_pemilu).into(img);
                                img.setColorFilter(mActivity.getResources().getColor(Constants.PEMILU_COLORS[colorIndex]));
                                txt.setText(data.getPersentaseSuara());
                                llCircle.addView(row);

                                LinearLayout rowBox = (LinearLayout) View.inflate(mContext, R.layout.row_box_tps, null);
                                View box = rowBox.findViewById(R.id.box_tps);
                                TextView boxTxt = (TextView) rowBox.findViewById(R.id.box_tps_text);
                                // "45%" becomes "45" and then 45; the text must be a whole number
                                // once '%' is removed, since Integer.parseInt rejects decimals.
                                String persentase = data.getPersentaseTps().replace("%","");
                                setBoxWidth(box, Integer.parseInt(persentase));
                                box.setBackgroundColor(mContext.getResources().getColor(Constants.PEMILU_COLORS[colorIndex]));
                                boxTxt.setText(data.getTps() + " TPS");
                                llBox.addView(rowBox);

                                LinearLayout rowPaslon = (LinearLayout) View.inflate(mContext, R.layout.row_paslon, null);
                                ImageView circlePaslon = (ImageView) rowPaslon.findViewById(R.id.img_paslon);
                                TextView txtPaslon = (TextView) rowPaslon.findViewById(R.id.text_paslon);
                                circlePaslon.setColorFilter(mContext.getResources().getColor(Constants.PEMILU_COLORS[colorIndex]));
                                txtPaslon.setText(data.getPeserta());
                                llPaslon.addView(rowPaslon);
                            }
                        }

                    } else {
                        // Only this message is acted on; any other leaves the box hidden and shows
                        // nothing.
                        if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {
                            hideMore(true);
                            Toasty.warning(mContext, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                            SharedPreferences.logout(mContext);
                            Intent intent = new Intent(mContext, ActivityLogin.class);
                            Helper.gotoActivityWithFinish(mActivity, intent, Helper.Transition.FADE);
                        }
                    }
                } else {
                    if (response.code()==400 || response.code()==401) {
                        hideMore(true);
                        Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mContext);
                        Intent intent = new Intent(mContext, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(mActivity, intent, Helper.Transition.FADE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseSummarySuaraKapolsek> call, Throwable t) {
                // The box stays hidden on network failure; the error is only printed.
                hideMore(true);

                t.printStackTrace();

            }
        });
    }

    /**
     * Width is 0 so the weight alone sets the bar's share of its parent row, and height is 30
     * pixels. Values above 100 are capped: 45 gives 0.45*0.9=0.405, and 150 gives 0.9, which
     * leaves room for the label.
     */
    private void setBoxWidth(View v, int width) {
        int weight = width;
        if(width>100)
            weight=100;
        float finalWeight= (float)(weight/(double)100)*0.9f;

        LinearLayout.LayoutParams lp = null;
        lp = new LinearLayout.LayoutParams(0, 30, finalWeight);

        lp.gravity = Gravity.CENTER;

        v.setLayoutParams(lp);
    }

    private void initMarker(List<SuaraKapolsek> listSuaraKapolsek) {
        // Both the map and the list are cleared so the bounds below cover only this response.
        mMap.clear();
        mMarkers.clear();
        for (int i = 0; i < listSuaraKapolsek.size(); i++) {
            // Entries without a number or coordinates are skipped, so fewer markers than entries
            // may appear.
            if (listSuaraKapolsek.get(i).getNomorUrut()!=null && !Helper.isEmptyString(listSuaraKapolsek.get(i).getLat()) && !Helper.isEmptyString(listSuaraKapolsek.get(i).getLon())) {
                int colorIndex = listSuaraKapolsek.get(i).getNomorUrut()%Constants.PEMILU_COLORS.length;
                Bitmap markerIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_circle_pemilu);
                markerIcon = Helper.tintImage(markerIcon, mContext.getResources().getColor(Constants.PEMILU_COLORS[colorIndex]));
                // Each icon is decoded, tinted with the entry's color and scaled down to 40.
                markerIcon = Helper.getScaledDownBitmap(markerIcon, 40, true);
                // Coordinates come as strings and are parsed here.
                LatLng latLng = new LatLng(Double.parseDouble(listSuaraKapolsek.get(i).getLat()), Double.parseDouble(listSuaraKapolsek.get(i).getLon()));
                final Marker marker = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(markerIcon)).position(latLng).title(listSuaraKapolsek.get(i).getTps()));
                // The tag lets the click listener recover this entry for the detail screen.
                marker.setTag(listSuaraKapolsek.get(i));
                mMarkers.add(marker);
            }
        }

        //Centering all markers
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int counter = 0; counter < mMarkers.size(); counter++) {
            builder.include(mMarkers.get(counter).getPosition());
        }
        // The check is needed because `LatLngBounds.Builder.build()` throws when no point was
        // included; 300 is the padding in pixels around the fitted markers.
        if (!mMarkers.isEmpty())
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 300));
    }

    /**
     * Passes the TPS id twice, raw as "Id" and as a string in "tps_id", and the address as both
     * "Alamat" and "alamat1". The election id comes from `selectedPemilu`, and `no_edit` is set to
     * true.
     */
    private void onClickMarker(SuaraKapolsek kapolsek) {
        Intent intent = new Intent(mContext, ActivityDetailPerhitunganSuara.class);
        intent.putExtra("Id", kapolsek.getId());
        intent.putExtra("Tps", kapolsek.getTps());
        intent.putExtra("Alamat", kapolsek.getAlamat());
        intent.putExtra("tps_id", kapolsek.getId()+"");
        intent.putExtra("pemilu", selectedPemilu.getId());
        intent.putExtra("alamat1", kapolsek.getAlamat());
        intent.putExtra("alamat2", "Kec. "+kapolsek.getKecamatan() +", Kel. "+kapolsek.getKelurahan());
        intent.putExtra("no_edit", true);
        startActivity(intent);
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}
