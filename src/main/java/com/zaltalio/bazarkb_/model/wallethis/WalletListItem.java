/*
 * Holds one wallet history entry: remark, date, balance type, amount, and the request's status,
 * stage and remark. Every value, including the date and amount, is a string, so sorting or summing
 * needs parsing first.
 */
package com.zaltalio.bazarkb_.model.wallethis;

public class WalletListItem {
    private String remark;
    private String date;
    private String balanceType;
    private String amount;
    private String requestStatus;
    private String requestStage;
    private String requestRemark;

    public String getRemark() {
        return remark;
    }

    public String getDate() {
        return date;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public String getAmount() {
        return amount;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public String getRequestStage() {
        return requestStage;
    }

    public String getRequestRemark() {
        return requestRemark;
    }
}
