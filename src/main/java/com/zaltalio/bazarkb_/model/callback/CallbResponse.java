/*
 * Has no fields or methods and so carries no values.
 */
package com.zaltalio.bazarkb_.model.callback;

public class CallbResponse {
}
