/*
 * AdMob listener for the folder flow: closing the ad opens the folder list and asks the activity
 * to load another interstitial.
 */
package app.ads;

import android.content.Intent;

import com.velvirio.hdvideoplayar.morehdplayar.activity.bvp_FolderlistActivity;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_MainActivity_two;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class FolderAdMobCloseListener extends AdListener {

    public final bvp_plus_MainActivity_two activity;

    public FolderAdMobCloseListener(bvp_plus_MainActivity_two activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        activity.startActivity(new Intent(activity, bvp_FolderlistActivity.class));
        activity.loadInterstitialAd();
    }
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load only defers to the base AdListener, so the folder list opens only after an
        // ad closes.
        super.onAdFailedToLoad(loadAdError);
    }
}
