/*
 * Shows a list of game tiles, each an image resource from a Gamemodel, and passes taps to a
 * listener set through setClickListener.
 */
package com.zaltalio.bazarkb_.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.bazarkb_.Gamemodel;
import com.zaltalio.bazarkb_.R;

import java.util.ArrayList;

public class GameAdpter extends RecyclerView.Adapter<GameAdpter.MyViewHolder> {
    ArrayList<Gamemodel> arrayList;
    Context context;
    RecyclerViewClickListener itemClickListener;

    public GameAdpter(Context context, ArrayList<Gamemodel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setClickListener(RecyclerViewClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, parent, false);
        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgGame;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgGame = itemView.findViewById(R.id.imgGame);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The value is used as a drawable resource id, so it must name a real resource.
        holder.imgGame.setImageResource(arrayList.get(position).getImage());
        // Only the position identifies the tap: the string is empty and the last argument is 0.
        // The position is the one captured at bind time, so the list must be rebound if its items
        // move.
        holder.itemView.setOnClickListener(v -> itemClickListener.itemclick("", position, 0));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
