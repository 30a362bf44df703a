/*
 * Facebook interstitial listener for the start screen. Dismissal opens bvp_plus_MainActivity_two
 * and then reloads facebookStartAd so it can be shown later. Every other callback is empty, so an
 * error or a failed load never starts that screen from here.
 */
package app.ads;

import android.content.Intent;

import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_Player_Start_Activity;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_MainActivity_two;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialReturnListener implements InterstitialAdListener {

    public final bvp_Player_Start_Activity activity;

    public InterstitialReturnListener(bvp_Player_Start_Activity activity) {this.activity = activity;}

    @Override
    public void onLoggingImpression(Ad ad) { }
    @Override
    public void onAdLoaded(Ad ad) { }
    @Override
    public void onAdClicked(Ad ad) { }
    @Override
    public void onError(Ad ad, AdError error) { }

    @Override
    public void onInterstitialDisplayed(Ad ad) { }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // This listener does not finish the start activity; it only starts the next one.
        final Intent intent = new Intent(activity, bvp_plus_MainActivity_two.class);
        activity.startActivity(intent);
        activity.facebookStartAd.loadAd();
    }
}
