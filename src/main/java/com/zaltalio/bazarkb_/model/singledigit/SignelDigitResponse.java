/*
 * Reply with a flag and a message that StarBidActivity reads after posting a bid.
 */
package com.zaltalio.bazarkb_.model.singledigit;

public class SignelDigitResponse {
    private boolean status;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
