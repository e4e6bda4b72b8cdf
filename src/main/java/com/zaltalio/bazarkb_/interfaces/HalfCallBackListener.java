/*
 * Reports a tap on a half sangam bid row, with its model and position.
 */
package com.zaltalio.bazarkb_.interfaces;

import com.zaltalio.bazarkb_.model.AddPointHalfSangamModel;

public interface HalfCallBackListener {
    void onItemClick(AddPointHalfSangamModel model, int position);
}
