/*
 * Holds one half sangam bid: session, open and close digit, open and close panna, and points. All
 * values are strings and are fixed at construction, because the class has only getters.
 */
package com.zaltalio.bazarkb_.model;

public class AddPointHalfSangamModel {
    private String session, open_digit, close_digit, open_panna, close_panna, point;

    /**
     * Argument order matters: digits come before pannas and points come last, unlike
     * AddPointModel, where points come second.
     */
    public AddPointHalfSangamModel(String session, String open_digit, String close_digit, String open_panna, String close_panna, String point) {
        this.session = session;
        this.open_digit = open_digit;
        this.close_digit = close_digit;
        this.open_panna = open_panna;
        this.close_panna = close_panna;
        this.point = point;
    }

    public String getSession() {
        return session;
    }

    public String getOpen_digit() {
        return open_digit;
    }

    public String getClose_digit() {
        return close_digit;
    }

    public String getOpen_panna() {
        return open_panna;
    }

    public String getClose_panna() {
        return close_panna;
    }

    public String getPoint() {
        return point;
    }
}
