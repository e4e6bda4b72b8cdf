/*
 * Shows four star-line game types as a two-column grid and opens the matching game activity when a
 * tile is tapped. gameid, gamesession and gamename arrive in the fragment arguments under their
 * own keys. The name titles the screen, and the other two are forwarded as intent extras. The
 * fragment registers itself as the adapter's click listener, so the position passed to itemclick
 * is the tile index in arrayList.
 */
package com.zaltalio.bazarkb_.fgrgment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.bazarkb_.Gamemodel;
import com.zaltalio.bazarkb_.R;
import com.zaltalio.bazarkb_.adapter.GameAdpter;
import com.zaltalio.bazarkb_.adapter.RecyclerViewClickListener;
import com.zaltalio.bazarkb_.starline.StarDoubleActivity;
import com.zaltalio.bazarkb_.starline.StarSingleGameActivity;
import com.zaltalio.bazarkb_.starline.StarSinglePannaActivity;
import com.zaltalio.bazarkb_.starline.StarTripalActivity;

import java.util.ArrayList;

public class StarGamesFragment extends BaseFragment implements RecyclerViewClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    RecyclerView rowitem;
    Gamemodel gamemodel;
    ImageView imgbk;
    TextView tv1;
    String gamesession, gameid, gamename;
    ArrayList<Gamemodel> arrayList = new ArrayList<>();

    public static StarGamesFragment newInstance(String param1, String param2) {
        StarGamesFragment fragment = new StarGamesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_star_games, container, false);
        rowitem = view.findViewById(R.id.recgames);
        imgbk = view.findViewById(R.id.imgbk);
        tv1 = view.findViewById(R.id.tv1);
        LinearLayout linearLayout = getActivity().findViewById(R.id.rel2);
        linearLayout.setVisibility(View.GONE);
        // This order fixes what itemclick positions mean: index 0 opens StarSingleGameActivity, 1
        // StarSinglePannaActivity, 2 StarDoubleActivity and 3 StarTripalActivity. Reordering one
        // list requires reordering the other.
        arrayList.add(new Gamemodel(R.drawable.single_digit));
        arrayList.add(new Gamemodel(R.drawable.single_panna));
        arrayList.add(new Gamemodel(R.drawable.double_panna));
        arrayList.add(new Gamemodel(R.drawable.triple_panna));
        // These keys are separate from param1 and param2. A missing key reads as null, and that
        // null is forwarded as the extra.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            gameid = bundle.getString("gameid");
            gamesession = bundle.getString("gamesession");
            gamename = bundle.getString("gamename");
            tv1.setText(gamename);
        }
        GameAdpter gameAdpter = new GameAdpter(getActivity(), arrayList);
        // Two columns lay the four tiles out as a 2×2 grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rowitem.setLayoutManager(gridLayoutManager);
        rowitem.setAdapter(gameAdpter);
        // Without this call the adapter has no listener, and taps never reach itemclick.
        gameAdpter.setClickListener(this);
        imgbk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back pops this fragment off the activity's back stack instead of closing the
                // activity.
                FragmentManager fm = getActivity().getSupportFragmentManager();
                fm.popBackStack();
            }
        });
        return view;
    }

    /**
     * Part of the listener interface and intentionally left empty, because this screen has no chart
     * action.
     */
    @Override
    public void chartclick(String type, int position, int child_position) {

    }

    /**
     * Each if is tested on its own and the positions never overlap, so at most one activity
     * starts; a position outside 0–3 starts nothing. Every branch passes the same gameid and
     * gamesession extras.
     */
    @Override
    public void itemclick(String type, int position, int child_position) {
        if (position == 0) {
            Intent i = new Intent(getActivity(), StarSingleGameActivity.class);
            i.putExtra("gameid", gameid);
            i.putExtra("gamesession", gamesession);
            startActivity(i);
        }
        if (position == 1) {
            Intent i = new Intent(getActivity(), StarSinglePannaActivity.class);
            i.putExtra("gameid", gameid);
            i.putExtra("gamesession", gamesession);
            startActivity(i);
        }
        if (position == 2) {
            Intent i = new Intent(getActivity(), StarDoubleActivity.class);
            i.putExtra("gameid", gameid);
            i.putExtra("gamesession", gamesession);
            startActivity(i);
        }
        if (position == 3) {
            Intent i = new Intent(getActivity(), StarTripalActivity.class);
            i.putExtra("gameid", gameid);
            i.putExtra("gamesession", gamesession);
            startActivity(i);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls the inherited login check on every resume, including a return from a launched game
        // activity.
        checklogin();
    }
}
