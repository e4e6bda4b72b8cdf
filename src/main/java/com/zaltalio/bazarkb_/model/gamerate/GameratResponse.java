/*
 * Declares no fields or methods, so nothing is read from a reply.
 */
package com.zaltalio.bazarkb_.model.gamerate;

public class GameratResponse {
}
