/*
 * Contact reply: a success flag, a phone number, a WhatsApp number and an Instagram value. Any key
 * missing from the JSON leaves its field null.
 */
package com.zaltalio.bazarkb_.model.constact;

public class ContacatResponse {
    private boolean status;
    private String mobile1;
    private String whatsappMobile;
    private String instagram;

    public boolean isStatus() {
        return status;
    }

    public String getMobile1() {
        return mobile1;
    }

    public String getWhatsappMobile() {
        return whatsappMobile;
    }

    public String getInstagram() {
        return instagram;
    }
}
