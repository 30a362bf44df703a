package app.ads;

import android.content.Context;

import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_Player_Start_Activity;
import com.squareup.picasso.Picasso;

/**
 * Loads the icon of one app entry into its row's image view.
 */
public class ImageLoadTask implements Runnable {

    public final bvp_Player_Start_Activity.TrendingAdapter owner;
    public final bvp_Player_Start_Activity.TrendingItem item;
    public final AdItemViewHolder holder;

    public ImageLoadTask(bvp_Player_Start_Activity.TrendingAdapter owner, bvp_Player_Start_Activity.TrendingItem item, AdItemViewHolder holder) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override public void run(){

        Context context = owner.context;
        // The shared image loader instance is created lazily, from the application context, so it
        // does not keep an activity alive.
        Picasso picasso = Picasso.with(context);
        String path = item.imageUrl;
        // Load the app icon into the holder's image view
        // A null path is allowed. An empty or whitespace-only path throws
        // IllegalArgumentException.
        picasso.load(path).into(holder.icon);

    }
}
