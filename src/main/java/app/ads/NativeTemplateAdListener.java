/*
 * Shows the back activity's template view and hands it the object received through a(...), the
 * single callback of n.a.
 */
package app.ads;

import android.view.View;

import com.velvirio.hdvideoplayar.morehdplayar.R;
import com.velvirio.hdvideoplayar.morehdplayar.localad.bvp_plus_Main_Back_Activity;
import com.google.android.ads.nativetemplates.TemplateView;

import d.d.b.c.a.c0.n;

public class NativeTemplateAdListener implements n.a {

    public final bvp_plus_Main_Back_Activity activity;

    public NativeTemplateAdListener(bvp_plus_Main_Back_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(n nativeAd) {
        TemplateView template = activity.findViewById(R.id.admobnativetemplate1);
        // The template becomes visible only in this callback, so until it runs the template keeps
        // whatever visibility the layout gave it.
        template.setVisibility(View.VISIBLE);
        template.setNativeAd(nativeAd);
    }
}
