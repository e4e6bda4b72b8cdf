/*
 * An empty class that has neither fields nor methods.
 */
package com.zaltalio.bazarkb_.model.howto;

public class HowResponse {
}
