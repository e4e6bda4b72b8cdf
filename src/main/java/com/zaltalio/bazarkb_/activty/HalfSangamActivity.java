/*
 * Reuses StarBidActivity's bid screen for half sangam, supplying the panna list call, the bid
 * call, the row checks and the form parts. Each accepted row goes into halfList, which total and
 * the adapter read. parts flattens the list into three comma-joined fields whose positions line
 * up; for example, digits "5,7" pair with points "10,20".
 */
package com.zaltalio.bazarkb_.activty;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.bazarkb_.adapter.AddPointsHalfAdapter;
import com.zaltalio.bazarkb_.apiclient.APIInterface;
import com.zaltalio.bazarkb_.model.AddPointHalfSangamModel;
import com.zaltalio.bazarkb_.model.singledigit.SignelDigitResponse;
import com.zaltalio.bazarkb_.starline.StarBidActivity;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Half sangam: in the open session an open digit with a close panna, in the close session a close
 * digit with an open panna.
 */
public class HalfSangamActivity extends StarBidActivity {
    ArrayList<AddPointHalfSangamModel> halfList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etDigit.setHint("Digit");
        // This bid type needs a digit and a panna together, so the panna field is shown.
        etPanna.setVisibility(View.VISIBLE);
    }

    @Override
    protected Call<?> listCall(APIInterface apiService) {
        return apiService.pannaslistapi(userid);
    }

    @Override
    protected Call<SignelDigitResponse> bidCall(APIInterface apiService, HashMap<String, RequestBody> map) {
        return apiService.halfSangamBid(map);
    }

    @Override
    protected boolean addRow(String digit, String points) {
        String panna = etPanna.getText().toString();
        boolean open = "open".equalsIgnoreCase(gamesession);
        // Accepts only a single digit 0-9 and a panna found in entries; otherwise it returns false
        // and adds nothing. In the open session the digit is stored as the open digit and the
        // panna as the close panna, and any other session does the reverse. For example, open with
        // digit 4 and panna 123 gives open_digit 4 and close_panna 123.
        return digit.matches("[0-9]") && entries.contains(panna) && halfList.add(new AddPointHalfSangamModel(gamesession,
                open ? digit : "", open ? "" : digit, open ? "" : panna, open ? panna : "", points));
    }

    @Override
    protected int total() {
        int total = 0;
        // Points are parsed row by row; an empty list gives 0.
        for (AddPointHalfSangamModel m : halfList) total += Integer.parseInt(m.getPoint());
        return total;
    }

    @Override
    protected RecyclerView.Adapter<?> adapter(boolean confirm) {
        return new AddPointsHalfAdapter(halfList, (m, position) -> {
            // In the confirm view a row tap does nothing. Otherwise the tap removes the row and
            // redraws through show().
            if (!confirm) {
                halfList.remove(position);
                show();
            }
        });
    }

    @Override
    protected void parts(HashMap<String, RequestBody> map) {
        ArrayList<String> digits = new ArrayList<>(), pannas = new ArrayList<>(), points = new ArrayList<>();
        for (AddPointHalfSangamModel m : halfList) {
            // addRow always leaves one half of each pair empty, so joining the two gives whichever
            // half was set.
            digits.add(m.getOpen_digit() + m.getClose_digit());
            pannas.add(m.getOpen_panna() + m.getClose_panna());
            points.add(m.getPoint());
        }
        map.put("digits", part(TextUtils.join(",", digits)));
        map.put("pannas", part(TextUtils.join(",", pannas)));
        map.put("points", part(TextUtils.join(",", points)));
    }
}
