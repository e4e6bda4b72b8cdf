/*
 * Hosts the main screen: a navigation drawer whose header shows the stored FIRSTNAME and EMAIL,
 * and a fragment container that the drawer's items fill. Home is placed on first creation. Later
 * picks either replace the container and go on the back stack, or start other activities. Starline
 * first fetches the slot list for the stored User_ID and asks the user to pick a slot before its
 * games fragment is shown.
 */
package com.zaltalio.bazarkb_;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.zaltalio.bazarkb_.activty.BaseActivity;
import com.zaltalio.bazarkb_.activty.ForgetPasswordActivity;
import com.zaltalio.bazarkb_.activty.ViewTransactionActivity;
import com.zaltalio.bazarkb_.apiclient.APIClient;
import com.zaltalio.bazarkb_.apiclient.APIInterface;
import com.zaltalio.bazarkb_.fgrgment.ProfileFragment;
import com.zaltalio.bazarkb_.fgrgment.StarGamesFragment;
import com.zaltalio.bazarkb_.fgrgment.WalletFragment;
import com.zaltalio.bazarkb_.fgrgment.hOmeFragment;
import com.zaltalio.bazarkb_.model.game.GameListItem;
import com.zaltalio.bazarkb_.model.startline.StarlineResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    DrawerLayout drawer_layout;
    NavigationView navigations;
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawer_layout = findViewById(R.id.drawer_layout);
        navigations = findViewById(R.id.navigations);
        navigations.setNavigationItemSelectedListener(this);
        // Every screen reads the same private "myprefs" file. Keys missing from it show as empty
        // header text here.
        preferences = getSharedPreferences("myprefs", MODE_PRIVATE);
        View hView = navigations.getHeaderView(0);
        TextView hearusername = hView.findViewById(R.id.hearusername);
        TextView hearusermail = hView.findViewById(R.id.hearusermail);
        hearusername.setText(preferences.getString("FIRSTNAME", ""));
        hearusermail.setText(preferences.getString("EMAIL", ""));
        findViewById(R.id.ivMenu).setOnClickListener(v -> drawer_layout.openDrawer(GravityCompat.START));
        // On recreation, such as rotation, the fragment manager restores the current fragment
        // itself. Adding home again would stack a second copy.
        if (savedInstanceState == null) {
            // This transaction is not added to the back stack, so back from the first home screen
            // leaves the activity instead of showing an empty container.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new hOmeFragment()).commit();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes for every pick, including those that open another activity.
        drawer_layout.closeDrawer(GravityCompat.START);
        // An id with no case here only closes the drawer. True is still returned, so the item
        // shows as selected.
        switch (item.getItemId()) {
            case R.id.nav_home:
                show(new hOmeFragment());
                break;
            case R.id.nav_profile:
                show(new ProfileFragment());
                break;
            case R.id.nav_wallet:
                show(new WalletFragment());
                break;
            case R.id.nav_starline:
                starline();
                break;
            case R.id.nav_transactions:
                startActivity(new Intent(this, ViewTransactionActivity.class));
                break;
            case R.id.nav_change_password:
                // The same screen used for a forgotten password is opened, with mAction set to
                // change_password.
                Intent i = new Intent(this, ForgetPasswordActivity.class);
                i.putExtra("mAction", "change_password");
                startActivity(i);
                break;
        }
        return true;
    }

    /**
     * Every drawer pick adds a back-stack entry, so back steps through earlier fragments before
     * the activity is left.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Lists the starline slots; the picked one opens its games with the slot's id, session and
     * name.
     */
    public void starline() {
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        // If no User_ID is stored, an empty string is sent.
        Call<StarlineResponse> call = apiService.starlineGameList(preferences.getString("User_ID", ""));
        call.enqueue(new Callback<StarlineResponse>() {
            @Override
            public void onResponse(Call<StarlineResponse> call, Response<StarlineResponse> response) {
                // A missing body or status false ends here with no dialog and no message. Only
                // transport failures reach onFailure.
                if (response.body() == null || !response.body().isStatus()) {
                    return;
                }
                ArrayList<GameListItem> list = response.body().getStarlineList();
                // Each row reads as the name, two spaces, then msg; a slot named X with message Y
                // shows as "X  Y".
                String[] names = new String[list.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = list.get(i).getName() + "  " + list.get(i).getMsg();
                }
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("Starline")
                        .setItems(names, (dialog, which) -> {
                            StarGamesFragment fragment = new StarGamesFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("gameid", list.get(which).getGameId());
                            bundle.putString("gamesession", list.get(which).getSession());
                            bundle.putString("gamename", list.get(which).getName());
                            fragment.setArguments(bundle);
                            // Shown through show(), so back from the games returns to the fragment
                            // shown before.
                            show(fragment);
                        })
                        .show();
            }

            @Override
            public void onFailure(Call<StarlineResponse> call, Throwable t) {
                // Only network or parsing failures land here; a status-false reply shows nothing.
                Toast.makeText(MainActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
