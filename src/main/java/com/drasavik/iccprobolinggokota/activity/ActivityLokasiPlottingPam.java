/*
 * Shows a Google map of the TPS locations and anggota positions the server returns for a chosen
 * kecamatan. onCreate requests the kecamatan list and the map at the same time, and either may
 * come back first. The spinner stays disabled until the list has loaded, and whichever of the two
 * callbacks runs last makes the first getListPetugasTps call. Each reply replaces mListMarker, and
 * initMarker redraws the markers, tagging each one with its kind and list index. A marker tap
 * reads that tag back in showDialogPoliceInfo to open the TPS detail screen or a contact dialog.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.models.Kecamatan;
import com.drasavik.iccprobolinggokota.models.Response;
import com.drasavik.iccprobolinggokota.models.Tps;
import com.drasavik.iccprobolinggokota.utils.ApiInterface;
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
import com.victor.loading.rotate.RotateLoading;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class ActivityLokasiPlottingPam extends FragmentActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    /**
     * Stays null until onMapReady, and the spinner listener checks for null before it loads any
     * markers.
     */
    private GoogleMap mMap;

    private AppCompatSpinner spn_timezone;
    ImageButton sidebar_button, ib_lokasitps;
    RotateLoading loading;
    ProgressBar progressBar;

    private Context mContext = this;
    /**
     * Entries from the latest marker reply. Marker tags hold indexes into this list, so it must
     * only be swapped together with an initMarker redraw.
     */
    private List<Tps> mListMarker = new ArrayList<>();
    /**
     * Markers now on the map. initMarker fills it and reads it again to work out the camera
     * bounds.
     */
    private List<Marker> mMarkers = new ArrayList<>();
    /**
     * Holds no placeholder entry, so a spinner position is also an index into this list.
     */
    private List<Kecamatan> listKecamatan = new ArrayList<>();

    /**
     * Spinner position of the previous selection, -1 before any, passed along on each marker load.
     */
    private int lastKecamatan = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lokasi_plotingpam);
        Helper.darkenStatusBar(this, R.color.colorAccentRed);
        spn_timezone = (AppCompatSpinner) findViewById(R.id.spn_timezone);
        sidebar_button = (ImageButton) findViewById(R.id.sidebar_button);
        ib_lokasitps = (ImageButton) findViewById(R.id.ib_lokasitps);
        loading = (RotateLoading) findViewById(R.id.loading);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Retrofit delivers the reply on the main thread after onCreate returns, so the spinner
        // listener below is in place before the adapter is set.
        getListKecamatan(SharedPreferences.getToken(mContext));

        // Stays disabled until getListKecamatan fills the adapter. onMapReady treats the enabled
        // state as proof that listKecamatan is loaded.
        spn_timezone.setEnabled(false);
        spn_timezone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Selections made before onMapReady are loaded there instead. Position
                // maps directly to listKecamatan because this spinner has no placeholder row.
                if (mMap != null) getListPetugasTps(SharedPreferences.getToken(mContext), listKecamatan.get(position).getId(), lastKecamatan);
                // Updated after the request is sent, so the call above still received the position
                // that was selected before this one.
                lastKecamatan = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        sidebar_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ib_lokasitps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the TPS plotting screen with a fade transition and keeps this map
                // underneath.
                Intent intent = new Intent(ActivityLokasiPlottingPam.this, ActivityPlottingTps.class);
                startActivity(intent);
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            }
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives through onMapReady on its own schedule, independent of the kecamatan
        // request.
        mapFragment.getMapAsync(this);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // From here on, spinner selections load markers directly.
        mMap = googleMap;
        // Tags written by initMarker have the form kind_index. Returning false keeps the map's
        // default tap handling, which centres the camera and shows the title window.
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                showDialogPoliceInfo(marker.getTag().toString());
                return false;
            }
        });
        // Handles the case where the kecamatan list arrived before the map. If the map came first,
        // the spinner's selection callback makes this load instead.
        if (spn_timezone.isEnabled()) getListPetugasTps(SharedPreferences.getToken(mContext), listKecamatan.get(spn_timezone.getSelectedItemPosition()).getId(), lastKecamatan);
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        Log.i("GoogleMapActivity", "onMarkerClick");
        if (marker.getTitle().equalsIgnoreCase("Police")) {
            Toast.makeText(getApplicationContext(), "Marker Clicked: " + marker.getTitle(), Toast.LENGTH_LONG).show();
            return true;
        } else return false;
    }

    private void showDialogPoliceInfo(String tag) {
        // Example: the tag "anggota_4" gives the type "anggota" and the index 4, which reads
        // mListMarker.get(4). Any type other than "tps" opens the contact dialog.
        String indexType = tag.split("_")[0] + "";
        int index = Integer.parseInt(tag.split("_")[1] + "");
        if (indexType.equalsIgnoreCase("tps")) {
            Intent intent = new Intent(this, ActivityDetailPlottingTps.class);
            // Sends only the entry id; the detail screen works from that id.
            intent.putExtra("id", mListMarker.get(index).getId());
            startActivity(intent);
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        } else {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_popup_police_position);
            dialog.setCancelable(true);
            // Copies the dialog's current window attributes so that only width and height change.
            // They are applied after show(), below.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            TextView title = (TextView) dialog.findViewById(R.id.title);
            // Puts the nama, pangkat and jabatan of the same entry on three lines.
            title.setText(mListMarker.get(index).getNama() + "\n" + mListMarker.get(index).getPangkat() + "\n" + mListMarker.get(index).getJabatan());

            CircleImageView image = (CircleImageView) dialog.findViewById(R.id.image);
            image.setImageResource(R.drawable.ic_icon_police);

            ImageButton bt_close = (ImageButton) dialog.findViewById(R.id.bt_close);
            bt_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.iv_call).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL only fills in the dialer; the user still has to start the call.
                    intent.setData(Uri.parse("tel:" + mListMarker.get(index).getTlpPenanggungJawab()));
                    startActivity(intent);
                }
            });
            dialog.findViewById(R.id.iv_sms).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    String number = mListMarker.get(index).getTlpPenanggungJawab(); // The number on which you want to send SMS
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.setData(Uri.parse("smsto:"));
                    // Intent.setType clears the data set just before it, so the number reaches the
                    // SMS app only through the "address" extra.
                    sendIntent.setType("vnd.android-dir/mms-sms");
                    sendIntent.putExtra("address", new String(number.toCharArray()));
                    sendIntent.putExtra("sms_body", "Enter your Sms here..");
                    // If no installed app handles this intent, startActivity throws, and the catch
                    // turns that into a toast.
                    try {
                        startActivity(sendIntent);
                    } catch (Exception ex) {
                        Toast.makeText(ActivityLokasiPlottingPam.this, "Sms not send", Toast.LENGTH_LONG).show();
                    }
                }
            });
            dialog.show();
            dialog.getWindow().setAttributes(lp);
        }
    }

    /**
     * Fetches the entries for one kecamatan id and redraws the map from them. The loading spinner
     * runs from the request until either callback.
     */
    private void getListPetugasTps(String token, long kecamatan, final int lastkecamatan) {
        loading.start();
        ApiInterface.Factory.getInstance().listlokasitps("Bearer " + token, kecamatan).enqueue(new Callback<Response.ResponseListPetugasTps>() {
            @Override
            public void onResponse(Call<Response.ResponseListPetugasTps> call, retrofit2.Response<Response.ResponseListPetugasTps> response) {
                loading.stop();
                if (response.isSuccessful()){
                    if (response.body().getData() != null) {
                        mListMarker = response.body().getData();
                        initMarker(mListMarker);
                    } else {
                        // An empty body clears the map so that the markers of the previous
                        // kecamatan do not stay on screen under a new selection.
                        mMap.clear();
                        Toasty.warning(mContext, getString(R.string.text_no_data), Toast.LENGTH_LONG).show();
                    }
                } else {
                    mMap.clear();
                    Toasty.warning(mContext, getString(R.string.text_no_data), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseListPetugasTps> call, Throwable t) {
                loading.stop();
                // A network failure also clears the map but shows no toast.
                mMap.clear();
                t.printStackTrace();
            }
        });
    }

    /**
     * Fills the kecamatan spinner and then enables it. The progress bar is visible only while this
     * request is in flight.
     */
    private void getListKecamatan(String token) {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface.Factory.getInstance().listkecamatan("Bearer " + token).enqueue(new Callback<Response.ResponseListKecamatan>() {
            @Override
            public void onResponse(Call<Response.ResponseListKecamatan> call, retrofit2.Response<Response.ResponseListKecamatan> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body().getData() != null) {
                        listKecamatan = response.body().getData();
                        // Names are added in list order, so spinner position n shows
                        // listKecamatan.get(n).
                        List<String> spinnerArray = new ArrayList<>();
                        for (int a = 0; a < listKecamatan.size(); a++) {
                            spinnerArray.add(listKecamatan.get(a).getKecamatan());
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, spinnerArray);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spn_timezone.setAdapter(adapter);
                        // Enabling here is the signal onMapReady waits for if the map becomes
                        // ready later.
                        spn_timezone.setEnabled(true);
                    } else
                        Toasty.warning(mContext, getString(R.string.text_no_data), Toast.LENGTH_LONG).show();
                } else if (response.code() == 400 || response.code() == 401) {
                    // A 400 or 401 reply is treated as an expired token: the session is cleared
                    // and the login screen replaces this one. Any other error code only hides the
                    // progress bar.
                    Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                    SharedPreferences.logout(mContext);
                    Intent intent = new Intent(ActivityLokasiPlottingPam.this, ActivityLogin.class);
                    Helper.gotoActivityWithFinish(ActivityLokasiPlottingPam.this, intent, Helper.Transition.FADE);
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseListKecamatan> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                t.printStackTrace();
                Toasty.error(mContext, "Koneksi Error", Toast.LENGTH_LONG, true).show();
            }
        });
    }

    /**
     * Clears the map and mMarkers together, then adds up to two markers per entry, one for the TPS
     * and one for the anggota, each only when both of its coordinates are non-empty.
     */
    private void initMarker(List<Tps> listMarker) {
        mMap.clear();
        mMarkers.clear();
        for (int a = 0; a < listMarker.size(); a++) {
            if (!Helper.isEmptyString(listMarker.get(a).getLat()) && !Helper.isEmptyString(listMarker.get(a).getLon())) {
                LatLng tpsPosition = new LatLng(Double.parseDouble(listMarker.get(a).getLat()), Double.parseDouble(listMarker.get(a).getLon()));
                Marker marker = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_tps)).position(tpsPosition)
                        .title(listMarker.get(a).getTps()));
                // The tag uses the entry index a, not the marker count, so skipped markers do not
                // shift it. For example, if entry 0 has no coordinates and entry 1 has both sets,
                // the tags are "tps_1" and "anggota_1".
                marker.setTag("tps" + "_" + a);
                mMarkers.add(marker);
            }
            if (!Helper.isEmptyString(listMarker.get(a).getLatAnggota()) && !Helper.isEmptyString(listMarker.get(a).getLonAnggota())) {
                LatLng anggotaPosition = new LatLng(Double.parseDouble(listMarker.get(a).getLatAnggota()), Double.parseDouble(listMarker.get(a).getLonAnggota()));
                Marker marker = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_pol)).position(anggotaPosition)
                        .title(listMarker.get(a).getNama()));
                marker.setTag("anggota" + "_" + a);
                mMarkers.add(marker);
            }
        }

        // Bounds cannot be built without at least one marker
        if (!mMarkers.isEmpty()) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int m = 0; m < mMarkers.size(); m++) {
                builder.include(mMarkers.get(m).getPosition());
            }
            // Fits all the markers inside the view with 300 pixels of padding.
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 300));
        }
    }
}
