/*
 * Loads one chart for the id passed in the ids extra and fills a vertical list with Chart2Adpter
 * once the reply arrives. Until then the list stays empty, and the back image just finishes the
 * activity.
 */
package com.zaltalio.bazarkb_;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.bazarkb_.adapter.Chart2Adpter;
import com.zaltalio.bazarkb_.apiclient.APIClient;
import com.zaltalio.bazarkb_.apiclient.APIInterface;
import com.zaltalio.bazarkb_.model.sumarrychart.ChartResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The panna chart of the game whose id comes in the "ids" extra, three cells a row.
 */
public class SummaryActivity extends AppCompatActivity {
    RecyclerView recyclerChart;
    ImageView imgbk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary);
        recyclerChart = findViewById(R.id.recyclerChart);
        imgbk = findViewById(R.id.imgbk);
        recyclerChart.setLayoutManager(new LinearLayoutManager(this));
        imgbk.setOnClickListener(v -> finish());
        // A missing extra gives null here, which is passed on to chartapi unchanged.
        chartapi(getIntent().getStringExtra("ids"));
    }

    public void chartapi(String ids) {
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        Call<ChartResponse> call = apiService.chartapi(ids);
        call.enqueue(new Callback<ChartResponse>() {
            @Override
            public void onResponse(Call<ChartResponse> call, Response<ChartResponse> response) {
                // A null body or status false leaves the list empty and shows no message. Only
                // onFailure shows a toast.
                if (response.body() != null && response.body().isStatus()) {
                    // Each successful reply sets a new adapter, replacing any earlier one.
                    recyclerChart.setAdapter(new Chart2Adpter(SummaryActivity.this, response.body().getPanelChart()));
                }
            }

            @Override
            public void onFailure(Call<ChartResponse> call, Throwable t) {
                Toast.makeText(SummaryActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
