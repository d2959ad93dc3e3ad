/*
 * Gathers the steps every report form repeats, as static helpers plus two Retrofit callbacks, and
 * holds no state: the photo list and the views belong to the calling activity. A form starts the
 * camera with takePhoto and passes its onActivityResult arguments to keepPhoto. Before posting, it
 * calls readyToSend to get {lat, lon}, builds the request with body and hands an Upload to the
 * Retrofit call. Categories fills the spinner, and both callbacks share logout.
 */
package com.drasavik.iccprobolinggokota.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.drasavik.iccprobolinggokota.activity.ActivityLogin;
import com.drasavik.iccprobolinggokota.models.Image;
import com.drasavik.iccprobolinggokota.models.Response;
import com.victor.loading.rotate.RotateLoading;

import es.dmoral.toasty.Toasty;

import java.io.ByteArrayOutputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * What the report forms share: photos taken with the camera, kept as models.Image in the form's
 * photo list; the device's last known location; the multipart body they post; and the handling
 * of the answer to that post; and the category list of the form's spinner.
 */
public class ReportForm {

    /**
     * Passed with the permission request. A grant does not resume the send, so the officer must
     * send again once permission is given.
     */
    private static final int REQUEST_LOCATION = 1;
    /** A further photo, added at the end of the list. */
    public static final int REQUEST_CAMERA = 2;
    /** The main photo: shown large, and first of the photos sent. */
    public static final int REQUEST_CAMERA_FOTO = 3;

    /** Asks the camera for a photo; it comes back to the activity's onActivityResult. */
    public static void takePhoto(Activity activity, int requestCode) {
        // No output file is named, so the camera returns its picture as a Bitmap in the "data"
        // extra, which photoOf reads.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }

    /** Keeps the photo a camera result brings in the form's list; true when one was kept. */
    public static boolean keepPhoto(Context context, int requestCode, int resultCode, Intent data, List<Image> photos, ImageView mainPhoto) {
        // The image is built before the result code is checked, and a cancelled capture returns
        // false either way.
        Image image = photoOf(context, data);
        if (resultCode != Activity.RESULT_OK || image == null) return false;
        if (requestCode == REQUEST_CAMERA_FOTO) {
            mainPhoto.setImageDrawable(image.imageDrw);
            // Index 0 puts the newest main photo first in what body sends: with [A], a main photo
            // B gives [B, A], and another main photo C gives [C, B, A], with only C shown.
            photos.add(0, image);
            return true;
        }
        if (requestCode == REQUEST_CAMERA) {
            photos.add(image);
            return true;
        }
        // Any other request code leaves the list untouched.
        return false;
    }

    /** The photo the camera handed back in its "data" extra, or null when there is none. */
    private static Image photoOf(Context context, Intent data) {
        // The instanceof test also rejects a null value under "data", so the cast below cannot
        // fail.
        if (data == null || data.getExtras() == null || !(data.getExtras().get("data") instanceof Bitmap)) {
            return null;
        }
        Image image = new Image();
        image.imageDrw = new BitmapDrawable(context.getResources(), (Bitmap) data.getExtras().get("data"));
        // The name comes from the clock in milliseconds, so two photos kept in the same
        // millisecond share a name.
        image.name = "IMG_" + System.currentTimeMillis() + ".jpg";
        return image;
    }

    /**
     * The position to send with a form that has its photos, or null after telling the officer
     * what is missing.
     */
    public static String[] readyToSend(Activity activity, List<Image> photos) {
        // Photos are checked first, so a form without photos never triggers a location lookup or a
        // permission prompt.
        if (photos.isEmpty()) {
            Toasty.warning(activity, "Silahkan ambil foto laporan", Toast.LENGTH_SHORT, true).show();
            return null;
        }
        String[] location = lastLocation(activity);
        // When permission was just requested, lastLocation also returns null, so this warning
        // shows alongside the system prompt.
        if (location == null) {
            Toasty.warning(activity, "Lokasi Anda belum ditemukan", Toast.LENGTH_SHORT, true).show();
        }
        return location;
    }

    /**
     * The last known position as {lat, lon}, from the network, GPS or passive provider in that
     * order, or null when there is none or the permission is still to be granted.
     */
    public static String[] lastLocation(Activity activity) {
        // Either permission is enough. Only when both are missing is fine location requested, and
        // the method returns null without waiting for the answer.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            return null;
        }
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // The first provider with any stored fix wins, even if a later provider holds a newer one.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                // Each coordinate becomes text through String.valueOf(double), so index 0 is
                // always the latitude and index 1 the longitude.
                return new String[]{String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())};
            }
        }
        return null;
    }

    /** A multipart form of the name/value pairs given, then each photo as a JPEG "foto" part. */
    public static RequestBody body(List<Image> photos, String... fields) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // fields must come in name, value pairs: body(photos, "a", "1", "b", "2") adds the parts
        // a=1 and b=2. An odd count makes fields[i + 1] run past the end and throw.
        for (int i = 0; i < fields.length; i += 2) {
            builder.addFormDataPart(fields[i], fields[i + 1]);
        }
        for (Image photo : photos) {
            // Each call compresses every photo again at JPEG quality 90. The cast holds for images
            // made by photoOf, which always wraps a BitmapDrawable.
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            ((BitmapDrawable) photo.imageDrw).getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            // Every photo goes under the same part name "foto" in list order, so the main photo at
            // index 0 is sent first.
            builder.addFormDataPart("foto", photo.name, RequestBody.create(MediaType.parse("image/jpeg"), jpeg.toByteArray()));
        }
        return builder.build();
    }

    /**
     * The answer to a posted report: on success the form gives way to its history screen; an
     * expired token (message, HTTP 400 or 401) logs out and returns to the login screen.
     */
    public static class Upload implements Callback<Response.ResponsePostLaporan> {

        private final Activity activity;
        private final RotateLoading loading;
        private final Class<?> history;

        public Upload(Activity activity, RotateLoading loading, Class<?> history) {
            this.activity = activity;
            this.loading = loading;
            this.history = history;
        }

        @Override
        public void onResponse(Call<Response.ResponsePostLaporan> call, retrofit2.Response<Response.ResponsePostLaporan> response) {
            // The loader stops before any branch, so it stops whatever the outcome.
            loading.stop();
            if (response.isSuccessful()) {
                if (response.body().getStatus().equalsIgnoreCase("success")) {
                    Toasty.success(activity, response.body().getMessage(), Toast.LENGTH_LONG, true).show();
                    Helper.gotoActivityWithFinish(activity, new Intent(activity, history), Helper.Transition.FADE);
                } else if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {
                    logout(activity);
                } else {
                    Toasty.info(activity, response.body().getMessage(), Toast.LENGTH_LONG, true).show();
                }
            } else if (response.code() == 400 || response.code() == 401) {
                logout(activity);
            }
        }

        @Override
        public void onFailure(Call<Response.ResponsePostLaporan> call, Throwable t) {
            loading.stop();
            // Reached on transport failures and on answers that cannot be converted, both with one
            // generic message.
            Toasty.error(activity, "Koneksi Error", Toast.LENGTH_LONG, true).show();
            t.printStackTrace();
        }
    }

    /** Fills a form's category spinner with the categories the portal answers. */
    public static class Categories implements Callback<Response.ResponseCategoryAllReport> {

        private final Activity activity;
        private final Spinner spinner;

        public Categories(Activity activity, Spinner spinner) {
            this.activity = activity;
            this.spinner = spinner;
        }

        @Override
        public void onResponse(Call<Response.ResponseCategoryAllReport> call, retrofit2.Response<Response.ResponseCategoryAllReport> response) {
            if (response.isSuccessful()) {
                // ArrayAdapter shows each category through its toString().
                if (response.body().getData() != null) {
                    spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, response.body().getData()));
                } else if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {
                    logout(activity);
                }
            } else if (response.code() == 400 || response.code() == 401) {
                logout(activity);
            }
        }

        @Override
        public void onFailure(Call<Response.ResponseCategoryAllReport> call, Throwable t) {
            Toasty.error(activity, "Koneksi Error", Toast.LENGTH_LONG, true).show();
            t.printStackTrace();
        }
    }

    /**
     * Shared by both callbacks: it warns, clears the stored session through
     * SharedPreferences.logout, then opens ActivityLogin through Helper.gotoActivityWithFinish.
     */
    private static void logout(Activity activity) {
        Toasty.warning(activity, "Token is Expired", Toast.LENGTH_LONG, true).show();
        SharedPreferences.logout(activity);
        Helper.gotoActivityWithFinish(activity, new Intent(activity, ActivityLogin.class), Helper.Transition.FADE);
    }
}
