/*
 * Lists the videos of one MediaStore bucket in a RecyclerView; the bucket name comes from the
 * "bucketname" intent extra. onCreate binds the view and calls initViews, which sets up the
 * toolbar and layout manager and then calls loadVideos. loadVideos queries the bucket, collects
 * the paths into videoPaths and starts LoadVideosTask. The task shows a progress dialog and, off
 * the main thread, builds one Video per path with its duration and file name into videoFiles; it
 * then dismisses the dialog and sets a new adapter. The refresh menu item repeats the load, and
 * the shared metadata retriever is released in onDestroy.
 */
package com.video.player.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hdvideoplayer.mediaplayer.R;
import com.video.player.adapter.VideoListAdapter;
import com.video.player.customcontrol.CustomTypefaceSpan;
import com.video.player.model.Video;
import com.video.player.util.MediaType;
import com.video.player.util.MediaUtils;

import java.util.ArrayList;
import java.util.List;

public class SubAlbumActivity extends AppCompatActivity {

    @BindView(R.id.recycler_view_list)
    RecyclerView recyclerViewVideoList;

    private RecyclerView.LayoutManager layoutManager;
    private List<Video> queriedVideos;

    ArrayList<String> videoPaths = new ArrayList<String>();
    ArrayList<Video> videoFiles = new ArrayList<>();
    /**
     * One retriever serves every duration lookup: getDurationText points it at each path in turn,
     * and it is released only in onDestroy.
     */
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    Toolbar toolbar;
    private Cursor cursor = null;
    String bucketName;

    private void loadVideos(final String link) {
        try {
            // The selection matches bucket_display_name exactly against the given name and orders
            // by datetaken, newest first; the null projection asks for every column.
            String bucket = "bucket_display_name = ?";
            cursor = getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, bucket,
                    new String[]{link}, "datetaken DESC");

            // With no rows the task is not started, so on refresh the list keeps its previous
            // adapter.
            if (cursor.getCount() > 0) {
                queriedVideos = new ArrayList<>();
                queriedVideos.addAll(MediaUtils.queryVideos(cursor, MediaType.VIDEO));
                // Reset so that a refresh rebuilds the lists instead of appending to the earlier
                // results.
                videoPaths.clear();
                videoFiles = new ArrayList<>();
                for (int i = 0; i < queriedVideos.size(); i++) {
                    videoPaths.add(queriedVideos.get(i).getPath());
                }
                // The task works from videoPaths alone, so the cursor can be closed below before
                // the task runs.
                new LoadVideosTask().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including an empty result and a failed query.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private String getDuration(String path) {
        return MediaUtils.getDurationText(path, retriever);
    }

    private String getFileName(String path) {
        return MediaUtils.getFileName(path, retriever);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subalbum);
        // Binding must follow setContentView so that the recycler view exists before initViews
        // uses it.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            retriever.release();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    private void initViews() {
        toolbar = initToolbar(this, "EXO Player");
        recyclerViewVideoList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerViewVideoList.setLayoutManager(layoutManager);
        bucketName = getIntent().getStringExtra("bucketname");

        loadVideos(bucketName);
    }

    /**
     * Titled first, the toolbar keeps its title as action bar rather than the activity's label.
     */
    static Toolbar initToolbar(AppCompatActivity activity, String title) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The font is loaded from assets on every call, and its span covers the whole title.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "Oxygen-Bold.ttf");
        SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(new CustomTypefaceSpan("", typeface), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        toolbar.setTitle(spannableString);
        toolbar.setTitleTextColor(activity.getResources().getColor(R.color.white));
        activity.setSupportActionBar(toolbar);
        return toolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                loadVideos(bucketName);
                break;
            case R.id.settings:
                startActivity(new Intent(this, SettingActivity.class));
                break;
        }
        // Every item, handled or not, is reported as consumed.
        return true;
    }

    /**
     * The Integer parameters are unused; the result is the number of videos built, which only
     * passes through to showVideos.
     */
    private class LoadVideosTask extends AsyncTask<Integer, Integer, Integer> {

        ProgressDialog progressDialog;

        @Override
        protected Integer doInBackground(Integer... integers) {
            return buildVideoList(integers);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background work; the dialog cannot be cancelled,
            // so it stays up until showVideos dismisses it.
            progressDialog = new ProgressDialog(SubAlbumActivity.this);
            progressDialog.setMessage("Video Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Integer integer) {
            showVideos(integer);
        }

        /**
         * Example: a 65-second "/sdcard/Movies/a.mp4" becomes a Video named "a.mp4" with the
         * duration "01:05".
         */
        protected Integer buildVideoList(Integer... integers) {
            for (int i = 0; i < videoPaths.size(); i++) {
                Video videoFile = new Video();
                videoFile.setDuration(getDuration(videoPaths.get(i)));
                videoFile.setPath(videoPaths.get(i));
                videoFile.setName(getFileName(videoPaths.get(i)));
                videoFiles.add(videoFile);
            }
            return videoFiles.size();
        }

        protected void showVideos(Integer num) {
            super.onPostExecute(num);
            progressDialog.dismiss();
            // The adapter receives both the Video list and the raw path list.
            VideoListAdapter listAdapter = new VideoListAdapter(SubAlbumActivity.this, videoFiles, videoPaths);
            recyclerViewVideoList.setAdapter(listAdapter);
        }
    }
}
