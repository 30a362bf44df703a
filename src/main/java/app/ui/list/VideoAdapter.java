/*
 * Lists videos as detailed rows or as tiles sized from the screen width, and handles playback,
 * per-row menus, text filtering and multi-selection. It keeps two lists: allVideos holds
 * everything, and videos is what is shown, the same object until VideoFilter replaces it with a
 * filtered copy. A long press starts an action mode, after which taps toggle entries in
 * selectedItems, keyed by positions in videos. The mode's menu deletes or plays the selection, and
 * closing the mode clears all selection state.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirio.hdvideoplayar.morehdplayar.R;
import com.bumptech.glide.Glide;
import com.velvirio.hdvideoplayar.morehdplayar.activity.bvp_VideoplayerActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.video.VideoItem;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> implements Filterable {
    public final Context context;
    /**
     * The complete list passed to the constructor; filtering always searches it, and deletions
     * remove from it by object so it stays complete for later queries.
     */
    public final List<VideoItem> allVideos;
    public final int screenWidth;
    /**
     * Maps a row position in videos to true when that row is selected; unselected positions are
     * deleted rather than set to false, so size() is the selection count.
     */
    public final SparseBooleanArray selectedItems = new SparseBooleanArray();
    public final Boolean showDetails;
    /**
     * Switches rows between showing the menu button and the checkbox; a long press sets it, and
     * only onDestroyActionMode clears it.
     */
    public boolean inSelectionMode = false;
    /**
     * The list being shown and indexed by every position; VideoFilter's publishResults swaps it,
     * so positions and selection keys refer to this list, not to allVideos.
     */
    public List<VideoItem> videos;
    /**
     * Set on the first long press and reset to null in actionModeCallback.onDestroyActionMode, so a later long press
     * opens a fresh one.
     */
    public ActionMode actionMode;

    /**
     * Both fields start as the same list object, which the deletion code checks with != to tell
     * whether a filter is applied.
     */
    public VideoAdapter(Context context, List<VideoItem> videos, int screenWidth, boolean detailed) {
        this.context = context;
        allVideos = videos;
        this.screenWidth = screenWidth;
        this.videos = videos;
        showDetails = detailed;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View card;
        // showDetails is a Boolean that is unboxed here; the constructor always sets it from a
        // primitive, so it is never null.
        if (showDetails) {
            card = LayoutInflater.from(context).inflate(R.layout.bvp_video_list, parent, false);
        }
        else {
            card = LayoutInflater.from(context).inflate(R.layout.bvp_video_tile, parent, false);
            ImageView thumb = card.findViewById(R.id.thumb);
            ViewGroup.LayoutParams params = thumb.getLayoutParams();
            // Tile mode sets the thumbnail height to half the screen width; for example, 400
            // gives 200.
            params.height = screenWidth / 2;
            thumb.setLayoutParams(params);
        }

        return new VideoViewHolder(card);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        // Stored for the holder's listeners, which are attached once and read whichever position
        // was bound last.
        holder.position = position;
        holder.nameView.setText(videos.get(position).displayName);
        holder.durationView.setText(videos.get(position).duration);
        if (showDetails) {
            holder.sizeView.setText(String.format("Size: %s", videos.get(position).size));
            holder.dateView.setText(String.format("Modified: %s", videos.get(position).dateModified));
        }
        Glide.with(context).load(videos.get(position).filePath).into(holder.thumb);
        // Each bound row reflects the current mode, which is why every mode change calls
        // notifyDataSetChanged.
        if (inSelectionMode) {
            holder.extraMenuButton.setVisibility(View.INVISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        else {
            holder.extraMenuButton.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.INVISIBLE);
        }
        // SparseBooleanArray.get returns false for absent keys, so any unselected row is drawn
        // unchecked; this reset matters because holders are recycled.
        if (selectedItems.get(position)) {
            holder.itemView.setSelected(true);
            holder.checkBox.setChecked(true);
        }
        else {
            holder.itemView.setSelected(false);
            holder.checkBox.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Returns a new filter on each call, sharing this adapter's lists.
     */
    @Override
    public Filter getFilter() {
        return new VideoFilter(this);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final ImageView extraMenuButton;
        public final TextView nameView;
        public final TextView durationView;
        public final CheckBox checkBox;
        public TextView sizeView;
        public TextView dateView;
        public int position;

        @SuppressLint("DefaultLocale")
        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.thumb);
            extraMenuButton = itemView.findViewById(R.id.extra);
            nameView = itemView.findViewById(R.id.name);
            durationView = itemView.findViewById(R.id.duration);
            checkBox = itemView.findViewById(R.id.delete);
            // The size and date views exist only in the detailed layout and stay null in tile
            // mode.
            if (showDetails) {
                sizeView = itemView.findViewById(R.id.size);
                dateView = itemView.findViewById(R.id.date);
            }

            // A plain tap plays the video, or in selection mode toggles this row.
            itemView.setOnClickListener(v -> {
                if (!inSelectionMode) {
                    Intent intent = new Intent(context, bvp_VideoplayerActivity.class);
                    // The player receives the whole shown list, filtered or not, with this row's
                    // index as the starting entry.
                    intent.putExtra("list", (Serializable) videos);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
                else {
                    if (selectedItems.get(position)) {
                        v.setSelected(false);
                        checkBox.setChecked(false);
                        selectedItems.delete(position);
                        // Unselecting the last row ends the mode, and onDestroyActionMode then
                        // clears the state and redraws.
                        if (selectedItems.size() == 0) {
                            actionMode.finish();
                            notifyDataSetChanged();
                            return;
                        }
                    }
                    else {
                        v.setSelected(true);
                        checkBox.setChecked(true);
                        selectedItems.put(position, true);
                    }
                    // For example, with positions 1 and 4 selected the title reads "2 selected".
                    actionMode.setTitle(String.format("%d selected", selectedItems.size()));
                }
            });

            extraMenuButton.setOnClickListener(v -> {
                PopupMenu menu = new PopupMenu(context, extraMenuButton);
                menu.getMenuInflater().inflate(R.menu.popup, menu.getMenu());
                menu.setOnMenuItemClickListener(new VideoMenuListener(this));
                menu.show();
            });
            itemView.setOnLongClickListener(v -> {
                // A long press starts the multi-selection action mode
                if (actionMode == null) {
                    // Requires the context to be an AppCompatActivity, since any other context
                    // fails this cast. Only the first long press starts the mode, and the redraw
                    // shows checkboxes on every row.
                    actionMode = ((AppCompatActivity)context).startSupportActionMode(actionModeCallback);
                    notifyDataSetChanged();
                }
                inSelectionMode = true;

                // Toggles the row the same way a tap does in selection mode; a long press on the
                // only selected row unselects it and ends the mode.
                if (selectedItems.get(position)) {
                    checkBox.setChecked(false);
                    v.setSelected(false);
                    selectedItems.delete(position);
                    if (selectedItems.size() == 0) {
                        actionMode.finish();
                        return true;
                    }
                }
                else {
                    checkBox.setChecked(true);
                    v.setSelected(true);
                    selectedItems.put(position, true);
                }
                actionMode.setTitle(String.format("%d selected", selectedItems.size()));

                return true;
            });
        }

        /**
         * Gives the separate listener classes access to this adapter's lists, context and notify
         * methods.
         */
        final VideoAdapter outer() {
            return VideoAdapter.this;
        }

    }

    /**
     * onCreateActionMode inflates the context menu, onActionItemClicked handles its items, and
     * onDestroyActionMode resets every piece of selection
     * state and redraws the rows.
     */
    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.context_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework that the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.delete:
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Delete videos from device?");
                    // selectedItems.size() is the count, so the message reads, for example, "3
                    // videos will be deleted permanently from device."
                    builder.setMessage(selectedItems.size() + " videos will be deleted permanently from device.");
                    builder.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each selected position is looked up in videos, and its external
                            // media store row is deleted by the file's absolute path. A file that
                            // the row's delete leaves on disk is deleted itself.
                            for (int i = 0; i < selectedItems.size(); i++) {
                                // keyAt(i) is the i-th selected position, and the keys are held in
                                // ascending order.
                                File file = new File(videos.get(selectedItems.keyAt(i)).filePath);
                                String[] strings = {file.getAbsolutePath()};
                                ContentResolver resolver = context.getContentResolver();
                                Uri uri = MediaStore.Files.getContentUri("external");
                                resolver.delete(uri, MediaStore.MediaColumns.DATA + "=?", strings);
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                            // Runs from the highest index of videos down, so a removal never shifts
                            // an index still to be checked. The video also leaves allVideos when a
                            // filter shows another list.
                            for (int i = videos.size() - 1; i > -1; i--) {
                                // For example, with 5 videos shown and positions 1 and 3 selected,
                                // i runs from 4 down to 0 and removes index 3 and then index 1, so
                                // index 1 still names the same video.
                                if (selectedItems.get(i)) {
                                    allVideos.remove(videos.get(i));
                                    // With no filter applied, both names refer to one list, so
                                    // removing from allVideos has already removed the video from
                                    // videos and a second remove would drop the wrong row.
                                    if (videos != allVideos) videos.remove(i);
                                }
                            }
                            notifyDataSetChanged();
                            // Closing the mode also clears selectedItems through onDestroyActionMode.
                            actionMode.finish();
                        }
                    });
                    builder.setNegativeButton("CANCEL", (dialog, which) -> dialog.dismiss());
                    builder.show();
                    break;
                // Collects the selection into a new list in ascending position order and starts
                // the player at its first entry.
                case R.id.play: {
                    List<VideoItem> selectedVideos = new ArrayList<>();
                    for (int i = 0; i < selectedItems.size(); i++) {
                        selectedVideos.add(videos.get(selectedItems.keyAt(i)));
                    }
                    Intent intent = new Intent(context, bvp_VideoplayerActivity.class);
                    intent.putExtra("list", (Serializable) selectedVideos);
                    intent.putExtra("position", 0);
                    context.startActivity(intent);
                    // Ends selection so the list shows as reset when the user returns to it.
                    actionMode.finish();
                    break;
                }
                // Returning false reports that this item was not handled here.
                default:
                    return false;
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs however the mode ends, through finish() or the mode's own close control, and
            // resets everything the long press set so the next long press starts fresh.
            inSelectionMode = false;
            actionMode = null;
            selectedItems.clear();
            notifyDataSetChanged();
        }
    };
}
