/*
 * Service that plays a video list in an overlay window drawn over other apps. Each start command
 * first removes any earlier window and player, then adds a new window pinned top-left and builds
 * an ExoPlayer over the intent's list. Playback starts at the given item and offset. The drag,
 * close and expand listeners each receive this service; expand also gets the list. hide() is the
 * shared teardown, used both by a restart and by onDestroy.
 */
package com.velvirio.hdvideoplayar.morehdplayar.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.velvirio.hdvideoplayar.morehdplayar.R;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.List;

import app.floating.ui.FloatingDragListener;
import app.floating.ui.FloatingHideListener;
import app.floating.ui.FloatingPlaylistListener;
import app.video.VideoItem;

/**
 * The floating player: plays the "list" extra from "position" at "current" ms in a small overlay
 * window over other apps.
 */
public class floating extends Service {

    public PlayerView playerView;
    public SimpleExoPlayer player;
    public WindowManager windowManager;
    public View floatingView;

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound; it is driven only through start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This runs first so that a second start replaces the old window and releases its player
        // instead of stacking a second overlay.
        hide();
        List<VideoItem> list = (List<VideoItem>) intent.getSerializableExtra("list");
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        floatingView = LayoutInflater.from(this).inflate(R.layout.bvp_floating_view, null);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        windowManager.addView(floatingView, params);

        playerView = floatingView.findViewById(R.id.player_view);
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        List<MediaItem> items = new ArrayList<>();
        for (VideoItem video : list) {
            items.add(MediaItem.fromUri(video.filePath));
        }
        // The player starts at item "position", "current" milliseconds into it, and both default
        // to 0. For example, position 2 with current 15000 opens the third video at 0:15.
        player.setMediaItems(items, intent.getIntExtra("position", 0), intent.getLongExtra("current", 0));
        player.prepare();
        player.setPlayWhenReady(true);

        // The drag listener receives the same params object that was used to add the window.
        playerView.setOnTouchListener(new FloatingDragListener(this, params));
        floatingView.findViewById(R.id.close).setOnClickListener(new FloatingHideListener(this));
        floatingView.findViewById(R.id.expand).setOnClickListener(new FloatingPlaylistListener(this, list));
        // START_NOT_STICKY stops the system from restarting the service with a null intent, which
        // this method dereferences.
        return START_NOT_STICKY;
    }

    /** Removes the window and releases the player; the service keeps running. */
    public void hide() {
        // A non-null floatingView marks a live window and player, so calling this again, or before
        // any start, does nothing.
        if (floatingView != null) {
            windowManager.removeView(floatingView);
            floatingView = null;
            player.release();
        }
    }

    @Override
    public void onDestroy() {
        hide();
        super.onDestroy();
    }
}
