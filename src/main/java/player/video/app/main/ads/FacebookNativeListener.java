/*
 * Native banner listener for the folder list screen. When the activity's current native banner ad
 * loads, it looks up the banner container and builds the banner there, storing both the container
 * and the built layout back on the activity.
 */
package player.video.app.main.ads;

import com.velvirio.hdvideoplayar.morehdplayar.R;
import com.velvirio.hdvideoplayar.morehdplayar.activity.bvp_FolderlistActivity;
import com.facebook.ads.Ad;

/**
 * Builds the folder list's native banner once the activity's current ad has loaded.
 */
public class FacebookNativeListener extends NativeBannerListener {
    public final bvp_FolderlistActivity activity;

    public FacebookNativeListener(bvp_FolderlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Loads of any ad other than the one the activity holds right now are ignored, so a
        // replaced request cannot draw over the screen.
        if (activity.nativeBannerAd == null || activity.nativeBannerAd != ad) {
            return;
        }
        activity.nativeAdLayout = activity.findViewById(R.id.native_banner_ad_container);
        activity.adContainer = showBanner(activity, activity.nativeBannerAd, activity.nativeAdLayout);
    }
}
