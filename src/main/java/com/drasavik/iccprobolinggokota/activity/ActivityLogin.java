/*
 * Login screen that on creation asks for a batch of runtime permissions and skips straight to
 * MainActivity when a token is already stored. Otherwise the login button validates both fields,
 * builds a login request and sends it asynchronously through Retrofit. A "success" status saves
 * the token and the returned profile fields into SharedPreferences and moves on to MainActivity,
 * while every other outcome only shows a toast. The stored token is the state shared between
 * checkLogin on a later launch and an earlier successful callLogin.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasavik.iccprobolinggokota.MainActivity;
import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.models.Request;
import com.drasavik.iccprobolinggokota.models.Response;
import com.drasavik.iccprobolinggokota.utils.ApiInterface;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.victor.loading.rotate.RotateLoading;

import es.dmoral.toasty.Toasty;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class ActivityLogin extends AppCompatActivity {
    private static final String TAG = "ReactiveNetwork";
    @BindView(R.id.et_login_username)
    TextInputEditText et_login_username;
    @BindView(R.id.et_login_password)
    TextInputEditText et_login_password;
    @BindView(R.id.btn_login_login)
    Button btn_login_login;
    @BindView(R.id.tv_login_forgotpassword)
    TextView tv_login_forgotpassword;
    @BindView(R.id.loading)
    RotateLoading loading;

    /**
     * Holds the activity itself so the anonymous callbacks can pass a Context without writing
     * ActivityLogin.this; field initializers run after the super constructor, so this is already
     * valid here.
     */
    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // The permission request is started before checkLogin, so it still fires when a stored
        // token sends the user straight on.
        requestPermission();
        checkLogin();
    }

    @OnClick(R.id.btn_login_login)
    public void onLogin(){
        // checkForm has already shown its own warning toast, so a failed check just returns.
        if (!checkForm())
            return;
        login();
    }

    @OnClick(R.id.tv_login_forgotpassword)
    public void onForgotPassword(){
        startActivity(new Intent(ActivityLogin.this, ActivityForgotPassword.class));
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    private void checkLogin(){
        // Any non-empty stored token counts as logged in; nothing here checks it against the
        // server.
        if (!Helper.isEmptyString(SharedPreferences.getToken(this))){
            gotoMain();
        }
    }

    private void gotoMain(){
        Intent intent = new Intent(this, MainActivity.class);
        Helper.gotoActivityWithFinish(this,intent, Helper.Transition.FADE);
    }

    private void requestPermission(){
        // All eight permissions are requested together, and the listener gets a single report
        // covering every one of them.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.SEND_SMS,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // The success toast appears only when every permission is granted; a
                        // partial grant shows nothing unless one of them is permanently denied.
                        if (report.areAllPermissionsGranted())
                            Toasty.success(getApplicationContext(), "All permissions are granted!", Toast.LENGTH_SHORT,true).show();

                        if (report.isAnyPermissionPermanentlyDenied())
                            showSettingsDialog();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // The request must be continued or cancelled through the token or it
                        // stalls; continuing goes straight to the system prompt with no custom
                        // rationale.
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {

                    }
                })
                .onSameThread()
                .check();
    }

    /**
     * Permanently denied permissions can no longer be requested in-app, so the confirm button of
     * this dialog leads to the app's system settings page instead.
     */
    private void showSettingsDialog(){
        new SweetAlertDialog(this)
                .setTitleText("Need Permissions")
                .setContentText("This app needs permission to use this feature. You can grant them in app settings.")
                .setCancelText("Cancel")
                .setConfirmText("Goto Settings")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.cancel();
                        // The dialog is dismissed first, so it is not left open behind the
                        // settings screen.
                        openSettings();
                    }
                })
                .show();
    }

    private void openSettings(){
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI with this app's package name selects this app's details page rather than
        // a generic settings list.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    private void login(){
        // UserRequestLogin is an inner class, so it needs an enclosing Request instance to be
        // created.
        Request.UserRequestLogin requestLogin = new Request().new UserRequestLogin();
        // The username field's text is sent as the nrp value of the request.
        requestLogin.setNrp(et_login_username.getText().toString());
        requestLogin.setPassword(et_login_password.getText().toString());
        callLogin(requestLogin);
    }

    private void callLogin(Request.UserRequestLogin requestLogin){
        // The spinner is started here and stopped at the top of both callbacks, so it ends on
        // every outcome.
        loading.start();
        // callback to receive data or failure
        ApiInterface.Factory.getInstance().login(requestLogin).enqueue(new Callback<Response.LoginResponse>() {
            @Override
            public void onResponse(Call<Response.LoginResponse> call, retrofit2.Response<Response.LoginResponse> response) {
                loading.stop();
                if (response.isSuccessful()) {
                    // An HTTP 2xx is not enough on its own; the body status is also compared
                    // ignoring case, so "SUCCESS" and "success" both pass.
                    if (response.body().getStatus().toString().equalsIgnoreCase("success")) {
                        // The token is saved before gotoMain, so checkLogin finds it on the next
                        // launch.
                        SharedPreferences.saveToken(mContext, response.body().getAccessToken());
                        SharedPreferences.savePassword(mContext, et_login_password.getText().toString());
                        SharedPreferences.saveNama(mContext, response.body().getData().getNama());
                        SharedPreferences.saveNrp(mContext, response.body().getData().getNrp());
                        SharedPreferences.savePangkat(mContext, response.body().getData().getPangkat());
                        SharedPreferences.saveFungsi(mContext, response.body().getData().getFungsi());
                        SharedPreferences.saveFoto(mContext, response.body().getData().getThumbnail());
                        SharedPreferences.saveSatWil(mContext, response.body().getData().getSatuanWilayahKode());
                        // Appending "" turns the value into a String; a null value becomes the
                        // four-letter text "null".
                        SharedPreferences.saveTlp(mContext, response.body().getData().getTlp() + "");
                        SharedPreferences.saveJabatan(mContext, response.body().getData().getJabatan() + "");
                        SharedPreferences.saveJabatanLevel(mContext, response.body().getData().getJabatanLevel() + "");
                        SharedPreferences.saveSatwilText(mContext, response.body().getData().getSatuanWilayah() + "");
                        SharedPreferences.saveSatwilTextKode(mContext, response.body().getData().getSatuanWilayahKode() + "");
                        SharedPreferences.saveMarkerIcon(mContext, response.body().getData().getMarkerIcon() + "");

                        gotoMain();
                    } else {
                        // For a non-success status the server's own message is shown as the
                        // warning.
                        Toasty.warning(mContext, response.body().getMessage().toString(), Toast.LENGTH_LONG,true).show();
                    }
                } else {
                    // A 401 gets a warning toast and any other non-2xx code an error toast.
                    if (response.code() == 401){
                        Toasty.warning(mContext, "Koneksi Error, silahkan coba kembali", Toast.LENGTH_LONG,true).show();
                    } else {
                        Toasty.error(mContext, "Koneksi Error", Toast.LENGTH_LONG,true).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Response.LoginResponse> call, Throwable t) {
                // onFailure covers cases with no HTTP response at all, such as network errors.
                loading.stop();
                Toasty.error(mContext, "Koneksi Error", Toast.LENGTH_LONG,true).show();
                t.printStackTrace();
            }
        });
    }

    /**
     * Fields are checked in order and only the first empty one is reported, so with both empty
     * only the NRP warning appears; text made only of spaces passes because isEmpty does not trim.
     */
    private boolean checkForm(){
        if (et_login_username.getText().toString().isEmpty()){
            Toasty.warning(mContext, "Silahkan masukan NRP", Toast.LENGTH_LONG,true).show();
            return false;
        } if (et_login_password.getText().toString().isEmpty()){
            Toasty.warning(mContext, "Silahkan masukan kata sandi", Toast.LENGTH_LONG,true).show();
            return false;
        }
        return true;
    }
}
