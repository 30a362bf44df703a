/*
 * FrameLayout subclass that only stores the requested image scale type in b and does nothing with
 * the media content it is given.
 */
package d.d.b.c.a.j0;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import d.d.b.c.a.p;

public class a extends FrameLayout {

    public ImageView.ScaleType b;

    public a(Context context) {
        super(context);
    }

    public void setMediaContent(p mediaContent) {

    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.b = scaleType;
    }
}
