/*
 * Gives subclasses a session check against the server, which runs only when a subclass calls
 * checklogin. The reply can send the user to login or to the maintenance screen, finishing the
 * current activity either way. Any other reply leaves the user where they are.
 */
package com.zaltalio.bazarkb_.activty;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.zaltalio.bazarkb_.apiclient.APIClient;
import com.zaltalio.bazarkb_.apiclient.APIInterface;
import com.zaltalio.bazarkb_.model.checklog.CheclolgResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseActivity extends AppCompatActivity {

    /**
     * Asks the server about the stored User_ID: an unknown user goes back to login, and a server
     * in maintenance shows its message.
     */
    public void checklogin() {
        SharedPreferences preferences = getSharedPreferences("myprefs", MODE_PRIVATE);
        String userid = preferences.getString("User_ID", "");
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<CheclolgResponse> call = apiService.checkLogin(userid);
        call.enqueue(new Callback<CheclolgResponse>() {
            @Override
            public void onResponse(Call<CheclolgResponse> call, Response<CheclolgResponse> response) {
                // A missing body, like any transport failure below, leaves the current screen as
                // it is.
                if (response.body() == null) {
                    return;
                }
                // Status is checked before maintenance, so an unknown user goes to login even
                // while maintenance is on.
                if (!response.body().isStatus()) {
                    startActivity(new Intent(BaseActivity.this, LoginActivity.class));
                    finish();
                } else if ("1".equals(response.body().getMaintainence_status())) {
                    Intent i = new Intent(BaseActivity.this, MainTaincwActivity.class);
                    i.putExtra("mains", response.body().getApp_maintainence_msg());
                    startActivity(i);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<CheclolgResponse> call, Throwable t) {
            }
        });
    }
}
