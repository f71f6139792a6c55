/*
 * Lists the video buckets from MediaStore, one row per distinct bucket name, and opens
 * SubAlbumActivity for the tapped one with its name as the "bucketname" extra. Loading runs only
 * when the read permission is already held at creation or is granted in the answer to request 0,
 * so a refusal leaves the list with no adapter.
 */
package com.video.player.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.hdvideoplayer.mediaplayer.R;
import com.video.player.adapter.VideoListAdapter;
import com.video.player.model.Album;

import java.util.ArrayList;

/**
 * The start: one album per video bucket, newest first, once the read permission is granted.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * From API 33 video access has its own permission; older devices use READ_EXTERNAL_STORAGE.
     */
    private static final String PERMISSION = Build.VERSION.SDK_INT >= 33
            ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;

    RecyclerView recyclerViewAlbumList;
    ArrayList<Album> albums = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subalbum);
        SubAlbumActivity.initToolbar(this, "EXO Player");
        recyclerViewAlbumList = (RecyclerView) findViewById(R.id.recycler_view_list);
        recyclerViewAlbumList.setLayoutManager(new LinearLayoutManager(this));
        if (ActivityCompat.checkSelfPermission(this, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            loadAlbums();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{PERMISSION}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since just one permission is asked for; an empty
        // array, as on a cancelled request, loads nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadAlbums();
        }
    }

    private void loadAlbums() {
        // Only the bucket name is fetched, sorted by datetaken descending, so a bucket's place
        // comes from its newest video: rows Camera(3), Movies(2), Camera(1) give Camera, Movies.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"bucket_display_name"}, null, null, "datetaken DESC");
        while (cursor.moveToNext()) {
            String name = cursor.getString(0);
            // A linear search keeps the first occurrence of each name and skips albums already
            // held, so a second load adds no duplicates.
            if (albums.stream().noneMatch(known -> name.equals(known.getName()))) {
                Album album = new Album();
                album.setName(name);
                albums.add(album);
            }
        }
        cursor.close();
        // An anonymous adapter reuses VideoListAdapter's row holder and leaves its duration view
        // unset.
        recyclerViewAlbumList.setAdapter(new RecyclerView.Adapter<VideoListAdapter.ViewHolder>() {
            @Override
            public VideoListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new VideoListAdapter.ViewHolder(parent);
            }

            @Override
            public void onBindViewHolder(VideoListAdapter.ViewHolder holder, final int position) {
                holder.name.setText(albums.get(position).getName());
                // albums only grow at the end, so the position captured at bind time still names
                // the same album when tapped.
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(MainActivity.this,
                        SubAlbumActivity.class).putExtra("bucketname", albums.get(position).getName())));
            }

            @Override
            public int getItemCount() {
                return albums.size();
            }
        });
    }
}
