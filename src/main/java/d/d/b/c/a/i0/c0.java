/*
 * Plain mutable holder of native ad values in public fields, which callers read and write directly
 * with no validation.
 */
package d.d.b.c.a.i0;

import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.Map;

public class c0 {

    public String a;

    public List<d.d.b.c.a.c0.c_2.b_2> b;

    public String c;

    public d.d.b.c.a.c0.c_2.b_2 d_4;

    public String e;

    public String f;

    public Double g;

    public String h;

    public String i;

    public d.d.b.c.a.x j;

    public Object k;

    public boolean m;

    public boolean n;

    /**
     * Starts as an empty Bundle, so callers can put values into it without a null check.
     */
    public Bundle l = new Bundle();

    /**
     * Empty body, so the view and both maps are ignored.
     */
    public void a(View view, Map<String, View> views, Map<String, View> otherViews) {

    }
}
