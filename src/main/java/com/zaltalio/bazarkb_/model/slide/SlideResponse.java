/*
 * Slider reply: a success flag and the slide items whose images SliderAdapterExample loads.
 */
package com.zaltalio.bazarkb_.model.slide;

import java.util.ArrayList;

public class SlideResponse {
    private boolean status;
    private ArrayList<SliderlistItem> sliderlist;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<SliderlistItem> getSliderlist() {
        return sliderlist;
    }
}
