/*
 * AdMob listener for the start screen. Closing the ad opens bvp_plus_MainActivity_two and then
 * asks the activity to load the next start interstitial. A successful load is ignored, and a
 * failed load only runs the base class handler, so this listener never navigates unless an ad was
 * shown and closed.
 */
package app.ads;

import android.content.Intent;

import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_Player_Start_Activity;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_MainActivity_two;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdMobCloseListener extends AdListener {
    public final bvp_Player_Start_Activity activity;

    public AdMobCloseListener(bvp_Player_Start_Activity activity) {this.activity = activity;}

    @Override
    public void onAdLoaded() { }

    @Override
    public void onAdClosed() {

        final Intent intent = new Intent(activity, bvp_plus_MainActivity_two.class);
        activity.startActivity(intent);
        activity.loadStartInterstitial();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }
}
