/*
 * Drives VideoPlayerActivity with three paths starting at index 1 and checks, through
 * ShadowVideoView, the path and state that VideoPlayerView sets. The first test steps next and
 * previous to both ends, where a "No more" toast leaves the path as it is, then fires an error,
 * pauses, and checks back presses against orientation. The second checks that completion moves on
 * only after the auto-next switch is turned on.
 */
package com.video.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.Checkable;
import android.widget.TextView;
import android.widget.VideoView;

import com.hdvideoplayer.mediaplayer.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    /**
     * JUnit makes a new instance per test, so each test gets a fresh, unstarted controller and
     * calls setup() itself.
     */
    ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class,
            new Intent().putExtra("files", new ArrayList<>(Arrays.asList("/v/a.mp4", "/v/b.mp4", "/v/c.mp4")))
                    .putExtra("position", 1));

    ShadowVideoView video() {
        return shadowOf((VideoView) controller.get().findViewById(R.id.video_view));
    }

    void click(int id) {
        controller.get().findViewById(id).performClick();
    }

    @Test
    public void playsStepsReportsErrorsAndGoesBack() {
        controller.setup();
        assertEquals("/v/b.mp4", video().getVideoPath());
        // START shows that setVideoPath was followed by start().
        assertEquals(ShadowVideoView.START, video().getCurrentVideoState());
        assertEquals("b.mp4", ((TextView) controller.get().findViewById(R.id.title)).getText().toString());

        click(R.id.next);
        assertEquals("/v/c.mp4", video().getVideoPath());
        click(R.id.next);
        // At the last index a next tap only toasts and keeps c.mp4.
        assertEquals("No more", ShadowToast.getTextOfLatestToast());
        assertEquals("/v/c.mp4", video().getVideoPath());
        click(R.id.previous);
        click(R.id.previous);
        assertEquals("/v/a.mp4", video().getVideoPath());
        // Clearing toasts makes the next check see only the toast from the press at the first
        // index, not the earlier one with the same text.
        ShadowToast.reset();
        click(R.id.previous);
        assertEquals("No more", ShadowToast.getTextOfLatestToast());

        // Calls the VideoView's listener directly; VideoPlayerView forwards it, and the activity
        // shows the toast.
        video().getOnErrorListener().onError(null, 1, 0);
        assertEquals("video play error", ShadowToast.getTextOfLatestToast());

        controller.pause();
        // The activity's pause reaches VideoPlayerView.pause, which leaves the view in PAUSE.
        assertEquals(ShadowVideoView.PAUSE, video().getCurrentVideoState());
        Configuration configuration = new Configuration(controller.get().getResources().getConfiguration());
        configuration.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(configuration);
        // The landscape change has to reach changeConfiguration to set FLAG_FULLSCREEN.
        assertTrue((controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        click(R.id.back);
        // In landscape the back button only asks for portrait and does not finish.
        assertFalse(controller.get().isFinishing());
        configuration.orientation = Configuration.ORIENTATION_PORTRAIT;
        // Portrait is applied by hand before the second press, which then finishes.
        controller.configurationChange(configuration);
        click(R.id.back);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void theEndPlaysTheNextOnlyWhenSet() {
        controller.setup();
        video().getOnCompletionListener().onCompletion(null);
        // With the setting never stored, completion keeps b.mp4, since "" is not "true".
        assertEquals("/v/b.mp4", video().getVideoPath());
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("Settings", ((Toolbar) settings.findViewById(R.id.toolbar)).getTitle().toString());
        settings.findViewById(R.id.auto_next).performClick();
        // A fresh SettingActivity shows the switch checked, so the click stored "true".
        assertTrue(((Checkable) Robolectric.setupActivity(SettingActivity.class).findViewById(R.id.auto_next)).isChecked());
        video().getOnCompletionListener().onCompletion(null);
        // The same player now moves to c.mp4, because the value is read again at each completion.
        assertEquals("/v/c.mp4", video().getVideoPath());
    }
}
