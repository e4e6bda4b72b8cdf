/*
 * Starline market list reply. It reuses GameListItem for each entry, so starline and regular
 * markets parse with the same item type.
 */
package com.zaltalio.bazarkb_.model.startline;

import com.zaltalio.bazarkb_.model.game.GameListItem;
import java.util.ArrayList;

public class StarlineResponse {
    private boolean status;
    private ArrayList<GameListItem> starlineList;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<GameListItem> getStarlineList() {
        return starlineList;
    }
}
