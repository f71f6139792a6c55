/*
 * Binds each Video to a list_row showing its name and duration text, and on a tap starts
 * VideoPlayerActivity with the whole path list as "files" and the row index as "position".
 * videoFiles and videoPaths must line up index for index, since the row position picks the
 * starting path the player receives.
 */
package com.video.player.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hdvideoplayer.mediaplayer.R;
import com.video.player.activity.VideoPlayerActivity;
import com.video.player.model.Video;

import java.util.ArrayList;

/**
 * One row per Video with its name and duration. Tapping row i plays videoPaths from index i.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
    private Context context;
    private ArrayList<Video> videoFiles;
    /**
     * Sent as a single extra; ArrayList is Serializable, which lets putExtra accept it.
     */
    private ArrayList<String> videoPaths;

    public VideoListAdapter(Context context, ArrayList<Video> videoFiles, ArrayList<String> videoPaths) {
        this.context = context;
        this.videoFiles = videoFiles;
        this.videoPaths = videoPaths;
    }

    /**
     * A row of list_row. The album list uses it too.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView duration;

        public ViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches rows itself, while parent still
            // supplies the layout params.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row, parent, false));
            name = (TextView) itemView.findViewById(R.id.name);
            duration = (TextView) itemView.findViewById(R.id.duration);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.name.setText(videoFiles.get(position).getName());
        holder.duration.setText(videoFiles.get(position).getDuration());
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            intent.putExtra("files", videoPaths);
            // The bound position is captured, so tapping the second row sends 1 along with every
            // path.
            intent.putExtra("position", position);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return videoFiles.size();
    }
}
