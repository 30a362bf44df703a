/*
 * Drives the splash activity under Robolectric against served or preset ad-config replies and
 * checks which screens it starts next. Each test sets up a config, builds the splash, then reads
 * the started intents in order. When the config is present and the interstitial never loads, the
 * Qureka screen opens and then the start screen. A reply with no usable config goes straight to
 * the start screen. When the listener reports a dismissal, splashQurekaStatus picks the screen.
 * The static adConfigs list outlives each activity, so the dismissal loop clears it after every
 * pass.
 */
package com.velvirio.hdvideoplayar.morehdplayar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.ads.SplashAdListener;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_Player_Start_Activity;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_AutoQurekaActivity;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_Splash_Screen;

public class SplashTest extends AppTestBase {

    /**
     * setup() runs create, start and resume, so the config request happens during launch and the
     * tests only read what was started afterwards.
     */
    bvp_plus_Splash_Screen launchSplash() {
        return Robolectric.buildActivity(bvp_plus_Splash_Screen.class).setup().get();
    }

    @Test
    public void configFillsAdConfigsAndTheInterstitialErrorOpensStartUnderQureka() throws Exception {
        serve("getadsconfig.php", config("privacyUrl", "https://policy.example/p"));
        bvp_plus_Splash_Screen splash = launchSplash();

        // Intents come out in start order, so the first must be the Qureka screen and the second
        // the start screen.
        Intent first = nextStarted(splash);
        Intent second = nextStarted(splash);

        assertEquals("https://policy.example/p", bvp_plus_Splash_Screen.adConfigs.get(0).privacyUrl);
        // The first request the ad server saw must carry this app's package name as the
        // packagename query.
        assertEquals("getadsconfig.php?packagename=" + splash.getPackageName(), adServer.requests.get(0));
        // The interstitial object exists but never loaded, which is the error path named in the
        // test.
        assertTrue(splash.fbInterstitialAd != null && !splash.fbInterstitialAd.isAdLoaded());
        assertEquals(bvp_plus_AutoQurekaActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(bvp_Player_Start_Activity.class.getName(), second.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aReplyWithoutAConfigGoesStraightToTheStartScreen() throws Exception {
        // Two replies that must both count as no config: an empty data array, and a config whose
        // chromeUrl key is renamed.
        String[] replies = {
                "{\"success\":0,\"data\":[]}",
                config().replace("\"chromeUrl\"", "\"chromeUrlRenamed\""),
        };
        for (String reply : replies) {
            serve("getadsconfig.php", reply);
            bvp_plus_Splash_Screen splash = launchSplash();
            // launch expects the one started intent to target the start screen, and the last
            // assert shows nothing else was started, so Qureka is skipped.
            launch(nextStarted(splash), bvp_Player_Start_Activity.class);
            assertTrue(bvp_plus_Splash_Screen.adConfigs.isEmpty());
            assertNull(splash.fbInterstitialAd);
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
    }

    @Test
    public void dismissalFollowsSplashQurekaStatusAndTheLoadShowsTheOverlay() throws Exception {
        for (String status : new String[]{"ON", "off"}) {
            useConfig("splashQurekaStatus", status);
            // Only create() runs, so later lifecycle steps never start their own ad; the
            // interstitial is set by hand and handed to the listener directly.
            bvp_plus_Splash_Screen splash = Robolectric.buildActivity(bvp_plus_Splash_Screen.class).create().get();
            splash.fbInterstitialAd = new com.facebook.ads.InterstitialAd(splash, "id");
            SplashAdListener listener = new SplashAdListener(splash);
            listener.onAdLoaded(splash.fbInterstitialAd);
            // onAdLoaded by itself must make adContainer visible.
            assertEquals(View.VISIBLE, splash.adContainer.getVisibility());

            listener.onInterstitialDismissed(splash.fbInterstitialAd);

            Intent next = shadowOf(splash).getNextStartedActivity();
            // The test matches the exact string ON, and the lowercase off pass expects the start
            // screen instead.
            if (status.equals("ON")) {
                assertEquals(bvp_plus_AutoQurekaActivity.class.getName(), next.getComponent().getClassName());
            } else {
                assertEquals(bvp_Player_Start_Activity.class.getName(), next.getComponent().getClassName());
                // The flags are masked so only FLAG_ACTIVITY_NO_ANIMATION is checked, whatever
                // other flags the intent carries.
                assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, next.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION);
            }
            assertTrue(splash.isFinishing());
            // adConfigs is static, so this pass's config is cleared before the next useConfig.
            bvp_plus_Splash_Screen.adConfigs.clear();
        }
    }
}
