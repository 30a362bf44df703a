/*
 * Shows the object passed to a(...) in the admobnativetemplate TemplateView of any
 * AppCompatActivity, with a newly constructed d.d.b.a.a.a handed to setStyles.
 */
package app.ads;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.velvirio.hdvideoplayar.morehdplayar.R;
import com.google.android.ads.nativetemplates.TemplateView;

public class MainAdMobLoader implements d.d.b.c.a.c0.n.a {
    public final AppCompatActivity activity;

    public MainAdMobLoader(AppCompatActivity activity) {this.activity = activity;}

    @Override
    public void a(d.d.b.c.a.c0.n nativeAd) {

        // Any activity passed in must have a view with this id. Otherwise findViewById returns
        // null and this line throws.
        activity.findViewById(R.id.admobnativetemplate).setVisibility(View.VISIBLE);

        d.d.b.a.a.a templateStyle = new d.d.b.a.a.a();

        TemplateView template = activity.findViewById(R.id.admobnativetemplate);

        template.setStyles(templateStyle);
        template.setNativeAd(nativeAd);

    }
}
