/*
 * Row holder for the trending list. It looks up the icon and name views once, so binding code can
 * reuse them. A field is null if the inflated row lacks that id.
 */
package app.ads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvirio.hdvideoplayar.morehdplayar.R;

public class AdItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView      icon;
    public TextView       name;

    public AdItemViewHolder(View v)
    {
        super(v);
        icon     = v.findViewById(R.id.appicon);
        name     = v.findViewById(R.id.appname);
    }
}
