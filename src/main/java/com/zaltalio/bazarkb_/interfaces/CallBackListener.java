/*
 * Reports a tap on a bid row, with its model and position, to the host.
 */
package com.zaltalio.bazarkb_.interfaces;

import com.zaltalio.bazarkb_.model.AddPointModel;

public interface CallBackListener {
    void onItemClick(AddPointModel model, int position);
}
