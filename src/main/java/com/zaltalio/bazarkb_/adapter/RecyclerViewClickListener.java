/*
 * Lets list rows report taps to their host, keeping ordinary item taps apart from chart taps.
 */
package com.zaltalio.bazarkb_.adapter;

public interface RecyclerViewClickListener {
    void itemclick(String type, int position, int child_position);

    void chartclick(String type, int position, int child_position);
}
