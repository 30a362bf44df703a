/*
 * Base class for the screens' native banner listeners. It supplies the static banner builder and
 * empty bodies for every NativeAdListener callback except onAdLoaded, which each subclass
 * implements against its own activity. A load error therefore just leaves no banner.
 */
package player.video.app.main.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvirio.hdvideoplayar.morehdplayar.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;

/**
 * A screen's Facebook native banner listener: builds the banner with the steps of
 * app.ads.MainBannerListener once the screen's ad has loaded; the other callbacks do nothing.
 */
public abstract class NativeBannerListener implements NativeAdListener {

    /** Fills the banner layout from the ad, adds it to the container and returns it. */
    public static LinearLayout showBanner(Activity activity, NativeBannerAd nativeBannerAd, NativeAdLayout nativeAdLayout) {
        // Detaches the ad from any views it was registered with earlier, so building again does
        // not leave it tied to an old layout.
        nativeBannerAd.unregisterView();
        // The layout is inflated with the container as parent only for its layout params, with
        // attach false, then added once on the next line.
        LinearLayout adContainer = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.bvp_plus_native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adContainer);

        RelativeLayout adChoicesContainer = adContainer.findViewById(R.id.ad_choices_container);
        adChoicesContainer.removeAllViews();
        // The ad options view is placed first in its container.
        adChoicesContainer.addView(new AdOptionsView(activity, nativeBannerAd, nativeAdLayout), 0);

        TextView title = adContainer.findViewById(R.id.native_ad_title);
        TextView socialContext = adContainer.findViewById(R.id.native_ad_social_context);
        TextView sponsored = adContainer.findViewById(R.id.native_ad_sponsored_label);
        MediaView icon = adContainer.findViewById(R.id.native_icon_view);
        Button callToAction = adContainer.findViewById(R.id.native_ad_call_to_action);
        callToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE, unlike GONE, keeps the button's space, so the layout does not shift when the
        // ad has no call to action.
        callToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        title.setText(nativeBannerAd.getAdvertiserName());
        socialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsored.setText(nativeBannerAd.getSponsoredTranslation());

        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(title);
        clickableViews.add(callToAction);
        // Only the title and the button respond to clicks; icon is the view the ad draws its icon
        // into.
        nativeBannerAd.registerViewForInteraction(adContainer, icon, clickableViews);
        return adContainer;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
