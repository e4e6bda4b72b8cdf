/*
 * Reply listing valid panna values; StarBidActivity stores this list as the entries a bid must
 * match.
 */
package com.zaltalio.bazarkb_.model.panas;

import java.util.ArrayList;

public class PananResponse {
    private boolean status;
    private ArrayList<String> pannaList;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<String> getPannaList() {
        return pannaList;
    }
}
