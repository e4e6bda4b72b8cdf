/*
 * Wallet history reply: a success flag and the list of entries, each a WalletListItem.
 */
package com.zaltalio.bazarkb_.model.wallethis;

import java.util.ArrayList;

public class WalletHistoryResponse {
    private boolean status;
    private ArrayList<WalletListItem> walletList;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<WalletListItem> getWalletList() {
        return walletList;
    }
}
