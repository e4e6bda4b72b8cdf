/*
 * Feeds an auto image slider from a list of slide items, loading each slide's image with Picasso
 * into the item_slider layout. The owner calls renewItems with a new list, which replaces the list
 * reference and triggers a rebind. getCount and each binding read whichever list was set last.
 */
package com.zaltalio.bazarkb_.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;
import com.zaltalio.bazarkb_.R;
import com.zaltalio.bazarkb_.model.slide.SliderlistItem;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapterExample extends SliderViewAdapter<SliderAdapterExample.SliderAdapterVH> {
    Context context;
    /**
     * Starts empty, so getCount returns 0 until renewItems is first called.
     */
    List<SliderlistItem> mSliderItems = new ArrayList<>();

    public SliderAdapterExample(Context context) {
        this.context = context;
    }

    /**
     * The caller's list object itself is kept, so later edits to it show only after another
     * notify.
     */
    public void renewItems(List<SliderlistItem> sliderItems) {
        this.mSliderItems = sliderItems;
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slider, parent, false);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        Picasso.get().load(mSliderItems.get(position).getImage()).into(viewHolder.imageSlider);
    }

    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
        ImageView imageSlider;

        SliderAdapterVH(View itemView) {
            super(itemView);
            imageSlider = itemView.findViewById(R.id.imageSlider);
        }
    }
}
