/*
 * Reply to a password reset request: a success flag, a message and a mobile number.
 */
package com.zaltalio.bazarkb_.model;

public class ForgetPass {
    private boolean status;
    private String msg;
    private String mobile;

    public boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getMobile() {
        return mobile;
    }
}
