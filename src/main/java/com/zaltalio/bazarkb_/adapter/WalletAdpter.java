/*
 * Shows a user's wallet transaction history as RecyclerView rows. The adapter keeps the list given
 * to its constructor and reads from it directly, so its size sets the row count. For each row,
 * onBindViewHolder puts the remark and date in place, then colours the amount and sets the
 * plus/minus icon by balance type. For request entries it also shows the request stage, and for a
 * rejected request an info icon whose tooltip holds the request remark. MyViewHolder looks up the
 * row's views once, so binding only sets text, colours, images and visibility on recycled rows.
 */
package com.zaltalio.bazarkb_.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalio.bazarkb_.R;
import com.zaltalio.bazarkb_.model.wallethis.WalletListItem;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Each row is one WalletListItem inflated from row_walllist; rows are recycled, so every property
 * a bind sets may still hold the value from an earlier position.
 */
public class WalletAdpter extends RecyclerView.Adapter<WalletAdpter.MyViewHolder> {
Context context;
 ArrayList<WalletListItem> walletList=new ArrayList<>();
    /**
     * Static, so one listener is shared by every WalletAdpter instance, and setting it on any
     * instance replaces it for all of them.
     */
    private static RecyclerViewClickListener itemClickListener;
    Timestamp openTimestamp;
    Timestamp closeTimestamp;
    String opendate;
    String closedate;

    /**
     * The list is stored as given, not copied, so changes made to it by the caller show up here
     * once the adapter is notified.
     */
    public WalletAdpter(Context context, ArrayList<WalletListItem> walletList) {
        this.context = context;
        this.walletList = walletList;
    }

    public void setClickListener(RecyclerViewClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving RecyclerView to attach the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_walllist, parent, false);
        MyViewHolder mv = new MyViewHolder(v);
        return mv;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            String text=walletList.get(position).getRemark();
            holder.t28.setText(text);
            holder.t29.setText(walletList.get(position).getDate());

            // The comparison ignores case, and any value other than "plus" takes the red minus
            // branch; a null balance type throws NullPointerException, which the catch below does
            // not handle.
            if (walletList.get(position).getBalanceType().equalsIgnoreCase("plus")){

                holder.t27.setTextColor(context.getResources().getColor(R.color.green));
                // The sign is prefixed to the amount string as it stands, so an amount of "250" is
                // shown as "+250" in green.
                holder.t27.setText("+".concat(walletList.get(position).getAmount()));
                holder.inMinusPlus.setBackgroundResource(R.drawable.bg_circle_green);
                holder.inMinusPlus.setImageResource(R.drawable.ic_plus);
            }else {
                holder.t27.setTextColor(context.getResources().getColor(R.color.red));
                holder.t27.setText("-".concat(walletList.get(position).getAmount()));
                holder.inMinusPlus.setBackgroundResource(R.drawable.bg_circle_red);
                holder.inMinusPlus.setImageResource(R.drawable.ic_minus);

            }
            // Only an exact "1" marks a request entry. A stage other than Rejected, Approved or
            // Pending leaves the info icon and tooltip text visibility as the recycled row had
            // them.
            if (walletList.get(position).getRequestStatus().equals("1")) {
                holder.tvReasonStatus.setVisibility(View.VISIBLE);
                holder.tvReasonStatus.setText(walletList.get(position).getRequestStage());
                if (walletList.get(position).getRequestStage().equalsIgnoreCase("Rejected")) {
                    holder.tvReasonToolTip.setVisibility(View.VISIBLE);
                    holder.inMinusPlus.setBackgroundResource(R.drawable.bg_circle_red);
                    holder.inMinusPlus.setImageResource(R.drawable.ic_minus);
                     holder.ivInfo.setVisibility(View.VISIBLE);
                    holder.tvReasonStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.red));
                    
                } else if (walletList.get(position).getRequestStage().equalsIgnoreCase("Approved")) {
                    holder.ivInfo.setVisibility(View.GONE );
                    holder.tvReasonToolTip.setVisibility(View.GONE);
                    holder.tvReasonStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.green));
                    holder.inMinusPlus.setBackgroundResource(R.drawable.bg_circle_red);
                    holder.inMinusPlus.setImageResource(R.drawable.ic_minus);
                } else if (walletList.get(position).getRequestStage().equalsIgnoreCase("Pending")){
                    holder.ivInfo.setVisibility(View.GONE );
                    holder.tvReasonToolTip.setVisibility(View.GONE);
                    holder.tvReasonStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.btncolor));
                    // Only the background is replaced here, so the image keeps the plus or minus
                    // icon set by the balance-type step above.
                    holder.inMinusPlus.setBackgroundResource(R.drawable.ic_pending);
                }
            } else {
                // Hides all three request views so that a row reused from a request entry shows no
                // stage or info icon.
                holder.tvReasonToolTip.setVisibility(View.GONE);
                holder.ivInfo.setVisibility(View.GONE);
                holder.tvReasonStatus.setVisibility(View.GONE);
            }

            // The remark is set on every row, even when the tooltip text view and info icon are
            // hidden.
            holder.tvReasonToolTip.setText(walletList.get(position).getRequestRemark());

            TooltipCompat.setTooltipText(holder.ivInfo, walletList.get(position).getRequestRemark());
            // A tap is turned into a long click, which is what shows a TooltipCompat tooltip, so a
            // single tap reveals the request remark.
            holder.ivInfo.setOnClickListener(view -> holder.ivInfo.performLongClick());
        } catch (Resources.NotFoundException e) {
            // Only missing-resource errors are caught; the row then keeps whatever was bound
            // before the failure.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return walletList.size();
    }

    /**
     * Only the seven fields assigned in the constructor are bound to views from row_walllist.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView t29, tvnormal, t28, t27, tvReasonToolTip, tvReasonStatus;
        ImageView ivInfo, inMinusPlus;
        public TextView bettnig, star;

        public ImageView imglike, imgsuma, itemimg, imglike2;

        public ConstraintLayout maincpouns;

        public MyViewHolder(View itemView) {
            super(itemView);
            t28 = itemView.findViewById(R.id.t28);
            t27 = itemView.findViewById(R.id.t27);
            t29 = itemView.findViewById(R.id.t29);
            tvReasonStatus = itemView.findViewById(R.id.tvReasonStatus);
            tvReasonToolTip = itemView.findViewById(R.id.tvReasonToolTip);
            ivInfo = itemView.findViewById(R.id.ivInfo);
            inMinusPlus = itemView.findViewById(R.id.inMinusPlus);
        }
    }
}
