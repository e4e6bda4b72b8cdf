package com.zaltalio.bazarkb_.activty;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.zaltalio.bazarkb_.AlertUtils;
import com.zaltalio.bazarkb_.R;
import com.zaltalio.bazarkb_.apiclient.APIClient;
import com.zaltalio.bazarkb_.apiclient.APIInterface;
import com.zaltalio.bazarkb_.model.AddfindResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFundsActivity extends AppCompatActivity {
    EditText etAmount;
    AppCompatButton btnPay;
    ImageView ivBack;
    RelativeLayout conssnackbar_Id;
    ProgressDialog progress;
    SharedPreferences preferences;
    /**
     * upiId and upiName stay null until upilist succeeds. amount and orderId are set in validation
     * and read later by addfund, after the payment app returns.
     */
    String userid, upiId, upiName, amount, orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_funds);
        etAmount = findViewById(R.id.etAmount);
        btnPay = findViewById(R.id.btnPay);
        ivBack = findViewById(R.id.ivBack);
        conssnackbar_Id = findViewById(R.id.conssnackbar_Id);
        preferences = getSharedPreferences("myprefs", MODE_PRIVATE);
        userid = preferences.getString("User_ID", "");
        ivBack.setOnClickListener(v -> onBackPressed());
        btnPay.setOnClickListener(v -> validation());
        // This call runs in the background. A Pay tap before it returns hits the "UPI not
        // available" check.
        upilist();
    }

    public void upilist() {
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<com.zaltalio.bazarkb_.model.upilist.Response> call = apiService.upilist(userid);
        call.enqueue(new Callback<com.zaltalio.bazarkb_.model.upilist.Response>() {
            @Override
            public void onResponse(Call<com.zaltalio.bazarkb_.model.upilist.Response> call, Response<com.zaltalio.bazarkb_.model.upilist.Response> response) {
                // A status-false reply leaves upiId null without a message, and validation then
                // reports it.
                if (response.body() != null && response.body().isStatus()) {
                    upiId = response.body().getUpiId();
                    upiName = response.body().getName();
                }
            }

            @Override
            public void onFailure(Call<com.zaltalio.bazarkb_.model.upilist.Response> call, Throwable t) {
                Toast.makeText(AddFundsActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void validation() {
        amount = etAmount.getText().toString();
        // The limits are stored as strings, and a missing key gives 0. So with no maxDeposite
        // stored, every positive amount is over the maximum.
        int min = Integer.parseInt(preferences.getString("minDeposite", "0"));
        int max = Integer.parseInt(preferences.getString("maxDeposite", "0"));
        // The checks run in order and only the first failure shows. Both bounds are inclusive:
        // with min 100 and max 5000, 100 and 5000 pass, while 99 and 5001 are refused.
        if (TextUtils.isEmpty(amount)) {
            AlertUtils.showSnack(conssnackbar_Id, "Please Enter Amount");
        } else if (Integer.parseInt(amount) < min) {
            AlertUtils.showSnack(conssnackbar_Id, "Minimum deposit is " + min + " Pts");
        } else if (Integer.parseInt(amount) > max) {
            AlertUtils.showSnack(conssnackbar_Id, "Maximum deposit is " + max + " Pts");
        } else if (TextUtils.isEmpty(upiId)) {
            AlertUtils.showSnack(conssnackbar_Id, "UPI not available, try again");
        } else {
            // The order id is "ORD" followed by the current time in milliseconds.
            orderId = "ORD" + System.currentTimeMillis();
            // The query keys follow the UPI deep-link form: pa is the payee address, pn the payee
            // name, am the amount, tr the transaction reference and cu the currency.
            Uri uri = Uri.parse("upi://pay").buildUpon()
                    .appendQueryParameter("pa", upiId)
                    .appendQueryParameter("pn", upiName)
                    .appendQueryParameter("am", amount)
                    .appendQueryParameter("tr", orderId)
                    .appendQueryParameter("cu", "INR").build();
            try {
                // Request code 1 is the code onActivityResult checks for.
                startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), 1);
            } catch (ActivityNotFoundException e) {
                // Thrown when no installed app handles the upi scheme.
                AlertUtils.showMessage(AddFundsActivity.this, "No UPI app found", R.color.red);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UPI apps answer e.g. "txnId=..&responseCode=00&Status=SUCCESS&txnRef=..".
        String status = "", txnId = "";
        // A cancelled payment, or an app that returns no data, leaves status empty, which falls to
        // the failure branch.
        String res = data == null ? null : data.getStringExtra("response");
        if (res != null) {
            for (String part : res.split("&")) {
                // The limit of 2 keeps any later "=" inside the value. A part with no "=" is
                // skipped.
                String[] kv = part.split("=", 2);
                if (kv.length < 2) continue;
                // If a key appears twice, the later value overwrites the earlier one.
                if (kv[0].equalsIgnoreCase("Status")) status = kv[1];
                if (kv[0].equalsIgnoreCase("txnId")) txnId = kv[1];
            }
        }
        // Any other request code or status, including an empty one, shows "Transaction Failed".
        if (requestCode == 1 && status.equalsIgnoreCase("SUCCESS")) {
            progress = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
            progress.setTitle("Loading");
            progress.setMessage("Wait while loading...");
            progress.show();
            // txnId may be empty if the app's reply had none; it is sent as it is.
            addfund(txnId);
        } else {
            AlertUtils.showMessage(AddFundsActivity.this, "Transaction Failed", R.color.red);
        }
    }

    public void addfund(String txnId) {
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        // amount and orderId are the values kept since validation, so they match the link the
        // payment app was given.
        Call<AddfindResponse> call = apiService.addFundApi(userid, amount, orderId, "upi", txnId);
        call.enqueue(new Callback<AddfindResponse>() {
            @Override
            public void onResponse(Call<AddfindResponse> call, Response<AddfindResponse> response) {
                // The dialog is dismissed before the body is read, in both callbacks.
                progress.dismiss();
                if (response.body().isStatus()) {
                    AlertUtils.showMessage(AddFundsActivity.this, response.body().getMsg(), R.color.green);
                    // The screen finishes only after a confirmed deposit, so it stays open after a
                    // refusal.
                    finish();
                } else {
                    AlertUtils.showMessage(AddFundsActivity.this, response.body().getMsg(), R.color.red);
                }
            }

            @Override
            public void onFailure(Call<AddfindResponse> call, Throwable t) {
                progress.dismiss();
                AlertUtils.showMessage(AddFundsActivity.this, "Something Went Wrong", R.color.red);
            }
        });
    }
}
