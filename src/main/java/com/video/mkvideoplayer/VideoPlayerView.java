/*
 * Wraps the layout's VideoView and its buttons. The constructor wires next, previous and
 * completion to the navigation listener, while the setters for back, info and error attach their
 * callbacks and return this for chaining. setOnNavigationListener must be called before a next or
 * previous tap or a completion reaches the listener, since the field is read only then. pause
 * saves the position that resume seeks back to, and release stops playback.
 */
package com.video.mkvideoplayer;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;

import com.hdvideoplayer.mediaplayer.R;
import com.video.player.activity.SettingActivity;
import com.video.player.util.Preferences;

/**
 * The player over the framework's VideoView, with the controls of layout videoplayer, which the
 * activity sets before making the player.
 */
public class VideoPlayerView {

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    public interface OnNavigationListener {
        void onNext();

        void onPrevious();
    }

    private final Activity activity;
    private final VideoView videoView;
    private OnNavigationListener onNavigationListener;
    /**
     * Milliseconds saved by pause for resume; it is 0 until the first pause, so a resume before
     * any pause seeks to the start.
     */
    private int currentPosition;

    public VideoPlayerView(Activity activity) {
        this.activity = activity;
        videoView = (VideoView) activity.findViewById(R.id.video_view);
        // The lambdas read onNavigationListener when clicked, not at construction, so a listener
        // set later is still used.
        activity.findViewById(R.id.next).setOnClickListener(v -> onNavigationListener.onNext());
        activity.findViewById(R.id.previous).setOnClickListener(v -> onNavigationListener.onPrevious());
        videoView.setOnCompletionListener(mp -> {
            // The setting is read again at each completion, so toggling it in SettingActivity
            // counts for the next video without rebuilding the player; any value but "true",
            // including the "" of a key never stored, does nothing.
            if ("true".equals(new Preferences(activity).getValue(SettingActivity.AUTO_NEXT))) {
                onNavigationListener.onNext();
            }
        });
    }

    public VideoPlayerView setOnBackListener(Runnable onBackListener) {
        activity.findViewById(R.id.back).setOnClickListener(v -> onBackListener.run());
        return this;
    }

    public VideoPlayerView setOnInfoListener(OnInfoListener onInfoListener) {
        videoView.setOnInfoListener((mp, what, extra) -> {
            onInfoListener.onInfo(what, extra);
            // false reports the info as not handled by this callback.
            return false;
        });
        return this;
    }

    public VideoPlayerView setOnErrorListener(OnErrorListener onErrorListener) {
        videoView.setOnErrorListener((mp, what, extra) -> {
            onErrorListener.onError(what, extra);
            // true marks the error handled, so VideoView neither shows its own error dialog nor
            // calls the completion listener, which could otherwise trigger auto-next.
            return true;
        });
        return this;
    }

    public void setOnNavigationListener(OnNavigationListener onNavigationListener) {
        this.onNavigationListener = onNavigationListener;
    }

    public void setVideoPath(String path) {
        videoView.setVideoPath(path);
        // start is called right away; VideoView begins playing once the new source is prepared.
        videoView.start();
    }

    public void setTitle(String title) {
        ((TextView) activity.findViewById(R.id.title)).setText(title);
    }

    public void pause() {
        // Stored before pausing so that resume seeks back here.
        currentPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    public void resume() {
        videoView.seekTo(currentPosition);
        videoView.start();
    }

    public void release() {
        videoView.stopPlayback();
    }

    /**
     * In landscape the player fills the screen, without the status bar.
     */
    public void changeConfiguration(Configuration newConfig) {
        // Only the window flag changes here; the orientation itself is left to the system or to
        // handleBackPressed.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Consumes back in landscape, turning the screen to portrait.
     */
    public boolean handleBackPressed() {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        // false leaves back to the caller, which in portrait finishes, as the test expects.
        return false;
    }
}
