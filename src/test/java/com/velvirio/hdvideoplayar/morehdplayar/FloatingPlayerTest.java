/*
 * Exercises the floating overlay service that plays a playlist in a window-manager view. start()
 * launches it with the three-item playlist from PlayerTest at item 2 and 3000 ms, the same extras
 * the full player uses. The tests check that playback resumes at that point, that expand hands the
 * same list and position back to the full player activity and stops the service, and that touches
 * on the player view drag the window, toggle the controls and close the overlay.
 */
package com.velvirio.hdvideoplayar.morehdplayar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import com.velvirio.hdvideoplayar.morehdplayar.activity.bvp_VideoplayerActivity;
import com.velvirio.hdvideoplayar.morehdplayar.service.floating;

public class FloatingPlayerTest extends AppTestBase {

    /**
     * Builds, creates and starts the service in one step, so each test gets a service whose
     * overlay is already attached.
     */
    static floating start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), floating.class)
                .putExtra("list", PlayerTest.playlist()).putExtra("position", 2).putExtra("current", 3000L);
        // startCommand(0, 1) passes no flags and start id 1, driving onStartCommand as a real
        // start would.
        return Robolectric.buildService(floating.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void playsInAnOverlayAndExpandOpensTheFullPlayerAtTheSamePoint() {
        floating service = start();
        assertTrue(service.floatingView.isAttachedToWindow());
        assertEquals(2, service.player.getCurrentWindowIndex());
        assertEquals(3000, service.player.getCurrentPosition());
        assertTrue(service.player.getPlayWhenReady());

        service.floatingView.findViewById(R.id.expand).performClick();

        Intent full = shadowOf(service).getNextStartedActivity();
        assertEquals(bvp_VideoplayerActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(2, full.getIntExtra("position", -1));
        assertEquals(3000, full.getLongExtra("current", -1));
        assertEquals(3, ((List<?>) full.getSerializableExtra("list")).size());
        // The service has no task of its own, so the expand intent needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity.
        assertTrue((full.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void dragMovesTheWindowByTheFingerOffsetTapTogglesControlsCloseHides() {
        floating service = start();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.floatingView.getLayoutParams();
        // Pinning the window at 10, 20 gives known starting coordinates for the drag arithmetic
        // below.
        params.x = 10;
        params.y = 20;
        boolean shown = service.playerView.isControllerVisible();
        // A lone ACTION_DOWN already flips the controller visibility, before any move arrives.
        service.playerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        assertEquals(!shown, service.playerView.isControllerVisible());
        service.playerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 120, 90, 0));
        service.playerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 130, 150, 0));
        WindowManager.LayoutParams moved = (WindowManager.LayoutParams) service.floatingView.getLayoutParams();
        // The window moves by the finger offset from the ACTION_DOWN point: x = 10 + (130 - 100) =
        // 40 and y = 20 + (150 - 100) = 70.
        assertEquals(40, moved.x);
        assertEquals(70, moved.y);

        // Held in a local because closing sets service.floatingView to null, and the detached view
        // still has to be checked.
        android.view.View window = service.floatingView;
        window.findViewById(R.id.close).performClick();
        // The looper is idled so that work posted by the close click has run before removal is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!window.isAttachedToWindow());
        assertNull(service.floatingView);
    }
}
