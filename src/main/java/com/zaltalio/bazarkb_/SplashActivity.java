/*
 * Routes the launcher straight on without a layout. It reads one stored value, starts the next
 * screen and finishes itself so that back does not return here.
 */
package com.zaltalio.bazarkb_;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zaltalio.bazarkb_.activty.LoginActivity;
import com.zaltalio.bazarkb_.activty.NewPinActivity;

/**
 * The launcher: a logged-in user unlocks with the M-PIN, everyone else logs in.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String is_login = getSharedPreferences("myprefs", MODE_PRIVATE).getString("", "");
        // The test ignores case, so "Login" also counts. Any other value, or none stored, leads to
        // LoginActivity.
        Class<?> next = is_login.equalsIgnoreCase("login") ? NewPinActivity.class : LoginActivity.class;
        startActivity(new Intent(this, next));
        finish();
    }
}
