package app.ui.list;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Deletes the row's external media store entry by absolute path, then removes the row from the
 * shown list.
 */
public class DeleteVideoListener implements DialogInterface.OnClickListener {

    public final VideoAdapter.VideoViewHolder holder;

    public DeleteVideoListener(VideoAdapter.VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(holder.outer().videos.get(holder.position).filePath);
        String[] strings = {file.getAbsolutePath()};
        ContentResolver resolver = holder.outer().context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        resolver.delete(uri, MediaStore.MediaColumns.DATA + "=?", strings);
        // A file that the row's delete leaves on disk is deleted itself
        if (file.exists()) {
            file.delete();
        }
        // Removes by the holder's position from videos. While no filter is applied, that is the
        // same list object as allVideos; else the video also leaves allVideos.
        if (holder.outer().videos != holder.outer().allVideos) holder.outer().allVideos.remove(holder.outer().videos.get(holder.position));
        holder.outer().videos.remove(holder.position);
        holder.outer().notifyItemRangeRemoved(holder.position, 1);
        // Rebinds every row from the removed position on, so each later holder's stored position
        // drops by one.
        holder.outer().notifyItemRangeChanged(holder.position, holder.outer().videos.size());
    }
}
