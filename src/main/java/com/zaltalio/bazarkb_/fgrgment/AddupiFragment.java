/*
 * Saves a phone number as the payout number for the payment method named by the upitype argument.
 * onCreateView hides the host activity's rel2 bar, reads the user id from the myprefs preferences
 * into the inherited userid field, and titles the screen by method. Save shows a progress dialog
 * and calls savenumber, which sends userId and number as multipart parts to one of three
 * endpoints. A true status shows the server message in green and pops the fragment off the back
 * stack.
 */
package com.zaltalio.bazarkb_.fgrgment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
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
import com.zaltalio.bazarkb_.apiclient.APIClient;
import com.zaltalio.bazarkb_.apiclient.APIInterface;
import com.zaltalio.bazarkb_.model.SaveMethosResponse;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves the payout number of one method; the "upitype" argument (googlepay, paytm or phonepe)
 * picks the call.
 */
public class AddupiFragment extends BaseFragment {
    String upitype;
    EditText etNumber;
    RelativeLayout conssnackbar_Id;
    ProgressDialog progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addupi, container, false);
        LinearLayout linearLayout = getActivity().findViewById(R.id.rel2);
        linearLayout.setVisibility(View.GONE);
        // A missing argument gives an empty string, which matches neither googlepay nor paytm and
        // so falls through to the PhonePe title and endpoint.
        upitype = getArguments().getString("upitype", "");
        userid = getActivity().getSharedPreferences("myprefs", Context.MODE_PRIVATE).getString("User_ID", "");
        etNumber = view.findViewById(R.id.etNumber);
        conssnackbar_Id = view.findViewById(R.id.conssnackbar_Id);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(upitype.equals("googlepay") ? "Google Pay Number" : upitype.equals("paytm") ? "Paytm Number" : "PhonePe Number");
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(v -> getActivity().getSupportFragmentManager().popBackStack());
        AppCompatButton btnSave = view.findViewById(R.id.btnSave);
        btnSave.setOnClickListener(v -> {
            // Length is the only check here: nine digits shows the snackbar, while ten characters
            // go on to the request.
            if (etNumber.getText().toString().length() != 10) {
                AlertUtils.showSnack(conssnackbar_Id, "Please Enter Valid Number");
            } else {
                // Kept in a field so both request callbacks can dismiss it.
                progress = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
                progress.setTitle("Loading");
                progress.setMessage("Wait while loading...");
                progress.show();
                savenumber(etNumber.getText().toString());
            }
        });
        return view;
    }

    public void savenumber(String number) {
        HashMap<String, RequestBody> partMap = new HashMap<>();
        partMap.put("userId", RequestBody.create(MediaType.parse("multipart/form-data"), userid));
        partMap.put("number", RequestBody.create(MediaType.parse("multipart/form-data"), number));

        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        // Uses the same selection order as the title: googlepay, then paytm, and anything else
        // goes to the PhonePe endpoint.
        Call<SaveMethosResponse> call = upitype.equals("googlepay") ? apiService.savegoogledetails(partMap)
                : upitype.equals("paytm") ? apiService.savepaytmdetails(partMap) : apiService.savephonepaydetails(partMap);
        call.enqueue(new Callback<SaveMethosResponse>() {
            @Override
            public void onResponse(Call<SaveMethosResponse> call, Response<SaveMethosResponse> response) {
                progress.dismiss();
                // On success the screen leaves through the back stack. On a false status the user
                // stays on the form with the number still typed and can retry.
                if (response.body().isStatus()) {
                    AlertUtils.showMessage(getActivity(), response.body().getMsg(), R.color.green);
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    AlertUtils.showMessage(getActivity(), response.body().getMsg(), R.color.red);
                }
            }

            @Override
            public void onFailure(Call<SaveMethosResponse> call, Throwable t) {
                // A failed request only closes the dialog and shows no message.
                progress.dismiss();
            }
        });
    }
}
