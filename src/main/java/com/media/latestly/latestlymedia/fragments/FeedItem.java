/*
 * Holds one feed article's title, description, category, date, link, thumbnail address and
 * readlater value as plain strings, filled through setters with no checks, so any field left unset
 * stays null.
 */
package com.media.latestly.latestlymedia.fragments;

/**
 * One article of a feed.
 */
public class FeedItem {
    String title;
    String description;
    /**
     * Category, pubDate and readlater have setters but no getters; being package-private, they can
     * be read directly only by classes in this package.
     */
    String category;
    String pubDate;
    String link;
    String thumbnailUrl;
    String readlater;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setReadlater(String readlater) {
        this.readlater = readlater;
    }
}
