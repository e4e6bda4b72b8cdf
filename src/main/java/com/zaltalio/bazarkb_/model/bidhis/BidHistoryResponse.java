/*
 * Declares no members, so any reply mapped to it keeps nothing.
 */
package com.zaltalio.bazarkb_.model.bidhis;

public class BidHistoryResponse {
}
