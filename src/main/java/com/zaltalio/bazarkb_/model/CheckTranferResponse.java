/*
 * Reply to the transfer check: a success flag, a message, and the recipient's name and user id,
 * which TransferpointFragment reads only when the flag is true.
 */
package com.zaltalio.bazarkb_.model;

public class CheckTranferResponse {
    private boolean status;
    private String msg;
    private String name;
    private String userId;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }
}
