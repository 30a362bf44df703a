/*
 * Tests the start screen reached after the splash. This covers the trending grid filled from the
 * app-list reply, the store links, the one-time download-count post and the privacy dialog shown
 * on app-list success or failure. It also covers the start and back buttons under each ad type and
 * the close broadcast. Tests either go through the splash with served replies or build the start
 * activity directly after useConfig, then poll with waitFor because the effects of replies show up
 * only later. Static adConfigs, trendingItems and adEntries, and Robolectric's dialog registry,
 * carry across activities, so loops clear adConfigs and reset ShadowAlertDialog between passes.
 */
package com.velvirio.hdvideoplayar.morehdplayar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ads.AdMobCloseListener;
import app.ads.ApplicationListHandler;
import app.ads.InterstitialReturnListener;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_Application;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_Player_Start_Activity;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_MainActivity_two;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_Main_Back_Activity;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_Splash_Screen;

public class StartScreenTest extends AppTestBase {

    /** From the launcher, with the shipped config and app list. */
    bvp_Player_Start_Activity startFromLauncher() throws Exception {
        // Both start and back ad types are off so no interstitial sits between screens; the app
        // list comes from shippedReply and the download count is acknowledged with success 1.
        serve("getadsconfig.php", config("startAdType", "off", "backAdType", "off"),
                "getalladsnew.php", shippedReply("getalladsnew.php"),
                "updatedownloadcount.php", "{\"success\":1}");
        bvp_plus_Splash_Screen splash = Robolectric.buildActivity(bvp_plus_Splash_Screen.class).setup().get();
        // The first started intent is discarded; the second must be the start screen, which launch
        // builds and returns.
        nextStarted(splash);
        return launch(nextStarted(splash), bvp_Player_Start_Activity.class);
    }

    /**
     * Polls until any alert dialog exists and returns the newest one; whether it is showing is
     * left to the caller.
     */
    static AlertDialog policyDialog() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static Button policyButton(AlertDialog dialog, String text) {
        // Descends from the custom view into its first child and that child's first child, then
        // matches a button by exact text; a change in the dialog's nesting ends in the
        // AssertionError carrying the wanted text.
        android.view.ViewGroup content = (android.view.ViewGroup) ((android.view.ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        content = (android.view.ViewGroup) content.getChildAt(0);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof Button && ((Button) content.getChildAt(i)).getText().toString().equals(text)) {
                return (Button) content.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    @Test
    public void trendingGridShowsServedAppsAndATapOpensTheStore() throws Exception {
        // The icon is copied into this test's reply folder so the ad server can serve it when the
        // grid asks for it.
        java.nio.file.Files.createDirectory(replies.resolve("icons"));
        java.nio.file.Files.copy(stubs.AdServerStandIn.DEFAULT_REPLIES.resolve("icons/musicplayer.png"), replies.resolve("icons/musicplayer.png"));
        bvp_Player_Start_Activity start = startFromLauncher();
        RecyclerView grid = start.findViewById(R.id.ad_recycle_view_trending);
        // One cell per app in the reply, three in all; the second cell is checked by name.
        waitFor(() -> grid.getChildCount() == 3);
        assertEquals("Music Player", ((TextView) grid.getChildAt(1).findViewById(R.id.appname)).getText().toString());
        android.widget.ImageView icon = grid.getChildAt(1).findViewById(R.id.appicon);
        // The looper is advanced 1800 ms before polling the icon, so any delayed icon work posted
        // to the main thread gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        waitFor(() -> icon.getDrawable() != null);

        grid.getChildAt(1).performClick();

        // The tap must start a market view for the app's package, and the start activity's
        // successFlag must be 1 after the app-list load.
        Intent store = shadowOf(start).getNextStartedActivity();
        assertEquals("market://details?id=com.example.musicplayer", store.getDataString());
        assertEquals(1, start.successFlag);
    }

    @Test
    public void storeLinkFallsBackToTheWebWithoutAMarketApp() {
        bvp_Player_Start_Activity start = Robolectric.buildActivity(bvp_Player_Start_Activity.class).setup().get();
        // checkActivities(true) makes startActivity throw for intents that nothing resolves, so
        // the market intent fails and only the web intent, given a resolving browser below, is
        // started.
        shadowOf(start.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=com.example.app"));
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(start.getPackageManager()).addResolveInfoForIntent(web, browser);

        start.openPlayStore("com.example.app");

        assertEquals(web.getData(), shadowOf(start).getNextStartedActivity().getData());
    }

    @Test
    public void downloadCountIsPostedOnlyOnFirstLaunch() throws Exception {
        bvp_Player_Start_Activity start = startFromLauncher();
        // The first launch's app-list load must succeed before a second start activity is built.
        waitFor(() -> start.successFlag == 1);
        Robolectric.buildActivity(bvp_Player_Start_Activity.class).setup();
        // Waits for at least four getalladsnew requests so the second launch has had its chance to
        // post, then expects a single download-count post in total.
        waitFor(() -> adServer.requests.stream().filter(r -> r.startsWith("getalladsnew")).count() >= 4);

        assertEquals(1, adServer.requests.stream().filter(r -> r.startsWith("updatedownloadcount.php?packagename=")).count());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(start).getBoolean("install_pref_vd", false));
    }

    @Test
    public void appListSuccessShowsThePolicyAndReloadsAcceptIsRemembered() throws Exception {
        bvp_Player_Start_Activity start = startFromLauncher();
        AlertDialog dialog = policyDialog();
        assertTrue(dialog.isShowing());
        // The reply's three apps must land in both the static trendingItems and the application's
        // adEntries.
        waitFor(() -> bvp_Player_Start_Activity.trendingItems.size() == 3 && bvp_Application.adEntries.size() == 3);
        assertEquals("Photo Editor", bvp_Application.adEntries.get(0).appName);
        assertEquals("com.example.photoeditor", bvp_Application.adEntries.get(0).packageName);

        policyButton(dialog, "Accept").performClick();

        assertFalse(dialog.isShowing());
        assertFalse(start.isFinishing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(start).getBoolean("netExamplePoliciesAccepted", false));
        // The registry is reset so the null check below sees only dialogs from the second launch;
        // with acceptance stored and the list loaded again, no policy dialog may appear.
        ShadowAlertDialog.reset();
        bvp_Player_Start_Activity again = Robolectric.buildActivity(bvp_Player_Start_Activity.class).setup().get();
        waitFor(() -> ((bvp_Application) again.getApplication()).successFlag == 1 && bvp_Player_Start_Activity.trendingItems.size() == 3);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void appListFailureShowsThePolicyAloneAndDeclineFinishes() throws Exception {
        useConfig();
        // The start activity is built directly, with a config set but no app-list reply served,
        // and the test expects the load to fail.
        bvp_Player_Start_Activity start = Robolectric.buildActivity(bvp_Player_Start_Activity.class).setup().get();
        AlertDialog dialog = policyDialog();
        assertTrue(bvp_Player_Start_Activity.trendingItems.isEmpty());
        // No further app-list requests may have been made by this point.
        assertFalse(adServer.requests.stream().filter(r -> r.startsWith("getalladsnew")).count() > 1);

        policyButton(dialog, "Decline").performClick();

        assertTrue(start.isFinishing());
        // The lookup defaults to true, so this passes only if the key is stored as false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(start).getBoolean("netExamplePoliciesAccepted", true));
    }

    @Test
    public void appListReplyRules() throws Exception {
        useConfig();
        // The first reply has success 1 but an entry missing most keys; the second has a success
        // value other than 1.
        String[] failing = {"{\"success\":1,\"data\":[{\"app_name\":\"A\"}]}", "{\"success\":2,\"data\":[]}"};
        for (String reply : failing) {
            serve("getalladsnew.php", reply);
            Robolectric.buildActivity(bvp_Player_Start_Activity.class).setup().get();
            // Every built activity shares this application object, so successFlag reflects the
            // latest request.
            bvp_Application app = (bvp_Application) org.robolectric.RuntimeEnvironment.getApplication();
            if (reply.contains("\"success\":2")) {
                // Not 1: kept, no callback, so no dialog.
                waitFor(() -> app.successFlag == 2);
                assertNull(ShadowAlertDialog.getLatestAlertDialog());
            } else {
                // A missing key is a failure: the dialog alone.
                waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
                assertTrue(bvp_Application.adEntries.isEmpty());
            }
            // Reset so the next reply's dialog check starts from no dialog.
            ShadowAlertDialog.reset();
        }
        // Each retry of the request reports a failure: the dialog again.
        new ApplicationListHandler((bvp_Application) org.robolectric.RuntimeEnvironment.getApplication()).onRetry(1);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void startButtonOpensMainOrShowsTheLoadedInterstitialsListeners() throws Exception {
        for (String type : new String[]{"off", "admob", "fb", "other"}) {
            // Each pass sets one startAdType; other exercises a value outside off, admob and fb.
            useConfig("startAdType", type);
            bvp_Player_Start_Activity start = Robolectric.buildActivity(bvp_Player_Start_Activity.class).setup().get();
            start.startButton.performClick();
            // No interstitial is ever loaded here, so every type goes straight to the main screen.
            assertEquals(bvp_plus_MainActivity_two.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
            // Only admob creates the AdMob start ad and only fb the Facebook one, while off and
            // other create neither.
            assertEquals(type.equals("admob"), start.admobStartAd != null);
            assertEquals(type.equals("fb"), start.facebookStartAd != null);
            if (type.equals("admob")) {
                // The close listener must also lead to the main screen, as a second start intent
                // after the button's.
                new AdMobCloseListener(start).onAdClosed();
                assertEquals(bvp_plus_MainActivity_two.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
            }
            if (type.equals("fb")) {
                new InterstitialReturnListener(start).onInterstitialDismissed(start.facebookStartAd);
                assertEquals(bvp_plus_MainActivity_two.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
            }
            // adConfigs is static, so it is cleared and the next pass starts from its own config.
            bvp_plus_Splash_Screen.adConfigs.clear();
        }
    }

    @Test
    public void privacyButtonCloseBroadcastAndReceiverReleasedAtDestroy() throws Exception {
        org.robolectric.android.controller.ActivityController<bvp_Player_Start_Activity> controller =
                Robolectric.buildActivity(bvp_Player_Start_Activity.class).setup();
        bvp_Player_Start_Activity start = controller.get();
        // Before any config is set, the button must show the no-connection toast instead of
        // opening a page.
        start.privacyButton.performClick();
        assertEquals("please connect internet connection", ShadowToast.getTextOfLatestToast());

        // Once a config holds a privacy URL, the same button must open it with an ACTION_VIEW
        // intent.
        useConfig("privacyUrl", "https://policy.example/p");
        start.privacyButton.performClick();
        Intent view = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://policy.example/p", view.getDataString());

        start.sendBroadcast(new Intent("ACTION_CLOSE"));
        // The broadcast reaches the receiver through the main looper, so idle() must run before
        // finishing can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
        controller.destroy();
        // After destroy, the activity's closeReceiver must no longer be among the application's
        // registered receivers.
        assertTrue(shadowOf(start.getApplication()).getRegisteredReceivers().stream().noneMatch(r -> r.broadcastReceiver == start.closeReceiver));
    }

    @Test
    public void backOpensTheExitScreenForEveryBackAdType() throws Exception {
        // Every back ad type, including one outside off, admob and fb, must open the exit screen.
        for (String type : new String[]{"off", "admob", "fb", "other"}) {
            useConfig("backAdType", type);
            bvp_Player_Start_Activity start = Robolectric.buildActivity(bvp_Player_Start_Activity.class).setup().get();
            start.onBackPressed();
            assertEquals(bvp_plus_Main_Back_Activity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
            bvp_plus_Splash_Screen.adConfigs.clear();
        }
    }
}
