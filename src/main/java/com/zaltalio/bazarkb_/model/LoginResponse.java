/*
 * Login reply: a success flag, a message, and the user's mobile, name, id and mpin, all read
 * through getters. The flag is read with getStatus rather than isStatus.
 */
package com.zaltalio.bazarkb_.model;

public class LoginResponse {
    private boolean status;
    private String msg;
    private String mobile;
    private String name;
    private String userId;
    private String mpin;

    public boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public String getMpin() {
        return mpin;
    }
}
