/*
 * Static helpers that turn MediaStore cursor rows into Video objects and derive file names and
 * duration text from paths. queryVideos reads column 0 as the id and column 1 as the path, and
 * dates each item by the file's modification time. getDurationText reads the duration metadata
 * through a retriever the caller owns and formats it as [h:]mm:ss.
 */
package com.video.player.util;

import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.video.player.model.Video;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaUtils {


    public MediaUtils() {
    }

    private static long getLastModified(String path) {
        return new File(path).lastModified();
    }

    /**
     * The name is the text after the last "/". The file is not opened, so one that cannot be
     * opened still gets its name.
     */
    public static String getFileName(String path, MediaMetadataRetriever mediaRetriever) {
        return path.substring(path.lastIndexOf("/") + 1);
    }

    public static List<Video> queryVideos(Cursor cursor, MediaType type) {
        List<Video> videos = new ArrayList<Video>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // Relies on the cursor holding the id in column 0 and the path in column 1.
                    String path = cursor.getString(1);

                    // The date is the file's modification time, not a MediaStore column;
                    // File.lastModified gives 0 for a missing file.
                    long dateTime = getLastModified(path);
                    videos.add(new Video(cursor.getInt(0), path, type, dateTime));
                } while (cursor.moveToNext());
                // The cursor is closed here only when it had at least one row.
                cursor.close();
            }
        }
        return videos;
    }

    public static String getDurationText(String path, MediaMetadataRetriever mediaRetriever) {
        try {
            mediaRetriever.setDataSource(path);
        } catch (Exception ex) {
            Log.e("getDurationMark", ex.toString());
            // A path the retriever cannot open yields "?:??" instead of a time.
            return "?:??";
        }
        String duration = null;
        try {
            Log.e("file",path);
            duration = mediaRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception ex) {
            Log.e("getDurationMark", ex.toString());
        }
        // Missing or empty metadata counts as 0 ms, which gives "00:00".
        long durationInMillis = Integer.parseInt(duration == null || duration.isEmpty() ? "0" : duration);
        int durationInSec = (int) durationInMillis / 1000;
        int hours = durationInSec / 3600;
        int minutes = (durationInSec % 3600) / 60;
        int seconds = durationInSec % 60;
        StringBuilder durationText = new StringBuilder();
        // Example: 3725000 ms is 3725 s, or 1 h 2 min 5 s, so the text is "1:02:05"; 65000 ms
        // gives "01:05". Hours are not zero-padded.
        if (hours > 0) {
            durationText.append(hours).append(":");
        }
        if (minutes < 10) {
            durationText.append("0");
        }
        durationText.append(minutes).append(":");
        if (seconds < 10) {
            durationText.append("0");
        }
        durationText.append(seconds);
        return durationText.toString();
    }
}
