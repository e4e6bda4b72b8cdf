/*
 * Game list reply: a success flag and the list of markets, which is null if the JSON has no
 * gameList.
 */
package com.zaltalio.bazarkb_.model.game;

import java.util.ArrayList;

public class GameResponse {
    private boolean status;
    private ArrayList<GameListItem> gameList;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<GameListItem> getGameList() {
        return gameList;
    }
}
