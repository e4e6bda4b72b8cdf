/*
 * Lets the user enter a four-digit code sent to their mobile number and routes it by the "mAction"
 * extra from the launching intent. For the Forgot and change_password flows the code is not
 * checked here: it is passed with the mobile number to ChangePasswordActivity. Otherwise it is
 * posted to the login-OTP endpoint. On success the returned user fields are saved to the "myprefs"
 * preferences, then MainActivity is opened and this screen is closed. The resend button posts the
 * stored mobile number to the forgot-password endpoint. The progress field is shared: each network
 * path sets a new dialog before its call, and every callback branch dismisses it.
 */
package com.zaltalio.bazarkb_.activty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.zaltalio.bazarkb_.MainActivity;
import com.zaltalio.bazarkb_.R;
import com.zaltalio.bazarkb_.apiclient.APIClient;
import com.zaltalio.bazarkb_.apiclient.APIInterface;
import com.zaltalio.bazarkb_.model.ForgetPass;
import com.zaltalio.bazarkb_.model.OtpResponse;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerigfyOTpActivity extends AppCompatActivity {
    Button btn_Otp, btn_Resend;
    /**
     * Both are read from the launching intent's extras and are null if an extra is absent; action
     * picks the flow in validation(), and mobile goes into every request.
     */
    String mobile, action;
    EditText tv_Otpid;
    /**
     * Holds whichever dialog was shown last; the asynchronous callbacks dismiss the dialog this
     * field holds when they run.
     */
    ProgressDialog progress;
    /**
     * Anchor view for the validation snackbars.
     */
    ConstraintLayout conssnackbar_Id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verigfy_otp);
        btn_Otp = findViewById(R.id.btn_Otp);
        btn_Resend = findViewById(R.id.btn_Resend);
        tv_Otpid = findViewById(R.id.tv_Otpid);
        conssnackbar_Id = findViewById(R.id.conssnackbar_Id);

        Intent i = getIntent();
        if (i != null) {
            mobile = i.getStringExtra("mobile");
            action = i.getStringExtra("mAction");
        }

        btn_Otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validation();
            }
        });

        btn_Resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resend sends the forgot-password request with the mobile number read from the
                // intent.
                forgetPassword(mobile);
            }
        });
    }

    /**
     * Checks the code before anything is sent. Empty input, or any length other than four, shows a
     * snackbar and stops. Only the length is tested. A four-character entry such as "1234" goes to
     * ChangePasswordActivity when action is Forgot or change_password, in any case. Otherwise it
     * goes to verifyOtp behind a progress dialog.
     */
    public void validation() {
        String otp = tv_Otpid.getText().toString();


        if (!otp.isEmpty()) {
            if (otp.length() != 4) {
                Snackbar snack = Snackbar.make(conssnackbar_Id, "Please Enter Valid OTP ", Snackbar.LENGTH_LONG);
                View view = snack.getView();
                // The cast requires the snackbar view's layout params to be
                // FrameLayout.LayoutParams, or a ClassCastException is thrown; gravity TOP with a
                // 30 px margin moves the bar from the bottom edge to the top.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                params.gravity = Gravity.TOP;
                params.topMargin = 30;
                view.setLayoutParams(params);
                snack.show();
                tv_Otpid.getError();
            } else {
                // TextUtils.isEmpty also covers a null action, so a missing extra falls through to
                // the login-OTP path.
                if (!TextUtils.isEmpty(action) && (action.equalsIgnoreCase("Forgot") || action.equalsIgnoreCase("change_password"))) {
                    // The server checks the code when the new password is sent with it.
                    Intent i = new Intent(this, ChangePasswordActivity.class);
                    i.putExtra("mobile", mobile);
                    i.putExtra("otp", otp);
                    i.putExtra("mAction", action);
                    startActivity(i);
                    // finish() removes this screen from the back stack, so going back from the
                    // password screen does not return here.
                    finish();
                } else {
                    progress = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
                    progress.setTitle("Loading");
                    progress.setMessage("Wait while loading...");
                    progress.show();
                    verifyOtp(otp);
                }
            }

        } else {
            Snackbar snack = Snackbar.make(conssnackbar_Id, "Please Enter OTP ", Snackbar.LENGTH_LONG);
            View view = snack.getView();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.gravity = Gravity.TOP;
            params.topMargin = 30;
            view.setLayoutParams(params);
            snack.show();
            tv_Otpid.getError();
        }
    }

    /**
     * Sends the code and mobile number as named multipart parts to checkLoginOtp and handles the
     * reply on the callback. A null body, which Retrofit gives for non-2xx responses, is handled
     * like a network failure.
     */
    public void verifyOtp(String otp) {
        HashMap<String, RequestBody> partMap = new HashMap<>();
        // The editor is created up front and captured by the callback, which writes to it only
        // when the status is true.
        final SharedPreferences preferences = getSharedPreferences("myprefs", MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();

        // Each value is wrapped as a RequestBody so the interface can send it as one named part of
        // the map.
        partMap.put("otp", RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), otp));
        partMap.put("mobile", RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), mobile));

        APIInterface apiService =
                APIClient.getClient().create(APIInterface.class);
        Call<OtpResponse> call = apiService.checkLoginOtp(partMap);
        call.enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                if (response.body() == null) {
                    Toast.makeText(VerigfyOTpActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    progress.dismiss();
                    return;
                }
                // On success the user id, name, mobile, email and mPIN are stored; User_ID is the
                // key ViewTransactionActivity reads to load wallet history.
                if (response.body().isStatus()) {
                    showMessagegreen(response.body().getMsg());
                    editor.putString("User_ID", String.valueOf(response.body().getUserId()));
                    editor.putString("FIRSTNAME", response.body().getName());
                    editor.putString("MOBILE", response.body().getMobile());
                    editor.putString("EMAIL", response.body().getEmail());
                    editor.putString("", "login");
                    editor.putString("M_PIN", response.body().getMpin());
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so MainActivity can read the values immediately.
                    editor.apply();
                    Intent i = new Intent(VerigfyOTpActivity.this, MainActivity.class);
                    startActivity(i);
                    finish();
                } else {
                    showMessagered(response.body().getMsg());
                }
                // Reached from both status branches, including the success branch that has already
                // called finish().
                progress.dismiss();
            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                Toast.makeText(VerigfyOTpActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }
        });

    }


    /**
     * Posts only the mobile number to the forgot-password endpoint. It shows the server's message
     * in green or red according to the status, and the screen stays open in every case.
     */
    public void forgetPassword(String mobileNumber) {
        progress = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.show();


        HashMap<String, RequestBody> partMap = new HashMap<>();
        partMap.put("mobile", RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), mobileNumber));


        APIInterface apiService =
                APIClient.getClient().create(APIInterface.class);
        Call<ForgetPass> call = apiService.forgotPassword(partMap);
        call.enqueue(new Callback<ForgetPass>() {
            @Override
            public void onResponse(Call<ForgetPass> call, Response<ForgetPass> response) {
                if (response.body() == null) {
                    Toast.makeText(VerigfyOTpActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    progress.dismiss();
                    return;
                }
                if (response.body().getStatus()) {
                    showMessagegreen(response.body().getMsg());
                } else {
                    showMessagered(response.body().getMsg());
                }
                progress.dismiss();
            }

            @Override
            public void onFailure(Call<ForgetPass> call, Throwable t) {
                Toast.makeText(VerigfyOTpActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }
        });
    }


    /**
     * Shows the message with a space added on each side, on a toast whose background is tinted
     * green. The white text style is applied only from API 23 (M), where
     * TextView.setTextAppearance(int) is available.
     */
    private void showMessagegreen(String msg) {
        Toast toast = Toast.makeText(VerigfyOTpActivity.this, " " + msg + " ", Toast.LENGTH_SHORT);
        View view = toast.getView();
        TextView text = view.findViewById(android.R.id.message);
        // SRC_ATOP tints the existing background drawable with the colour and keeps its shape.
        toast.getView().getBackground().setColorFilter(getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            text.setTextAppearance(R.style.toastTextStyle);
            text.setTextColor(getColor(R.color.white));
        }
        toast.show();

    }

    /**
     * Same as showMessagegreen but with a red tint; it is used when the server returns a false
     * status.
     */
    private void showMessagered(String msg) {
        Toast toast = Toast.makeText(VerigfyOTpActivity.this, " " + msg + " ", Toast.LENGTH_SHORT);
        View view = toast.getView();
        TextView text = view.findViewById(android.R.id.message);
        toast.getView().getBackground().setColorFilter(getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            text.setTextAppearance(R.style.toastTextStyle);
            text.setTextColor(getColor(R.color.white));
        }
        toast.show();

    }

}
