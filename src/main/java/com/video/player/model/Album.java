/*
 * Holds an album's name, duration, path, date taken and index. Only name and index can be read
 * back; the other fields are write-only.
 */
package com.video.player.model;

public class Album {
    private String name;
    private String duration;
    private String path;
    private long dateTaken;
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setDateTaken(long dateTaken) {
        this.dateTaken = dateTaken;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setDuration(String dur) {
        this.duration = dur;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
