/*
 * Handles the popup menu items of a single video row: delete and properties open a dialog, and
 * share opens a system chooser. Each action looks up the video at the holder's current position in
 * the adapter's shown list.
 */
package app.ui.list;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.velvirio.hdvideoplayar.morehdplayar.R;

/**
 * One listener is made each time a popup opens, bound to the holder whose menu button was tapped.
 */
public class VideoMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final VideoAdapter.VideoViewHolder holder;

    public VideoMenuListener(VideoAdapter.VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        AlertDialog.Builder builder;
        int id = item.getItemId();
        // The deletion itself runs in DeleteVideoListener when DELETE is pressed; CANCEL only
        // dismisses.
        if (id == R.id.delete) {
            builder = new AlertDialog.Builder(holder.outer().context);
            builder.setTitle("Delete video from device?");
            builder.setMessage("Video will be deleted permanently from device.");
            builder.setPositiveButton("DELETE", new DeleteVideoListener(holder));
            builder.setNegativeButton("CANCEL", new CancelClickListener(holder));
        } else {
            if (id == R.id.properties) {
                builder = new AlertDialog.Builder(holder.outer().context);
                LayoutInflater inflater = LayoutInflater.from(holder.outer().context);
                builder.setTitle("Properties");
                // Inflated without a parent because the dialog supplies the container through
                // setView.
                final View view = inflater.inflate(R.layout.bvp_properties_dialog, null);
                TextView nameView = view.findViewById(R.id.name);
                TextView durationView = view.findViewById(R.id.duration);
                TextView sizeview = view.findViewById(R.id.fsize);
                TextView locationview = view.findViewById(R.id.location);
                TextView dateview = view.findViewById(R.id.date);
                // Shows the item's stored strings as they are, with no formatting.
                nameView.setText(holder.outer().videos.get(holder.position).displayName);
                durationView.setText(holder.outer().videos.get(holder.position).duration);
                sizeview.setText(holder.outer().videos.get(holder.position).size);
                locationview.setText(holder.outer().videos.get(holder.position).filePath);
                dateview.setText(holder.outer().videos.get(holder.position).dateModified);
                builder.setView(view)
                        .setPositiveButton("OK", new OkClickListener(holder));
            } else {
                if (id == R.id.share) {
                    // The chooser lets the user pick the receiving app; the send intent carries
                    // one video of any video subtype.
                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    // The stream is the video's media store Uri, which the receiving app is allowed
                    // to read, and the display name goes in as both the text and the subject.
                    intent.putExtra(Intent.EXTRA_STREAM, holder.outer().videos.get(holder.position).shareUri());
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_TEXT, holder.outer().videos.get(holder.position).displayName);
                    intent.putExtra(Intent.EXTRA_SUBJECT, holder.outer().videos.get(holder.position).displayName);
                    holder.outer().context.startActivity(Intent.createChooser(intent, "Share Video"));
                }
                // Returns before builder.show() is reached, because share and any unmatched id
                // never create a builder; every item counts as handled.
                return true;
            }
        }
        // Reached only by delete and properties, both of which set builder.
        builder.show();
        return true;
    }
}
