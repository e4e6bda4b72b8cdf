/*
 * Lists the day's games as rows showing name, open-to-close time, result and message. Play and
 * chart taps go to a listener set through setClickListener, with the game's session and position.
 * Play on a game with no session shows a Snackbar on the given layout instead, and that layout
 * serves only as the Snackbar's parent.
 */
package com.zaltalio.bazarkb_.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.bazarkb_.AlertUtils;
import com.zaltalio.bazarkb_.R;
import com.zaltalio.bazarkb_.model.game.GameListItem;

import java.util.ArrayList;

public class HomeAdpter extends RecyclerView.Adapter<HomeAdpter.MyViewHolder> {
    ArrayList<GameListItem> gameList;
    Context context;
    ConstraintLayout constraintLayout;
    RecyclerViewClickListener itemClickListener;

    public HomeAdpter(Context context, ArrayList<GameListItem> gameList, ConstraintLayout constraintLayout) {
        this.context = context;
        this.gameList = gameList;
        this.constraintLayout = constraintLayout;
    }

    public void setClickListener(RecyclerViewClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home, parent, false);
        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvTime, tvResult, tvMsg, tvPlay;
        ImageView imgChart;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvResult = itemView.findViewById(R.id.tvResult);
            tvMsg = itemView.findViewById(R.id.tvMsg);
            tvPlay = itemView.findViewById(R.id.tvPlay);
            imgChart = itemView.findViewById(R.id.imgChart);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GameListItem item = gameList.get(position);
        holder.tvName.setText(item.getName());
        // An open time of 10:00 and a close time of 12:00 show as "10:00 - 12:00".
        holder.tvTime.setText(item.getOpenTime() + " - " + item.getCloseTime());
        holder.tvResult.setText(item.getResult());
        holder.tvMsg.setText(item.getMsg());
        holder.tvPlay.setOnClickListener(v -> {
            // An empty session means the market has closed for the day.
            if (TextUtils.isEmpty(item.getSession())) {
                AlertUtils.showSnack(constraintLayout, "Betting is closed for today");
            } else {
                // The listener gets the session string and the row's position; the last argument
                // is always 0.
                itemClickListener.itemclick(item.getSession(), position, 0);
            }
        });
        // Unlike Play, the chart tap is passed on even when the session is empty.
        holder.imgChart.setOnClickListener(v -> itemClickListener.chartclick(item.getSession(), position, 0));
    }

    @Override
    public int getItemCount() {
        return gameList.size();
    }
}
