package com.smarteist.autoimageslider;

/** Stand-in (see SliderView): page transforms; the plain slide of ViewPager is the one offered. */
public enum SliderAnimations {
    /**
     * Only one; the library offers more.
     */
    SIMPLETRANSFORMATION
}
