/*
 * Checks how durations are formatted, how videos sort, and what Preferences gives for a key never
 * stored.
 */
package com.video.player.util;

import static org.junit.Assert.assertEquals;

import android.media.MediaMetadataRetriever;

import com.video.player.model.Video;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void durationText() {
        ShadowMediaMetadataRetriever.addMetadata("/v/long.mp4", MediaMetadataRetriever.METADATA_KEY_DURATION, "3725000");
        // 3725000 ms is 3725 s, that is 1 h, 2 min and 5 s, so hours appear as 1:02:05.
        assertEquals("1:02:05", MediaUtils.getDurationText("/v/long.mp4", new MediaMetadataRetriever()));
        // A path with no duration metadata gives 00:00.
        assertEquals("00:00", MediaUtils.getDurationText("/v/none.mp4", new MediaMetadataRetriever()));
    }

    @Test
    public void videosSortNewestFirstAndPreferencesGiveEmptyForAnUnknownKey() {
        Video old = new Video(1, "/v/old.mp4", MediaType.VIDEO, 1);
        Video young = new Video(2, "/v/new.mp4", MediaType.VIDEO, 2);
        List<Video> videos = Arrays.asList(old, young);
        // A null comparator sorts by Video's own order; young, built with 2, comes before old,
        // built with 1.
        videos.sort(null);
        assertEquals(Arrays.asList(young, old), videos);
        assertEquals("", new Preferences(RuntimeEnvironment.getApplication()).getValue("never"));
    }
}
