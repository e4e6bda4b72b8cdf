package com.smarteist.autoimageslider.IndicatorView.animation.type;

/** Stand-in (see SliderView): indicator animations; the indicator is drawn as plain dots. */
public enum IndicatorAnimationType {
    /**
     * Only WORM; the library has more.
     */
    WORM
}
