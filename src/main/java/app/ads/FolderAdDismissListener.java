/*
 * Facebook interstitial listener for the folder flow: when the user dismisses the ad, it opens the
 * folder list and loads the activity's interstitial again. Every other callback is left empty.
 */
package app.ads;

import android.content.Intent;

import com.velvirio.hdvideoplayar.morehdplayar.activity.bvp_FolderlistActivity;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_MainActivity_two;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class FolderAdDismissListener implements InterstitialAdListener {
    public final bvp_plus_MainActivity_two activity;

    public FolderAdDismissListener(bvp_plus_MainActivity_two activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.startActivity(new Intent(activity, bvp_FolderlistActivity.class));
        // The load is started again right after dismissal, so the activity's interstitial object
        // has a fresh ad requested once this one is used.
        activity.interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {}

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onError(Ad ad, AdError adError) {}

    @Override
    public void onLoggingImpression(Ad ad) {}

    @Override
    public void onInterstitialDisplayed(Ad ad) {}
}
