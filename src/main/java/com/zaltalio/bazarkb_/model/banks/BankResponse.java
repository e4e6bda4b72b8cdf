/*
 * An empty class: it has no fields and no methods at all.
 */
package com.zaltalio.bazarkb_.model.banks;

public class BankResponse {
}
