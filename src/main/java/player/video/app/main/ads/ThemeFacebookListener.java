/*
 * Native banner listener for the theme screen. When the activity's current native banner ad loads,
 * it looks up the banner container and builds the banner there, storing both back on the activity.
 */
package player.video.app.main.ads;

import com.velvirio.hdvideoplayar.morehdplayar.R;
import com.velvirio.hdvideoplayar.morehdplayar.activity.bvp_ThemeActivity;
import com.facebook.ads.Ad;

/**
 * Builds the theme screen's native banner once the activity's current ad has loaded.
 */
public class ThemeFacebookListener extends NativeBannerListener {
    public final bvp_ThemeActivity activity;

    public ThemeFacebookListener(bvp_ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Loads of any ad other than the one the activity currently holds are ignored, such as an
        // earlier replaced request.
        if (activity.nativeBannerAd == null || activity.nativeBannerAd != ad) {
            return;
        }
        activity.nativeAdLayout = activity.findViewById(R.id.native_banner_ad_container);
        activity.adContainer = showBanner(activity, activity.nativeBannerAd, activity.nativeAdLayout);
    }
}
