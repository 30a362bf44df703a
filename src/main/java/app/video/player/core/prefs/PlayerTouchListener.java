/*
 * Turns touches on the player view into gestures. ACTION_DOWN records the start point, volume,
 * brightness and playback position. ACTION_MOVE fixes the drag direction once the finger passes
 * the touch slop, then applies volume or brightness live on vertical drags. ACTION_UP seeks on
 * horizontal drags, or toggles the controller when no direction was fixed. Every change is
 * computed from the values captured on down, not from the previous move, so rounding does not add
 * up over many move events.
 */
package app.video.player.core.prefs;

import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.velvirio.hdvideoplayar.morehdplayar.activity.bvp_VideoplayerActivity;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import app.settings.prefs.PlayerPrefs;

/**
 * Player gestures: a tap toggles the controls; a vertical drag over the view's height changes the
 * volume (right half) or the brightness (left half) by its whole range; a horizontal drag over
 * the view's width seeks by up to SEEK_RANGE_MS.
 */
public class PlayerTouchListener implements View.OnTouchListener {
    public static final long SEEK_RANGE_MS = 120000;

    public final bvp_VideoplayerActivity activity;
    public final SimpleExoPlayer player;
    public final PlayerView playerView;
    public final AudioManager audioManager;
    public final int touchSlop;

    public float downX, downY;
    public int startVolume;
    public float startBrightness;
    public long startPosition;
    /** 0 until the drag's direction is known, then HORIZONTAL or VERTICAL. */
    public int mode;
    public static final int HORIZONTAL = 1, VERTICAL = 2;

    public PlayerTouchListener(bvp_VideoplayerActivity activity, SimpleExoPlayer player, PlayerView playerView, AudioManager audioManager) {
        this.activity = activity;
        this.player = player;
        this.playerView = playerView;
        this.audioManager = audioManager;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // A negative screenBrightness means the window follows the system setting and has
                // no value of its own, so the stored preference is used as the starting brightness
                // instead.
                startBrightness = activity.windowParams.screenBrightness < 0 ? PlayerPrefs.getInstance(activity).getBrightness() : activity.windowParams.screenBrightness;
                startPosition = player.getCurrentPosition();
                mode = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The direction is chosen once per gesture, on the first move beyond the slop, by
                // whichever axis moved further. For example, dx 30 and dy -12 with a slop of 24
                // gives HORIZONTAL.
                if (mode == 0 && Math.max(Math.abs(dx), Math.abs(dy)) > touchSlop) {
                    mode = Math.abs(dx) > Math.abs(dy) ? HORIZONTAL : VERTICAL;
                }
                if (mode == VERTICAL) {
                    // Screen y grows downward, so an upward drag gives a positive change, and a
                    // drag over the full view height is 1.0. For example, a 1080 px tall view
                    // dragged up 270 px gives 0.25. At a max volume of 15 and a start of 6, that
                    // is round(6 + 3.75) = 10.
                    float change = -dy / view.getHeight();
                    // The side is decided by where the finger went down, not where it is now, so
                    // crossing the middle mid-drag does not switch between volume and brightness.
                    if (downX > view.getWidth() / 2f) {
                        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        int volume = Math.round(startVolume + change * max);
                        // The new volume is clamped to 0..max. Flags 0 asks for no system volume
                        // panel or sound.
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, volume)), 0);
                    } else {
                        // Saved as the brightness dialog saves it, so the next start uses it.
                        activity.windowParams.screenBrightness = Math.max(0f, Math.min(1f, startBrightness + change));
                        activity.getWindow().setAttributes(activity.windowParams);
                        PlayerPrefs.getInstance(activity.getApplicationContext()).setBrightness(activity.windowParams.screenBrightness);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mode == HORIZONTAL) {
                    // For example, dragging 480 px right on a 1920 px wide view adds 0.25 × 120000
                    // = 30000 ms; dragging left subtracts.
                    long target = startPosition + (long) (dx / view.getWidth() * SEEK_RANGE_MS);
                    long duration = player.getDuration();
                    // The upper clamp applies only when the duration is positive, that is, known;
                    // the lower bound of 0 always applies.
                    player.seekTo(Math.max(0, duration > 0 ? Math.min(duration, target) : target));
                } else if (mode == 0) {
                    if (playerView.isControllerVisible()) {
                        playerView.hideController();
                    } else {
                        playerView.showController();
                    }
                }
                return true;
            default:
                // Other actions, such as ACTION_CANCEL, are not consumed and leave mode as it is
                // until the next ACTION_DOWN resets it.
                return false;
        }
    }
}
