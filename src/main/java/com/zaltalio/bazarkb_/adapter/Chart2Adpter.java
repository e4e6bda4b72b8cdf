/*
 * Renders each PanelChartItem as one row_chart2 row with three text cells filled from the first
 * three entries of its result list. The listener set through setClickListener is kept in a static
 * field, so it is shared by every instance of this adapter.
 */
package com.zaltalio.bazarkb_.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.bazarkb_.R;
import com.zaltalio.bazarkb_.model.sumarrychart.PanelChartItem;

import java.util.ArrayList;

public class Chart2Adpter extends RecyclerView.Adapter<Chart2Adpter.MyViewHolder> {
    /**
     * The empty list is replaced by the constructor argument, which the adapter reads without
     * copying.
     */
    ArrayList<PanelChartItem> chartList = new ArrayList<>();
    Context context;

    public Chart2Adpter(Context context, ArrayList<PanelChartItem> chartList) {
        this.context = context;
        this.chartList = chartList;
    }

    /**
     * Static, so setting a listener on one instance replaces it for all instances.
     */
    private static RecyclerViewClickListener itemClickListener;

    public void setClickListener(RecyclerViewClickListener itemClickListener) {
        Chart2Adpter.itemClickListener = itemClickListener;
    }

    @Override
    public Chart2Adpter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                        final int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_chart2, parent, false);

        Chart2Adpter.MyViewHolder mv = new Chart2Adpter.MyViewHolder(v);
        return mv;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView itemimg, imgs, imglike, imglike2;
        TextView name, tvdate, tvleft, tvmid, tvright;
        ConstraintLayout maincpouns;
        RecyclerView recitetm;

        /**
         * Only tvleft, tvmid and tvright are looked up here, so only those three can be used in
         * binding.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tvright = itemView.findViewById(R.id.tvright);
            tvleft = itemView.findViewById(R.id.tvleft);
            tvmid = itemView.findViewById(R.id.tvmid);

        }
    }


    @Override
    public void onBindViewHolder(final Chart2Adpter.MyViewHolder holder,
                                 final int position) {

        // Each item's result list needs at least three entries: index 0 goes left, 1 in the middle
        // and 2 on the right. A shorter list throws an IndexOutOfBoundsException during binding.
        holder.tvleft.setText(chartList.get(position).getResultList().get(0));
        holder.tvmid.setText(chartList.get(position).getResultList().get(1));
        holder.tvright.setText(chartList.get(position).getResultList().get(2));


    }

    @Override
    public int getItemCount() {
        return chartList.size();
    }
}
