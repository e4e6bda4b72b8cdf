/*
 * Feeds a ViewPager with one page per slider item. Each page is inflated from item_slider, gets
 * its image from the item's getImage value through Picasso, and is added to the container, then
 * removed in destroyItem. The page view itself is the key object, which isViewFromObject compares
 * by identity.
 */
package com.zaltalio.bazarkb_.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.zaltalio.bazarkb_.R;
import com.zaltalio.bazarkb_.model.slide.SliderlistItem;

import java.util.ArrayList;

public class AdapterSlidingImage extends PagerAdapter {
    Context context;
    ArrayList<SliderlistItem> images;

    public AdapterSlidingImage(Context context, ArrayList<SliderlistItem> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly below, as
        // PagerAdapter expects.
        View view = LayoutInflater.from(context).inflate(R.layout.item_slider, container, false);
        ImageView imageSlider = view.findViewById(R.id.imageSlider);
        Picasso.get().load(images.get(position).getImage()).into(imageSlider);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
