/*
 * Fills the back activity's native ad slot when its Facebook native ad finishes loading.
 * onAdLoaded inflates the ad unit into the activity's container, adds the AdChoices view, and
 * copies the ad's texts into the unit. It then registers the unit so that clicks on the title and
 * on the call-to-action reach the ad. The listener reads and writes the activity's backNativeAd,
 * backNativeAdLayout and backAdLayout fields directly.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvirio.hdvideoplayar.morehdplayar.R;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_Main_Back_Activity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoadListener implements NativeAdListener {

    public final bvp_plus_Main_Back_Activity activity;

    public NativeAdLoadListener(bvp_plus_Main_Back_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Callbacks for any ad other than the activity's current backNativeAd are ignored, e.g.
        // one that a newer load has replaced.
        if (activity.backNativeAd == null || activity.backNativeAd != ad) return;

        // Clears any earlier registration before the unit is registered again at the end.
        activity.backNativeAd.unregisterView();
        activity.backNativeAdLayout = activity.findViewById(R.id.native_ad_container);

        LayoutInflater inflater = LayoutInflater.from(activity);
        // With attachToRoot false, inflate returns the unit itself as a LinearLayout, and the next
        // line adds it to the container.
        activity.backAdLayout = (LinearLayout) inflater.inflate(
                R.layout.bvp_plus_fb_ad_unit,
                activity.backNativeAdLayout,
                false
        );
        activity.backNativeAdLayout.addView(activity.backAdLayout);

        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container1);
        AdOptionsView adOptionsView = new AdOptionsView(
                activity,
                activity.backNativeAd,
                activity.backNativeAdLayout
        );
        // Emptying the container first keeps a repeat load from stacking a second options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = activity.backAdLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.backAdLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.backAdLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = activity.backAdLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.backAdLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.backAdLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.backAdLayout.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(activity.backNativeAd.getAdvertiserName());
        nativeAdBody.setText(activity.backNativeAd.getAdBodyText());
        nativeAdSocialContext.setText(activity.backNativeAd.getAdSocialContext());
        // A hidden button is set INVISIBLE rather than GONE, so it still takes its space in the
        // unit.
        nativeAdCallToAction.setVisibility(!activity.backNativeAd.hasCallToAction() ? View.INVISIBLE : View.VISIBLE);
        nativeAdCallToAction.setText(activity.backNativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.backNativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are passed as clickable; the body, social
        // context and label are not.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        activity.backNativeAd.registerViewForInteraction(
                activity.backAdLayout,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews
        );
    }


    @Override
    public void onError(Ad ad, AdError adError) {}
    @Override
    public void onAdClicked(Ad ad) {}
    @Override
    public void onLoggingImpression(Ad ad) {}
    @Override
    public void onMediaDownloaded(Ad ad) {}

}
