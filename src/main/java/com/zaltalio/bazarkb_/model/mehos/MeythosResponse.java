/*
 * Has no members, so it holds no reply values.
 */
package com.zaltalio.bazarkb_.model.mehos;

public class MeythosResponse {
}
