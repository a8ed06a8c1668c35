/*
 * Plain holder for one song's title, artist, album, duration and url; the fields are public and
 * mutable, and the getters return them unchanged.
 */
package com.umeng.core.pro;

public class SongInfo {
    public String title;
    public String artist;
    public String album;
    public int duration;
    public String url;

    public SongInfo(String title, String artist, String album, int duration, String url) {
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.duration = duration;
        this.url = url;
    }

    public String getAlbum() {
        return album;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }
}
