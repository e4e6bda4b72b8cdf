/*
 * Reply listing valid digits; StarBidActivity keeps this list as the entries that addRow accepts.
 */
package com.zaltalio.bazarkb_.model.singledigit;

import java.util.ArrayList;

public class SinglelistResponse {
    private boolean status;
    private ArrayList<String> digitList;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<String> getDigitList() {
        return digitList;
    }
}
