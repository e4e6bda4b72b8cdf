/*
 * Holds one bid row: session, points, and the entered number in either open_panna or close_panna,
 * all as strings.
 */
package com.zaltalio.bazarkb_.model;

public class AddPointModel {
    private String session, point, open_panna, close_panna;

    /**
     * Points come second here. StarBidActivity.addRow fills only one of the two panna slots and
     * leaves the other empty.
     */
    public AddPointModel(String session, String point, String open_panna, String close_panna) {
        this.session = session;
        this.point = point;
        this.open_panna = open_panna;
        this.close_panna = close_panna;
    }

    public String getSession() {
        return session;
    }

    public String getPoint() {
        return point;
    }

    public String getOpen_panna() {
        return open_panna;
    }

    public String getClose_panna() {
        return close_panna;
    }
}
