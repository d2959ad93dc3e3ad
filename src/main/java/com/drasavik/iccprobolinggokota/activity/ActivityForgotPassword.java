/*
 * Password-reset screen: the user types an email and taps submit. checkForm stops an empty field;
 * otherwise the email is wrapped in a request object and sent asynchronously through the shared
 * API client. A rotating loader runs from dispatch until either callback arrives. A "success"
 * status shows the server message and closes the screen, while every other outcome shows a toast
 * and leaves it open.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.models.Request;
import com.drasavik.iccprobolinggokota.models.Response;
import com.drasavik.iccprobolinggokota.utils.ApiInterface;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.victor.loading.rotate.RotateLoading;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;

public class ActivityForgotPassword extends AppCompatActivity {

    /**
     * Captured when the activity is constructed, then used as the toast context inside the async
     * callbacks.
     */
    private Context mContext = this;

    @BindView(R.id.et_forgotpassword_email)
    TextInputEditText et_forgotpassword_email;

    @BindView(R.id.btn_forgotpassword_submit)
    Button btn_forgotpassword_submit;

    @BindView(R.id.loading)
    RotateLoading loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpassword);

        // Must follow setContentView so the annotated fields can be found in the inflated layout.
        ButterKnife.bind(this);
        initToolbar();
        Helper.darkenStatusBar(ActivityForgotPassword.this, R.color.base_color_probolinggo);
    }

    /**
     * Reached through the debounced listener that the binding puts on the submit button.
     */
    @OnClick(R.id.btn_forgotpassword_submit)
    public void onSubmit() {
        if (checkForm()) {
            forgotpassword();
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Reset Password");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            onBackPressed(); // close this activity and return to previous activity (if there is any)
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void forgotpassword() {
        // UserRequestForgotPassword is an inner class, so it needs an enclosing Request instance.
        Request.UserRequestForgotPassword user = new Request().new UserRequestForgotPassword();
        user.setEmail(et_forgotpassword_email.getText().toString());
        callForgotPassword(user);
    }

    private void callForgotPassword(Request.UserRequestForgotPassword user) {

        // Started before the call is queued; both callbacks stop it.
        loading.start();
        Call<Response.ResponseForgotPassword> call = ApiInterface.Factory.getInstance().forgotpassword(user);
        call.enqueue(new Callback<Response.ResponseForgotPassword>() {
            @Override
            public void onResponse(Call<Response.ResponseForgotPassword> call, retrofit2.Response<Response.ResponseForgotPassword> response) {
                loading.stop();
                if (response.isSuccessful()){
                    // The status comparison ignores case, so "SUCCESS" also closes the screen; any
                    // other status shows the message as info and keeps the screen open.
                    if (response.body().getStatus().toString().equalsIgnoreCase("success")){
                        Toasty.success(mContext, response.body().getMessage().toLowerCase(), Toast.LENGTH_LONG, true).show();
                        finish();
                    }else {
                        Toasty.info(mContext, response.body().getMessage().toLowerCase(), Toast.LENGTH_LONG, true).show();
                    }
                }else{
                    // Any non-2xx HTTP code gets this same not-found message, whatever the actual
                    // code is.
                    Toasty.error(mContext, "Email tidak ditemukan", Toast.LENGTH_LONG, true).show();
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseForgotPassword> call, Throwable t) {
                // Network failures are logged and reported to the user.
                loading.stop();
                t.printStackTrace();
                Toasty.error(mContext, "Koneksi Error", Toast.LENGTH_LONG, true).show();
            }
        });
    }

    private boolean checkForm() {
        // Only emptiness is checked, so whitespace-only text passes and is sent as entered.
        if (et_forgotpassword_email.getText().toString().isEmpty()) {
            Toasty.warning(mContext, "Silahkan masukan Email", Toast.LENGTH_LONG, true).show();
            return false;
        }
        return true;
    }
}
