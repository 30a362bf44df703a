/*
 * Stand-in for Google Mobile Ads, which is not served: only the members this app calls. Every load
 * answers "no fill", nothing is ever loaded or shown.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import d.d.b.c.a.c0.n;

/** The native template view: holds the style and the ad it is given. */
public class TemplateView extends FrameLayout {
    public d.d.b.a.a.a styles;
    public n nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStyles(d.d.b.a.a.a styles) {
        this.styles = styles;
    }

    public void setNativeAd(n nativeAd) {
        this.nativeAd = nativeAd;
    }
}
