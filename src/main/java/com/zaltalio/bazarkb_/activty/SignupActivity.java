/*
 * Registers a new account. A Signup tap first checks for a network. validation then tests the
 * fields in order and shows only the first problem, in a top Snackbar. When all pass, it shows a
 * progress dialog and posts the four fields as multipart parts. A status-true reply moves to the
 * OTP screen with the mobile number and mAction signup and closes this screen; a false reply shows
 * the server's message.
 */
package com.zaltalio.bazarkb_.activty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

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

public class SignupActivity extends AppCompatActivity {
    EditText et_Name, et_Mobile, et_Password, et_Mpin;
    AppCompatButton btn_Signup;
    RelativeLayout conssnackbar_Id;
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        et_Name = findViewById(R.id.et_Name);
        et_Mobile = findViewById(R.id.et_Mobile);
        et_Password = findViewById(R.id.et_Password);
        et_Mpin = findViewById(R.id.et_Mpin);
        btn_Signup = findViewById(R.id.btn_Signup);
        conssnackbar_Id = findViewById(R.id.conssnackbar_Id);

        btn_Signup.setOnClickListener(view -> {
            if (AlertUtils.isNetworkConnected(SignupActivity.this)) {
                validation();
            } else {
                Toast.makeText(SignupActivity.this, "Please check your Internet connectivity.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void validation() {
        // Only the name is trimmed; the other fields are sent exactly as typed.
        String name = et_Name.getText().toString().trim();
        String mobile = et_Mobile.getText().toString();
        String password = et_Password.getText().toString();
        String mpin = et_Mpin.getText().toString();

        // The mobile test is on length only: exactly 10 characters. The trimmed password must be
        // at least 6 characters, so "abcde" (5) is refused and "abcdef" (6) passes, but the
        // untrimmed password is what gets sent. The M-PIN must be exactly 4 characters.
        if (TextUtils.isEmpty(name)) {
            AlertUtils.showSnack(conssnackbar_Id, "Enter Name");
        } else if (mobile.length() != 10) {
            AlertUtils.showSnack(conssnackbar_Id, "Please Enter Valid Mobile Number");
        } else if (password.trim().length() <= 5) {
            AlertUtils.showSnack(conssnackbar_Id, "Password length should be greater than 5 characters");
        } else if (mpin.length() != 4) {
            AlertUtils.showSnack(conssnackbar_Id, "Please Enter 4 digit M-PIN");
        } else {
            // A new dialog is made for each attempt and dismissed in both callbacks of signup.
            progress = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
            progress.setTitle("Loading");
            progress.setMessage("Wait while loading...");
            progress.show();
            signup(name, mobile, password, mpin);
        }
    }

    public void signup(String name, String mobile, String password, String mpin) {
        HashMap<String, RequestBody> signUpMap = new HashMap<>();
        // Each value is sent as plain text under its own key, with the multipart/form-data media
        // type.
        signUpMap.put("name", RequestBody.create(MediaType.parse("multipart/form-data"), name));
        signUpMap.put("mobile", RequestBody.create(MediaType.parse("multipart/form-data"), mobile));
        signUpMap.put("password", RequestBody.create(MediaType.parse("multipart/form-data"), password));
        signUpMap.put("mpin", RequestBody.create(MediaType.parse("multipart/form-data"), mpin));

        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<ResponseSignup> call = apiService.signupAccount(signUpMap);
        call.enqueue(new Callback<ResponseSignup>() {
            @Override
            public void onResponse(Call<ResponseSignup> call, Response<ResponseSignup> response) {
                progress.dismiss();
                // A null body ends here with the dialog dismissed and no message.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isStatus()) {
                    AlertUtils.showMessage(SignupActivity.this, response.body().getMsg(), R.color.green);
                    // The OTP screen receives the number to verify and mAction signup.
                    Intent i = new Intent(SignupActivity.this, VerigfyOTpActivity.class);
                    i.putExtra("mobile", mobile);
                    i.putExtra("mAction", "signup");
                    startActivity(i);
                    finish();
                } else {
                    AlertUtils.showMessage(SignupActivity.this, response.body().getMsg(), R.color.red);
                }
            }

            @Override
            public void onFailure(Call<ResponseSignup> call, Throwable t) {
                // A failure only dismisses the dialog; unlike validation's errors, it shows no
                // message.
                progress.dismiss();
            }
        });
    }
}
