package app.ads;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvirio.hdvideoplayar.morehdplayar.R;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_Player_Start_Activity;

/**
 * A utils class to add click support to any child views of a RecyclerView.
 */
public class ItemClickSupport {

    public interface ClickHost {
    }

    public final RecyclerView recyclerView;
    public ClickHost host;

    /**
     * Opens the store link of the tapped row. The position indexes the static trendingItems list,
     * and host must be an ActivityClickHost or the cast throws.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (host != null) {
                final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                final int position = holder.getAdapterPosition();
                final bvp_Player_Start_Activity activity = ((ActivityClickHost) host).activity;
                activity.openPlayStore(bvp_Player_Start_Activity.trendingItems.get(position).url);
            }
        }
    };

    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the long press unconsumed.
            return false;
        }
    };
    public RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewDetachedFromWindow(View view) { }

        @Override
        public void onChildViewAttachedToWindow(View view) {
            // The listener is attached only if a host is already set when the child attaches.
            // Views attached earlier get no listener.
            if (host != null) view.setOnClickListener(clickListener);
        }
    };

    public ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Stored as a tag so the instance can be reached from the RecyclerView.
        recyclerView.setTag(R.id.item_click_support, this);
        // Register the child attach listener on the RecyclerView
        recyclerView.addOnChildAttachStateChangeListener(this.attachListener);
    }
}
