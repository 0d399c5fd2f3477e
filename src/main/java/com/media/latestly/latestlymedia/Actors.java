/*
 * Plain data record for one list item, holding an id, a headline, an image address and a post
 * address. Each is a String with a getter and a setter, and each is null until it is set.
 */
package com.media.latestly.latestlymedia;

public class Actors {
    private String id;
    private String headline;
    private String image;
    private String posturl;

    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }

    public String getheadline() {
        return headline;
    }

    public void setheadline(String headline) {
        this.headline = headline;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getposturl() {
        return posturl;
    }

    public void setposturl(String posturl) {
        this.posturl = posturl;
    }
}
