/*
 * Schedules a single launch of the auto Qureka activity, after a delay taken from the first
 * splash-screen ad config, and lets callers withdraw it before it runs. schedule keeps the handler
 * and runnable in static fields so that cancel can remove that same runnable later.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_AutoQurekaActivity;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_Splash_Screen;

public class AppLifecycleHelper {

    public static Runnable launchTask;
    public static Handler handler;
    /**
     * Starts true and is only ever set false, so once one task has run, every later scheduled task
     * does nothing.
     */
    public static boolean launchPending = true;

    // Opens the auto Qureka screen once, after the configured delay in milliseconds
    public static void schedule(Context context) {
        handler = new Handler();

        if (bvp_plus_Splash_Screen.adConfigs != null && bvp_plus_Splash_Screen.adConfigs.size() > 0) {
            if (bvp_plus_Splash_Screen.adConfigs.get(0).autoQurekaStatus.equalsIgnoreCase("on")) {
                launchTask = new Runnable() {
                    @Override
                    public void run() {
                        if (launchPending) {
                            launchPending = false;
                            context.startActivity(
                                    new Intent(context, bvp_plus_AutoQurekaActivity.class)
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                };
                // autoQurekaDelay is a string of milliseconds, e.g. "5000" runs the task five
                // seconds later.
                handler.postDelayed(launchTask, Long.parseLong(bvp_plus_Splash_Screen.adConfigs.get(0).autoQurekaDelay));
            }
        }
    }

    public static void cancel() {
        try {
            handler.removeCallbacks(launchTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
