/*
 * Plays one or more videos full screen with ExoPlayer and wraps the player in touch and button
 * controls for lock, resize, rotation, brightness, volume, speed, repeat, share, a playlist sheet
 * and a floating popup. onCreate does all setup: it reads the list, start index and position from
 * the intent (or falls back to a single data URI), builds one media source per item, applies the
 * saved brightness and speed, and wires the controls. The fields are state shared by those
 * handlers. currentIndex, kept in step with the player by the discontinuity callback, is how
 * share, the title and the popup find the current item. Speed, brightness and lock state are
 * written to PlayerPrefs as they change, and onBackPressed releases the player unless the screen
 * is locked.
 */
package com.velvirio.hdvideoplayar.morehdplayar.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.PlaylistAdapter;
import app.video.player.core.listener.CancelListener;
import app.video.player.core.listener.OpenSettingsListener;
import app.video.VideoItem;
import app.settings.prefs.PlayerPrefs;
import app.video.player.core.prefs.PlayerTouchListener;

import com.velvirio.hdvideoplayar.morehdplayar.R;
import com.velvirio.hdvideoplayar.morehdplayar.service.floating;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressLint("WrongConstant")
public class bvp_VideoplayerActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;
    public PlayerView playerView;
    public SimpleExoPlayer player;
    /**
     * Index of the playing item in videoList. Sources are built in list order, so it equals the
     * player's window index, and onPositionDiscontinuity keeps it in step.
     */
    public int currentIndex;
    /**
     * Speed factor read once from the "last_speed" preference in onCreate, where 1.0 is normal
     * speed. The speed dialog reads the preference again rather than this field.
     */
    public float playbackSpeed;
    public PlaybackParameters playbackParameters;
    public TextView titleView, speedLabel, dialogSpeedText, volumeProgressText;
    public ImageButton backButton, shareButton, rotateButton, lockButton, unlockButton, cropButton, volumeButton, brightnessButton, repeatButton, popupButton, playlistButton;
    public WindowManager.LayoutParams windowParams;
    /**
     * Offset in milliseconds into item currentIndex to start at, taken from the "current" extra; 0
     * when that extra is absent.
     */
    public long startPosition;
    /**
     * Set once in onCreate from the real display metrics and used only to size the title.
     */
    public int screenWidth;
    public MediaSource mediaSource;
    /**
     * Items in player order. When no "list" extra is given it is a one-item list built from the
     * intent's data URI, so it is not null after onCreate.
     */
    public List<VideoItem> videoList;
    /**
     * While locked is true, onBackPressed does nothing. The lock button and unlockScreen each flip
     * it. repeatEnabled mirrors the repeat mode last set by the repeat button.
     */
    public Boolean locked = false, repeatEnabled = false;
    public AudioManager audioManager;
    public SeekBar volumeSeekBar;
    /**
     * Window brightness from 0 to 1, loaded from PlayerPrefs at start. The brightness dialog
     * writes the window and the preference directly.
     */
    public float brightness;
    /**
     * Current resize mode of playerView, starting at fit. toggleResizeMode reads it to pick the
     * next mode.
     */
    public int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
    /**
     * Bottom sheet holding the horizontal playlist; it is dismissed when playback moves to another
     * item.
     */
    public BottomSheetDialog playlistDialog;

    /**
     * Applies a speed given in percent. For x = 150 the dialog shows "150", 1.5 becomes the label
     * "1.5X" and the player's speed, and 1.5 is committed as "last_speed" so the next onCreate
     * starts at it. It needs dialogSpeedText, so it is only called from the speed dialog's
     * buttons, after that view has been found.
     */
    public static void setPlaybackSpeed(bvp_VideoplayerActivity videoPlayerActivity, int x) {
        videoPlayerActivity.dialogSpeedText.setText(Integer.toString(x));
        float speed = x / 100f;
        videoPlayerActivity.speedLabel.setText(String.format("%sX", speed));
        videoPlayerActivity.playbackParameters = new PlaybackParameters(speed);
        videoPlayerActivity.player.setPlaybackParameters(videoPlayerActivity.playbackParameters);
        PlayerPrefs.getInstance(videoPlayerActivity.getApplicationContext()).preferences.edit().putFloat("last_speed", speed).commit();
    }

    /**
     * Reached after the popup button sends the user to the overlay settings.
     * Settings.canDrawOverlays exists from API 23, and that request is only made on API 23 and
     * later.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2084 is the request code the popup button uses for the overlay-permission screen. Any
        // other code goes to the superclass.
        // The settings screen always returns RESULT_CANCELED, so the grant itself is checked.
        if (requestCode == 2084) {
            if (Settings.canDrawOverlays(this))
                startFloatingPlayer();
            else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Need Permissions");
                builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
                builder.setPositiveButton("GOTO SETTINGS", new OpenSettingsListener(this));
                builder.setNegativeButton("CANCEL", new CancelListener(this));
                // The activity leaves through onBackPressed, which releases the player, once the
                // dialog is closed. The dialog's listeners get this activity as their argument.
                builder.setOnDismissListener(dialog -> onBackPressed());
                builder.show();
            }
        } else super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * While locked, back does nothing, so playback and the activity both stay. Otherwise the
     * player is released before the superclass finishes the activity, and the player cannot be
     * used after release.
     */
    public void onBackPressed() {
        if (!locked) {
            player.release();
            super.onBackPressed();
        }
    }

    /**
     * Resizes the title for the new orientation. For example, a short side of 1080 px gives 1080
     * px in landscape and 1080 / 7 = 154 px in portrait, because of integer division.
     */
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        int orientation = getResources().getConfiguration().orientation;
        // screenWidth is fixed in onCreate as the short side of the display, so the title spans
        // that whole length in landscape and a seventh of it in portrait.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
            layoutParams.width = screenWidth;
            titleView.setLayoutParams(layoutParams);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            ViewGroup.LayoutParams layoutParams2 = titleView.getLayoutParams();
            layoutParams2.width = screenWidth / 7;
            titleView.setLayoutParams(layoutParams2);
        }
    }

    /**
     * Order matters here: the media source must exist before prepare. videoList must also be
     * complete, including the one-item fallback, before the playlist adapter, the title and the
     * listeners read it.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature has to run before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.bvp_videoplayer);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Real metrics include the areas used by system bars, so the size is that of the full
        // display.
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        brightness = PlayerPrefs.getInstance(this).getBrightness();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // 1f is used when no speed has been saved yet.
        playbackSpeed = PlayerPrefs.getInstance(this).preferences.getFloat("last_speed", 1f);
        playerView = findViewById(R.id.player_view);
        currentIndex = getIntent().getIntExtra("position", 0);
        // Null when there is no "list" extra, which selects the data-URI branch below.
        videoList = (List<VideoItem>) getIntent().getSerializableExtra("list");
        startPosition = getIntent().getLongExtra("current", 0);
        player = new SimpleExoPlayer.Builder(this).build();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "exampledev.hdvideoplayar.morehdplayar.player.videoplayer.music.free.online.hd"));
        // With a list, each entry gets its own source, in list order, so currentIndex picks out
        // the same item in the player. A single entry is used directly and more than one are
        // wrapped together. Without a list, the intent's data URI is played as a single source and
        // becomes a one-item list, so share, the playlist and the popup have it too.
        if (videoList != null) {
            MediaSource[] mediaSources = new MediaSource[videoList.size()];
            for (int i = 0; i < videoList.size(); i++) {
                // Each item gets its own policy and extractor factory, while they share
                // dataSourceFactory for reading bytes. DefaultExtractorsFactory picks the
                // container parser from the content itself.
                DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
                Uri uri = Uri.parse(videoList.get(i).filePath);
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                mediaSources[i] = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                        .setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(MediaItem.fromUri(uri));
            }

            // For example, three items give a ConcatenatingMediaSource whose windows 0 to 2 match
            // list indexes 0 to 2.
            mediaSource = (videoList.size() == 1) ?
                    mediaSources[0] : new ConcatenatingMediaSource(mediaSources);
        } else {
            DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
            Uri uri = Uri.parse(getIntent().getDataString());
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                    .setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(MediaItem.fromUri(uri));
            VideoItem item = new VideoItem();
            item.filePath = getIntent().getDataString();
            // Collections.singletonList gives a fixed-size list, so entries cannot be added or
            // removed. The item's fields can still be set, as the title code does below.
            videoList = Collections.singletonList(item);
        }
        windowParams = getWindow().getAttributes();
        // Applies the saved brightness to this window only; the system brightness setting is not
        // changed.
        windowParams.screenBrightness = brightness;
        getWindow().setAttributes(windowParams);
        playbackParameters = new PlaybackParameters(playbackSpeed);
        player.setPlaybackParameters(playbackParameters);
        playerView.setPlayer(player);
        // prepare starts loading, and seekTo then moves to item currentIndex at startPosition ms.
        // For example, index 2 with 30000 starts the third video 30 s in. playWhenReady starts
        // playback once enough is buffered.
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
        player.seekTo(currentIndex, startPosition);

        rotateButton = findViewById(R.id.rotate);
        lockButton = findViewById(R.id.lock);
        unlockButton = findViewById(R.id.unlock);
        cropButton = findViewById(R.id.exo_crop);
        backButton = findViewById(R.id.back);
        shareButton = findViewById(R.id.share);
        brightnessButton = findViewById(R.id.brightness);
        volumeButton = findViewById(R.id.exo_volume);
        speedLabel = findViewById(R.id.pspeed);
        repeatButton = findViewById(R.id.repeat);
        popupButton = findViewById(R.id.popup);
        playlistButton = findViewById(R.id.playlist);
        playlistDialog = new BottomSheetDialog(bvp_VideoplayerActivity.this);
        View lsheetView = getLayoutInflater().inflate(R.layout.bvp_playlist_sheet, null);
        RecyclerView recyclerView = lsheetView.findViewById(R.id.r1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(bvp_VideoplayerActivity.this, RecyclerView.VERTICAL, false);
        // The later setOrientation overrides the constructor's vertical value, so the list scrolls
        // sideways.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // This is requested before the adapter is attached. The layout manager keeps the target
        // and scrolls to it at the next layout, so the sheet opens at the item that was current at
        // start.
        recyclerView.getLayoutManager().scrollToPosition(currentIndex);
        recyclerView.setAdapter(new PlaylistAdapter(bvp_VideoplayerActivity.this, videoList, player));
        playlistDialog.setContentView(lsheetView);
        // The label shows the factor as a float, for example "1.0X" or "1.25X".
        speedLabel.setText(String.format("%sX", playbackSpeed));
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Pauses playback before handing the current item to a chooser.
                player.setPlayWhenReady(false);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                // A media store item is shared by its media store Uri; an opened URI as it is.
                shareIntent.putExtra(Intent.EXTRA_STREAM, videoList.get(currentIndex).shareUri());
                // Lets the receiving app read a content Uri without holding its own storage
                // permission.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_TEXT, videoList.get(currentIndex).displayName);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, videoList.get(currentIndex).displayName);
                startActivity(Intent.createChooser(shareIntent, "Share Video"));
            }
        });
        lockButton.setOnClickListener(new View.OnClickListener() {
            // Hides the four control groups and leaves only the unlock button visible.
            public final void onClick(View view) {
                locked = !locked;
                findViewById(R.id.bottom_control).setVisibility(View.INVISIBLE);
                findViewById(R.id.center_left_control).setVisibility(View.INVISIBLE);
                findViewById(R.id.top_control).setVisibility(View.INVISIBLE);
                findViewById(R.id.center_right_control).setVisibility(View.INVISIBLE);
                unlockButton.setVisibility(View.VISIBLE);
                // commit writes the flag synchronously before the click handler returns.
                PlayerPrefs.getInstance(getApplicationContext()).preferences.edit().putBoolean("lock", true).commit();
            }
        });
        unlockButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                unlockScreen();
            }
        });
        cropButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                toggleResizeMode(view);
            }
        });
        brightnessButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(bvp_VideoplayerActivity.this, R.style.control);
                View dialogView = LayoutInflater.from(bvp_VideoplayerActivity.this).inflate(R.layout.bvp_brightness_dialog, null);
                final TextView progressText = dialogView.findViewById(R.id.progress);
                final SeekBar seekBar = dialogView.findViewById(R.id.seekBar);
                // The saved brightness is turned into percent; for example, 0.37 becomes 37.
                int progress = Math.round(PlayerPrefs.getInstance(bvp_VideoplayerActivity.this).getBrightness() * 100);
                seekBar.setProgress(progress);
                progressText.setText(Integer.toString(progress));
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        // Each move of the bar sets the window brightness to i / 100 (for example,
                        // 50 gives 0.5) and saves that value, so the next onCreate restores it.
                        windowParams.screenBrightness = i / 100f;
                        getWindow().setAttributes(windowParams);
                        seekBar.setProgress(i);
                        progressText.setText(Integer.toString(i));
                        PlayerPrefs.getInstance(getApplicationContext()).setBrightness(windowParams.screenBrightness);
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
                builder.setView(dialogView);
                builder.show();
            }
        });
        volumeButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(bvp_VideoplayerActivity.this, R.style.control);
                View dialogView = LayoutInflater.from(bvp_VideoplayerActivity.this).inflate(R.layout.bvp_volume_dialog, null);
                volumeProgressText = dialogView.findViewById(R.id.progress);
                volumeSeekBar = dialogView.findViewById(R.id.seekBar);
                // The bar works in the device's own volume steps for the music stream, from 0 to
                // getStreamMaxVolume, so no conversion is needed.
                int progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                volumeSeekBar.setProgress(progress);
                volumeProgressText.setText(Integer.toString(progress));
                volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        seekBar.setProgress(i);
                        volumeProgressText.setText(Integer.toString(i));
                        // Flags 0 changes the volume without showing the system volume panel.
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
                builder.setView(dialogView);
                builder.show();
            }
        });
        speedLabel.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(bvp_VideoplayerActivity.this, R.style.control);
                View dialogView = LayoutInflater.from(bvp_VideoplayerActivity.this).inflate(R.layout.bvp_playback_dialog, null);
                ImageButton sdown = dialogView.findViewById(R.id.sdown);
                ImageButton sup = dialogView.findViewById(R.id.sup);
                // Kept in a field so that setPlaybackSpeed can update it.
                dialogSpeedText = dialogView.findViewById(R.id.dspeed);
                // Speed is kept in percent: steps of 5 up to 100, steps of 10 above
                AtomicInteger speed = new AtomicInteger(Math.round(PlayerPrefs.getInstance(bvp_VideoplayerActivity.this).preferences.getFloat("last_speed", 1) * 100));
                dialogSpeedText.setText(Integer.toString(speed.get()));
                sdown.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Lower bound: at 25, 25 - 5 = 20 is under 24, so 5 is added back and the
                        // speed stays 25. From 110 a step down gives 100; from 100 it gives 95.
                        if (speed.get() <= 100) {
                            speed.set(speed.get() - 5);
                            if (speed.get() < 24)
                                speed.set(speed.get() + 5);
                        } else
                            speed.set(speed.get() - 10);
                        setPlaybackSpeed(bvp_VideoplayerActivity.this, speed.get());
                    }
                });
                sup.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Upper bound: 400 + 10 = 410 is over 401, so 10 is taken back and the
                        // speed stays 400. From 95 a step up gives 100; from 100 it gives 110.
                        if (speed.get() < 100)
                            speed.set(speed.get() + 5);
                        else
                            speed.set(speed.get() + 10);
                        if (speed.get() > 401)
                            speed.set(speed.get() - 10);
                        setPlaybackSpeed(bvp_VideoplayerActivity.this, speed.get());
                    }
                });
                builder.setView(dialogView);
                builder.show();
            }
        });
        repeatButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Each press flips between the two repeat values passed to player.setRepeatMode. The icon
                // shows the state that was just set.
                if (!repeatEnabled) {
                    repeatButton.setImageResource(R.drawable.bvp_repeatone);
                    player.setRepeatMode(Player.REPEAT_MODE_ONE);
                } else {
                    repeatButton.setImageResource(R.drawable.bvp_repeat);
                    player.setRepeatMode(Player.REPEAT_MODE_OFF);
                }
                repeatEnabled = !repeatEnabled;
            }
        });
        titleView = findViewById(R.id.title);
        titleView.setSelected(true);
        // The title's width follows the orientation at creation, the same way
        // onConfigurationChanged sizes it later.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenWidth = displayMetrics.widthPixels;
            ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
            layoutParams.width = screenWidth / 7;
            titleView.setLayoutParams(layoutParams);
        } else {
            screenWidth = displayMetrics.heightPixels;
            ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
            layoutParams.width = screenWidth;
            titleView.setLayoutParams(layoutParams);
        }
        // With no data URI, the title comes from the list entry at currentIndex.
        if (getIntent().getData() == null)
            titleView.setText(videoList.get(currentIndex).displayName);
        else {
            String data;
            // A file URI uses its last path segment as the name. A content URI is asked for its
            // display name. Any other scheme leaves the title empty.
            String scheme = getIntent().getData().getScheme();
            if (scheme.equals("file")) {
                data = getIntent().getData().getLastPathSegment();
            } else if (scheme.equals("content")) {
                // Stays empty when the query returns no cursor or no row.
                data = "";
                Cursor cursor = getContentResolver().query(getIntent().getData(), null, null, null, null);
                if (cursor != null && cursor.moveToFirst())
                    data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DISPLAY_NAME));
                if (cursor != null) cursor.close();
            } else data = "";
            titleView.setText(data);
            // The name is written into the first list entry, so share and the playlist use the
            // same text.
            videoList.get(0).displayName = data;
        }
        rotateButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Sensor landscape lets the device choose either landscape direction. Both calls
                // fix the requested orientation, so later turns of the device do not switch
                // between portrait and landscape.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        player.addListener(new Player.EventListener() {
            // Every callback except onPositionDiscontinuity walks this list and passes its event
            // on. Iterating a CopyOnWriteArrayList uses a snapshot, so adding or removing entries
            // during dispatch does not disturb the loop.
            public final List<Player.EventListener> listeners;

            {
                this.listeners = new CopyOnWriteArrayList();
            }

            @Override
            public void onSeekProcessed() {
                Iterator<Player.EventListener> it = this.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onSeekProcessed();
                }
            }

            @Override
            public void onLoadingChanged(boolean z) {
                Iterator<Player.EventListener> it = this.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onLoadingChanged(z);
                }
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object obj, int i) {
                Iterator<Player.EventListener> it = this.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onTimelineChanged(timeline, obj, i);
                }
            }

            @Override
            public void onRepeatModeChanged(int i) {
                Iterator<Player.EventListener> it = this.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onRepeatModeChanged(i);
                }
            }

            @Override
            public void onPlayerStateChanged(boolean z, int i) {
                Iterator<Player.EventListener> it = this.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onPlayerStateChanged(z, i);
                }
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean z) {
                Iterator<Player.EventListener> it = this.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onShuffleModeEnabledChanged(z);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Iterator<Player.EventListener> it = this.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onPlayerError(error);
                }
            }

            // Playback moved to another playlist item: update the title and close the playlist sheet
            @Override
            public void onPositionDiscontinuity(int reason) {
                // This callback runs both on item changes and on seeks. Comparing with
                // currentIndex means a seek within the same item, or repeat-one replaying it,
                // leaves the title and the sheet alone.
                int i = player.getCurrentWindowIndex();
                if (i != currentIndex) {
                    currentIndex = i;
                    titleView.setText(videoList.get(i).displayName);
                    playlistDialog.dismiss();
                }
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray selections) {
                Iterator<Player.EventListener> it = this.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onTracksChanged(trackGroups, selections);
                }
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Iterator<Player.EventListener> it = this.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onPlaybackParametersChanged(playbackParameters);
                }
            }
        });
        // Gestures on the video go to PlayerTouchListener, which receives the player, the view and
        // the audio manager.
        playerView.setOnTouchListener(new PlayerTouchListener(this, player, playerView, audioManager));
        this.popupButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // From API 23, drawing over other apps needs the user's grant, so the settings
                // screen opens first and onActivityResult starts the popup once it is granted.
                // Older versions start it directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getApplicationContext())) {
                    startActivityForResult(
                            new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())),
                            2084);
                } else
                    startFloatingPlayer();
            }
        });
        playlistButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Shows the sheet built in onCreate, whose list was filled once from videoList.
                playlistDialog.show();
            }
        });
    }

    /**
     * Called from the unlock button and from onPause, so a locked screen is unlocked whenever the
     * activity pauses.
     */
    public final void unlockScreen() {
        locked = !locked;
        findViewById(R.id.bottom_control).setVisibility(View.VISIBLE);
        findViewById(R.id.center_left_control).setVisibility(View.VISIBLE);
        findViewById(R.id.top_control).setVisibility(View.VISIBLE);
        findViewById(R.id.center_right_control).setVisibility(View.VISIBLE);
        unlockButton.setVisibility(View.INVISIBLE);
        PlayerPrefs.getInstance(getApplicationContext()).preferences.edit().putBoolean("lock", false).commit();
    }

    // Cycles the resize mode: fit -> fill -> zoom -> fit
    public void toggleResizeMode(View view) {
        // Any other mode is left unchanged. The icon set here shows the next mode in the cycle.
        if (resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIT) {
            // From fit to fill; the icon now shows fit, the mode a further press leads toward
            // after zoom.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL;
            cropButton.setImageResource(R.drawable.bvp_fit);
        } else if (resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FILL) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            cropButton.setImageResource(R.drawable.bvp_zoom);
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM;
        } else if (resizeMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            cropButton.setImageResource(R.drawable.bvp_full);
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
        }
    }

    /**
     * Unlocks first so that back works again on return. Then it pauses without releasing the
     * player, so the position is kept if the user comes back.
     */
    public void onPause() {
        if (locked)
            unlockScreen();
        player.setPlayWhenReady(false);
        super.onPause();
    }

    /**
     * Hands the current index, the list and the position in ms to the floating service, under the
     * same "position", "list" and "current" keys that onCreate reads. The position is read before
     * onBackPressed can release the player; swapping those steps would query a released player.
     */
    public final void startFloatingPlayer() {
        Intent intent = new Intent(bvp_VideoplayerActivity.this, floating.class);
        intent.putExtra("position", currentIndex);
        intent.putExtra("list", (Serializable) videoList);
        intent.putExtra("current", player.getCurrentPosition());
        startService(intent);
        onBackPressed();
    }
}
