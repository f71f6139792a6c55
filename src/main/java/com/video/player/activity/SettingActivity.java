/*
 * Shows a switch for AUTO_NEXT, checked only when the stored value is "true", and writes "true" or
 * "false" on each toggle.
 */
package com.video.player.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;

import com.hdvideoplayer.mediaplayer.R;
import com.video.player.util.Preferences;

/**
 * Plays the next video when one ends, if AUTO_NEXT is "true"; never stored, it reads "": off.
 */
public class SettingActivity extends AppCompatActivity {
    public static final String AUTO_NEXT = "auto_next";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        SubAlbumActivity.initToolbar(this, "Settings");
        Preferences preferences = new Preferences(this);
        SwitchCompat autoNext = (SwitchCompat) findViewById(R.id.auto_next);
        autoNext.setChecked("true".equals(preferences.getValue(AUTO_NEXT)));
        // The value is saved on every change, so VideoPlayerView, which reads it at each
        // completion, sees it without this screen being closed.
        autoNext.setOnCheckedChangeListener((buttonView, isChecked) ->
                preferences.setValue(AUTO_NEXT, String.valueOf(isChecked)));
    }
}
