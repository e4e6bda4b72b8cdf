/*
 * Shows the user's wallet: the stored balance, today's withdraw window and a pull-to-refresh list
 * of wallet history fetched from the server, with buttons leading to add funds, transfer,
 * withdrawal and UPI method screens. Data moves through the "myprefs" SharedPreferences:
 * checklogin asks the server for limits, flags and window times and writes them there, while
 * onCreateView, onResume and the click handlers read stored values back. checklogin's reply is
 * asynchronous, so reads made right after it still see the values from an earlier reply.
 * Withdrawal passes two checks, checkWithdrawalTime and then checkwithdraw, before the withdrawal
 * screen opens.
 */
package com.zaltalio.bazarkb_.fgrgment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.zaltalio.bazarkb_.AlertUtils;
import com.zaltalio.bazarkb_.R;
import com.zaltalio.bazarkb_.activty.AddFundsActivity;
import com.zaltalio.bazarkb_.activty.LoginActivity;
import com.zaltalio.bazarkb_.activty.MainTaincwActivity;
import com.zaltalio.bazarkb_.adapter.WalletAdpter;
import com.zaltalio.bazarkb_.apiclient.APIClient;
import com.zaltalio.bazarkb_.apiclient.APIInterface;
import com.zaltalio.bazarkb_.model.checklog.CheclolgResponse;
import com.zaltalio.bazarkb_.model.wallethis.WalletHistoryResponse;
import com.zaltalio.bazarkb_.model.wallethis.WalletListItem;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for all seven tappable views and as the swipe-to-refresh listener, so
 * one onClick switch and one onRefresh handle every user action on this screen.
 */
public class WalletFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    LinearLayoutCompat cons1;
    /**
     * Copies of stored preference values; onResume reloads all of them each time the fragment
     * resumes, so they can lag behind a checklogin reply still in flight.
     */
    String wopentime, wclosetime, availableBalance;
    String minWithdrawal, maxWithdrawal, userid;
    TextView t21;
    TextView t22;
    TextView t23;
    TextView v1;
    /**
     * Only "1", in any letter case, lets checkTransfer open the transfer screen; an empty value or
     * any other value shows the suspended message.
     */
    String transferStatus;

    /**
     * Set by checkwithdraw from today's date plus the stored window times, and compared with the
     * current time there.
     */
    Timestamp openTimestamp, closeTimestamp;
    private String mParam1;
    private String mParam2;
    WalletAdpter walletAdpter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView recwall;
    ImageView ivBack;
    LinearLayout llWithdrawal, llTransfer, llAddFund, cvPayTm, cvGPay, cvPhonePay,llMethod;
    ProgressBar progress;



    public static WalletFragment newInstance(String param1, String param2) {
        WalletFragment fragment = new WalletFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the plain constructor instead of
        // newInstance, and the two params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        // Same preferences file that checklogin writes, so these reads return whatever the last
        // successful reply stored, or "" before any reply.
        SharedPreferences loginPreferences = getActivity().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        transferStatus = loginPreferences.getString("transferStatus", "");
        availableBalance = loginPreferences.getString("BalanceAvailable", "");

        // Looked up on the host activity, not on this fragment's view, so the activity layout must
        // contain rel2; nothing in this class makes it visible again.
        LinearLayout linearLayout = getActivity().findViewById(R.id.rel2);
        linearLayout.setVisibility(View.GONE);
        cons1 = view.findViewById(R.id.cons1);
         t21 = view.findViewById(R.id.t21);
        llWithdrawal = view.findViewById(R.id.llWithdrawal);
        llTransfer = view.findViewById(R.id.llTransfer);
        llAddFund = view.findViewById(R.id.llAddFund);
        cvPayTm = view.findViewById(R.id.cvPayTm);
        cvGPay = view.findViewById(R.id.cvGPay);
        cvPhonePay = view.findViewById(R.id.cvPhonePay);
        mSwipeRefreshLayout =view.findViewById(R.id.mSwipeRefreshLayout);
        t22 = view.findViewById(R.id.t22);
        recwall = view.findViewById(R.id.recwall);
        t23 = view.findViewById(R.id.t23);
        ivBack=view.findViewById(R.id.ivBack);
        progress=view.findViewById(R.id.progress);


        // The method reference behaves like passing this, so every listed view ends up in the
        // single onClick switch.
        llAddFund.setOnClickListener(this::onClick);
        llTransfer.setOnClickListener(this::onClick);
        llWithdrawal.setOnClickListener(this::onClick);
        cvGPay.setOnClickListener(this::onClick);
        cvPayTm.setOnClickListener(this::onClick);
        cvPhonePay.setOnClickListener(this::onClick);
        ivBack.setOnClickListener(this::onClick);
        // The balance is shown as stored, with " Pts" appended; a stored "1500" shows "1500 Pts",
        // and no stored value shows just " Pts".
        t23.setText(availableBalance+" Pts");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.yello, R.color.btncolor, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        // Deferred to the view's message queue so it runs after the view is attached, letting the
        // spinner show; loadHistory's callbacks turn it off again.
        mSwipeRefreshLayout.post(() -> {
            mSwipeRefreshLayout.setRefreshing(true);
            checklogin();
            loadHistory();
            // This reads the preference before the asynchronous checklogin has written a new
            // value, so transferStatus keeps the older stored status until onResume reads it again.
            transferStatus = loginPreferences.getString("transferStatus", "");

        });
        // Together with the posted call and onResume, a first display sends checkLogin three
        // times; each reply rewrites the same preference keys.
        checklogin();


        return view;
    }

    // Opens the withdrawal flow inside today's withdraw window, otherwise shows the window times.
    private void checkWithdrawalTime() {
        SharedPreferences myPrefs;
        try {
            myPrefs = getActivity().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
            String OpenTime = myPrefs.getString("withdrawOpenTime", "");
            String CloseTime = myPrefs.getString("withdrawCloseTime", "");
            // Today's date in the default locale, prefixed to both stored times so they can be
            // compared with the current instant.
            String currentDate =new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
            OpenTime = currentDate + " " + OpenTime;
            CloseTime = currentDate + " " + CloseTime;
            // The pattern needs seconds, so a stored time such as "09:00" without seconds, or an
            // empty value before any checklogin reply, makes parse throw and ends in the outer
            // catch's toast.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            Date date_open = sdf.parse(OpenTime);
            Date date_close = sdf.parse(CloseTime);
            Calendar cal_current = Calendar.getInstance();
            // Both bounds are strict: with open "09:00:00" and close "17:00:00", 12:30 leads to
            // checkwithdraw, while exactly 09:00:00 or 17:00:00 and anything outside show the
            // alert.
            if ((date_open.getTime() < cal_current.getTimeInMillis())
                    && (date_close.getTime() > cal_current.getTimeInMillis())) {
                checkwithdraw();
            } else {
                try {
                    String wopentime = myPrefs.getString("withdrawOpenTime", "");
                    String wclosetime = myPrefs.getString("withdrawCloseTime", "");
                    // "H:mm" reads only the leading hours and minutes, so a stored "17:00:00"
                    // parses as 17:00; "h:mm a" then renders it as "5:00 PM" in an English locale.
                    SimpleDateFormat sdf1 = new SimpleDateFormat("H:mm");
                    Date dateObj = sdf1.parse(wopentime);
                    Date dateOb2 = sdf1.parse(wclosetime);

                    // Debug output to standard output only; "K:mm" prints the hour in the 0 to 11
                    // form.
                    System.out.println(dateObj);
                    System.out.println(new SimpleDateFormat("K:mm").format(dateObj));
                    String msg ="Withdraw open time is ".concat(new SimpleDateFormat("h:mm a").format(dateObj)) +
                            "\nWithdraw close time is ".concat(new SimpleDateFormat("h:mm a").format(dateOb2));

                    AlertUtils.showAlert(
                            getActivity(),
                            R.string.info,
                            msg,
                            getString(R.string.ok),
                            (dialog, which) -> dialog.dismiss()
                    );
                } catch (final ParseException e) {
                    // If the stored times can't be parsed here, nothing is shown to the user and
                    // the tap has no visible effect.
                    e.printStackTrace();
                }                }

        } catch (final ParseException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; add funds opens a separate activity, while the
        // other entries swap fragments inside this activity.
        switch (v.getId()) {
            case R.id.llAddFund:
                Intent intent2 = new Intent(getActivity(), AddFundsActivity.class);
                startActivity(intent2);
                break;
            case R.id.llTransfer:
                checkTransfer();
                break;
            case R.id.llWithdrawal:
                checkWithdrawalTime();
                break;
            // The three UPI cases differ only in the "upitype" value; each replaces
            // fragment_container with an AddupiFragment and adds the change to the back stack so
            // Back returns to the wallet.
            case R.id.cvGPay:
                FragmentTransaction transaction4 = getActivity().getSupportFragmentManager().beginTransaction();
                AddupiFragment someFragment4 = new AddupiFragment();
                Bundle bundles4 = new Bundle();
                bundles4.putString("upitype", "googlepay");
                bundles4.putString("From", "methodglaf");
                someFragment4.setArguments(bundles4);
                transaction4.replace(R.id.fragment_container, someFragment4, "AddupiFragment");
                transaction4.addToBackStack(null);
                transaction4.commit();
                break;
            case R.id.cvPayTm:
                FragmentTransaction transaction2 = getActivity().getSupportFragmentManager().beginTransaction();
                AddupiFragment someFragment2 = new AddupiFragment();
                Bundle bundles = new Bundle();
                bundles.putString("upitype", "paytm");
                bundles.putString("From", "methodglaf");
                someFragment2.setArguments(bundles);
                transaction2.replace(R.id.fragment_container, someFragment2, "AddupiFragment");
                transaction2.addToBackStack(null);
                transaction2.commit();
                break;
            case R.id.cvPhonePay:
                FragmentTransaction transaction3 = getActivity().getSupportFragmentManager().beginTransaction();
                AddupiFragment someFragment3 = new AddupiFragment();
                Bundle bundles3 = new Bundle();
                bundles3.putString("upitype", "phonepe");
                bundles3.putString("From", "methodglaf");
                someFragment3.setArguments(bundles3);
                transaction3.replace(R.id.fragment_container, someFragment3, "AddupiFragment");
                transaction3.addToBackStack(null);
                transaction3.commit();
                break;
            // Pops the last back stack entry, returning to the screen that opened the wallet; with
            // an empty back stack the call does nothing.
            case R.id.ivBack:
                FragmentManager fm = getActivity().getSupportFragmentManager();
                fm.popBackStack();
                break;

        }
    }

    /**
     * Needs userid set first; checklogin and onResume both assign it synchronously before every
     * call made here, and an empty id is sent as "".
     */
    public void loadHistory() {
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<WalletHistoryResponse> call1 = apiService.walletHistory(userid);
        call1.enqueue(new Callback<WalletHistoryResponse>() {
            @Override
            public void onResponse(Call<WalletHistoryResponse> call, Response<WalletHistoryResponse> response) {
                // A null body, as for an error status or an empty reply, and a false status are
                // both treated as no history.
                if (response.body() != null && response.body().isStatus()) {
                    ArrayList<WalletListItem> walletList = response.body().getWalletList();
                    // A new adapter and layout manager are built on every successful reply, so
                    // each refresh replaces the whole list rather than appending to it.
                    walletAdpter = new WalletAdpter(getActivity(), walletList);
                    RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    recwall.setLayoutManager(mLayoutManager2);
                    recwall.setAdapter(walletAdpter);
                    progress.setVisibility(View.GONE);
                } else {
                    Toast.makeText(getActivity(), "History Not Found", Toast.LENGTH_SHORT).show();
                    progress.setVisibility(View.GONE);
                }
                // Runs for both success and the not-found case, so the spinner from the first load
                // or from a swipe always stops once a reply arrives.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<WalletHistoryResponse> call, Throwable t) {
                // Network or conversion failure: only a toast; the list keeps whatever the
                // previous successful load showed.
                Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                progress.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public void checkTransfer() {
        // Uses the field as last read from preferences, which may predate the newest checklogin
        // reply.
        if (transferStatus.equalsIgnoreCase("1")) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            TransferpointFragment someFragment = new TransferpointFragment();
            transaction.replace(R.id.fragment_container, someFragment, "TransferpointFragment");
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            // Anchored on cons1 and moved to the top of its parent with a 100-pixel top margin,
            // since setMargins takes pixels.
            Snackbar snack = Snackbar.make(cons1, "Suspended By Admin", Snackbar.LENGTH_LONG);
            View view = snack.getView();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.gravity = Gravity.TOP;
            params.setMargins(0, 100, 0, 0);
            view.setLayoutParams(params);
            snack.show();
        }
    }

    /**
     * Reached only from checkWithdrawalTime once now is inside the window. It reads the window
     * times from preferences again, as checkWithdrawalTime has just read them, since onResume may
     * have loaded the fields before checklogin stored them.
     */
    public void checkwithdraw() {
        SharedPreferences myPrefs = getActivity().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        wopentime = myPrefs.getString("withdrawOpenTime", "");
        wclosetime = myPrefs.getString("withdrawCloseTime", "");
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String dates = df.format(date);

        // With open "09:00:00" this yields "<today> 09:00:00" in the dd-MM-yyyy form that
        // dateFormats expects.
        String opensdate = dates.concat(" ").concat(wopentime);
        String closedate = dates.concat(" ").concat(wclosetime);
        try {
            // "hh" is the 1 to 12 hour field, and parsing is lenient, so "17:00:00" still parses
            // as 17:00; the times are those that checkWithdrawalTime has just parsed.
            SimpleDateFormat dateFormats = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
            @SuppressLint("SimpleDateFormat") Date parsedDate = dateFormats.parse(opensdate);
            @SuppressLint("SimpleDateFormat") Date closDate = dateFormats.parse(closedate);
            openTimestamp = new java.sql.Timestamp(parsedDate.getTime());
            closeTimestamp = new java.sql.Timestamp(closDate.getTime());
        } catch (Exception e) {
        }
        // Debug log of the current instant and the window start in milliseconds.
        Log.d("assdd", "date : " + date.getTime());
        Log.d("assdd", "openTimestamp : " + openTimestamp.getTime());
        // Since this method is reached only inside the window, now is already past the open time
        // and this first branch opens the withdrawal screen.
        if (date.getTime() >= openTimestamp.getTime()) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            WithdrwalPointFragment someFragment = new WithdrwalPointFragment();
            transaction.replace(R.id.fragment_container, someFragment, "WithdrwalPointFragment");
            transaction.addToBackStack(null);
            transaction.commit();

        } else {
            Log.d("assdd", "closeTimestamp : " + closeTimestamp.getTime());
            if (date.getTime() > closeTimestamp.getTime()) {

                Snackbar snack = Snackbar.make(cons1, "Time of Withdrawal is 9am to 5pm", Snackbar.LENGTH_LONG);
                View view = snack.getView();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                params.gravity = Gravity.TOP;
                params.setMargins(0, 100, 0, 0);
                view.setLayoutParams(params);
                snack.show();
            
            
            } else {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                WithdrwalPointFragment someFragment = new WithdrwalPointFragment();
                transaction.replace(R.id.fragment_container, someFragment, "WithdrwalPointFragment");
                transaction.addToBackStack(null);
                transaction.commit();

            }
        }

    }

    /**
     * Reads User_ID into the userid field before the request, so loadHistory can run right after
     * this call; the editor is created here and filled only when a reply arrives.
     */
    @Override
    public void checklogin() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        userid = sharedPreferences.getString("User_ID", "");
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<CheclolgResponse> call1 = apiService.checkLogin(userid);
        call1.enqueue(new Callback<CheclolgResponse>() {
            @Override
            public void onResponse(Call<CheclolgResponse> call, Response<CheclolgResponse> response) {
                // A missing body, as for an error status, leaves all stored values and the current
                // screen unchanged.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isStatus()) {

                    // Numeric values are stored as strings through String.valueOf, so every reader
                    // in this class gets them with getString.
                    editor.putString("maxWithdrawal", String.valueOf(response.body().getMaxWithdrawal()));
                    editor.putString("minWithdrawal", String.valueOf(response.body().getMinWithdrawal()));
                    editor.putString("bettingStatus", response.body().getBettingStatus());
                    editor.putString("BalanceAvailable", String.valueOf(response.body().getBalanceAvailable()));

                    editor.putString("maxBidAmount", response.body().getMaxBidAmount());
                    editor.putString("MinBidAmount", response.body().getMinBidAmount());

                    editor.putString("maxDeposite", response.body().getMaxDeposite());
                    editor.putString("minDeposite", response.body().getMinDeposite());

                    editor.putString("maxTransfer", response.body().getMaxTransfer());
                    editor.putString("transferStatus", response.body().getTransferStatus());

                    editor.putString("withdrawCloseTime", response.body().getWithdrawCloseTime());
                    editor.putString("withdrawOpenTime", response.body().getWithdrawOpenTime());
                    editor.putString("maintainence_status", response.body().getMaintainence_status());

                    editor.putString("app_share_content", response.body().getApp_share_content());
                    editor.putString("app_link",response.body().getApp_link());
                    editor.putString("App_maintainence_msg",response.body().getApp_maintainence_msg());

                    // In maintenance mode the maintenance screen opens with the server's message
                    // and the host activity finishes; editor.apply still runs afterwards, so the
                    // new values are saved.
                    if (response.body().getMaintainence_status().equalsIgnoreCase("1")) {
                        Intent i = new Intent(getActivity(), MainTaincwActivity.class);
                        i.putExtra("mains", response.body().getApp_maintainence_msg());
                        startActivity(i);
                        getActivity().finish();
                    }
                    // None of the puts above are visible to readers until this apply, which
                    // updates memory at once and writes to disk in the background.
                    editor.apply();
                } else if (getActivity() != null) {
                    // Any reply whose status is false sends the user to login and closes this
                    // activity, if this screen is still in it.
                    Intent i = new Intent(getActivity(), LoginActivity.class);
                    startActivity(i);
                    getActivity().finish();
                }

            }

            @Override
            public void onFailure(Call<CheclolgResponse> call, Throwable t) {
                // On a network failure the last cached maintenance flag and message decide.
                String maintainence_status = sharedPreferences.getString("maintainence_status", "");
                // With no cached flag the value is "", so a failure before any successful reply
                // leaves the user on this screen.
                if (maintainence_status.equalsIgnoreCase("1")) {
                    Intent i = new Intent(getActivity(), MainTaincwActivity.class);
                    i.putExtra("mains", sharedPreferences.getString("App_maintainence_msg", ""));
                    startActivity(i);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Repeats the initial pair of requests; the swipe has already shown the spinner, and
     * loadHistory's callbacks hide it.
     */
    @Override
    public void onRefresh() {
        checklogin();
        loadHistory();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();
        // The reply arrives later, so the reads below still see the previous stored values, not
        // this request's.
        checklogin();
        SharedPreferences loginPreferences = getActivity().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        wopentime = loginPreferences.getString("withdrawOpenTime", "");
        wclosetime = loginPreferences.getString("withdrawCloseTime", "");
        availableBalance = loginPreferences.getString("BalanceAvailable", "");
        transferStatus = loginPreferences.getString("transferStatus", "");
        userid = loginPreferences.getString("User_ID", "");
        minWithdrawal = loginPreferences.getString("minWithdrawal", "");
        maxWithdrawal = loginPreferences.getString("maxWithdrawal", "");
        try {
            // Labels are filled only here, not in onCreateView; a stored "09:00:00" shows
            // "Withdraw open time is 9:00 AM" in an English locale.
            SimpleDateFormat sdf1 = new SimpleDateFormat("H:mm");
            Date dateObj = sdf1.parse(wopentime);
            Date dateOb2 = sdf1.parse(wclosetime);

            System.out.println(dateObj);
            System.out.println(new SimpleDateFormat("K:mm").format(dateObj));
            t21.setText("Withdraw open time is ".concat(new SimpleDateFormat("h:mm a").format(dateObj)));
            t22.setText("Withdraw close time is ".concat(new SimpleDateFormat("h:mm a").format(dateOb2)));
        } catch (final ParseException e) {
            // An empty or unparseable stored time leaves both labels with their previous text.
            e.printStackTrace();
        }
        // Reloads history with the userid read just above from preferences.
        loadHistory();
    }
}
