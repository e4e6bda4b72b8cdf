package com.zaltalio.bazarkb_.fgrgment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltalio.bazarkb_.Gamemodel;
import com.zaltalio.bazarkb_.R;
import com.zaltalio.bazarkb_.activty.HalfSangamActivity;

/**
 * A market's game types: the four starline tiles plus half sangam at position 4.
 */
public class GamesFragment extends StarGamesFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The grid is not laid out yet, so the adapter picks the fifth tile up on its first layout.
        arrayList.add(new Gamemodel(R.drawable.half_sangam));
        return view;
    }

    @Override
    public void itemclick(String type, int position, int child_position) {
        super.itemclick(type, position, child_position);
        if (position == 4) {
            Intent i = new Intent(getActivity(), HalfSangamActivity.class);
            // The half sangam screen gets the same game and session extras as the other tiles.
            i.putExtra("gameid", gameid);
            i.putExtra("gamesession", gamesession);
            startActivity(i);
        }
    }
}
