package com.drasavik.iccprobolinggokota.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.models.Response;
import com.drasavik.iccprobolinggokota.utils.ApiInterface;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.squareup.picasso.Picasso;
import com.victor.loading.rotate.RotateLoading;

import es.dmoral.toasty.Toasty;

import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * The officer's profile: name, e-mail, phone and photo (camera or gallery), and optionally a new
 * password typed twice. The answer is a fresh session, saved as the login screen saves it.
 */
public class ActivityEditProfile extends AppCompatActivity {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    @BindView(R.id.et_nama)
    AppCompatEditText et_nama;
    @BindView(R.id.et_email)
    AppCompatEditText et_email;
    @BindView(R.id.et_telp)
    AppCompatEditText et_telp;
    @BindView(R.id.et_password)
    AppCompatEditText et_password;
    @BindView(R.id.et_newpassword)
    AppCompatEditText et_newpassword;
    @BindView(R.id.et_confirmpassword)
    AppCompatEditText et_confirmpassword;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.fab_foto)
    FloatingActionButton fab_foto;
    @BindView(R.id.edit_photo)
    ImageView ivPhoto;
    @BindView(R.id.bottom_sheet)
    View bottom_sheet;
    @BindView(R.id.loading)
    RotateLoading loading;
    @BindView(R.id.cb_changepassword)
    CheckBox cb_changepassword;

    private BottomSheetBehavior sheetBehavior;
    /** The photo taken or picked, sent with the profile; null keeps the current one. */
    private Bitmap photo;
    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);

        Helper.darkenStatusBar(this, R.color.base_color_probolinggo);
        initToolbar();

        et_nama.setText(SharedPreferences.getNama(mContext));
        et_telp.setText(SharedPreferences.getTlp(mContext));
        if (!Helper.isEmptyString(SharedPreferences.getFoto(mContext))) {
            Picasso.with(mContext).load(SharedPreferences.getFoto(mContext)).placeholder(R.drawable.no_image).into(ivPhoto);
        }

        // The password fields show only while a password change is asked for.
        cb_changepassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int visibility = isChecked ? View.VISIBLE : View.GONE;
                et_password.setVisibility(visibility);
                et_newpassword.setVisibility(visibility);
                et_confirmpassword.setVisibility(visibility);
            }
        });

        sheetBehavior = BottomSheetBehavior.from(bottom_sheet);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            }
        });
        findViewById(R.id.tv_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
            }
        });
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Ubah Profil");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.fab_foto)
    public void DialogFoto() {
        sheetBehavior.setState(sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                ? BottomSheetBehavior.STATE_HIDDEN : BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) return;
        try {
            if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
                photo = (Bitmap) data.getExtras().get("data");
            } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
                photo = Helper.getScaledDownBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData()), 1024, false);
            }
        } catch (Exception e) {
            Toasty.error(mContext, "Foto tidak dapat dibaca", Toast.LENGTH_LONG, true).show();
            e.printStackTrace();
        }
        if (photo != null) ivPhoto.setImageBitmap(photo);
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        if (!checkForm())
            return;
        callEditProfile(buildBody());
    }

    private boolean checkForm() {
        if (Helper.isEmptyString(et_nama)) {
            Toasty.warning(mContext, "Silahkan masukan nama", Toast.LENGTH_LONG, true).show();
            return false;
        }
        if (cb_changepassword.isChecked()) {
            if (Helper.isEmptyString(et_password)) {
                Toasty.warning(mContext, "Silahkan masukan kata sandi lama", Toast.LENGTH_LONG, true).show();
                return false;
            }
            if (Helper.isEmptyString(et_newpassword)) {
                Toasty.warning(mContext, "Silahkan masukan kata sandi baru", Toast.LENGTH_LONG, true).show();
                return false;
            }
            if (!et_newpassword.getText().toString().equals(et_confirmpassword.getText().toString())) {
                Toasty.warning(mContext, "Konfirmasi kata sandi tidak sama", Toast.LENGTH_LONG, true).show();
                return false;
            }
        }
        return true;
    }

    private RequestBody buildBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("nama", et_nama.getText().toString())
                .addFormDataPart("email", et_email.getText().toString())
                .addFormDataPart("tlp", et_telp.getText().toString());
        if (cb_changepassword.isChecked()) {
            builder.addFormDataPart("password", et_password.getText().toString());
            builder.addFormDataPart("new_password", et_newpassword.getText().toString());
        }
        if (photo != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
            builder.addFormDataPart("foto", SharedPreferences.getNrp(mContext) + ".jpg",
                    RequestBody.create(MediaType.parse("image/jpeg"), bytes.toByteArray()));
        }
        return builder.build();
    }

    private void callEditProfile(RequestBody body) {
        loading.start();
        ApiInterface.Factory.getInstance().editprofile(body, "Bearer " + SharedPreferences.getToken(mContext)).enqueue(new Callback<Response.LoginResponse>() {
            @Override
            public void onResponse(Call<Response.LoginResponse> call, retrofit2.Response<Response.LoginResponse> response) {
                loading.stop();
                if (response.isSuccessful()) {
                    if (response.body().getStatus().toString().equalsIgnoreCase("success")) {
                        saveSession(response.body());
                        Toasty.success(mContext, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                        finish();
                    } else if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {
                        gotoLogin();
                    } else {
                        Toasty.warning(mContext, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                    }
                } else if (response.code() == 400 || response.code() == 401) {
                    gotoLogin();
                }
            }

            @Override
            public void onFailure(Call<Response.LoginResponse> call, Throwable t) {
                loading.stop();
                Toasty.error(mContext, "Koneksi Error", Toast.LENGTH_LONG, true).show();
                t.printStackTrace();
            }
        });
    }

    /** The session as the login screen saves it, plus the new password when one was set. */
    private void saveSession(Response.LoginResponse body) {
        SharedPreferences.saveToken(mContext, body.getAccessToken());
        if (cb_changepassword.isChecked()) {
            SharedPreferences.savePassword(mContext, et_newpassword.getText().toString());
        }
        SharedPreferences.saveNama(mContext, body.getData().getNama());
        SharedPreferences.saveNrp(mContext, body.getData().getNrp());
        SharedPreferences.savePangkat(mContext, body.getData().getPangkat());
        SharedPreferences.saveFungsi(mContext, body.getData().getFungsi());
        SharedPreferences.saveFoto(mContext, body.getData().getThumbnail());
        SharedPreferences.saveSatWil(mContext, body.getData().getSatuanWilayahKode());
        SharedPreferences.saveTlp(mContext, body.getData().getTlp() + "");
        SharedPreferences.saveJabatan(mContext, body.getData().getJabatan() + "");
        SharedPreferences.saveJabatanLevel(mContext, body.getData().getJabatanLevel() + "");
        SharedPreferences.saveSatwilText(mContext, body.getData().getSatuanWilayah() + "");
        SharedPreferences.saveSatwilTextKode(mContext, body.getData().getSatuanWilayahKode() + "");
        SharedPreferences.saveMarkerIcon(mContext, body.getData().getMarkerIcon() + "");
    }

    private void gotoLogin() {
        Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
        SharedPreferences.logout(mContext);
        Intent login = new Intent(ActivityEditProfile.this, ActivityLogin.class);
        Helper.gotoActivityWithFinish(ActivityEditProfile.this, login, Helper.Transition.FADE);
    }
}
