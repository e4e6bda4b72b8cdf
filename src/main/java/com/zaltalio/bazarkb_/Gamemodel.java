/*
 * Holds one drawable resource id for a game tile that GameAdpter shows.
 */
package com.zaltalio.bazarkb_;

public class Gamemodel {
    int image;

    public Gamemodel(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
