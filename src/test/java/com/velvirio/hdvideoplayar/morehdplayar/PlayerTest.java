/*
 * Tests the full-screen player activity. playerIntent() starts it with a three-item playlist, a
 * playlist index and a start time in milliseconds, the same extras the floating player sends back.
 * The tests cover the playlist sheet, view intents for files and MediaStore rows, and the speed,
 * brightness and volume dialogs and what they save for the next start. They also cover the control
 * buttons and lock, touch gestures on the player view, and the overlay-permission flow that ends
 * in the floating service. Several values are kept in PlayerPrefs, so a second activity built in
 * the same test starts from what the first stored.
 */
package com.velvirio.hdvideoplayar.morehdplayar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;

import app.settings.prefs.PlayerPrefs;
import app.video.VideoItem;
import com.velvirio.hdvideoplayar.morehdplayar.activity.bvp_VideoplayerActivity;
import com.velvirio.hdvideoplayar.morehdplayar.service.floating;

public class PlayerTest extends AppTestBase {

    /**
     * Three items whose ids come from list.size() + 1, giving "1", "2" and "3"; the share test
     * expects id 1 to appear in a MediaStore content URI.
     */
    static ArrayList<VideoItem> playlist() {
        ArrayList<VideoItem> list = new ArrayList<>();
        for (String name : new String[]{"one.mp4", "two.mp4", "three.mp4"}) {
            VideoItem item = new VideoItem();
            item.filePath = "/sdcard/Movies/" + name;
            item.displayName = name;
            item.duration = "00:10";
            item.id = String.valueOf(list.size() + 1);
            list.add(item);
        }
        return list;
    }

    /**
     * position is a playlist index and current a start time in milliseconds.
     */
    static Intent playerIntent(int position, long current) {
        return new Intent(RuntimeEnvironment.getApplication(), bvp_VideoplayerActivity.class)
                .putExtra("list", playlist()).putExtra("position", position).putExtra("current", current);
    }

    /**
     * setup() runs create, start and resume, so the player is live when the test reads it.
     */
    static ActivityController<bvp_VideoplayerActivity> play(Intent intent) {
        return Robolectric.buildActivity(bvp_VideoplayerActivity.class, intent).setup();
    }

    /**
     * Dispatches one touch at x, y and recycles the event afterwards, since obtain() takes it from
     * a shared pool.
     */
    static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void playsTheListFromItsItemAndTimeAndTheTitleAndSheetFollowThePlayer() {
        bvp_VideoplayerActivity player = play(playerIntent(1, 4000)).get();
        // Position 1 and 4000 ms put playback on the second item at 4000 ms, already playing,
        // titled two.mp4.
        assertEquals(1, player.player.getCurrentWindowIndex());
        assertEquals(4000, player.player.getCurrentPosition());
        assertTrue(player.player.getPlayWhenReady());
        assertEquals("two.mp4", player.titleView.getText().toString());

        player.playlistButton.performClick();
        assertTrue(player.playlistDialog.isShowing());
        RecyclerView sheet = player.playlistDialog.findViewById(R.id.r1);
        // Idled so the sheet's RecyclerView lays out its rows before a view holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("three.mp4", ((TextView) sheet.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.name)).getText().toString());
        // Picking row 2 jumps to the third item from 0 ms, updates the title and closes the sheet.
        sheet.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, player.player.getCurrentWindowIndex());
        assertEquals(0, player.player.getCurrentPosition());
        assertEquals("three.mp4", player.titleView.getText().toString());
        assertFalse(player.playlistDialog.isShowing());

        player.backButton.performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void viewIntentTitleComesFromTheFileOrTheMediaStoreRow() {
        // For a file URI the title is the last path segment, and the timeline holds only that one
        // window.
        bvp_VideoplayerActivity file = play(new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/Download/clip.mp4"))).get();
        assertEquals("clip.mp4", file.titleView.getText().toString());
        assertEquals(1, file.player.getCurrentTimeline().getWindowCount());
        file.shareButton.performClick();
        // Share wraps a send intent in a chooser; the inner intent carries the title as text and
        // the file URI as the stream.
        Intent share = (Intent) shadowOf(file).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("clip.mp4", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.parse("file:///sdcard/Download/clip.mp4"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        file.playlistButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView sheet = file.playlistDialog.findViewById(R.id.r1);
        assertEquals("clip.mp4", ((TextView) sheet.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText().toString());
        ShadowSettings.setCanDrawOverlays(true);
        // With overlay permission granted, the popup starts the floating service, which receives a
        // one-item list.
        file.popupButton.performClick();
        floating popup = Robolectric.buildService(floating.class, shadowOf(file).getNextStartedService()).create().startCommand(0, 1).get();
        assertEquals(1, popup.player.getMediaItemCount());

        registerMediaStore();
        addVideo("1", "Camera", "/sdcard/DCIM/holiday.mp4", 1700000000L, 1000, 10);
        Intent content = new Intent(Intent.ACTION_VIEW, Uri.parse("content://media/external/video/media/1"));
        // For a content URI the title comes from the matching MediaStore row, holiday.mp4 for id
        // 1.
        assertEquals("holiday.mp4", play(content).get().titleView.getText().toString());
        Intent missingRow = new Intent(Intent.ACTION_VIEW, Uri.parse("content://media/external/video/media/9"));
        // Row 9 does not exist, and the title is left empty rather than failing.
        assertEquals("", play(missingRow).get().titleView.getText().toString());
    }

    @Test
    public void speedStepsBoundsAndIsUsedAtTheNextStart() {
        bvp_VideoplayerActivity player = play(playerIntent(0, 0)).get();
        // Speed is held in hundredths: 100 is 1.0X, and each up or down press moves it by 10.
        player.speedLabel.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ImageButton down = dialog.findViewById(R.id.sdown);
        ImageButton up = dialog.findViewById(R.id.sup);
        up.performClick();
        // One press takes 100 to 110, shown as "1.1X".
        assertEquals("1.1X", player.speedLabel.getText().toString());
        // Forty more presses would reach 510, but the value stops at 400, and the player speed is
        // 4.
        for (int i = 0; i < 40; i++) {
            up.performClick();
        }
        assertEquals("400", player.dialogSpeedText.getText().toString());
        assertEquals(4f, player.player.getPlaybackParameters().speed, 0f);
        // Sixty presses down would go far below zero; the value stops at 25, shown as "0.25X".
        for (int i = 0; i < 60; i++) {
            down.performClick();
        }
        assertEquals("25", player.dialogSpeedText.getText().toString());
        assertEquals("0.25X", player.speedLabel.getText().toString());
        // Setting 125 directly shows "1.25X" and is saved, so the next player starts at 1.25.
        bvp_VideoplayerActivity.setPlaybackSpeed(player, 125);
        assertEquals("1.25X", player.speedLabel.getText().toString());

        bvp_VideoplayerActivity next = play(playerIntent(0, 0)).get();
        assertEquals(1.25f, next.player.getPlaybackParameters().speed, 0f);
        assertEquals("1.25X", next.speedLabel.getText().toString());

        next.speedLabel.performClick();
        // The dialog reopens at the saved 210, and one press moves it to 220, shown as "2.2X" with
        // the trailing zero dropped.
        bvp_VideoplayerActivity.setPlaybackSpeed(next, 210);
        next.speedLabel.performClick();
        assertEquals("210", next.dialogSpeedText.getText().toString());
        ((ImageButton) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sup)).performClick();
        assertEquals("2.2X", next.speedLabel.getText().toString());
    }

    @Test
    public void brightnessAndVolumeDialogs() {
        bvp_VideoplayerActivity player = play(playerIntent(0, 0)).get();
        // The brightness seek bar maps progress to a fraction: 40 becomes 0.4 on the window and in
        // prefs, and a new player starts at 0.4.
        player.brightnessButton.performClick();
        ((SeekBar) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.seekBar)).setProgress(40);
        assertEquals(0.4f, player.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(0.4f, PlayerPrefs.getInstance(player).getBrightness(), 0.001f);
        assertEquals(0.4f, play(playerIntent(0, 0)).get().getWindow().getAttributes().screenBrightness, 0.001f);
        // The dialog reads the saved value when it opens: 0.53 shows as "53".
        PlayerPrefs.getInstance(player).setBrightness(0.53f);
        player.brightnessButton.performClick();
        assertEquals("53", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.progress)).getText().toString());

        // The volume seek bar sets the music stream to its progress, 3 here, and mirrors it in
        // volumeProgressText.
        player.volumeButton.performClick();
        ((SeekBar) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.seekBar)).setProgress(3);
        assertEquals(3, player.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("3", player.volumeProgressText.getText().toString());
    }

    @Test
    public void repeatCropRotateLockAndShare() {
        ActivityController<bvp_VideoplayerActivity> controller = play(playerIntent(0, 0));
        bvp_VideoplayerActivity player = controller.get();
        // The repeat button alternates between repeat-one, with the bvp_repeatone icon, and off.
        player.repeatButton.performClick();
        assertEquals(Player.REPEAT_MODE_ONE, player.player.getRepeatMode());
        assertEquals(R.drawable.bvp_repeatone, shadowOf(player.repeatButton.getDrawable()).getCreatedFromResId());
        player.repeatButton.performClick();
        assertEquals(Player.REPEAT_MODE_OFF, player.player.getRepeatMode());

        // Three crop presses step the resize mode through 3, 4 and 0, each with its own icon.
        int[] modes = {3, 4, 0};
        int[] icons = {R.drawable.bvp_fit, R.drawable.bvp_zoom, R.drawable.bvp_full};
        for (int i = 0; i < 3; i++) {
            player.cropButton.performClick();
            assertEquals(modes[i], player.playerView.getResizeMode());
            assertEquals(icons[i], shadowOf(player.cropButton.getDrawable()).getCreatedFromResId());
        }

        // Rotate asks for sensor landscape.
        player.rotateButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());

        // Lock hides the bottom controls, shows the unlock button and saves the lock in prefs;
        // back is ignored while locked.
        player.lockButton.performClick();
        assertEquals(View.INVISIBLE, player.findViewById(R.id.bottom_control).getVisibility());
        assertEquals(View.VISIBLE, player.unlockButton.getVisibility());
        assertTrue(PlayerPrefs.getInstance(player).isLocked());
        player.onBackPressed();
        assertFalse(player.isFinishing());
        // Pausing clears the lock: the top controls come back and the saved flag goes false.
        controller.pause();
        assertEquals(View.VISIBLE, player.findViewById(R.id.top_control).getVisibility());
        assertFalse(PlayerPrefs.getInstance(player).isLocked());
        controller.resume();
        // Unlocking after a fresh lock restores the side controls and hides the unlock button
        // again.
        player.lockButton.performClick();
        player.unlockButton.performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.center_right_control).getVisibility());
        assertEquals(View.INVISIBLE, player.unlockButton.getVisibility());

        player.shareButton.performClick();
        Intent share = (Intent) shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("one.mp4", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("video/*", share.getType());
        // The stream URI is built from the item's id, 1, under the MediaStore video content path,
        // and sharing pauses playback.
        assertEquals(Uri.parse("content://media/external/video/media/1"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertFalse(player.player.getPlayWhenReady());
    }

    @Test
    public void gesturesToggleControlsSetVolumeAndBrightnessAndSeek() {
        bvp_VideoplayerActivity player = play(playerIntent(0, 10000)).get();
        View view = player.playerView;
        // Every gesture point below is a fraction of the view's size, so the test holds at
        // whatever size the view is laid out.
        int w = view.getWidth(), h = view.getHeight();
        boolean shown = player.playerView.isControllerVisible();
        // A tap with no movement in the middle toggles the controls.
        touch(view, MotionEvent.ACTION_DOWN, w / 2f, h / 2f);
        touch(view, MotionEvent.ACTION_UP, w / 2f, h / 2f);
        assertEquals(!shown, player.playerView.isControllerVisible());

        // Volume starts at 0 so the swipe's result can be predicted.
        player.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // A swipe three quarters across, from the bottom edge to half height, sets the volume to
        // half the maximum, rounded.
        touch(view, MotionEvent.ACTION_DOWN, w * 0.75f, h);
        touch(view, MotionEvent.ACTION_MOVE, w * 0.75f, h / 2f);
        int max = player.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        assertEquals(Math.round(max / 2f), player.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        touch(view, MotionEvent.ACTION_UP, w * 0.75f, h / 2f);

        // A swipe on the left quarter from mid height to the top sets full brightness and saves
        // it.
        touch(view, MotionEvent.ACTION_DOWN, w * 0.25f, h / 2f);
        touch(view, MotionEvent.ACTION_MOVE, w * 0.25f, 0);
        assertEquals(1f, player.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(1f, PlayerPrefs.getInstance(player).getBrightness(), 0.001f);
        touch(view, MotionEvent.ACTION_UP, w * 0.25f, 0);

        // A horizontal swipe from the left edge across a quarter of the width seeks forward 30000
        // ms, from 10000 to 40000; the swipes leave the controls as the first tap left them.
        touch(view, MotionEvent.ACTION_DOWN, 0, h / 2f);
        touch(view, MotionEvent.ACTION_MOVE, w / 4f, h / 2f);
        touch(view, MotionEvent.ACTION_UP, w / 4f, h / 2f);
        assertEquals(10000 + 30000, player.player.getCurrentPosition());
        assertEquals(!shown, player.playerView.isControllerVisible());
    }

    @Test
    public void popupAsksForTheOverlayPermissionThenStartsTheFloatingPlayer() {
        ShadowSettings.setCanDrawOverlays(false);
        bvp_VideoplayerActivity player = play(playerIntent(1, 2000)).get();
        player.popupButton.performClick();
        // Without overlay permission, the popup button asks for it with request code 2084.
        assertEquals(2084, shadowOf(player).getNextStartedActivityForResult().requestCode);

        // A cancelled result with the permission still missing opens the "Need Permissions"
        // dialog.
        player.onActivityResult(2084, Activity.RESULT_CANCELED, null);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Need Permissions", shadowOf(refused).getTitle().toString());
        // The player stays under the dialog until it is answered, then leaves and is released.
        assertFalse(player.isFinishing());
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(player).getNextStartedActivity().getAction());
        assertTrue(player.isFinishing());
        // playerReleased is read by reflection from the player object to show it was released when
        // the activity left.
        assertTrue(org.robolectric.util.ReflectionHelpers.<Boolean>getField(player.player, "playerReleased"));

        // The settings screen answers RESULT_CANCELED even when the user grants the permission.
        bvp_VideoplayerActivity allowed = play(playerIntent(1, 2000)).get();
        allowed.popupButton.performClick();
        ShadowSettings.setCanDrawOverlays(true);
        // The result code is the same cancelled one as above; with the permission now granted, the
        // floating service starts with the current item and time, and the activity finishes.
        allowed.onActivityResult(2084, Activity.RESULT_CANCELED, null);
        Intent service = shadowOf(allowed).getNextStartedService();
        assertEquals(floating.class.getName(), service.getComponent().getClassName());
        assertEquals(1, service.getIntExtra("position", -1));
        assertEquals(2000, service.getLongExtra("current", -1));
        assertTrue(allowed.isFinishing());
    }
}
