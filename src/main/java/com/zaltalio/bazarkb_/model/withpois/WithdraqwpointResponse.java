/*
 * Withdrawal reply carrying a success flag and a message to display.
 */
package com.zaltalio.bazarkb_.model.withpois;

public class WithdraqwpointResponse {
    private boolean status;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
