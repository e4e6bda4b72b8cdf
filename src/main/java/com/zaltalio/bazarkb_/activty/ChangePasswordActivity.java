/*
 * Sets a new password for the mobile number passed in by the launching Intent. Tapping the update
 * button checks the network, validates the two password fields and shows a progress dialog. It
 * then posts the mobile number, the new password and an OTP from the Intent as multipart parts to
 * the change-password endpoint. The callback dismisses the dialog on every outcome. A success
 * status opens LoginActivity and closes this screen; a failure status shows the server message in
 * a red toast.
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
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zaltalio.bazarkb_.AlertUtils;
import com.zaltalio.bazarkb_.R;
import com.zaltalio.bazarkb_.apiclient.APIClient;
import com.zaltalio.bazarkb_.apiclient.APIInterface;
import com.zaltalio.bazarkb_.model.ResponseSignup;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    EditText etNewPass, etConfirmPass;
    Button btn_Update;

    SharedPreferences sharedPreferences;
    String mobile;
    String action;
    /**
     * Assigned in the click handler just before resetPassword runs, because both callbacks dismiss
     * it.
     */
    ProgressDialog progress;
    ImageView ivConfirmToggle, ivToggle, backimg;
    private boolean pass_visible = false;
    private boolean confirm_pass_visible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        Intent i = getIntent();
        if (i != null) {
            // Stays null when the launching Intent has no "mAction" extra.
            action = i.getStringExtra("mAction");
        }
        init();

        // Checks run in order and only the first failing one shows a toast, so no request is sent
        // until every field check passes.
        btn_Update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(AlertUtils.isNetworkConnected(ChangePasswordActivity.this)){
                    String new_pass = etNewPass.getText().toString();
                    String confirm_pass = etConfirmPass.getText().toString();

                    if (TextUtils.isEmpty(new_pass)) {
                        Toast.makeText(ChangePasswordActivity.this, "Please enter new password", Toast.LENGTH_SHORT).show();
                    }else if (new_pass.trim().length() <= 5) {
                        Toast.makeText(ChangePasswordActivity.this, "New Password length should be greater than 5 characters", Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(confirm_pass)) {
                        Toast.makeText(ChangePasswordActivity.this, "Please enter confirm password", Toast.LENGTH_SHORT).show();
                    }else if (confirm_pass.trim().length() <= 5) {
                        Toast.makeText(ChangePasswordActivity.this, "Confirm Password length should be greater than 5 characters", Toast.LENGTH_SHORT).show();
                    }else if(!new_pass.equals(confirm_pass)){
                        Toast.makeText(ChangePasswordActivity.this, "Passwords mismatched", Toast.LENGTH_SHORT).show();

                    }else {
                        // Built per request rather than in init, so each tap that passes
                        // validation gets a new dialog.
                        progress = new ProgressDialog(ChangePasswordActivity.this, R.style.AppCompatAlertDialogStyle);
                        progress.setTitle("Loading");
                        progress.setMessage("Wait while loading...");
                        progress.show();
                        resetPassword();
                    }
                }
                else{
                    Toast.makeText(ChangePasswordActivity.this,"Please check your Internet connectivity.",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * The update button uses the anonymous listener set in onCreate, so clicks do not reach this
     * method.
     */
    @Override
    public void onClick(View view) {
    }

    private void init() {
        etNewPass = findViewById(R.id.et_NewPassid);
        etConfirmPass = findViewById(R.id.et_ConfirmPassid);

        btn_Update = findViewById(R.id.btn_Update);
        sharedPreferences = getSharedPreferences("myprefs", Context.MODE_PRIVATE);

        // Sent unchanged as the "mobile" part in resetPassword.
        mobile = getIntent().getStringExtra("mobile");

        // Masks both fields so typed characters are hidden.
        etNewPass.setTransformationMethod(new PasswordTransformationMethod());
        etConfirmPass.setTransformationMethod(new PasswordTransformationMethod());
    }

    public void resetPassword() {

        // Keys become the multipart part names the endpoint reads: mobile, password and otp.
        HashMap<String, RequestBody> partMap = new HashMap<>();


        partMap.put("mobile", RequestBody.create(MediaType.parse("multipart/form-data"), mobile));
        partMap.put("password", RequestBody.create(MediaType.parse("multipart/form-data"), etNewPass.getText().toString()));
        // The OTP is read from the Intent at send time and is not stored in a field.
        partMap.put("otp", RequestBody.create(MediaType.parse("multipart/form-data"), getIntent().getStringExtra("otp")));

        APIInterface apiService = APIClient.getClient().create(APIInterface.class);

        Call<ResponseSignup> call = apiService.changePassword(partMap);
        // Runs asynchronously. On Android, Retrofit delivers these callbacks on the main thread,
        // which lets them show toasts and start activities directly.
        call.enqueue(new Callback<ResponseSignup>() {
            @Override
            public void onResponse(Call<ResponseSignup> call, Response<ResponseSignup> response) {

                // error responses carry no body
                if (response.body() == null) {
                    Toast.makeText(ChangePasswordActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    progress.dismiss();
                    return;
                }
                // The body's status flag, not the HTTP code, decides between success and failure.
                if (response.body().isStatus()) {

                    showMessagegreen(response.body().getMsg());
                    Intent i = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                    startActivity(i);
                    // Removes this screen from the back stack, so pressing back from the login
                    // screen does not return here.
                    finish();
                } else {
                    showMessagered(response.body().getMsg());

                }
                progress.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseSignup> call, Throwable t) {
                // Network or parsing failures show a generic toast and leave the screen open so
                // the user can try again.
                Toast.makeText(ChangePasswordActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }
        });

    }
    /**
     * Pads the message with a space on each side and tints the toast background green using
     * SRC_ATOP. On API 23 and above it also applies the toast text style and white text.
     */
    private void showMessagegreen(String msg) {


        Toast toast = Toast.makeText(this, " " + msg + " ", Toast.LENGTH_SHORT);
        TextView text = toast.getView().findViewById(android.R.id.message);
        toast.getView().getBackground().setColorFilter(this.getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            text.setTextAppearance(R.style.toastTextStyle);
            text.setTextColor(this.getColor(R.color.white));
        }
        toast.show();
    }

    /**
     * Same as showMessagegreen but tinted red. Used when the server reports a failure status.
     */
    private void showMessagered(String msg) {


        Toast toast = Toast.makeText(this, " " + msg + " ", Toast.LENGTH_SHORT);
        TextView text = toast.getView().findViewById(android.R.id.message);
        toast.getView().getBackground().setColorFilter(this.getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            text.setTextAppearance(R.style.toastTextStyle);
            text.setTextColor(this.getColor(R.color.white));
        }
        toast.show();
    }
}
