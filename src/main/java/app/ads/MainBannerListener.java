package app.ads;

import com.velvirio.hdvideoplayar.morehdplayar.R;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_MainActivity_two;
import com.facebook.ads.Ad;

import player.video.app.main.ads.NativeBannerListener;

/**
 * Builds the native banner UI in the activity once the activity's current ad has loaded.
 */
public class MainBannerListener extends NativeBannerListener {
    public final bvp_plus_MainActivity_two activity;

    public MainBannerListener(bvp_plus_MainActivity_two activity) {this.activity = activity;}

    @Override
    public void onAdLoaded(Ad ad) {

        // Ignores callbacks for any ad other than the one the activity holds now, for example
        // after it was replaced.
        if (activity.nativeBannerAd == null
                || activity.nativeBannerAd != ad) {
            return;
        }

        // The container is looked up again on each load and stored on the activity.
        activity.nativeAdLayout = activity.findViewById(R.id.native_banner_ad_container);
        activity.adContainer = showBanner(activity, activity.nativeBannerAd, activity.nativeAdLayout);
    }
}
