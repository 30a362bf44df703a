/*
 * Covers the main activity and the exit screen under different ad network configs. The ad listener
 * classes are built directly and their callbacks invoked by hand with the activity and its ad
 * fields, so each test can play a load or close event without any network. Because adConfigs is
 * static, tests clear it before applying another config.
 */
package com.velvirio.hdvideoplayar.morehdplayar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.ads.FolderAdDismissListener;
import app.ads.FolderAdMobCloseListener;
import app.ads.MainAdMobLoader;
import app.ads.MainBannerListener;
import app.ads.NativeAdLoadListener;
import app.ads.NativeTemplateAdListener;
import com.google.android.ads.nativetemplates.TemplateView;
import com.velvirio.hdvideoplayar.morehdplayar.activity.bvp_FolderlistActivity;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_Player_Start_Activity;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_MainActivity_two;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_Main_Back_Activity;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_Splash_Screen;

public class MainAndExitTest extends AppTestBase {

    /**
     * Returns the class name of the next intent the activity started; if none was started, this
     * fails with a NullPointerException rather than an assertion failure.
     */
    static String started(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * An empty anonymous instance kept as a constant, so tests can check by identity that it
     * reaches the view it is handed to.
     */
    static final d.d.b.c.a.c0.n NATIVE_AD = new d.d.b.c.a.c0.n() {
    };

    @Test
    public void exitScreenNoReturnsYesClosesAndItsNativeAdsFillTheirViews() throws Exception {
        useConfig("backNativeNetwork", "admob");
        bvp_plus_Main_Back_Activity exit = Robolectric.buildActivity(bvp_plus_Main_Back_Activity.class).setup().get();
        // The No button sends the user to the start activity instead of leaving.
        exit.noButton.performClick();
        assertEquals(bvp_Player_Start_Activity.class.getName(), started(exit));
        // The listener is fed NATIVE_AD by hand; the template view must become visible and hold
        // that same object.
        new NativeTemplateAdListener(exit).a(NATIVE_AD);
        TemplateView template = exit.findViewById(R.id.admobnativetemplate1);
        assertEquals(View.VISIBLE, template.getVisibility());
        assertSame(NATIVE_AD, template.nativeAd);
        // Yes finishes the exit screen.
        exit.yesButton.performClick();
        assertTrue(exit.isFinishing());

        // Cleared so that the fb config below replaces the admob one.
        bvp_plus_Splash_Screen.adConfigs.clear();
        useConfig("backNativeNetwork", "fb");
        exit = Robolectric.buildActivity(bvp_plus_Main_Back_Activity.class).setup().get();
        // Plays the fb native ad loading: backAdLayout is created and placed as the first child of
        // native_ad_container, with the title view inside it.
        new NativeAdLoadListener(exit).onAdLoaded(exit.backNativeAd);
        assertNotNull(exit.backAdLayout);
        assertSame(exit.backAdLayout, ((ViewGroup) exit.findViewById(R.id.native_ad_container)).getChildAt(0));
        assertNotNull(exit.backAdLayout.findViewById(R.id.native_ad_title));
        // With the fb config the exit screen stays open on back.
        exit.onBackPressed();
        assertTrue(!exit.isFinishing());
    }

    @Test
    public void folderButtonOpensTheFolderListForEveryInterstitialNetwork() throws Exception {
        // "other" matches none of the other names in the list, so the loop also covers that case;
        // each pass must still open the folder list.
        for (String network : new String[]{"off", "admob", "fb", "other"}) {
            useConfig("interstitialNetwork", network);
            bvp_plus_MainActivity_two main = Robolectric.buildActivity(bvp_plus_MainActivity_two.class).setup().get();
            // The folder list opens straight from the click for every network, before any ad
            // event.
            main.gameButton5.performClick();
            assertEquals(bvp_FolderlistActivity.class.getName(), started(main));
            if (network.equals("admob")) {
                // Closing the AdMob interstitial opens the folder list again; the fb dismiss
                // callback below does the same with the activity's interstitialAd.
                new FolderAdMobCloseListener(main).onAdClosed();
                assertEquals(bvp_FolderlistActivity.class.getName(), started(main));
            } else if (network.equals("fb")) {
                new FolderAdDismissListener(main).onInterstitialDismissed(main.interstitialAd);
                assertEquals(bvp_FolderlistActivity.class.getName(), started(main));
            }
            // Back from main goes to the start activity for every network.
            main.onBackPressed();
            assertEquals(bvp_Player_Start_Activity.class.getName(), started(main));
            bvp_plus_Splash_Screen.adConfigs.clear();
        }
    }

    @Test
    public void gameAndQurekaButtonsOpenTheirLinksInChrome() throws Exception {
        useConfig("gameUrl7", "https://games.example/seven", "chromeUrl", "https://quiz.example/q");
        bvp_plus_MainActivity_two main = Robolectric.buildActivity(bvp_plus_MainActivity_two.class).setup().get();
        main.gameButton7.performClick();
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals("https://games.example/seven", game.getDataString());
        assertEquals("com.android.chrome", game.getPackage());
        // The extras show the link is opened as a custom tab: instant apps enabled and a session
        // key present.
        assertTrue(game.getBooleanExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", false));
        assertTrue(game.getExtras().containsKey("android.support.customtabs.extra.SESSION"));
        // Both qureka views open the same chromeUrl.
        for (View qureka : new View[]{main.qurekaButton2, main.actionQurekaView1}) {
            qureka.performClick();
            assertEquals("https://quiz.example/q", shadowOf(main).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void visibilityBannerAndNativeFollowTheConfig() throws Exception {
        // With no config values at all, these game and qureka views start hidden.
        bvp_plus_MainActivity_two bare = Robolectric.buildActivity(bvp_plus_MainActivity_two.class).setup().get();
        for (View shown : new View[]{bare.gameButton1, bare.gameButton12, bare.qurekaButton3, bare.actionQurekaView1}) {
            assertEquals(View.GONE, shown.getVisibility());
        }

        // "off" and "OFF" both hide the game and qureka views, but gameButton5, which opens the
        // folder list, stays visible.
        useConfig("buttonsVisibility", "off", "qurekaVisibility", "OFF", "bannerNetwork", "fb", "nativeNetwork", "fb");
        bvp_plus_MainActivity_two main = Robolectric.buildActivity(bvp_plus_MainActivity_two.class).setup().get();
        assertEquals(View.GONE, main.gameButton12.getVisibility());
        assertEquals(View.GONE, main.qurekaButton1.getVisibility());
        assertEquals(View.GONE, main.actionQurekaView2.getVisibility());
        assertEquals(View.VISIBLE, main.gameButton5.getVisibility());
        // bannerNetwork fb puts a com.facebook.ads AdView in adViewContainer; loading the native
        // banner by hand fills adContainer with its call-to-action view.
        assertTrue(((ViewGroup) main.findViewById(R.id.adViewContainer)).getChildAt(0) instanceof com.facebook.ads.AdView);
        new MainBannerListener(main).onAdLoaded(main.nativeBannerAd);
        assertNotNull(main.adContainer.findViewById(R.id.native_ad_call_to_action));

        bvp_plus_Splash_Screen.adConfigs.clear();
        // Switching all four keys to on and admob shows the hidden views, puts the Google AdView
        // in l_adview, and shows the native template once NATIVE_AD is loaded.
        useConfig("buttonsVisibility", "on", "qurekaVisibility", "on", "bannerNetwork", "admob", "nativeNetwork", "admob");
        main = Robolectric.buildActivity(bvp_plus_MainActivity_two.class).setup().get();
        assertEquals(View.VISIBLE, main.gameButton1.getVisibility());
        assertEquals(View.VISIBLE, main.actionQurekaView1.getVisibility());
        assertTrue(((LinearLayout) main.findViewById(R.id.l_adview)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        new MainAdMobLoader(main).a(NATIVE_AD);
        assertEquals(View.VISIBLE, main.findViewById(R.id.admobnativetemplate).getVisibility());
    }
}
