/*
 * Builds the native banner for bvp_Player_Start_Activity once its Facebook native banner ad has
 * loaded. onAdLoaded inflates the banner layout into native_banner_ad_container, adds the
 * AdOptionsView, fills the text fields from the ad and registers the clickable views. Along the
 * way it overwrites the activity's nativeAdLayout and adContainer fields. The other callbacks do
 * nothing.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvirio.hdvideoplayar.morehdplayar.R;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_Player_Start_Activity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;

public class FacebookBannerListener implements NativeAdListener {
    public final bvp_Player_Start_Activity activity;

    public FacebookBannerListener(bvp_Player_Start_Activity activity) {this.activity = activity;}

    @Override
    public void onLoggingImpression(Ad ad) {
    }
    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // Only the ad the activity currently holds is rendered. A callback for a replaced ad, or
        // one that arrives after the field was cleared, returns early, so an old ad never fills
        // the view.
        if (activity.nativeBannerAd == null
                || activity.nativeBannerAd != ad) {
            return;
        }

        // Inflate Native Banner Ad into Container

        activity.nativeBannerAd.unregisterView();

        // The unregisterView call above drops any earlier registration before the ad is bound to a
        // new container. Inflating with attachToRoot set to false returns the layout's root, which
        // must be a LinearLayout for the cast, and that root is then added by hand.
        activity.nativeAdLayout = activity.findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(activity);
        activity.adContainer =
                (LinearLayout) inflater.inflate(
                        R.layout.bvp_plus_native_banner_ad_layout, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(activity.adContainer);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = activity.adContainer.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView =
                new AdOptionsView(
                        activity, activity.nativeBannerAd, activity.nativeAdLayout);
        // Clearing the container first leaves a single options view in it, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = activity.adContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = activity.adContainer.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = activity.adContainer.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = activity.adContainer.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = activity.adContainer.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(activity.nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                activity.nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(activity.nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(activity.nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(activity.nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        ArrayList<View> clickableViews = new ArrayList<>();
        // Only the title and the button respond to clicks. The icon MediaView is passed
        // separately, and the social context and sponsored labels are not clickable.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        activity.nativeBannerAd.registerViewForInteraction(
                activity.adContainer, nativeAdIconView, clickableViews);

    }

    @Override
    public void onMediaDownloaded(Ad ad) { }
}
