/*
 * Login check reply that carries account settings as strings. It holds the betting and transfer
 * switches; the withdrawal, bid, deposit and transfer limits; and the available balance. It also
 * holds the withdrawal window times, the maintenance state and message, and the share text and
 * link.
 */
package com.zaltalio.bazarkb_.model.checklog;

public class CheclolgResponse {
    private boolean status;
    private String bettingStatus;
    private String maxWithdrawal;
    private String minWithdrawal;
    /**
     * Held as a string like the other amounts, so any arithmetic needs parsing first. A decimal
     * value such as 150.5 would fail Integer.parseInt but not Double.parseDouble.
     */
    private String balanceAvailable;
    private String maxBidAmount;
    private String minBidAmount;
    private String maxDeposite;
    private String minDeposite;
    private String maxTransfer;
    private String transferStatus;
    private String withdrawCloseTime;
    private String withdrawOpenTime;
    /**
     * The spellings maintainence_status and app_maintainence_msg must match the JSON keys, because
     * the Gson converter maps fields by name.
     */
    private String maintainence_status;
    private String app_share_content;
    private String app_link;
    private String app_maintainence_msg;

    public boolean isStatus() {
        return status;
    }

    public String getBettingStatus() {
        return bettingStatus;
    }

    public String getMaxWithdrawal() {
        return maxWithdrawal;
    }

    public String getMinWithdrawal() {
        return minWithdrawal;
    }

    public String getBalanceAvailable() {
        return balanceAvailable;
    }

    public String getMaxBidAmount() {
        return maxBidAmount;
    }

    public String getMinBidAmount() {
        return minBidAmount;
    }

    public String getMaxDeposite() {
        return maxDeposite;
    }

    public String getMinDeposite() {
        return minDeposite;
    }

    public String getMaxTransfer() {
        return maxTransfer;
    }

    public String getTransferStatus() {
        return transferStatus;
    }

    public String getWithdrawCloseTime() {
        return withdrawCloseTime;
    }

    public String getWithdrawOpenTime() {
        return withdrawOpenTime;
    }

    public String getMaintainence_status() {
        return maintainence_status;
    }

    public String getApp_share_content() {
        return app_share_content;
    }

    public String getApp_link() {
        return app_link;
    }

    public String getApp_maintainence_msg() {
        return app_maintainence_msg;
    }
}
