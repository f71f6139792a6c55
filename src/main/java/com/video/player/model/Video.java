/*
 * Holds one media item's id, type, path, date taken, name and duration text. Sorting orders items
 * newest first by dateTaken.
 */
package com.video.player.model;

import com.video.player.util.MediaType;

public class Video implements Comparable {

    private int id;

    private MediaType type;

    private String name;
    private String duration;
    private String path;

    /**
     * Only the four-argument constructor sets this boxed date; the empty constructor leaves it
     * null.
     */
    private Long dateTaken;

    public Video() {

    }

    public Video(int id, String path, MediaType type, long dateTaken) {
        this.id = id;
        this.path = path;

        this.type = type;

        this.dateTaken = dateTaken;
    }

    public int compareByDate(Video another) {
        // The operands are reversed: if this is 100 and another is 200, the result is positive, so
        // the newer item sorts first.
        return another.dateTaken.compareTo(dateTaken);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int compareTo(Object another) {
        return compareByDate((Video) another);
    }
}
