/*
 * Binds a list of folders to RecyclerView rows, each showing a name, a Glide thumbnail loaded from
 * the folder's path and the folder's count. The detailed flag picks either a list layout or a card
 * whose height comes from the screen width; both the adapter and each holder read it when a row
 * view is created. Tapping a row opens the video list screen for that folder, using the position
 * the holder last received in onBindViewHolder.
 */
package app.ui.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirio.hdvideoplayar.morehdplayar.R;
import com.bumptech.glide.Glide;
import com.velvirio.hdvideoplayar.morehdplayar.activity.bvp_VideolistActivity;
import com.rishabhharit.roundedimageview.RoundedImageView;

import java.util.List;

import app.video.FolderInfo;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
    public final Context context;
    public final List<FolderInfo> folders;
    public final int screenWidth;
    /**
     * Chooses between the list layout (true) and the card layout (false); it is read when rows are
     * created and again on every bind.
     */
    public boolean detailed;


    /**
     * The list is held by reference, not copied, so changes to it show only after the caller
     * notifies this adapter.
     */
    public FolderAdapter(Context context, List<FolderInfo> folders, int screenWidth, boolean detailed) {
        this.context = context;
        this.folders = folders;
        this.screenWidth = screenWidth;
        this.detailed = detailed;
    }


    @NonNull
    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View card;
        // Detailed mode keeps the list layout at its own size; only card mode resizes.
        if (detailed) {
            card = LayoutInflater.from(context).inflate(R.layout.bvp_video_list_main, parent, false);
        }
        else {
            card = LayoutInflater.from(context).inflate(R.layout.bvp_folder_card, parent, false);
            CardView cardView = card.findViewById(R.id.card);
            ViewGroup.LayoutParams params = cardView.getLayoutParams();
            // Card mode sets each card's height to half the screen width, in pixels; for example,
            // 400 gives 200.
            params.height = screenWidth / 2;
            cardView.setLayoutParams(params);
        }
        return new FolderViewHolder(card);
    }

    @Override
    public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {
        // Stored so that the click listener, set once in the holder, opens the folder this row now
        // shows, even after the row is recycled.
        holder.position = position;
        holder.nameView.setText(folders.get(position).name);
        Glide.with(context).load(folders.get(position).path).into(holder.thumb);
        // The count goes into the duration view in both modes; detailed mode also puts it in the
        // count view.
        holder.durationView.setText(folders.get(position).count);
        if (detailed) {
            holder.countView.setText(folders.get(position).count);
        }
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public final RoundedImageView thumb;
        public final TextView nameView;
        public final TextView durationView;
        public TextView countView;
        public CardView detailCard;
        public CardView card;
        /**
         * Updated on every bind; the click handlers index folders with it.
         */
        public int position;

        public FolderViewHolder(@NonNull View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.imageView2);
            nameView = itemView.findViewById(R.id.name);
            durationView = itemView.findViewById(R.id.duration);
            // In the detailed layout the card gets the click handler, and the count view is looked
            // up only here.
            if (detailed) {
                countView = itemView.findViewById(R.id.count);
                detailCard = itemView.findViewById(R.id.card);
                detailCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens the video list with the folder's bucket id as "id" and its name
                        // as "name"; the intent is built with the application context.
                        Intent intent = new Intent(context.getApplicationContext(), bvp_VideolistActivity.class);
                        intent.putExtra("id", folders.get(position).bucketId);
                        intent.putExtra("name", folders.get(position).name);
                        context.startActivity(intent);
                    }
                });
            }
            else {
                // Card mode attaches the same navigation to the resized card.
                card = itemView.findViewById(R.id.card);
                card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context.getApplicationContext(), bvp_VideolistActivity.class);
                        intent.putExtra("id", folders.get(position).bucketId);
                        intent.putExtra("name", folders.get(position).name);
                        context.startActivity(intent);
                    }
                });
            }
        }
    }


}
