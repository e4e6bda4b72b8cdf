/*
 * Shows the text passed in the "mains" extra. Its button closes the screen and ends the whole
 * process.
 */
package com.zaltalio.bazarkb_.activty;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.zaltalio.bazarkb_.R;

public class MainTaincwActivity extends AppCompatActivity {
    String apptext;
    TextView tvmains;
    AppCompatButton btn_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_taincw);

        apptext =getIntent().getStringExtra("mains");
        tvmains =findViewById(R.id.tvmains);
        btn_login = findViewById(R.id.btn_login);
        // If the extra is absent, the value is null and the TextView shows empty text.
        tvmains.setText(apptext);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
               // System.exit(0) ends the whole app process, not just this screen.
               System.exit(0);
            }
        });
    }
}
