/*
 * Runs the login screen. It checks the mobile and password fields locally, then posts them with a
 * Firebase messaging token as multipart form fields. On success it saves the returned user details
 * in the "myprefs" preferences and opens the main screen. While the screen is being built, two
 * asynchronous calls also start: one fetches the support phone and WhatsApp numbers used by the
 * call and WhatsApp icons, and one fetches the token. So `token`, `tvNumberShow` and `whats` only
 * hold values once those callbacks have run. The progress dialog is created in validation() and
 * dismissed in login()'s callbacks, so login() expects validation() to have run first.
 */
package com.zaltalio.bazarkb_.activty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zaltalio.bazarkb_.AlertUtils;
import com.zaltalio.bazarkb_.MainActivity;
import com.zaltalio.bazarkb_.R;
import com.zaltalio.bazarkb_.apiclient.APIClient;
import com.zaltalio.bazarkb_.apiclient.APIInterface;
import com.zaltalio.bazarkb_.model.LoginResponse;
import com.zaltalio.bazarkb_.model.constact.ContacatResponse;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    AppCompatButton btn_Loginid;
    TextView bs_Forgortid;
    EditText tv_Mobileid, tv_Passwordid;
    RelativeLayout conssnackbar_Id;
    ProgressDialog progress;
    TextView tv_Regterid;
    /**
     * Opened in onCreate and written by the login response; the same "myprefs" file supplies
     * M_PIN, User_ID and MOBILE_NUMBER to NewPinActivity.
     */
    SharedPreferences sharedPreferences;
    ImageView ivToggle, img_Callid, img_Whatsid;
    /**
     * Filled only by a successful contacts() response; the dial and WhatsApp click handlers read
     * them when tapped.
     */
    String tvNumberShow, whats;
    /**
     * Tracks whether the password is currently shown as plain text; flipped on each tap of the eye
     * icon.
     */
    private boolean pass_visible = false;
    /**
     * Set by the Firebase token callback; stays null if that fetch fails or has not finished, and
     * login() then sends an empty value in its place.
     */
    String token;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, so these two calls come
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        sharedPreferences = getSharedPreferences("myprefs", MODE_PRIVATE);

        btn_Loginid = findViewById(R.id.btn_Loginid);
        bs_Forgortid = findViewById(R.id.bs_Forgortid);
        tv_Mobileid = findViewById(R.id.tv_Mobileid);
        tv_Passwordid = findViewById(R.id.tv_Passwordid);
        conssnackbar_Id = findViewById(R.id.conssnackbar_Id);
        tv_Regterid = findViewById(R.id.tv_Regterid);
        ivToggle = findViewById(R.id.ivToggle);
        img_Whatsid = findViewById(R.id.img_Whatsid);
        img_Callid = findViewById(R.id.img_Callid);
        // Starts the contact-number request now, so the numbers are usually ready before the user
        // taps the call or WhatsApp icon.
        contacts();

        img_Whatsid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Builds a wa.me link from the stored WhatsApp number; ACTION_VIEW lets the system
                // pick a browser or WhatsApp to open it.
                String url = "https://wa.me/" + whats;
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        img_Callid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call.
                Intent intentDial = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + tvNumberShow));
                startActivity(intentDial);
            }
        });


        ivToggle.setOnClickListener(view -> {
            // HideReturnsTransformationMethod shows the password as plain text, and
            // PasswordTransformationMethod masks it again. The icon is swapped to match the new
            // state.
            if (!pass_visible) {

                tv_Passwordid.setTransformationMethod(new HideReturnsTransformationMethod());
                ivToggle.setImageResource(R.drawable.baseline_visibility_off_24);
                pass_visible = true;
            } else {

                tv_Passwordid.setTransformationMethod(new PasswordTransformationMethod());
                ivToggle.setImageResource(R.drawable.baseline_visibility_24);
                pass_visible = false;
            }

            // Puts the cursor back at the end of the text after the transformation method has been
            // replaced.
            tv_Passwordid.setSelection(tv_Passwordid.length());
        });


        btn_Loginid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks connectivity first, so no progress dialog or request is started while
                // offline.
                if (AlertUtils.isNetworkConnected(LoginActivity.this)) {
                    validation();
                } else {
                    Toast.makeText(LoginActivity.this, "Please check your Internet connectivity.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        tv_Regterid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(LoginActivity.this, SignupActivity.class);
                startActivity(i);
            }
        });

        bs_Forgortid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
                // Passes the value "forgot" under the key "mAction" to the next screen.
                i.putExtra("mAction", "forgot");
                startActivity(i);
            }
        });

        // Fetches the messaging token asynchronously; a failure is only logged and leaves `token`
        // null.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("TAG", "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        token = task.getResult();

                        Log.d("TAG - Login" + "   -  ", "FCM registration token received");

                    }


                });
    }


    /**
     * Checks the fields in order and stops at the first failure: empty mobile, then length, then
     * empty password. For example, "98765" is not empty but has 5 characters, so it gets the
     * "valid mobile" message. Only the length is checked, not the characters. Once every check
     * passes, it shows the progress dialog and calls login().
     */
    public void validation() {
        String mobile = tv_Mobileid.getText().toString();
        String password = tv_Passwordid.getText().toString();

        if (TextUtils.isEmpty(mobile)) {
            Snackbar snack = Snackbar.make(conssnackbar_Id, "Enter Mobile Number", Snackbar.LENGTH_LONG);
            View view = snack.getView();
            // Each error snackbar is moved from the bottom to the top of the screen by setting its
            // layout gravity to TOP with a 30-pixel top margin.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.gravity = Gravity.TOP;
            params.topMargin = 30;

            view.setLayoutParams(params);
            snack.show();
            tv_Mobileid.getError();
            return;
        } else if (mobile.length() != 10) {
            Snackbar snack = Snackbar.make(conssnackbar_Id, "Please Enter Valid Mobile Number", Snackbar.LENGTH_LONG);
            View view = snack.getView();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.gravity = Gravity.TOP;
            params.topMargin = 30;

            view.setLayoutParams(params);
            snack.show();
            tv_Mobileid.getError();
            return;
        } else if (TextUtils.isEmpty(password)) {
            Snackbar snack = Snackbar.make(conssnackbar_Id, "Please Enter password", Snackbar.LENGTH_LONG);
            View view = snack.getView();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.gravity = Gravity.TOP;
            params.topMargin = 30;

            view.setLayoutParams(params);
            snack.show();

            tv_Mobileid.getError();
            return;
        } else {
            // Created here and dismissed by login()'s response or failure callback.
            progress = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
            progress.setTitle("Loading");
            progress.setMessage("Wait while loading...");
            progress.show();

            login(mobile, password);
        }

    }


    /**
     * Sends token_id, mobile and password as multipart parts through Retrofit's loginapi call. The
     * result is handled asynchronously in the callback below.
     */
    public void login(String mobile, String password) {
        HashMap<String, RequestBody> partMap = new HashMap<>();


        // A null token is replaced by an empty string, so the part is always present.
        partMap.put("token_id", RequestBody.create(MediaType.parse("multipart/form-data"), token == null ? "" : token));
        partMap.put("mobile", RequestBody.create(MediaType.parse("multipart/form-data"), mobile));
        partMap.put("password", RequestBody.create(MediaType.parse("multipart/form-data"), password));

        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<LoginResponse> call = apiService.loginapi(partMap);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                try {
                    // runOnUiThread runs the block immediately when already on the UI thread and
                    // posts it otherwise, so the UI updates below happen on the main thread.
                    runOnUiThread(() -> {
                        if (response.body() != null) {
                            // A true status means the credentials were accepted. The user fields
                            // are then stored and the main screen is opened; otherwise the
                            // server's message is shown in red.
                            if (response.body().getStatus()) {
                                showMessagegreen(response.body().getMsg());

                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                // The "" + prefix turns each value into a string; a null value is
                                // stored as the text "null".
                                editor.putString("MOBILE", "" + response.body().getMobile());
                                editor.putString("FIRSTNAME", "" + response.body().getName());
                                editor.putString("User_ID", "" + response.body().getUserId());
                                editor.putString("", "login");
                                // The saved M_PIN is what NewPinActivity compares the four-digit
                                // keypad entry against.
                                editor.putString("M_PIN", response.body().getMpin());
                                editor.apply();

                                Intent i = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(i);
                                // Finishing removes the login screen from the back stack, so Back
                                // from the main screen does not return here.
                                finish();

                            } else {
                                showMessagered(response.body().getMsg());
                            }
                        } else {
                            // A null body is what Retrofit gives for a non-2xx response or an
                            // empty body.
                            Toast.makeText(LoginActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                        }
                        // Dismissed after both the success and the failure branch, so the dialog
                        // never stays up once a response arrives.
                        progress.dismiss();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Toast.makeText(LoginActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }
        });
    }


    /**
     * Requests the support contact details. Only when the body exists and reports a true status
     * does it set the two number fields and save them to "myprefs". A failure does nothing, and
     * the fields stay null.
     */
    public void contacts() {
        SharedPreferences preferences = this.getSharedPreferences("myprefs", MODE_PRIVATE);
        // The editor is created before the request and used later inside the callback.
        SharedPreferences.Editor editor = preferences.edit();
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<ContacatResponse> call = apiService.contactDetail("");
        call.enqueue(new Callback<ContacatResponse>() {
            @Override
            public void onResponse(Call<ContacatResponse> call, Response<ContacatResponse> response) {

                if (response.body() != null && response.body().isStatus()) {
                    tvNumberShow = response.body().getMobile1();
                    whats = response.body().getWhatsappMobile();

                    editor.putString("WHATS_APP_NUMBER", "" + whats);
                    // NewPinActivity shows the value stored here as MOBILE_NUMBER.
                    editor.putString("MOBILE_NUMBER", "" + tvNumberShow);
                    editor.apply();

                }
            }

            @Override
            public void onFailure(Call<ContacatResponse> call, Throwable t) {

            }
        });
    }


    /**
     * Shows a short toast with its background tinted green by an SRC_ATOP colour filter and padded
     * with a space on each side. From API 23 the text style and white colour are also applied.
     */
    private void showMessagegreen(String msg) {
        Toast toast = Toast.makeText(this, " " + msg + " ", Toast.LENGTH_SHORT);
        TextView text = toast.getView().findViewById(android.R.id.message);
        toast.getView().getBackground().setColorFilter(getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            text.setTextAppearance(R.style.toastTextStyle);
            text.setTextColor(getColor(R.color.white));
        }
        toast.show();
    }

    /**
     * Same as showMessagegreen but tinted red; used for a login rejected by the server.
     */
    private void showMessagered(String msg) {
        Toast toast = Toast.makeText(this, " " + msg + " ", Toast.LENGTH_SHORT);
        TextView text = toast.getView().findViewById(android.R.id.message);
        toast.getView().getBackground().setColorFilter(getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            text.setTextAppearance(R.style.toastTextStyle);
            text.setTextColor(getColor(R.color.white));
        }
        toast.show();
    }
}
