/*
 * Shows one colored swatch per theme color and marks the swatch whose index equals the saved
 * theme. Tapping a swatch saves its index as the theme in PlayerPrefs, redraws the checkmarks and
 * recreates the activity so the theme takes effect.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirio.hdvideoplayar.morehdplayar.R;

import app.settings.prefs.PlayerPrefs;

@SuppressLint("WrongConstant")
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ColorViewHolder> {
    public final Activity activity;
    /**
     * Each entry must be a string that Color.parseColor accepts, such as "#RRGGBB"; otherwise
     * binding that row throws IllegalArgumentException.
     */
    public final String[] colors;

    public ThemeAdapter(Activity activity, String[] colors) {
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.bvp_color_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        holder.position = position;
        holder.card.setCardBackgroundColor(Color.parseColor(colors[position]));
        // The theme is stored as an index into colors, so the row at position 2 is checked when
        // the saved theme is 2.
        int currentTheme = PlayerPrefs.getInstance(activity).getTheme();
        holder.checkMark.setVisibility(currentTheme == position ? View.VISIBLE : View.INVISIBLE);
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public final CardView card;
        public final ImageView checkMark;
        public int position;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.color);
            checkMark = itemView.findViewById(R.id.checked);
            itemView.setOnClickListener(v -> {
                PlayerPrefs.getInstance(activity).setTheme(position);
                // Redraws every row so the checkmark moves to the tapped swatch before the
                // recreate.
                notifyDataSetChanged();
                // Recreate so the newly chosen theme is applied
                activity.recreate();
            });
        }
    }
}
