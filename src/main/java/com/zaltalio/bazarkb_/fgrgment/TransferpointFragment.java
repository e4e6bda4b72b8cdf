/*
 * Sends points to another user, identified by mobile number, in two steps. onCreateView hides the
 * activity's rel2 bar, loads the user id from myprefs, and wires Transfer to validation.
 * validation rereads the cached limit and balance on each tap before checktransfer posts userId,
 * mobile and point to checkTransferPoint. Only a true status moves on; the recipient's server id
 * and the typed points then travel to NewPinActivity as extras.
 */
package com.zaltalio.bazarkb_.fgrgment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.zaltalio.bazarkb_.AlertUtils;
import com.zaltalio.bazarkb_.R;
import com.zaltalio.bazarkb_.activty.NewPinActivity;
import com.zaltalio.bazarkb_.apiclient.APIClient;
import com.zaltalio.bazarkb_.apiclient.APIInterface;
import com.zaltalio.bazarkb_.model.CheckTranferResponse;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checks the recipient with checkTransferPoint, shows its name, then hands over to NewPinActivity,
 * which posts transferPoint after the PIN.
 */
public class TransferpointFragment extends BaseFragment {
    EditText etMobile, etPoints;
    TextView tvName;
    RelativeLayout conssnackbar_Id;
    /**
     * Kept as a field so validation can reread maxTransfer and BalanceAvailable on each tap, not
     * only when the view is created.
     */
    SharedPreferences preferences;
    ProgressDialog progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transferpoint, container, false);
        LinearLayout linearLayout = getActivity().findViewById(R.id.rel2);
        linearLayout.setVisibility(View.GONE);
        preferences = getActivity().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        userid = preferences.getString("User_ID", "");
        etMobile = view.findViewById(R.id.etMobile);
        etPoints = view.findViewById(R.id.etPoints);
        tvName = view.findViewById(R.id.tvName);
        conssnackbar_Id = view.findViewById(R.id.conssnackbar_Id);
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(v -> getActivity().getSupportFragmentManager().popBackStack());
        AppCompatButton btnTransfer = view.findViewById(R.id.btnTransfer);
        btnTransfer.setOnClickListener(v -> validation());
        return view;
    }

    public void validation() {
        String mobile = etMobile.getText().toString();
        String points = etPoints.getText().toString();
        // A missing key reads as 0. With no cached maxTransfer, any positive amount exceeds max
        // and shows "Maximum transfer is 0 Pts".
        int max = Integer.parseInt(preferences.getString("maxTransfer", "0"));
        int balance = Integer.parseInt(preferences.getString("BalanceAvailable", "0"));
        // Checks run in this order and stop at the first failure: mobile length, positive points,
        // max, then balance. For example, with max 500 and balance 300, an amount of 400 passes
        // max but fails balance.
        if (mobile.length() != 10) {
            AlertUtils.showSnack(conssnackbar_Id, "Please Enter Valid Mobile Number");
        } else if (TextUtils.isEmpty(points) || Integer.parseInt(points) <= 0) {
            AlertUtils.showSnack(conssnackbar_Id, "Please Enter Points");
        } else if (Integer.parseInt(points) > max) {
            AlertUtils.showSnack(conssnackbar_Id, "Maximum transfer is " + max + " Pts");
        } else if (Integer.parseInt(points) > balance) {
            AlertUtils.showSnack(conssnackbar_Id, "Insufficient Balance");
        } else {
            progress = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            progress.setTitle("Loading");
            progress.setMessage("Wait while loading...");
            progress.show();
            // The typed string is passed rather than the parsed int, so an entry like 0050 passes
            // the checks as 50 but is sent as typed.
            checktransfer(mobile, points);
        }
    }

    public void checktransfer(String mobile, String points) {
        HashMap<String, RequestBody> partMap = new HashMap<>();
        partMap.put("userId", RequestBody.create(MediaType.parse("multipart/form-data"), userid));
        partMap.put("mobile", RequestBody.create(MediaType.parse("multipart/form-data"), mobile));
        partMap.put("point", RequestBody.create(MediaType.parse("multipart/form-data"), points));

        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<CheckTranferResponse> call = apiService.checkTransferPoint(partMap);
        call.enqueue(new Callback<CheckTranferResponse>() {
            @Override
            public void onResponse(Call<CheckTranferResponse> call, Response<CheckTranferResponse> response) {
                progress.dismiss();
                // The name is shown before NewPinActivity starts, so it is still on this screen
                // when the user comes back.
                if (response.body().isStatus()) {
                    tvName.setVisibility(View.VISIBLE);
                    tvName.setText("Transfer to " + response.body().getName());
                    Intent i = new Intent(getActivity(), NewPinActivity.class);
                    // NewPinActivity receives the recipient id from the server reply as tid, not
                    // the mobile number that was typed.
                    i.putExtra("tid", response.body().getUserId());
                    i.putExtra("ppoints", points);
                    startActivity(i);
                } else {
                    AlertUtils.showMessage(getActivity(), response.body().getMsg(), R.color.red);
                }
            }

            @Override
            public void onFailure(Call<CheckTranferResponse> call, Throwable t) {
                // A failure only dismisses the dialog, and the form keeps its input for another
                // try.
                progress.dismiss();
            }
        });
    }
}
