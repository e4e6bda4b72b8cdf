/*
 * Shows AddPointModel rows as display only. It uses the same item layout and the same session,
 * point and panna binding as AddPointsAdapter, but it sets no click handler on any row.
 */
package com.zaltalio.bazarkb_.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.bazarkb_.R;
import com.zaltalio.bazarkb_.interfaces.CallBackListener;
import com.zaltalio.bazarkb_.model.AddPointModel;

import java.util.ArrayList;

public class AddPointsAdapter2 extends RecyclerView.Adapter<AddPointsAdapter2.MyViewHolder> {
    ArrayList<AddPointModel> list;

    public AddPointsAdapter2(ArrayList<AddPointModel> list, CallBackListener listener) {
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_add_digit_point, parent, false);

        MyViewHolder mv = new MyViewHolder(v);
        return mv;
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding reuses them on every
     * rebind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivClose;
        TextView tvDigit, tvPoint, tvPointValue, tvDigitValue;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.ivClose = itemView.findViewById(R.id.ivClose);
            this.tvDigit = itemView.findViewById(R.id.tvDigit);
            this.tvDigitValue = itemView.findViewById(R.id.tvDigitValue);
            this.tvPoint = itemView.findViewById(R.id.tvPoint);
            this.tvPointValue = itemView.findViewById(R.id.tvPointValue);
        }
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The position must index into the list; RecyclerView keeps it below getItemCount, which
        // is the list size.
        AddPointModel addPointModel = list.get(position);
        holder.tvDigit.setText(addPointModel.getSession());
        holder.tvPointValue.setText(addPointModel.getPoint());

        // An empty or null session hides the panna field. Otherwise "open" (any case) picks the
        // open panna, and any other value, e.g. "close", picks the close panna.
        if (!TextUtils.isEmpty(addPointModel.getSession())) {
            holder.tvDigitValue.setVisibility(View.VISIBLE);
            holder.tvDigitValue.setText(addPointModel.getSession().equalsIgnoreCase("open") ?
                    addPointModel.getOpen_panna() : addPointModel.getClose_panna());
        } else {
            holder.tvDigitValue.setVisibility(View.GONE);
        }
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
