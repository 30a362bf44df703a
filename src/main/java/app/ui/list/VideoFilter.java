package app.ui.list;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import app.video.VideoItem;

/**
 * Matches displayName against the query as a case-insensitive substring, always searching
 * allVideos rather than the current result.
 */
public class VideoFilter extends Filter {

    public final VideoAdapter adapter;

    public VideoFilter(VideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        // constraint must not be null, since toString is called on it.
        String query = constraint.toString();
        // Runs on a background thread, so the result goes only into filterResults; publishResults
        // assigns it to videos on the UI thread.
        List<VideoItem> shown;
        if (query.isEmpty()) {
            // An empty query shows the full list again
            shown = adapter.allVideos;
        }
        else {
            List<VideoItem> filteredVideos = new ArrayList<>();
            for (VideoItem video : adapter.allVideos) {
                if (video.displayName.toLowerCase().contains(query.toLowerCase())) {
                    filteredVideos.add(video);
                }
            }
            shown = filteredVideos;
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = shown;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // Assigns the result to videos before redrawing.
        adapter.videos = (List<VideoItem>) results.values;
        adapter.notifyDataSetChanged();
    }
}
