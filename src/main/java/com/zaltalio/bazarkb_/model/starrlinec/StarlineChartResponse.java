/*
 * An empty class with no fields or methods to fill.
 */
package com.zaltalio.bazarkb_.model.starrlinec;

public class StarlineChartResponse {
}
