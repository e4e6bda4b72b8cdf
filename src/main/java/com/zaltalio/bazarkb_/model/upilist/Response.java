/*
 * Payment details reply: a success flag, a message, an upiId and a name, all read through getters
 * only.
 */
package com.zaltalio.bazarkb_.model.upilist;

public class Response {
    private boolean status;
    private String msg;
    private String upiId;
    private String name;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getUpiId() {
        return upiId;
    }

    public String getName() {
        return name;
    }
}
