/*
 * Lists half-sangam entries in item_add_half_sangam rows. Each row's session decides which halves
 * are shown. An "open" session pairs the open digit with the close panna; any other session pairs
 * the close digit with the open panna. Tapping the close icon passes the model and its position to
 * the HalfCallBackListener.
 */
package com.zaltalio.bazarkb_.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.bazarkb_.R;
import com.zaltalio.bazarkb_.interfaces.HalfCallBackListener;
import com.zaltalio.bazarkb_.model.AddPointHalfSangamModel;

import java.util.ArrayList;

public class AddPointsHalfAdapter extends RecyclerView.Adapter<AddPointsHalfAdapter.MyViewHolder> {
    /**
     * Receives every close-icon tap; the adapter never changes the list itself.
     */
    HalfCallBackListener listener;
    ArrayList<AddPointHalfSangamModel> list;

    public AddPointsHalfAdapter(ArrayList<AddPointHalfSangamModel> list, HalfCallBackListener listener) {
        this.listener = listener;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_add_half_sangam, parent, false);

        MyViewHolder mv = new MyViewHolder(v);
        return mv;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivClose;
        TextView tvDigit, tvDigitValue, tvSession, tvClosePaana, tvPointValue;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.ivClose = itemView.findViewById(R.id.ivClose);
            this.tvDigitValue = itemView.findViewById(R.id.tvDigitValue);
            this.tvSession = itemView.findViewById(R.id.tvSession);
            this.tvClosePaana = itemView.findViewById(R.id.tvClosePaana);
            this.tvPointValue = itemView.findViewById(R.id.tvPointValue);
        }
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        AddPointHalfSangamModel addPointModel = list.get(position);
        holder.tvSession.setText(addPointModel.getSession());
        // getSession() is used without a null check, so every entry needs a non-null session or
        // binding throws a NullPointerException. For example, a session of "Close" shows the close
        // digit here.
        holder.tvDigitValue.setText(addPointModel.getSession().equalsIgnoreCase("open") ?
                addPointModel.getOpen_digit() : addPointModel.getClose_digit());
        holder.tvPointValue.setText(addPointModel.getPoint());
        // Picks the opposite side from the digit, so that "Close" example shows the open panna.
        holder.tvClosePaana.setText(addPointModel.getSession().equalsIgnoreCase("open") ?
                addPointModel.getClose_panna() : addPointModel.getOpen_panna());

        // The listener gets the bound model and the position captured at bind time.
        holder.ivClose.setOnClickListener(v -> listener.onItemClick(addPointModel, position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
