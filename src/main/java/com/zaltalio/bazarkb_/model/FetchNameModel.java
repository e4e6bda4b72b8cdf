/*
 * Declares no fields or methods, so it carries no data.
 */
package com.zaltalio.bazarkb_.model;

public class FetchNameModel {
}
