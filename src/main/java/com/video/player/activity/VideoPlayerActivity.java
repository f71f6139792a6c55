/*
 * Plays a list of video paths, passed as the "files" extra, starting at the "position" extra
 * (default 0) in a VideoPlayerView. Next and previous move the index within the list and show a
 * toast at either end. The title shown is the text after the path's last "/". The lifecycle
 * callbacks pass pause, resume, release, configuration changes and back presses on to the player.
 */
package com.video.player.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.hdvideoplayer.mediaplayer.R;
import com.video.mkvideoplayer.VideoPlayerView;
import com.video.mkvideoplayer.VideoPlayerView.OnErrorListener;
import com.video.mkvideoplayer.VideoPlayerView.OnInfoListener;
import com.video.mkvideoplayer.VideoPlayerView.OnNavigationListener;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerActivity extends AppCompatActivity {
	private VideoPlayerView player;
	int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoplayer);
		position = getIntent().getIntExtra("position", 0);
		// The list is read once, and the navigation callbacks below capture it.
		final List<String> files = (ArrayList<String>) getIntent().getSerializableExtra(
				"files");


		player = new VideoPlayerView(this);
		player.setOnBackListener(new Runnable() {
			@Override
			public void run() {
				onBackPressed();
			}
		}).setOnInfoListener(new OnInfoListener() {
			@Override
			public void onInfo(int what, int extra) {
				// 根据需要调整ui，如加载loading
				switch (what) {
				default:
					break;
				}
			}
		}).setOnErrorListener(new OnErrorListener() {
			@Override
			public void onError(int what, int extra) {
				// Every error code shows the same toast.
				Toast.makeText(getApplicationContext(),
						"video play error", Toast.LENGTH_SHORT).show();
			}
		});

		player.setOnNavigationListener(new OnNavigationListener() {
			@Override
			public void onNext() {
				// Example: with 3 files and position 2, only the toast appears and the index stays
				// at 2.
				if (position == files.size() - 1) {
					Toast.makeText(VideoPlayerActivity.this, "No more",
							Toast.LENGTH_SHORT).show();
				} else {
					position++;
					player.setVideoPath(files.get(position));
					String path = files.get(position);
					player.setTitle(path.substring(path.lastIndexOf("/") + 1));
				}
			}

			@Override
			public void onPrevious() {
				if (position == 0) {
					Toast.makeText(VideoPlayerActivity.this, "No more",
							Toast.LENGTH_SHORT).show();
				} else {
					position--;
					player.setVideoPath(files.get(position));
					String path = files.get(position);
					player.setTitle(path.substring(path.lastIndexOf("/") + 1));
				}

			}
		});

		// Playback of the starting item begins only after all listeners are attached.
		player.setVideoPath(files.get(position));
		String path = files.get(position);
		player.setTitle(path.substring(path.lastIndexOf("/") + 1));

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (player != null) {
			player.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (player != null) {
			player.resume();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (player != null) {
			player.release();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (player != null) {
			player.changeConfiguration(newConfig);
		}
	}

	@Override
	public void onBackPressed() {
		// The player gets the first chance at a back press; if it consumes it, the activity is not
		// finished.
		if (player != null && player.handleBackPressed()) {
			return;
		}
		super.onBackPressed();
	}
}
