/*
 * Collects a mobile number, checks it on the device, and posts it to a password-reset endpoint. On
 * success it opens the OTP verification screen, passing the mobile number returned by the server
 * and the action extra this screen received. Control runs from the button listener through an
 * optional match against the stored mobile, then validation(), then forgetPassword(), then the
 * async callback. The progress dialog field is created in validation() and dismissed in the
 * callback, so forgetPassword() expects validation() to have shown it first.
 */
package com.zaltalio.bazarkb_.activty;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.zaltalio.bazarkb_.AlertUtils;
import com.zaltalio.bazarkb_.R;
import com.zaltalio.bazarkb_.apiclient.APIClient;
import com.zaltalio.bazarkb_.apiclient.APIInterface;
import com.zaltalio.bazarkb_.model.ForgetPass;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordActivity extends AppCompatActivity {

    AppCompatButton btn_Verify;
    EditText tv_Phoneid;
    ProgressDialog progress;
    ConstraintLayout conssnackbar_Id;
    /**
     * Receives the "mAction" extra and is forwarded unchanged to the OTP screen; getStringExtra
     * returns null when the extra is absent, so this can become null despite the empty default.
     */
    String action="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_test);

        btn_Verify = findViewById(R.id.btn_Verify);
        tv_Phoneid = findViewById(R.id.tv_Phoneid);
        conssnackbar_Id = findViewById(R.id.conssnackbar_Id);
        SharedPreferences sharedpreferences = getSharedPreferences("myprefs", Context.MODE_PRIVATE);

        // Both values are read once in onCreate, so preference changes made later are not seen by
        // the click listener.
        String is_login = sharedpreferences.getString("", "");
        String login_mobile = sharedpreferences.getString("MOBILE", "");

        if (getIntent() != null) {
            action = getIntent().getStringExtra("mAction");
        }


        // Without a network connection only a toast is shown. When the stored state equals "login"
        // (ignoring case), the typed number must match the stored MOBILE value; for example,
        // stored "9876543210" and typed "9876543211" gives the invalid-number toast and sends no
        // request. Any other state goes straight to validation().
        btn_Verify.setOnClickListener(v->{

            if (AlertUtils.isNetworkConnected(this)) {
                if (!TextUtils.isEmpty(is_login)) {
                    if (is_login.equalsIgnoreCase("login")) {
                        if (login_mobile.equalsIgnoreCase(tv_Phoneid.getText().toString())) {
                            validation();
                        } else {
                            Toast.makeText(this, "Mobile Number is not valid.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        validation();
                    }
                } else {
                    validation();
                }
            } else {
                Toast.makeText(this, "Please check your Internet connectivity.", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Only emptiness and length are checked, not whether the characters are digits. "98765"
     * (length 5) gets the valid-number snackbar, while "9876543210" shows the dialog and starts
     * the request.
     */
    public void validation() {
        String mobile = tv_Phoneid.getText().toString();
        if (!mobile.isEmpty()) {
            if (mobile.length() != 10) {
                Snackbar snack = Snackbar.make(conssnackbar_Id, "Please Enter Valid Mobile Number", Snackbar.LENGTH_LONG);
                View view = snack.getView();
                // The cast assumes the snackbar view sits in FrameLayout params. Setting gravity
                // to TOP with a 30-pixel top margin moves the snackbar from the bottom to the top
                // of the screen.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                params.gravity = Gravity.TOP;
                params.topMargin = 30;
                view.setLayoutParams(params);
                snack.show();
                tv_Phoneid.getError();
                return;
            } else {
                // The dialog is stored in the field because both network callbacks dismiss it
                // later.
                progress = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
                progress.setTitle("Loading");
                progress.setMessage("Wait while loading...");
                progress.show();
                forgetPassword(mobile);
            }
        } else {
            Snackbar snack = Snackbar.make(conssnackbar_Id, "Enter Mobile Number", Snackbar.LENGTH_LONG);
            View view = snack.getView();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.gravity = Gravity.TOP;
            params.topMargin = 30;
            view.setLayoutParams(params);
            snack.show();
            tv_Phoneid.getError();
            return;
        }
    }

    public void forgetPassword(String mobile) {
        HashMap<String, RequestBody> partMap = new HashMap<>();

        // The number is sent as a single multipart part named "mobile".
        partMap.put("mobile", RequestBody.create(MediaType.parse("multipart/form-data"), mobile));
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<ForgetPass> call = apiService.forgotPassword(partMap);
        // enqueue runs the call off the main thread, and Retrofit on Android delivers these
        // callbacks back on the main thread, so showing toasts and starting activities here is
        // allowed.
        call.enqueue(new Callback<ForgetPass>() {
            @Override
            public void onResponse(Call<ForgetPass> call, Response<ForgetPass> response) {
                if (response.body() != null) {
                    // The OTP screen gets the mobile from the response body rather than the typed
                    // text. finish() removes this screen so that Back does not return to it.
                    if (response.body().getStatus()) {
                        showMessagegreen(response.body().getMsg());
                        Intent i = new Intent(ForgetPasswordActivity.this, VerigfyOTpActivity.class);
                        i.putExtra("mobile", response.body().getMobile());
                        i.putExtra("mAction", action);
                        startActivity(i);
                        finish();
                    } else {
                        showMessagered(response.body().getMsg());
                    }
                } else {
                    Toast.makeText(ForgetPasswordActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
                // Reached in every onResponse branch, including after finish() on success, so the
                // dialog does not stay on screen.
                progress.dismiss();
            }

            @Override
            public void onFailure(Call<ForgetPass> call, Throwable t) {
                // Called for transport or conversion failures, when no response is delivered at
                // all.
                Toast.makeText(ForgetPasswordActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                progress.dismiss();

            }
        });
    }



    /**
     * Pads the message with spaces and tints the toast background green with SRC_ATOP. The white
     * text style is applied only on API 23 (M) and above.
     */
    private void showMessagegreen(String msg) {
        Toast toast = Toast.makeText(this, " " + msg + " ", Toast.LENGTH_SHORT);
        TextView tvToast = toast.getView().findViewById(android.R.id.message);
        toast.getView().getBackground().setColorFilter(getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvToast.setTextAppearance(R.style.toastTextStyle);
            tvToast.setTextColor(getColor(R.color.white));
        }
        toast.show();
    }

    /**
     * Same as the green toast but tinted red, and used when the server reports a false status.
     */
    private void showMessagered(String msg) {
        Toast toast = Toast.makeText(this, " " + msg + " ", Toast.LENGTH_SHORT);
        TextView tvToast = toast.getView().findViewById(android.R.id.message);
        toast.getView().getBackground().setColorFilter(getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvToast.setTextAppearance(R.style.toastTextStyle);
            tvToast.setTextColor(getColor(R.color.white));
        }
        toast.show();
    }




}
