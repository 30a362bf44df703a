/*
 * Checks the timed auto-launch of the qureka screen from the main activity, stepping the main
 * looper clock by hand. The first test uses a 3000 ms delay and confirms that the launch fires
 * only once that much time has passed, that the opened screen hands its link to a browser intent
 * and finishes on back, and that a second schedule in the same process launches nothing. The
 * second test covers the two cases that suppress the launch: pausing before the delay ends, and
 * the status key set to off.
 */
package com.velvirio.hdvideoplayar.morehdplayar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_AutoQurekaActivity;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_MainActivity_two;

public class AutoQurekaTest extends AppTestBase {

    @Test
    public void resumeOpensTheQurekaScreenOnceAfterTheDelay() throws Exception {
        useConfig("autoQurekaStatus", "on", "autoQurekaDelay", "3000", "chromeUrl", "https://quiz.example/q");
        bvp_plus_MainActivity_two main = Robolectric.buildActivity(bvp_plus_MainActivity_two.class).setup().get();
        // At 2900 ms, 100 ms short of the configured 3000, nothing may have been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(main).getNextStartedActivity());
        // The extra 100 ms brings the clock to exactly 3000, so the launch is due here and is read
        // on the next line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        bvp_plus_AutoQurekaActivity qureka = launch(shadowOf(main).getNextStartedActivity(), bvp_plus_AutoQurekaActivity.class);
        qureka.findViewById(R.id.qureka).performClick();
        Intent link = shadowOf(qureka).getNextStartedActivity();
        assertEquals("https://quiz.example/q", link.getDataString());
        assertEquals("com.android.chrome", link.getPackage());
        qureka.onBackPressed();
        assertTrue(qureka.isFinishing());

        // Once a process: resuming again schedules nothing that opens it.
        app.ads.AppLifecycleHelper.schedule(main);
        // Idling the full 3000 ms means any launch the new schedule had queued would already have
        // fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pausingCancelsAndOffSchedulesNothing() throws Exception {
        for (String status : new String[]{"on", "off"}) {
            useConfig("autoQurekaStatus", status, "autoQurekaDelay", "3000");
            ActivityController<bvp_plus_MainActivity_two> controller = Robolectric.buildActivity(bvp_plus_MainActivity_two.class).setup();
            // Only the on case is paused, so off shows that nothing is queued at all, while on
            // shows that pausing removes a launch already queued.
            if (status.equals("on")) {
                controller.pause();
            }
            // 4000 ms passes the 3000 ms delay, so a surviving launch would show up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
            // adConfigs is static and outlives each activity, so it is emptied before the next
            // loop pass applies its own config.
            com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_Splash_Screen.adConfigs.clear();
        }
    }
}
