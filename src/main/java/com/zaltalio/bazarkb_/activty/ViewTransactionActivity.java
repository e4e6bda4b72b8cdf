/*
 * Shows the logged-in user's wallet transactions in a vertical list. onResume runs checklogin()
 * from the base activity, reads User_ID from the "myprefs" preferences and calls loadHistory, so
 * the list is fetched again each time the screen returns to the foreground. loadHistory requests
 * the history for that id. On a true status it builds a new WalletAdpter around the returned list;
 * otherwise it shows a toast. The progress bar is hidden on every outcome.
 */
package com.zaltalio.bazarkb_.activty;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.bazarkb_.R;
import com.zaltalio.bazarkb_.adapter.WalletAdpter;
import com.zaltalio.bazarkb_.apiclient.APIClient;
import com.zaltalio.bazarkb_.apiclient.APIInterface;
import com.zaltalio.bazarkb_.model.wallethis.WalletHistoryResponse;
import com.zaltalio.bazarkb_.model.wallethis.WalletListItem;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewTransactionActivity extends BaseActivity {
    WalletAdpter walletAdpter;
    RecyclerView recwall;
    ImageView ivBack;
    /**
     * Set in onResume just before loadHistory runs; it is an empty string when no User_ID is
     * stored.
     */
    String userid;
    ProgressBar progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_transaction);
        recwall = findViewById(R.id.recwall);
        progress = findViewById(R.id.progress);

        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Needs userid set first. Each successful call replaces both the adapter and the layout
     * manager; it does not update the old list.
     */
    public void loadHistory() {
        APIInterface apiService =
                APIClient.getClient().create(APIInterface.class);
        Call<WalletHistoryResponse> call = apiService.walletHistory(userid);
        call.enqueue(new Callback<WalletHistoryResponse>() {
                         @Override
                         public void onResponse(Call<WalletHistoryResponse> call, Response<WalletHistoryResponse> response) {
                             // A null body, such as an error response, and a false status both
                             // fall through to the "History Not Found" toast.
                             if (response.body() != null && response.body().isStatus()) {
                                 ArrayList<WalletListItem> walletList = response.body().getWalletList();
                                 walletAdpter = new WalletAdpter(ViewTransactionActivity.this, walletList);
                                 LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(ViewTransactionActivity.this, RecyclerView.VERTICAL, false);
                                 recwall.setLayoutManager(linearLayoutManager2);
                                 recwall.setAdapter(walletAdpter);
                                 progress.setVisibility(View.GONE);
                             } else {
                                 Toast.makeText(ViewTransactionActivity.this, "History Not Found", Toast.LENGTH_SHORT).show();
                                 progress.setVisibility(View.GONE);
                             }
                         }

                         @Override
                         public void onFailure(Call<WalletHistoryResponse> call, Throwable t) {
                             Toast.makeText(ViewTransactionActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                             progress.setVisibility(View.GONE);
                         }
                     }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        checklogin();
        SharedPreferences preferences = getSharedPreferences("myprefs", MODE_PRIVATE);
        userid = preferences.getString("User_ID", "");
        loadHistory();
    }
}
