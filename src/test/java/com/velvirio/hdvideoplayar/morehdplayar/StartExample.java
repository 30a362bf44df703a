/*
 * Replays the app's screens as a printed log rather than as assertions. A queue of pending intents
 * is drained into built activities, the main looper advances in 100 ms steps, and intents newly
 * started by any screen are fed back into the queue. The loop ends once three seconds of wall time
 * pass with no new screen or dialog. Screens still not finishing are then reported as reached. An
 * intent without a component is only printed, never built.
 */
package com.velvirio.hdvideoplayar.morehdplayar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.AdServerStandIn;

/**
 * The host's part of a start: seeds the media store stand-in with videos in two folders, serves
 * stubs/adserver from the ad server stand-in, launches the manifest's launcher activity, starts
 * each activity the app asks for, runs the main looper and prints each screen and its texts.
 * Run it with the README's start command.
 */
public class StartExample extends AppTestBase {

    @Test
    public void start() throws Exception {
        registerMediaStore();
        addVideo("1", "Camera", "/sdcard/DCIM/Camera/birthday.mp4", 1700000000L, 65000, 5242880);
        addVideo("1", "Camera", "/sdcard/DCIM/Camera/beach.mp4", 1700100000L, 3725000, 1572864);
        addVideo("2", "Movies", "/sdcard/Movies/trailer.mp4", 1690000000L, 150000, 20971520);
        // The base's ad server is closed and replaced with one serving the default reply set, so
        // this run sees those replies instead of per-test ones.
        adServer.close();
        adServer = AdServerStandIn.start(AdServerStandIn.DEFAULT_REPLIES);

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<Activity> screens = new ArrayList<>();
        List<Intent> pending = new ArrayList<>();
        pending.add(launcher);
        Dialog shown = null;
        // quietSince resets whenever a screen or dialog appears, so the loop stops only after 3000
        // ms of real time with nothing new; it measures wall-clock time, not the looper's clock.
        for (long quietSince = System.currentTimeMillis(); System.currentTimeMillis() - quietSince < 3000; ) {
            while (!pending.isEmpty()) {
                Intent intent = pending.remove(0);
                // An intent with no component names no class to build, so it is only logged as a
                // request to the system.
                if (intent.getComponent() == null) {
                    System.out.println("asks the system for: " + intent.getAction() + " " + intent.getData());
                    continue;
                }
                // The class is loaded by name and built with the intent, so the activity's
                // getIntent returns it with its extras.
                Activity screen = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                screens.add(screen);
                System.out.println("screen: " + screen.getClass().getSimpleName());
                printTexts(screen.getWindow().getDecorView());
                quietSince = System.currentTimeMillis();
            }
            // Advancing the looper's clock by 100 ms runs posted delayed work, and the short real
            // sleep gives work on other threads time to progress before the next poll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            for (Activity screen : screens) {
                // Every screen is polled each round, not just the newest, because an earlier
                // screen may start another after a delay.
                for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
                    pending.add(next);
                }
            }
            Dialog latest = ShadowDialog.getLatestDialog();
            // Only a showing dialog not printed before is logged; getLatestDialog returns just the
            // most recent, so two dialogs shown within one step print only the later.
            if (latest != null && latest != shown && latest.isShowing()) {
                shown = latest;
                System.out.println("dialog:");
                printTexts(latest.getWindow().getDecorView());
                quietSince = System.currentTimeMillis();
            }
        }
        // A screen that has not called finish is one the user would still be on.
        for (Activity screen : screens) {
            if (!screen.isFinishing()) {
                System.out.println("reached: " + screen.getClass().getSimpleName());
            }
        }
    }

    /**
     * Prints non-empty texts depth first; an invisible or gone view returns early, so its whole
     * subtree stays out of the log.
     */
    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
