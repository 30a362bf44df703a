/*
 * AdMob listener for the back action. Closing the ad starts bvp_plus_Main_Back_Activity and then
 * asks the activity to load the next back interstitial. A failed load only runs the base class
 * handler, so if no ad was shown, this listener starts nothing.
 */
package app.ads;

import android.content.Intent;

import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_Player_Start_Activity;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_Main_Back_Activity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BackAdMobCloseListener extends AdListener {
    public final bvp_Player_Start_Activity activity;

    public BackAdMobCloseListener(bvp_Player_Start_Activity activity) {this.activity = activity;}

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        final Intent intent = new Intent(activity, bvp_plus_Main_Back_Activity.class);
        activity.startActivity(intent);
        activity.loadBackInterstitial();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }
}
