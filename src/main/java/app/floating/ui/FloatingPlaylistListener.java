/*
 * Hands playback from the floating window to the full-screen player activity, passing along the
 * playlist, the current item index and the playback position, then stops the service.
 */
package app.floating.ui;

import android.content.Intent;
import android.view.View;

import com.velvirio.hdvideoplayar.morehdplayar.activity.bvp_VideoplayerActivity;
import com.velvirio.hdvideoplayar.morehdplayar.service.floating;

import java.io.Serializable;
import java.util.List;

public class FloatingPlaylistListener implements View.OnClickListener {

    public final floating service;

    public final List playlist;

    public FloatingPlaylistListener(floating service, List playlist) {
        this.service = service;
        this.playlist = playlist;
    }

    // open the full video player and stop the floating service
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(service.getApplicationContext(), bvp_VideoplayerActivity.class);
        intent.putExtra("position", service.player.getCurrentWindowIndex());
        // The cast needs the supplied list to be Serializable at runtime, or this line throws
        // ClassCastException.
        intent.putExtra("list", (Serializable) playlist); // playlist
        intent.putExtra("current", service.player.getCurrentPosition()); // playback position
        // NEW_TASK is required because the activity is started from a service context rather than
        // from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
        // Stopping comes last, after the player's index and position have already been read into
        // the intent.
        service.stopSelf();
    }
}
