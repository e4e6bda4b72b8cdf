/*
 * Collects a withdrawal amount and a payout method without making a network call of its own. The
 * balance label is read once when the view is created, while validation rereads limits and balance
 * on each tap. When every check passes, NewPinActivity starts with pay_money set to
 * withdraw_money, the points as typed, and the checked radio button's tag as types.
 */
package com.zaltalio.bazarkb_.fgrgment;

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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.zaltalio.bazarkb_.AlertUtils;
import com.zaltalio.bazarkb_.R;
import com.zaltalio.bazarkb_.activty.NewPinActivity;

/**
 * Asks for the points and the payout method, checks them against the limits and balance cached by
 * checklogin, then hands over to NewPinActivity, which posts withdrawPoint after the PIN.
 */
public class WithdrwalPointFragment extends BaseFragment {
    EditText etPoints;
    RadioGroup rgMethod;
    RelativeLayout conssnackbar_Id;
    SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdrwal_point, container, false);
        LinearLayout linearLayout = getActivity().findViewById(R.id.rel2);
        linearLayout.setVisibility(View.GONE);
        preferences = getActivity().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        etPoints = view.findViewById(R.id.etPoints);
        rgMethod = view.findViewById(R.id.rgMethod);
        conssnackbar_Id = view.findViewById(R.id.conssnackbar_Id);
        TextView tvBalance = view.findViewById(R.id.tvBalance);
        tvBalance.setText("Balance: " + preferences.getString("BalanceAvailable", "0") + " Pts");
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(v -> getActivity().getSupportFragmentManager().popBackStack());
        AppCompatButton btnWithdraw = view.findViewById(R.id.btnWithdraw);
        btnWithdraw.setOnClickListener(v -> validation());
        return view;
    }

    public void validation() {
        String points = etPoints.getText().toString();
        // Each value is parsed from its cached string on every tap. For example, with min 100, max
        // 5000 and balance 800, an amount of 50 fails min, 900 passes max but fails balance, and
        // 600 passes.
        int min = Integer.parseInt(preferences.getString("minWithdrawal", "0"));
        int max = Integer.parseInt(preferences.getString("maxWithdrawal", "0"));
        int balance = Integer.parseInt(preferences.getString("BalanceAvailable", "0"));
        // Emptiness is tested first, so the parseInt calls below only see typed text.
        if (TextUtils.isEmpty(points)) {
            AlertUtils.showSnack(conssnackbar_Id, "Please Enter Points");
        } else if (Integer.parseInt(points) < min) {
            AlertUtils.showSnack(conssnackbar_Id, "Minimum withdrawal is " + min + " Pts");
        } else if (Integer.parseInt(points) > max) {
            AlertUtils.showSnack(conssnackbar_Id, "Maximum withdrawal is " + max + " Pts");
        } else if (Integer.parseInt(points) > balance) {
            AlertUtils.showSnack(conssnackbar_Id, "Insufficient Balance");
        } else if (rgMethod.getCheckedRadioButtonId() == -1) {
            AlertUtils.showSnack(conssnackbar_Id, "Please Select Method");
        } else {
            Intent i = new Intent(getActivity(), NewPinActivity.class);
            i.putExtra("pay_money", "withdraw_money");
            i.putExtra("ppoints", points);
            // The value sent is the checked button's tag from the layout, not its label. The cast
            // requires that tag to be a String.
            i.putExtra("types", (String) rgMethod.findViewById(rgMethod.getCheckedRadioButtonId()).getTag());
            startActivity(i);
        }
    }
}
