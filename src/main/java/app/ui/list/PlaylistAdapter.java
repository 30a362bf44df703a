/*
 * Shows the player's queue as rows, each with a Glide thumbnail from the item's file path, its
 * display name and its duration. A tap seeks the shared player to that row's index, so this list
 * must be in the same order as the player's media items.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirio.hdvideoplayar.morehdplayar.R;
import com.bumptech.glide.Glide;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.List;

import app.video.VideoItem;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> {

    public final Context context;
    public final List<VideoItem> playlists;
    /**
     * Shared with the screen that owns playback; this adapter only seeks it.
     */
    public final SimpleExoPlayer player;

    public PlaylistAdapter(Context context, List<VideoItem> playlists, SimpleExoPlayer player) {
        this.context = context;
        this.playlists = playlists;
        this.player = player;
    }

    @NonNull
    @Override
    public PlaylistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlaylistViewHolder(
                LayoutInflater.from(context).inflate(R.layout.bvp_playlist_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlaylistViewHolder holder, int position) {
        // Kept for the click handler, which is set once in the constructor and reads the current
        // value.
        holder.position = position;

        Glide.with(context).load(playlists.get(position).filePath).into(holder.thumb);
        holder.nameView.setText(playlists.get(position).displayName);
        holder.durationView.setText(playlists.get(position).duration);

    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    public class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final TextView nameView;
        public final TextView durationView;
        /**
         * Used as the player window index in seekTo, with a start position of 0 ms; for example,
         * tapping the third row seeks to index 2.
         */
        public int position;

        public PlaylistViewHolder(@NonNull View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.thumb);
            nameView = itemView.findViewById(R.id.name);
            durationView = itemView.findViewById(R.id.duration);
            // Jump to the tapped entry, from its start
            itemView.setOnClickListener(v -> player.seekTo(position, 0L));
        }
    }
}
