/*
 * Drives the splash screen's Facebook interstitial. On load it shows the overlay container, then
 * after 2000 ms hides it and shows the ad. On dismissal it destroys the ad and opens the Qureka
 * activity if the first ad config's splashQurekaStatus is "on"; otherwise it starts the player
 * start screen and finishes the splash.
 */
package app.ads;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_Player_Start_Activity;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_Splash_Screen;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class SplashAdListener implements InterstitialAdListener {
    public final bvp_plus_Splash_Screen splashScreen;

    public SplashAdListener(bvp_plus_Splash_Screen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        splashScreen.adContainer.setVisibility(View.VISIBLE);
        // Show the loading overlay briefly before the interstitial appears
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                splashScreen.adContainer.setVisibility(View.GONE);
                splashScreen.fbInterstitialAd.show();
            }
        }, 2000);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A failed load goes straight to the Qureka activity, whatever splashQurekaStatus is.
        splashScreen.openQurekaActivity();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Destroyed before either branch below, so the ad is released whichever screen opens next.
        splashScreen.fbInterstitialAd.destroy();
        if (bvp_plus_Splash_Screen.adConfigs.get(0).splashQurekaStatus.equalsIgnoreCase("on")) {
            splashScreen.openQurekaActivity();
            return;
        }
        Intent intent = new Intent(splashScreen, bvp_Player_Start_Activity.class);
        // The start screen opens without a transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        splashScreen.startActivity(intent);
        // Finishing takes the splash off the back stack, so Back from the start screen does not
        // return to it.
        splashScreen.finish();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
