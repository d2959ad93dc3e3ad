/*
 * Shows officers' live positions on a Google map, filtered by a function picked from a spinner.
 * onCreate asks the API for the list of functions using the stored token. A good reply fills and
 * enables the spinner, while an expired token logs the user out and opens the login screen. Once
 * the map is ready and the spinner is enabled, a selection signs in to Firebase if needed and
 * attaches a child listener on that function's database path. Each added or changed child creates
 * or moves a marker, and the officer's details are stored in mOL under the marker's tag key.
 * Tapping a marker opens a dialog that offers to dial or text that officer.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.models.Fungsi;
import com.drasavik.iccprobolinggokota.models.OfficerLocation;
import com.drasavik.iccprobolinggokota.models.Response;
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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;
import com.victor.loading.rotate.RotateLoading;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class ActivityPolicePosition extends FragmentActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    private static final String TAG = ActivityPolicePosition.class.getSimpleName();
    private Context mContext = this;

    private AppCompatSpinner spn_timezone;
    private GoogleMap mMap;
    /**
     * Map markers keyed by the Firebase child key; the same key is set as each marker's tag, so a
     * tap can find the officer again.
     */
    private HashMap<String, Marker> mMarkers = new HashMap<>();
    /**
     * Officer details under the same keys as mMarkers; setMarker fills both maps together and
     * showDialogPoliceInfo reads from this one.
     */
    private HashMap<String, OfficerLocation> mOL = new HashMap<>();

    ImageButton sidebar_button;
    RotateLoading loading;
    ProgressBar progressBar;

    /**
     * Spinner positions index straight into this list, so it must keep the order the adapter was
     * built from.
     */
    private List<Fungsi> listFungsi = new ArrayList<>();
    /**
     * Holds every listener attached by subscribeToUpdates, so they can be removed from each stored
     * reference before a new subscription and again in onDestroy.
     */
    private List<ChildEventListener> listListener = new ArrayList<>();
    /**
     * getListFungsi seeds one null slot per function, so a slot exists for each spinner position;
     * the removal loops skip the null entries.
     */
    private List<DatabaseReference> listReff = new ArrayList<>();
    /**
     * While true, the next marker placed moves the camera. It is set true before each subscription
     * and false after the first move, so later position updates leave the camera where it is.
     */
    private boolean isInit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_police_position);

        Helper.darkenStatusBar(this, R.color.color_posisi_anggota);

        spn_timezone = (AppCompatSpinner) findViewById(R.id.spn_timezone);
        sidebar_button = (ImageButton) findViewById(R.id.sidebar_button);
        loading = (RotateLoading) findViewById(R.id.loading);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The request runs in the background, and the spinner stays disabled until its reply fills
        // the adapter; onMapReady relies on that to know listFungsi has an entry for the selected
        // position.
        getListFungsi(SharedPreferences.getToken(mContext));

        spn_timezone.setEnabled(false);
        spn_timezone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A selection made before the map is ready is subscribed to by onMapReady.
                if (mMap != null) {
                    // Reset so the first marker of the newly chosen function recentres the camera.
                    isInit = true;
                    loginToFirebase(listFungsi.get(position).getFungsi(), position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sidebar_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the screen leads to onDestroy, which detaches the Firebase listeners.
                finish();
            }
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady is called later, and until then mMap stays null, which blocks subscriptions
        // from the spinner.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The tag is the Firebase key set in setMarker; +"" turns the Object into a String
                // for the mOL lookup.
                String key = marker.getTag()+"";
                showDialogPoliceInfo(key);
                // Returning false keeps the map's default marker behaviour of centring on the
                // marker as well as opening the dialog.
                return false;
            }
        });
        // Covers the case where the list arrived before the map: the spinner's selection was
        // skipped then because mMap was null, so it is subscribed here instead.
        if (spn_timezone.isEnabled()) {
            isInit = true;
            int position = spn_timezone.getSelectedItemPosition();
            loginToFirebase(listFungsi.get(position).getFungsi(), position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The child listeners hold this screen, so they are detached when it closes.
        for (DatabaseReference reff : listReff){
            if (reff != null){
                for (ChildEventListener childListener : listListener){
                    reff.removeEventListener(childListener);
                }
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        Log.i("GoogleMapActivity", "onMarkerClick");
        if (marker.getTitle().equalsIgnoreCase("Police")) {
            Toast.makeText(getApplicationContext(),
                    "Marker Clicked: " + marker.getTitle(), Toast.LENGTH_LONG)
                    .show();
            return true;
        } else {
            return false;
        }

    }

    /**
     * Sends the token as a Bearer header. The progress bar shows until the reply or the failure
     * arrives, and the spinner is enabled only on the success path with data.
     */
    private void getListFungsi(String token){
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiInterface.Factory.getInstance();
        Call<Response.ResponseListFungsi> call = apiInterface.listfungsi("Bearer " + token);
        call.enqueue(new retrofit2.Callback<Response.ResponseListFungsi>() {
            @Override
            public void onResponse(Call<Response.ResponseListFungsi> call, retrofit2.Response<Response.ResponseListFungsi> response) {
                progressBar.setVisibility(View.GONE);

                // With a successful reply, non-null data fills the spinner. With null data, only
                // the message "Token is Expired" (in any case) leads to logout, and any other
                // message is ignored.
                if (response.isSuccessful()){
                    if (response.body().getData() != null) {
                        listFungsi = response.body().getData();
                        List<String> fungsiNames = new ArrayList<>();
                        for (int i=0; i<listFungsi.size(); i++) {
                            fungsiNames.add(listFungsi.get(i).getFungsi());
                            // The null placeholders give listReff one index per spinner position
                            // before any subscription has been made.
                            listReff.add(i, null);
                        }
                        ArrayAdapter adapterFungsi = new ArrayAdapter(mContext, android.R.layout.simple_spinner_item, fungsiNames);
                        adapterFungsi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spn_timezone.setAdapter(adapterFungsi);
                        spn_timezone.setEnabled(true);
                    }else {
                        if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {
                            Toasty.warning(mContext, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                            SharedPreferences.logout(mContext);
                            Intent intent = new Intent(ActivityPolicePosition.this, ActivityLogin.class);
                            Helper.gotoActivityWithFinish(ActivityPolicePosition.this, intent, Helper.Transition.FADE);
                        }
                    }
                }else {
                    // HTTP 400 and 401 are both treated as an expired token; other error codes
                    // only hide the progress bar.
                    if (response.code() == 400 || response.code() == 401 ) {
                        Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mContext);
                        Intent intent = new Intent(mContext, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(ActivityPolicePosition.this, intent , Helper.Transition.FADE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseListFungsi> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // On a network failure the spinner stays disabled, so no subscription can start
                // from this screen.
                t.printStackTrace();
            }
        });
    }

    // Firebase stuff
    private void loginToFirebase(final String fungsi, final int position) {
        // Authenticate with Firebase and subscribe to updates
        String email = getString(R.string.firebase_email);
        String password = getString(R.string.firebase_password);
        // Signs in only when there is no current Firebase user, otherwise the existing session is
        // reused. If sign-in fails the user is told, and subscribeToUpdates is not called.
        if (FirebaseAuth.getInstance().getCurrentUser() == null){
            FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
                    .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(Task<AuthResult> task) {
                            if (task.isSuccessful()) {
                                subscribeToUpdates(fungsi, position);
                                Log.d(TAG, "firebase auth success");
                            } else {
                                Log.d(TAG, "firebase auth failed");
                                Toasty.error(mContext, "Koneksi Error", Toast.LENGTH_LONG, true).show();
                            }
                        }
                    });
        }else {
            subscribeToUpdates(fungsi, position);
        }
    }

    /**
     * Builds the database path from the function name; for example a fungsi "A" gives "fungsi/A",
     * and a null name falls back to the firebase_path string resource.
     */
    private void subscribeToUpdates(String fungsi, final int position) {
        // The loading indicator stops on the first listener callback of any kind or after 2500 ms,
        // whichever comes first.
        loading.start();
        String firebasePath;
        if (fungsi != null) {
            firebasePath = "fungsi/" + fungsi;
        }else {
            firebasePath = getString(R.string.firebase_path);
        }
        // Clearing the map and mOL drops the previous function's markers and details, so only the
        // new function's officers are shown.
        mMap.clear();
        mOL.clear();

        // The new reference is stored at the selected position. Then every earlier listener is
        // detached from every stored reference before the new listener is attached, so the old
        // function stops sending updates to the map.
        listReff.add(position, FirebaseDatabase.getInstance().getReference(firebasePath));
        for (DatabaseReference reff : listReff){
            if (reff != null){
                for (ChildEventListener childListener : listListener){
                    reff.removeEventListener(childListener);
                }
            }
        }

        // addChildEventListener returns the listener it was given, which is kept for later
        // removal. Firebase calls onChildAdded once for each existing child and then again for
        // each new one, so the first callbacks draw the current officers.
        listListener.add(listReff.get(position).addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                loading.stop();
                setMarker(dataSnapshot);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                loading.stop();
                setMarker(dataSnapshot);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                // Removed and moved children only stop the loading indicator; the marker for that
                // key stays on the map.
                loading.stop();
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
                loading.stop();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                loading.stop();
                Log.d(TAG, "Failed to read value.", databaseError.toException());
            }
        }));
        // Stops the indicator even if the path has no children, in which case no child callback
        // would ever fire.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loading.stop();
            }
        }, 2500);
    }

    private void setMarker(DataSnapshot dataSnapshot) {
        // When a location update is received, put or update
        // its marker in mMarkers and its officer info in mOL
        String key = dataSnapshot.getKey();
        // Fields are read with +"", so a missing field arrives as the text "null" rather than
        // null, and a coordinate that is not a number puts no marker.
        HashMap<String, Object> value = (HashMap<String, Object>) dataSnapshot.getValue();

        // For example, latitude "-7.75" with longitude "abc" passes these checks, but parsing
        // throws and the method returns without a marker.
        if (!Helper.isEmptyString(value.get("latitude")+"") && !Helper.isEmptyString(value.get("longitude")+"") && !Helper.isEmptyString(key)){
            double lat, lng;
            try {
                lat = Double.parseDouble(value.get("latitude") + "");
                lng = Double.parseDouble(value.get("longitude") + "");
            } catch (NumberFormatException e) {
                return;
            }
            LatLng location = new LatLng(lat, lng);
            String name = value.get("name")+"";
            String jabatan = value.get("jabatan")+"";
            String level = value.get("level")+"";
            String phone = value.get("phone")+"";
            String photo = value.get("photo")+"";

            // A new key gets a new marker, with an icon picked by Helper.getPangkatImg from the
            // level and the key as its tag. A known key has its details overwritten and its marker
            // moved; its icon is left as it was first drawn.
            if (!mOL.containsKey(key)) {
                OfficerLocation ol = new OfficerLocation();
                ol.setName(name);
                ol.setJabatan(jabatan);
                ol.setLevel(level);
                ol.setPhone(phone);
                ol.setPhoto(photo);

                mOL.put(key, ol);
                Marker marker = mMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(Helper.getPangkatImg(level)))
                        .position(location));
                marker.setTag(key);
                marker.showInfoWindow();
                mMarkers.put(key, marker);
            } else {
                mOL.get(key).setName(name);
                mOL.get(key).setJabatan(jabatan);
                mOL.get(key).setLevel(level);
                mOL.get(key).setPhone(phone);
                mOL.get(key).setPhoto(photo);
                mMarkers.get(key).setPosition(location);
            }

            // Only the first marker placed after a subscription moves the camera, zooming to level
            // 12 on that marker's own position.
            if (isInit){
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (Marker marker : mMarkers.values()) {
                    builder.include(marker.getPosition());
                }
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 12f));
                isInit = false;
            }
        }
    }

    private void showDialogPoliceInfo(String key){
        // The key comes from the marker's tag, which matches an mOL entry because setMarker always
        // adds to both maps together.
        String phone = mOL.get(key).getPhone();
        String photo = mOL.get(key).getPhoto();
        String level = mOL.get(key).getLevel();
        String name = mOL.get(key).getName();
        String jabatan = mOL.get(key).getJabatan();

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_popup_police_position);
        dialog.setCancelable(true);
        // The wrap-content size is copied from the dialog's own window attributes and applied
        // after show().
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText(name + "\n" + jabatan + "\n" + level);

        CircleImageView image = (CircleImageView) dialog.findViewById(R.id.image);
        // Picasso loads the photo URL into the circle view and shows the police icon while loading
        // and if the load fails.
        Picasso.with(this)
                .load(photo)
                .placeholder(R.drawable.ic_icon_police)
                .error(R.drawable.ic_icon_police)
                .into(image);

        ImageButton bt_close = (ImageButton) dialog.findViewById(R.id.bt_close);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ImageView iv_call = (ImageView) dialog.findViewById(R.id.iv_call);
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // setMarker builds the phone with +"", so it is not null here; a phone that
                // Helper.isEmptyString reports empty gives a warning instead of the confirmation.
                if (Helper.isEmptyString(phone) && phone != null) {
                    Toasty.warning(mContext, "No telp belum tersedia", Toast.LENGTH_LONG, true).show();
                }else {
                    showConfirmDialogCall(phone);
                }
            }
        });

        ImageView iv_sms = (ImageView) dialog.findViewById(R.id.iv_sms);
        iv_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (Helper.isEmptyString(phone) && phone != null) {
                    Toasty.warning(mContext, "No telp belum tersedia", Toast.LENGTH_LONG, true).show();
                }else {
                    showConfirmDialogSms(phone);
                }
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    private void showConfirmDialogCall(final String telp){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("iCC Mobile");
        builder.setMessage("Apakah anda akan panggilan?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so it needs no call permission.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+telp));
                mContext.startActivity(callIntent);
            }
        });
        builder.setNegativeButton("No", null);
        builder.show();
    }

    private void showConfirmDialogSms(final String telp){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("iCC Mobile");
        builder.setMessage("Apakah anda akan sms?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The smsto URI with ACTION_SENDTO opens a messaging app addressed to the number,
                // with an empty body.
                Uri uri = Uri.parse("smsto:" + telp);
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
                smsIntent.putExtra("sms_body", "");
                startActivity(smsIntent);
            }
        });
        builder.setNegativeButton("No", null);
        builder.show();
    }
}
