/*
 * Runs a foreground service that signs in to Firebase and then sends this device's location, along
 * with the officer profile kept in SharedPreferences, to two Firebase Realtime Database paths.
 * onCreate posts the ongoing notification, starts the asynchronous sign-in and sets serviceRun.
 * Location updates are requested only when sign-in succeeds while serviceRun is still true. Each
 * fix is copied into one OfficerLocation and written both under the configured path and under
 * fungsi/<fungsi>, keyed by the officer's nrp. Tapping the notification sends a "stop" start
 * command that clears the flag, cancels updates and deletes both entries; onDestroy repeats that
 * cleanup, and a result without a location deletes the entries and stops the service.
 */
package com.drasavik.iccprobolinggokota.services;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.models.OfficerLocation;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class TrackerService extends Service {
    private static final String TAG = TrackerService.class.getSimpleName();
    /**
     * Set true in onCreate and false on stop or destroy; the sign-in listener and every location
     * result read it to decide whether to track and whether to write or delete.
     */
    private boolean serviceRun = false;

    /**
     * Both stay null until sign-in succeeds and location permission is granted, so each teardown
     * path checks them before cancelling updates.
     */
    private FusedLocationProviderClient client;
    private MyLocationCallback callback;
    private Context mContext = this;

    /**
     * Called directly from onStartCommand when the notification's "stop" intent arrives, so it
     * acts as a plain callback.
     */
    protected BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.d(TAG, "received stop broadcast");

            // Stop the service when the notification is tapped
            stopSelf();
            // stopSelf only asks for destruction and onDestroy runs later, so clearing the flag
            // here makes a result delivered in between delete the entries rather than write them.
            serviceRun=false;

            if (client != null && callback != null) {
                client.removeLocationUpdates(callback);
                callback.removeDB();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        // notification setup differs between API < 26 and newer
        startForeground();

        loginToFirebase();
        // Sign-in completes asynchronously, so this flag is normally already true when the sign-in
        // listener checks it.
        serviceRun =true;
    }

    private void startForeground() {
        // Before Android O there are no channels and the builder ignores the id, so an empty
        // string is passed.
        String channelId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? createNotificationChannel() : "";
        buildNotification(channelId);
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private String createNotificationChannel() {
        String id = "my_service";
        String name = "My Background Service";
        // Creating a channel whose id already exists reuses that channel, so this runs on every
        // onCreate without adding channels.
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_NONE);
        channel.setLightColor(Color.BLUE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);

        return id;
    }

    private void buildNotification(String channelId) {
        Intent stopIntent = new Intent(this, TrackerService.class);
        stopIntent.setAction("stop");

        // A tap restarts this service with action "stop" instead of sending a broadcast; request
        // code 0 with FLAG_UPDATE_CURRENT keeps one PendingIntent across starts.
        PendingIntent broadcastIntent = PendingIntent.getService(
                this, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.notification_text))
                .setOngoing(true)
                .setContentIntent(broadcastIntent)
                .setSmallIcon(R.drawable.ic_track_changes_black_24dp)
                .build();

        // The id must be non-zero for startForeground; 1 names this single ongoing notification.
        startForeground(1, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "stop".equals(intent.getAction())) {
            stopReceiver.onReceive(this, intent);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Used only in case of bound services.
        return null;
    }

    @Override
    public void onDestroy() {

        try {
            // Exceptions from unregistering are swallowed so that the flag reset and location
            // cleanup below still run.
            unregisterReceiver(stopReceiver);
        } catch (Exception e) {

        }
        serviceRun =false;
        if (client != null && callback != null) {
            client.removeLocationUpdates(callback);
            callback.removeDB();
        }
    }

    private void loginToFirebase() {
        // Authenticate with Firebase before sending location updates
        String email = getString(R.string.firebase_email);
        String password = getString(R.string.firebase_password);
        // Credentials come from string resources; on failure nothing is requested, and the
        // notification stays up while no location is sent.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "firebase auth success");
                            // A stop that came before the sign-in finished leaves nothing to track.
                            if (serviceRun) requestLocationUpdates();
                        } else {
                            Log.d(TAG, "firebase auth failed");
                        }
                    }
                });
    }

    private void requestLocationUpdates() {

        // Each profile value is read from SharedPreferences, and one that Helper.isEmptyString
        // flags becomes the literal string "null"; an empty nrp, for example, makes the database
        // key end in "/null".
        String login_nrp = Helper.isEmptyString(SharedPreferences.getNrp(this)) ? "null" : SharedPreferences.getNrp(this);
        String login_nama = Helper.isEmptyString(SharedPreferences.getNama(this)) ? "null" : SharedPreferences.getNama(this);
        String login_pangkat = Helper.isEmptyString(SharedPreferences.getPangkat(this)) ? "null" : SharedPreferences.getPangkat(this);
        String login_foto = Helper.isEmptyString(SharedPreferences.getFoto(this)) ? "null" : SharedPreferences.getFoto(this);
        String login_satwil = Helper.isEmptyString(SharedPreferences.getSatwil(this)) ? "null" : SharedPreferences.getSatwil(this);
        String login_tlp = Helper.isEmptyString(SharedPreferences.getTlp(this)) ? "null" : SharedPreferences.getTlp(this);
        String login_satwil_text = Helper.isEmptyString(SharedPreferences.getSatwilText(this)) ? "null" : SharedPreferences.getSatwilText(this);
        String login_jabatan = Helper.isEmptyString(SharedPreferences.getJabatan(this)) ? "null" : SharedPreferences.getJabatan(this);
        String login_fungsi = Helper.isEmptyString(SharedPreferences.getFungsi(this)) ? "null" : SharedPreferences.getFungsi(this);
        String login_marker_icon = Helper.isEmptyString(SharedPreferences.getMarkerIcon(this)) ? "null" : SharedPreferences.getMarkerIcon(this);

        // Updates are asked for about every 10 s (10000 ms) at high accuracy, and may arrive as
        // often as every 5 s when fixes are available sooner.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        client = LocationServices.getFusedLocationProviderClient(this);
        // Without fine location permission no callback is created: client is set but callback
        // stays null, so the stop paths skip cancellation and database deletion.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Profile fields are filled once here; onLocationResult only overwrites the position
            // fields on this same object.
            OfficerLocation officerLocation = new OfficerLocation();
            officerLocation.setJabatan(login_jabatan);
            officerLocation.setSatwilText(login_satwil_text);
            officerLocation.setPhone(login_tlp);
            officerLocation.setLevel(login_pangkat);
            officerLocation.setName(login_nama);
            officerLocation.setPhoto(login_foto);
            officerLocation.setSatwil(login_satwil);
            officerLocation.setFungsi(login_fungsi);
            officerLocation.setMarkerIcon(login_marker_icon);

            callback = new TrackerService.MyLocationCallback(login_nrp, officerLocation);
            client.requestLocationUpdates(locationRequest, callback, null);
        }
    }

    /**
     * Keeps the nrp read when tracking started and the single OfficerLocation that each update
     * mutates and writes.
     */
    private class MyLocationCallback extends LocationCallback {
        private String officerId;
        private OfficerLocation officerLocation;

        public MyLocationCallback(String officerId, OfficerLocation officerLocation) {
            this.officerId = officerId;
            this.officerLocation = officerLocation;
        }
        public void removeDB(){

            // Deletes by the nrp captured at construction and the fungsi stored on the object;
            // with fungsi F and nrp N that is firebase_path/N and fungsi/F/N.
            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference(getString(R.string.firebase_path) + "/" + officerId);
            DatabaseReference databaseFungsi = FirebaseDatabase.getInstance().getReference("fungsi/" + officerLocation.getFungsi() + "/" + officerId);
            databaseReference.removeValue();
            databaseFungsi.removeValue();
            Log.d(TAG,"Remove db");
        }
        @Override
        public void onLocationResult(LocationResult locationResult) {

            // The nrp is read again on every result, so writes follow the current stored value,
            // while removeDB keeps the one captured at start.
            String login_nrp = Helper.isEmptyString(SharedPreferences.getNrp(mContext)) ? "null" : SharedPreferences.getNrp(mContext);

            Location location = locationResult.getLastLocation();
            if (location != null&&!Helper.isEmptyString(login_nrp)) {
                officerLocation.setAccuracy(location.getAccuracy());
                officerLocation.setAltitude(location.getAltitude());
                officerLocation.setBearing(location.getBearing());
                officerLocation.setLatitude(location.getLatitude());
                officerLocation.setLongitude(location.getLongitude());
                officerLocation.setProvider(location.getProvider());
                officerLocation.setSpeed(location.getSpeed());
                officerLocation.setTime(location.getTime());


                Log.d(TAG, "location update " + login_nrp + ", " + officerLocation.getJabatan() + ", " + officerLocation.getSatwilText() + " => " + location);
                Log.d(TAG,"service run "+serviceRun);
                // With fungsi F and nrp N the second path is fungsi/F/N, so the same record
                // appears in both trees.
                DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference(getString(R.string.firebase_path) + "/" + login_nrp);
                DatabaseReference databaseFungsi = FirebaseDatabase.getInstance().getReference("fungsi/" + officerLocation.getFungsi() + "/" + login_nrp);
                // A result that arrives after stop but before updates are cancelled deletes the
                // entries instead of recreating them.
                if(serviceRun){
                    databaseReference.setValue(officerLocation);
                    databaseFungsi.setValue(officerLocation);
                }else{
                    databaseReference.removeValue();
                    databaseFungsi.removeValue();
                }

            }else{
                // With no fix, both entries are deleted and the service stops, which runs the
                // teardown.
                removeDB();
                stopSelf();
            }
        }
    }
}
