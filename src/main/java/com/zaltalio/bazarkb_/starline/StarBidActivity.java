/*
 * Bid entry screen shared by several game types. onCreate reads the user id, game and session,
 * wires Back, Add and Submit, and then enqueues the subclass's list call. A SinglelistResponse or
 * PananResponse body becomes entries, the set that a typed number must match. add checks the
 * points against the bid limits, addRow appends to list, and show rebuilds the adapter. submit
 * checks the total against the balance and opens a confirm dialog whose Confirm runs bid, which
 * sends user, game, session and the comma-joined rows to the subclass's bid call.
 */
package com.zaltalio.bazarkb_.starline;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.bazarkb_.AlertUtils;
import com.zaltalio.bazarkb_.R;
import com.zaltalio.bazarkb_.adapter.AddPointsAdapter;
import com.zaltalio.bazarkb_.adapter.AddPointsAdapter2;
import com.zaltalio.bazarkb_.apiclient.APIClient;
import com.zaltalio.bazarkb_.apiclient.APIInterface;
import com.zaltalio.bazarkb_.model.AddPointModel;
import com.zaltalio.bazarkb_.model.panas.PananResponse;
import com.zaltalio.bazarkb_.model.singledigit.SignelDigitResponse;
import com.zaltalio.bazarkb_.model.singledigit.SinglelistResponse;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bid screen of one game type for the game and session in the extras "gameid" and
 * "gamesession". Each subclass names the call that loads its valid entries and its bid call.
 */
public abstract class StarBidActivity extends AppCompatActivity {
    protected String gameid, gamesession, userid;
    /**
     * Starts empty, so until the list call answers, every Add that passes the points check shows
     * "Enter a valid number".
     */
    protected ArrayList<String> entries = new ArrayList<>();
    /**
     * Holds the rows the user added, in order. The adapters, total and parts all read this same
     * list.
     */
    ArrayList<AddPointModel> list = new ArrayList<>();
    protected EditText etDigit, etPanna, etPoints;
    RecyclerView recycler;
    SharedPreferences preferences;
    ProgressDialog progress;

    /**
     * Returns the call for the valid entries. entries is set only when the body is a
     * SinglelistResponse or a PananResponse.
     */
    protected abstract Call<?> listCall(APIInterface apiService);

    /**
     * Receives the finished part map with userId, gameId, session, digits and points, and returns
     * the call for bid to enqueue.
     */
    protected abstract Call<SignelDigitResponse> bidCall(APIInterface apiService, HashMap<String, RequestBody> map);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_bid);
        preferences = getSharedPreferences("myprefs", MODE_PRIVATE);
        userid = preferences.getString("User_ID", "");
        gameid = getIntent().getStringExtra("gameid");
        gamesession = getIntent().getStringExtra("gamesession");
        etDigit = findViewById(R.id.etDigit);
        etPanna = findViewById(R.id.etPanna);
        etPoints = findViewById(R.id.etPoints);
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.imgbk).setOnClickListener(v -> finish());
        findViewById(R.id.btnAdd).setOnClickListener(v -> add());
        findViewById(R.id.btnSubmit).setOnClickListener(v -> submit());
        // Attaches the adapter for the still-empty list before the list call, so the recycler is
        // ready from the start.
        show();
        ((Call<Object>) listCall(APIClient.getClient().create(APIInterface.class))).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Object body = response.body();
                // Any other body type, or a null body, fails both instanceof checks and leaves
                // entries unchanged.
                if (body instanceof SinglelistResponse) {
                    entries = ((SinglelistResponse) body).getDigitList();
                } else if (body instanceof PananResponse) {
                    entries = ((PananResponse) body).getPannaList();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                AlertUtils.showMessage(StarBidActivity.this, "Something Went Wrong", R.color.red);
            }
        });
    }

    void add() {
        String points = etPoints.getText().toString();
        // Limits are read from myprefs each time Add is tapped, and a missing key reads as 0.
        int min = Integer.parseInt(preferences.getString("MinBidAmount", "0"));
        int max = Integer.parseInt(preferences.getString("maxBidAmount", "0"));
        // The pattern allows at most nine digits, so parseInt cannot overflow. Anything else,
        // including an empty field, becomes -1, which is below any min of 0 or more. For example,
        // "12a" gives -1 and "500" gives 500.
        int point = points.matches("\\d{1,9}") ? Integer.parseInt(points) : -1;
        if (point < min || point > max) {
            AlertUtils.showMessage(StarBidActivity.this, "Points must be between " + min + " and " + max, R.color.red);
        } else if (!addRow(etDigit.getText().toString(), String.valueOf(point))) {
            AlertUtils.showMessage(StarBidActivity.this, "Enter a valid number", R.color.red);
        } else {
            // All three fields are cleared only after a row was added, and then the list view is
            // rebuilt.
            etDigit.setText("");
            etPanna.setText("");
            etPoints.setText("");
            show();
        }
    }

    /**
     * Adds a row when the entry is one of the loaded ones. The entry goes in open_panna for the
     * open session, in close_panna otherwise.
     */
    protected boolean addRow(String entry, String points) {
        // Any session other than "open" (case ignored), including null, is treated as close.
        boolean open = "open".equalsIgnoreCase(gamesession);
        // contains is checked first, so list.add, which returns true for an ArrayList, runs only
        // for a loaded entry. For example, session OPEN with entry 5 gives open_panna 5 and an
        // empty close_panna.
        return entries.contains(entry) && list.add(new AddPointModel(gamesession, points, open ? entry : "", open ? "" : entry));
    }

    protected int total() {
        int total = 0;
        // Each stored point string came from String.valueOf of a parsed int of at most nine
        // digits, so parseInt reads it back.
        for (AddPointModel m : list) total += Integer.parseInt(m.getPoint());
        return total;
    }

    /**
     * The list with close icons that remove a row, or the confirm dialog's list.
     */
    protected RecyclerView.Adapter<?> adapter(boolean confirm) {
        // A new adapter is built on every call. The remove callback deletes by position and calls
        // show, which installs a new adapter, so positions come from the updated list.
        return confirm ? new AddPointsAdapter2(list, null) : new AddPointsAdapter(list, (m, position) -> {
            list.remove(position);
            show();
        });
    }

    /**
     * Puts the rows into the bid request: one of open_panna and close_panna is empty.
     */
    protected void parts(HashMap<String, RequestBody> map) {
        ArrayList<String> digits = new ArrayList<>(), points = new ArrayList<>();
        for (AddPointModel m : list) {
            // Joining the two slots yields whichever one is filled, because addRow leaves the
            // other empty. For example, rows ("5", "") at 100 and ("", "7") at 50 give digits
            // "5,7" and points "100,50".
            digits.add(m.getOpen_panna() + m.getClose_panna());
            points.add(m.getPoint());
        }
        // Both lists are built in one pass, so position n of digits matches position n of points.
        map.put("digits", part(TextUtils.join(",", digits)));
        map.put("points", part(TextUtils.join(",", points)));
    }

    protected void show() {
        // Replacing the adapter, rather than notifying a change, redraws every row after each add
        // or remove.
        recycler.setAdapter(adapter(false));
    }

    void submit() {
        // The balance is parsed as a double and then truncated, so 250.75 counts as 250.
        int balance = (int) Double.parseDouble(preferences.getString("BalanceAvailable", "0"));
        int total = total();
        // An empty list gives a total of 0, which stops here before any dialog opens.
        if (total == 0) {
            AlertUtils.showMessage(StarBidActivity.this, "Add a bid first", R.color.red);
        } else if (total > balance) {
            AlertUtils.showMessage(StarBidActivity.this, "Insufficient balance", R.color.red);
        } else {
            // The root of dialog_bid_confirm must be a RecyclerView for this cast to hold. With a
            // null parent, the view stays unattached until the dialog takes it.
            RecyclerView rows = (RecyclerView) getLayoutInflater().inflate(R.layout.dialog_bid_confirm, null);
            rows.setLayoutManager(new LinearLayoutManager(this));
            rows.setAdapter(adapter(true));
            // Cancel has a null listener and just closes the dialog; only Confirm sends the bid.
            new AlertDialog.Builder(this)
                    .setTitle("Total points: " + total)
                    .setView(rows)
                    .setNegativeButton("Cancel", null)
                    .setPositiveButton("Confirm", (dialog, which) -> bid())
                    .show();
        }
    }

    void bid() {
        // Kept in a field so either request callback can dismiss it.
        progress = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.show();
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("userId", part(userid));
        map.put("gameId", part(gameid));
        map.put("session", part(gamesession));
        // Adds digits and points after the fixed parts; a subclass that overrides parts changes
        // only this section of the request.
        parts(map);
        bidCall(APIClient.getClient().create(APIInterface.class), map).enqueue(new Callback<SignelDigitResponse>() {
            @Override
            public void onResponse(Call<SignelDigitResponse> call, Response<SignelDigitResponse> response) {
                progress.dismiss();
                // The null check comes first, because Retrofit gives a null body for a non-2xx
                // reply, which then falls through to the red message.
                if (response.body() != null && response.body().isStatus()) {
                    AlertUtils.showMessage(StarBidActivity.this, response.body().getMsg(), R.color.green);
                    // Success closes the screen and drops the rows. On a false status the rows
                    // stay, so the user can submit again.
                    finish();
                } else {
                    AlertUtils.showMessage(StarBidActivity.this, response.body() != null ? response.body().getMsg() : "Something Went Wrong", R.color.red);
                }
            }

            @Override
            public void onFailure(Call<SignelDigitResponse> call, Throwable t) {
                // On a network or conversion failure the rows stay for another try.
                progress.dismiss();
                AlertUtils.showMessage(StarBidActivity.this, "Something Went Wrong", R.color.red);
            }
        });
    }

    /**
     * Every text value in the request is sent with the same multipart/form-data media type.
     */
    protected RequestBody part(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }
}
