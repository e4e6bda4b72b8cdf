/*
 * Declares no fields or methods and so carries no data.
 */
package com.zaltalio.bazarkb_.model.singledigit;

public class SinglePanna {
}
