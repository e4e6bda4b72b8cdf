/*
 * Holds one market entry: id, name, open and close times, result, message and session, all as
 * strings. GameResponse and StarlineResponse both list this type, so a change to its keys affects
 * both lists.
 */
package com.zaltalio.bazarkb_.model.game;

public class GameListItem {
    private String gameId;
    private String name;
    private String openTime;
    private String closeTime;
    private String result;
    private String msg;
    private String session;

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getSession() {
        return session;
    }
}
